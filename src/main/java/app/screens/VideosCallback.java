/*
 * Loads the video list for VideosActivity. A "true" status appends each entry of the content array
 * to the activity's list and refreshes the adapter. A "false" status shows the server's msg in a
 * dialog. A failure or a non-2xx response dismisses the loader and shows a generic unable-to-load
 * dialog.
 */
package app.screens;

import androidx.appcompat.widget.d4_2;

import com.briderel.saraorg.R;
import com.briderel.saraorg.apppages.VideosActivity;

import app.wallet.DialogResultListener2;

import loading.LoadingDialog;

import requests.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideosCallback implements Callback {
    public final VideosActivity activity;
    public final LoadingDialog loader;

    public VideosCallback(VideosActivity videosActivity, LoadingDialog loadingDialog) {
        this.activity = videosActivity;
        this.loader = loadingDialog;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        this.loader.dismiss();
        VideosActivity videosActivity = this.activity;
        // The dialog uses status "false" and code 22, the same values as the false-status branch,
        // so both errors look alike to DialogResultListener2.
        d4_2 alert = new d4_2(videosActivity.getString(R.string.unable_to_load_data), "false");
        alert.j(videosActivity);
        alert.g = new DialogResultListener2(this, alert, 22);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            boolean equals = jsonObject.getString("status").equals("true");
            LoadingDialog loadingDialog = this.loader;
            VideosActivity videosActivity = this.activity;
            if (equals) {
                JSONArray jsonArray = jsonObject.getJSONArray("content");
                // Entries are appended to whatever the list already holds, because nothing here
                // clears it first.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    VideoItem videoItem = new VideoItem();
                    videoItem.content = item.getString("video_content");
                    videoItem.link = item.getString("video_link");
                    // id is read but not stored. A missing key still throws and stops the load.
                    item.getString("id");
                    videosActivity.videoList.add(videoItem);
                }
                videosActivity.adapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
            if (jsonObject.getString("status").equals("false")) {
                d4_2 alert = new d4_2(jsonObject.getString("msg"), jsonObject.getString("status"));
                alert.j(videosActivity);
                alert.g = new DialogResultListener2(this, alert, 22);
            }
            // This runs for every parsed status, so a status other than "true" or "false" still
            // closes the loader without a dialog.
            loadingDialog.dismiss();
        } catch (JSONException e) {
            // A parse error thrown before the dismiss calls leaves the loader showing and is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
