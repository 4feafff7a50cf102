/*
 * Applies the paymentGateway_details list from the server to AddPointFragment. For each entry it
 * records the gateway's status in the fragment. For enabled gateways it stores the key, secret and
 * success URL in static PaymentConfig fields, and it shows or hides the matching button.
 * PointsButtonListener later reads those PaymentConfig fields to create Imb or Razorpay orders, so
 * this reply must be handled before those buttons are used. A reply whose status is not "true"
 * only refreshes the wallet label.
 */
package app.wallet;

import android.view.View;

import core.PaymentConfig;

import prefs.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GatewayCallback implements Callback {
    public final AddPointFragment fragment;

    public GatewayCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject requestParams = new JSONObject(response.body().toString());

            boolean status = requestParams.getString("status").equals("true");
            // When status is not "true", the gateway list is never read and every button keeps its
            // current visibility.
            if (!status) {
                fragment.walletText.setText(PrefsHelper.getString(fragment.h(), "wallet_amt"));
                return;
            }

            JSONArray detailsArray = requestParams.getJSONArray("paymentGateway_details");

            for (int i = 0; i < detailsArray.length(); i++) {
                JSONObject json = detailsArray.getJSONObject(i);
                String name = json.getString("gateway_name");
                // Names are matched exactly and case-sensitively. An entry with any other name
                // only triggers the add-button update at the end of the loop.
                if (name.equals("Imbpay")) {
                    fragment.showGatewayImbButton = json.getInt("status");
                    if (fragment.showGatewayImbButton == 0) {
                        fragment.gatewayImbButton.setVisibility(View.GONE);
                    }
                    else {
                        // The key and success URL are read only for an enabled entry, so a
                        // disabled entry leaves earlier PaymentConfig values in place.
                        PaymentConfig.imbGatewayKey = json.getString("gatewaykey");
                        PaymentConfig.imbSuccessUrl = json.getString("successweburl");
                        fragment.gatewayImbButton.setVisibility(View.VISIBLE);
                    }
                }
                if (name.equals("Razorpay")) {
                    // This status also drives gatewayButton in BankDetailsCallback2.
                    fragment.showGatewayButton = json.getInt("status");
                    if (fragment.showGatewayButton == 0) {
                        fragment.gatewayButton.setVisibility(View.GONE);
                    }
                    else {
                        PaymentConfig.razorpayKey = json.getString("gatewaykey");
                        // gatewayapi is stored as the secret, which PointsButtonListener's action
                        // 1 joins with the key as "key:secret" for Basic authentication.
                        PaymentConfig.razorpaySecret = json.getString("gatewayapi");
                        PaymentConfig.razorpaySuccessUrl = json.getString("successweburl");
                        fragment.gatewayButton.setVisibility(View.VISIBLE);
                    }
                }

                // The add button is re-evaluated on every entry from showAddButton, the value
                // BankDetailsCallback2 sets.
                if (fragment.showAddButton == 0) {
                    fragment.addButton.setVisibility(View.GONE);
                }
                else {

                    fragment.addButton.setVisibility(View.VISIBLE);
                }
            }

            requestParams.getString("status").equals("false");

            fragment.walletText.setText(PrefsHelper.getPref(fragment.h(), "wallet_amt"));
        } catch (JSONException e) {
            // A missing key or a malformed body ends the loop early and crashes the callback
            // instead of being handled.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
