/*
 * Closes UpiGatewayActivity once its order request completes. Every outcome dismisses the progress
 * dialog kept in ButtonDialogHolder. Failures, and successful replies whose body parses as JSON,
 * both finish the activity.
 */
package app.wallet;

import android.app.Dialog;

import com.briderel.saraorg.point.UpiGatewayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import holder.ButtonDialogHolder;
import requests.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpiOrderCallback implements Callback {
    public final UpiGatewayActivity activity;
    public final ButtonDialogHolder progressDialog;

    public UpiOrderCallback(UpiGatewayActivity activity, ButtonDialogHolder progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ((Dialog) progressDialog.dialog).dismiss();
        activity.finish();
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        ((Dialog) progressDialog.dialog).dismiss();
        try {
            ((RequestParams) response.body()).toString();
            // finish is reached whatever the status field says; only a body that is not valid JSON
            // stops it, by throwing.
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            activity.finish();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
