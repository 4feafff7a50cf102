/*
 * One object is both the switch's listener and the request's callback. onCheckedChanged saves the
 * choice, sends it and keeps the switch, which onResponse then uses as the anchor for the server's
 * msg. The mode selects the key used both in preferences and in the request.
 */
package listeners;

import android.app.Activity;
import android.widget.CompoundButton;

import app.network.ApiClient;

import factory.ParamsFactory;

import messages.MessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The notification switch of a games screen: mode 0 King Jackpot, 1 Starline. A change is stored
 * as 1 or 0 and sent to the server, whose answer is shown.
 */
public final class NotificationListener implements CompoundButton.OnCheckedChangeListener, Callback<RequestParams> {
    public final Activity activity;
    public final int mode;
    /**
     * This is set on each change, so the toast anchors on the switch changed most recently.
     */
    public CompoundButton button;

    public NotificationListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.button = button;
        String key = mode == 0 ? "jackpot_notification" : "starline_notification";
        // The choice is saved before the request is sent, so the stored value follows the switch
        // even when the request fails; a failure doesn't undo it.
        PrefsHelper.putInt(activity, key, isChecked ? 1 : 0);
        RequestParams params = ParamsFactory.create("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(activity, "appKey"));
        params.put("unique_token", PrefsHelper.getString(activity, "uniqueToken"));
        // For example, turning the Starline switch on sends starline_notification = 1 alongside
        // the usual env_type, app_key and unique_token.
        params.put(key, isChecked ? 1 : 0);
        ApiClient.getInstance(activity).service.updateNotificationSetting(params).enqueue(this);
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            MessageHelper.make(button, new JSONObject(response.body().toString()).getString("msg")).display();
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    /**
     * Failures are silent: no message is shown, and the switch and the stored value keep their new
     * state.
     */
    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
    }
}
