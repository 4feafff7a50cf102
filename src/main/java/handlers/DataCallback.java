/*
 * Retrofit callback for the wallet balance. An answer with status "true" saves wallet_amt to
 * preferences, and the text view then shows the saved value. The one-argument constructor takes
 * both the activity and the view from a StarlineDataScreen.
 */
package handlers;

import android.app.Activity;
import android.widget.TextView;

import com.briderel.saraorg.starline.StarlineDataScreen;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the wallet balance and shows it on a game screen.
 */
public class DataCallback implements Callback<RequestParams> {
    public final Activity activity;
    public final TextView walletText;

    public DataCallback(StarlineDataScreen screen) {
        this(screen, screen.walletText);
    }

    public DataCallback(Activity activity, TextView walletText) {
        this.activity = activity;
        this.walletText = walletText;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        // HTTP errors and bad JSON both end in onFailure, which does nothing, so the text stays as
        // it was.
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            if (jsonObject.getString("status").equals("true")) {
                PrefsHelper.putString(activity, "wallet_amt", jsonObject.getString("wallet_amt"));
            }
            // This sits outside the status check, so a "false" answer still shows the last stored
            // balance, such as one saved by an earlier call.
            walletText.setText(PrefsHelper.getString(activity, "wallet_amt"));
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
    }
}
