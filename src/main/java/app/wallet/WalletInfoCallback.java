/*
 * Handles the reply that carries the wallet balance and the withdraw rules. It stores the balance
 * in preferences when status is "true" and fills the withdraw time text. It copies the minimum and
 * maximum into the fragment for WalletClickListener's range check and shows WithdrawInfoDialog
 * with the same values. Finally it displays the stored balance.
 */
package app.wallet;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;
import requests.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletInfoCallback implements Callback {
    public final WithdrawPointFragment fragment;
    public final LoadingDialog dialog;

    public WalletInfoCallback(WithdrawPointFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        dialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        dialog.dismiss();
        ((RequestParams) response.body()).toString();

        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            if (jsonObject.getString("status").equals("true")) {
                // The balance is written to preferences and read back at the end of this method,
                // not set on the view directly.
                PrefsHelper.putString(fragment.h(), "wallet_amt", jsonObject.getString("wallet_amt"));
            }

            // These keys are read whatever the status is, so a reply with status "false" must
            // still carry them or a JSONException is rethrown.
            String openTime = jsonObject.getString("withdraw_open_time").toString();
            String closeTime = jsonObject.getString("withdraw_close_time").toString();

            fragment.withdrawTimeText.setText(openTime + " ~ " + closeTime);

            // Parsed from strings, for example "500" becomes 500; a non-numeric value throws
            // NumberFormatException, which is not caught here.
            fragment.minPoints = Integer.parseInt(jsonObject.getString("min_withdrawal"));
            fragment.pointsCount = Integer.parseInt(jsonObject.getString("max_withdrawal"));

            WithdrawInfoDialog infoDialog = new WithdrawInfoDialog(
                    fragment.minPoints, fragment.pointsCount, openTime, closeTime);
            infoDialog.show(fragment.h());

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Runs after the try block, so when status was not "true" it shows the balance saved by an
        // earlier reply; any exception above skips it.
        fragment.walletText.setText(PrefsHelper.getString(fragment.h(), "wallet_amt"));
    }
}
