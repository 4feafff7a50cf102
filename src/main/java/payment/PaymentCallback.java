/*
 * Reads the server's answer to an add-points order by re-parsing the body as JSON. A true status
 * passes the result object to the fragment's submitPayment with the amount and order id. A false
 * status hands the answer's message to an alert with DialogResultListener2 attached. HTTP errors,
 * network failures and unreadable JSON all end in onFailure.
 */
package payment;

import androidx.appcompat.widget.d4_2;

import app.wallet.AddPointFragment;
import app.wallet.DialogResultListener2;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * IMB's answer to the order: on success its result (with the payment_url) goes to submitPayment;
 * otherwise IMB's message is shown.
 */
public final class PaymentCallback implements Callback<RequestParams> {
    public final AddPointFragment fragment;
    public final LoadingDialog loadingDialog;
    public final String amount;
    public final String orderId;

    public PaymentCallback(AddPointFragment fragment, LoadingDialog loadingDialog, String amount, String orderId) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.amount = amount;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        // The dialog is dismissed before parsing, so it is down in every branch that follows.
        loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            // getBoolean throws JSONException when status is missing or not readable as a boolean,
            // and getJSONObject does the same when there is no result object; the catch below
            // sends both to onFailure.
            if (jsonObject.getBoolean("status")) {
                fragment.submitPayment(amount, orderId, jsonObject.getJSONObject("result"));
            } else {
                d4_2 alert = new d4_2(jsonObject.getString("message"), "false");
                alert.j(fragment.h());
                alert.g = new DialogResultListener2(this, alert, 0);
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
        loadingDialog.dismiss();
    }
}
