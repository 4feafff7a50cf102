/*
 * Handles the answer to one list request. On success it empties the shared list, refills it
 * through row() and notifies the adapter. An HTTP error or a parse error takes the failure path,
 * which closes the loading dialog and raises an alert whose listener is built with this callback.
 * Overriding row() is the only hook for turning each JSON element into the model the screen's
 * adapter casts to.
 */
package app.screens;

import android.app.Activity;

import androidx.appcompat.widget.d4_2;
import androidx.recyclerview.widget.RecyclerView;

import app.wallet.DialogResultListener2;

import com.briderel.saraorg.R;

import loading.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Fills a screen's list from the array under key of the answer, one row per element; a status
 * other than "true" shows the server's message and a failure unable_to_load_data, each in an alert.
 */
public class ListCallback implements Callback<RequestParams> {
    public final Activity activity;
    public final LoadingDialog loadingDialog;
    /**
     * Shared with the adapter and refilled in place, so the adapter must hold this same list.
     */
    public final List items;
    public final RecyclerView.Adapter adapter;
    public final String key;

    public ListCallback(Activity activity, LoadingDialog loadingDialog, List items, RecyclerView.Adapter adapter, String key) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.items = items;
        this.adapter = adapter;
        this.key = key;
    }

    /** The row a list element becomes; the element itself unless a screen needs its model. */
    public Object row(JSONObject item) throws JSONException {
        return item;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        // A non-2xx code goes straight to onFailure, which dismisses the loading dialog itself.
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            // Cleared before the status check, so a "false" status leaves the list empty instead
            // of showing old rows.
            items.clear();
            if (jsonObject.getString("status").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    items.add(row(jsonArray.getJSONObject(i)));
                }
            } else {
                alert(jsonObject.getString("msg"));
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // Notifying here keeps the adapter in step with the list, which may have been cleared
            // or partly filled before the parse error.
            adapter.notifyDataSetChanged();
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
        loadingDialog.dismiss();
        alert(activity.getString(R.string.unable_to_load_data));
    }

    public final void alert(String message) {
        d4_2 alert = new d4_2(message, "false");
        alert.j(activity);
        // Setting g after j() has shown the alert still works, because the OK handler reads g only
        // when the button is tapped.
        alert.g = new DialogResultListener2(this, alert, 0);
    }
}
