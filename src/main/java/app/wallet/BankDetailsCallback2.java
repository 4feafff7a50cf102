/*
 * Reads the bank_details array from the server's reply and uses it to set the visibility of
 * AddPointFragment's three payment buttons. Each entry's upi_payment_id is stored in
 * pendingAmount, which PointsButtonListener later sends as the UPI payee address, and its status
 * goes into showAddButton. The two gateway buttons are toggled from showGatewayButton and
 * showGatewayImbButton, which GatewayCallback writes, so their state here depends on whether that
 * reply has already been handled. A JSON error is rethrown as RuntimeException, and HTTP errors
 * reach an empty onFailure.
 */
package app.wallet;

import android.view.View;

import prefs.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankDetailsCallback2 implements Callback {
    public final AddPointFragment fragment;

    public BankDetailsCallback2(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject postdata = new JSONObject(response.body().toString());

            boolean status = postdata.getString("status").equals("true");

            JSONArray dataArray = postdata.getJSONArray("bank_details");
            // The body runs once per entry, so with several entries the last one decides
            // pendingAmount and all three visibilities, and an empty array changes none of them.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject json = dataArray.getJSONObject(i);
                String ac_holder_name = json.getString("ac_holder_name");
                String ac_number = json.getString("account_number");
                String ifsc_code = json.getString("ifsc_code");
                String upi_id = json.getString("upi_payment_id");
                String google_upi_id = json.getString("google_upi_payment_id");
                String phonepay_upi_id = json.getString("phonepay_upi_payment_id");

                fragment.pendingAmount = json.getString("upi_payment_id");
                // A status of 0 hides the manual add button and any other value shows it.
                // GatewayCallback also reads this field on each of its entries.
                fragment.showAddButton = json.getInt("status");

                if (fragment.showAddButton == 0) {
                    fragment.addButton.setVisibility(View.GONE);
                }
                else {
                    fragment.addButton.setVisibility(View.VISIBLE);
                }

                if (fragment.showGatewayButton == 0) {
                    fragment.gatewayButton.setVisibility(View.GONE);
                }
                else {
                    fragment.gatewayButton.setVisibility(View.VISIBLE);
                }

                if (fragment.showGatewayImbButton == 0) {
                    fragment.gatewayImbButton.setVisibility(View.GONE);
                }
                else {
                    fragment.gatewayImbButton.setVisibility(View.VISIBLE);
                }
            }

            postdata.getString("status").equals("false");

            // The wallet label is refreshed from the stored preference whether or not any entries
            // were present.
            fragment.walletText.setText(PrefsHelper.getPref(fragment.h(), "wallet_amt"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
