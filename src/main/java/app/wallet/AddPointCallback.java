/*
 * Handles the server's reply to an add-points request from AddPointFragment. It dismisses the
 * loading dialog, parses the body as JSON, and clears the amount field and reloads the wallet when
 * status is the string "true". It then builds a d4_2 from the reply's msg and status. A
 * non-success HTTP code or a JSON error goes to onFailure, which dismisses the dialog and
 * re-enables the add button so the user can try again.
 */
package app.wallet;

import androidx.appcompat.widget.d4_2;


import loading.LoadingDialog;

import prefs.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddPointCallback implements Callback {

    public final AddPointFragment fragment;
    public final LoadingDialog loadingDialog;

    public AddPointCallback(AddPointFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        loadingDialog.dismiss();
        try {
            JSONObject req_param = new JSONObject(response.body().toString());

            // Only the exact string "true" clears the input and reloads the wallet, while the d4_2
            // below is built for either outcome.
            if (req_param.getString("status").equals("true")) {
                fragment.amountInput.setText("");
                fragment.loadWallet();
            }

            d4_2 alertDialog = new d4_2(req_param.getString("msg"), req_param.getString("status"));
            alertDialog.j(fragment.h());

            // Code 27 is the same code PointsButtonListener passes to DialogResultListener2 for a
            // comma in the action 2 flow.
            alertDialog.g = new DialogResultListener2(this, alertDialog, 27);

            // The label is filled from the stored wallet_amt preference, not from this reply.
            fragment.walletText.setText(PrefsHelper.getPref(fragment.h(), "wallet_amt"));
            fragment.addButton.setEnabled(true);
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        loadingDialog.dismiss();
        fragment.addButton.setEnabled(true);
    }
}
