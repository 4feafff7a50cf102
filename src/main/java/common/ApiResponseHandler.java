/*
 * One Retrofit callback serves two screens, told apart by mode. The owner is cast to the screen
 * type of its mode, so a mode and an owner that don't match end in ClassCastException.
 */
package common;

import app.wallet.AddPointFragment;

import com.briderel.saraorg.point.ImbPaymentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mode 0: the how-to video link for the add points screen. Mode 1: the payments of an IMB order
 * were read, so its payment screen closes.
 */
public final class ApiResponseHandler implements Callback {
    public final int mode;
    public final Object owner;

    public ApiResponseHandler(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Mode 1 finishes the payment screen whatever the answer, before the success check, so an
        // HTTP error closes it too.
        if (mode == 1) {
            ((ImbPaymentActivity) owner).finish();
            return;
        }
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            // Mode 0 copies "video_link" into the fragment's pendingOrderId only when status is
            // "true"; otherwise the field keeps its old value.
            if (jsonObject.getString("status").equals("true")) {
                ((AddPointFragment) owner).pendingOrderId = jsonObject.getString("video_link");
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Mode 0 failures pass silently.
        if (mode == 1) {
            ((ImbPaymentActivity) owner).finish();
        }
    }
}
