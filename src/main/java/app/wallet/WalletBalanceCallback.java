/*
 * Saves the wallet balance from a successful reply in the wallet_amt preference and then shows the
 * stored value in AddPointFragment's wallet label. When status is not "true", the label still
 * refreshes but shows whatever was saved before. JSON errors are rethrown as RuntimeException, and
 * HTTP errors reach an empty onFailure without touching the label.
 */
package app.wallet;

import prefs.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletBalanceCallback implements Callback {
    public final AddPointFragment fragment;

    public WalletBalanceCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject announcementObj = new JSONObject(response.body().toString());

            if (announcementObj.getString("status").equals("true")) {
                // This preference is the value that the other callbacks and WithdrawPointFragment
                // read back for their wallet labels.
                PrefsHelper.savePref(fragment.h(), "wallet_amt", announcementObj.getString("wallet_amt"));
            }

            fragment.walletText.setText(PrefsHelper.getPref(fragment.h(), "wallet_amt"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
