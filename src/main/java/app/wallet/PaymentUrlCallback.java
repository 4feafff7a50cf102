/*
 * Handles the reply to an add-points request and, on success, opens a payment page through a VIEW
 * intent. HTTP and network failures dismiss the loading dialog and re-enable the fragment's add
 * button so the request can be retried.
 */
package app.wallet;

import android.content.Intent;
import android.net.Uri;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentUrlCallback implements Callback {
    public final AddPointFragment fragment;
    public final LoadingDialog dialog;
    /**
     * A JSON object supplied at construction; the payment URL is read from it, not from this
     * call's response body.
     */
    public final JSONObject response;

    public PaymentUrlCallback(AddPointFragment fragment, LoadingDialog dialog, JSONObject response) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.response = response;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        dialog.dismiss();
        fragment.addButton.setEnabled(true);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        dialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            jsonObject.toString();

            // Only the status field of the reply body is checked; on "true" the amount field is
            // cleared before the page opens.
            if (jsonObject.getString("status").equals("true")) {
                fragment.amountInput.setText("");
                // A missing payment_url key throws JSONException, which is rethrown below and
                // skips re-enabling the button.
                String paymentUrl = this.response.getString("payment_url");

                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(paymentUrl));
                fragment.R(intent);
            }
            // Reached whether or not status was "true", so a rejected request still re-enables the
            // button.
            fragment.addButton.setEnabled(true);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
