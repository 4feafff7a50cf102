/*
 * Handles the reply to saving new bank details. After a successful HTTP response it clears the
 * bank name, branch and IFSC fields. When the body's status is "true" it then calls
 * fetchBankDetails, so the fragment switches to the summary of the saved record.
 */
package app.wallet;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveBankCallback implements Callback {
    public final BankDetailsFragment fragment;
    public final LoadingDialog dialog;

    public SaveBankCallback(BankDetailsFragment fragment, LoadingDialog dialog) {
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
        // Clearing happens before the body is parsed, so it also happens when the server rejects
        // the details; holder name and account number keep their text.
        fragment.bankNameEdit.setText(null);
        fragment.branchEdit.setText(null);
        fragment.ifscEdit.setText(null);

        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            // A status other than "true" leaves the form visible with only those three fields
            // emptied.
            if (jsonObject.getString("status").equals("true")) {
                fragment.fetchBankDetails();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
