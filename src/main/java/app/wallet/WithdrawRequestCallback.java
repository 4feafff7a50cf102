/*
 * Handles the reply to a withdraw request from WithdrawPointFragment. It dismisses the loading
 * dialog and shows a d4_2 built from the reply's msg and status. After a parsed reply it
 * re-enables the add-point button and clears the point field. onFailure does the same reset for
 * HTTP errors and network failures, leaving the screen ready for another attempt.
 */
package app.wallet;

import androidx.appcompat.widget.d4_2;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WithdrawRequestCallback implements Callback {
    public final WithdrawPointFragment fragment;
    public final LoadingDialog loadingDialog;

    public WithdrawRequestCallback(WithdrawPointFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The HTTP error path dismisses the dialog through onFailure, so dismiss is reached
        // exactly once on each path.
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        loadingDialog.dismiss();
        try {
            JSONObject req_param = new JSONObject(response.body().toString());

            // Both branches build the same d4_2 and differ only in the code given to
            // DialogResultListener2: 2 for status "true" and 0 otherwise.
            if (req_param.getString("status").equals("true")) {
                d4_2 generalAlert = new d4_2(req_param.getString("msg"), req_param.getString("status"));
                generalAlert.j(fragment.h());
                generalAlert.g = new DialogResultListener2(this, generalAlert, 2);
            } else {
                d4_2 generalAlert = new d4_2(req_param.getString("msg"), req_param.getString("status"));
                generalAlert.j(fragment.h());
                generalAlert.g = new DialogResultListener2(this, generalAlert, 0);
            }

            fragment.addPointButton.setEnabled(true);
            // The field is cleared even when the server rejects the request.
            fragment.pointEditText.setText("");
        } catch (JSONException e) {
            // A JSON error throws before the button is re-enabled and the field is cleared.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        fragment.addPointButton.setEnabled(true);
        fragment.pointEditText.setText("");
        loadingDialog.dismiss();
    }
}
