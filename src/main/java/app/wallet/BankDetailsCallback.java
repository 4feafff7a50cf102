/*
 * Handles the reply to the bank-details lookup started by BankDetailsFragment.fetchBankDetails. It
 * dismisses the loading dialog and parses the response body as JSON. When status is "true" it
 * fills the fragment's summary views from the first result record and shows the change layout;
 * otherwise it shows the entry form. HTTP and network failures only dismiss the dialog and leave
 * both layouts as they were.
 */
package app.wallet;

import android.view.View;

import com.briderel.saraorg.R;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankDetailsCallback implements Callback {
    public final BankDetailsFragment fragment;
    public final LoadingDialog dialog;

    public BankDetailsCallback(BankDetailsFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        dialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx response goes through onFailure, so the dialog is dismissed and no view
        // changes.
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        dialog.dismiss();

        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            if (jsonObject.getString("status").equals("true")) {
                // Only the first element of the result array is read; an empty array makes
                // getJSONObject(0) throw JSONException, which is rethrown below.
                JSONObject result = jsonObject.getJSONArray("result").getJSONObject(0);

                fragment.saveLayout.setVisibility(View.GONE);
                fragment.changeLayout.setVisibility(View.VISIBLE);

                fragment.holderNameText.setText(result.getString("ac_holder_name"));
                fragment.accountNumberText.setText(result.getString("ac_number"));
                fragment.ifscText.setText(result.getString("ifsc_code"));
                // Bank name and branch address share one view, joined by a single space.
                fragment.bankNameText.setText(
                        result.getString("bank_name") + " " + result.getString("branch_address")
                );

                String verificationStatus = result.getString("verifivation_status");
                // Codes "0" and "2" both show the canceled icon and differ only in the message;
                // any other value leaves icon and message as they were.
                if (verificationStatus.equals("0")) {
                    fragment.verificationIcon.setImageDrawable(fragment.p().getDrawable(R.drawable.canceled));
                    fragment.verificationMsg.setText(fragment.s(R.string.ac_verify_pendiang));
                } else if (verificationStatus.equals("1")) {
                    fragment.verificationIcon.setImageDrawable(fragment.p().getDrawable(R.drawable.done_ao));
                    fragment.verificationMsg.setText(fragment.s(R.string.ac_verify_success));
                } else if (verificationStatus.equals("2")) {
                    fragment.verificationIcon.setImageDrawable(fragment.p().getDrawable(R.drawable.canceled));
                    fragment.verificationMsg.setText(fragment.s(R.string.ac_verify_failed));
                }
            } else {
                fragment.saveLayout.setVisibility(View.VISIBLE);
                fragment.changeLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A missing key or a body that is not valid JSON surfaces as an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
