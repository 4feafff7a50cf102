/*
 * Handles the reply to registering a UPI top-up and, on success, starts UpiGatewayActivity with
 * the amount and order id. Network, HTTP and JSON failures all end in onFailure, which dismisses
 * the loading dialog and re-enables the add button.
 */
package app.wallet;

import android.content.Intent;

import com.briderel.saraorg.point.UpiGatewayActivity;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpiLaunchCallback implements Callback {
    public final AddPointFragment fragment;
    public final LoadingDialog dialog;
    public final String point;
    public final String orderId;

    public UpiLaunchCallback(AddPointFragment fragment, LoadingDialog dialog, String point, String orderId) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.point = point;
        this.orderId = orderId;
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
            JSONObject jsonResponse = new JSONObject(((RequestParams) response.body()).toString());
            jsonResponse.toString();

            if (jsonResponse.getString("status").equals("true")) {
                fragment.amountInput.setText("");
                Intent intent = new Intent(fragment.h(), UpiGatewayActivity.class);
                // The extra is built by string concatenation, so point "150" is sent as "15000".
                intent.putExtra("point", point + "00");
                intent.putExtra("orderid", orderId);
                fragment.R(intent);
            }
            // Runs after the status check in both cases, so a rejected request also re-enables the
            // button.
            fragment.addButton.setEnabled(true);
        } catch (JSONException e) {
            // A parse error goes to onFailure instead of being rethrown, so the button is
            // re-enabled; dismiss is called again on the already dismissed dialog.
            onFailure(call, e);
        }
    }
}
