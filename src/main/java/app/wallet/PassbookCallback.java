/*
 * Fills PassbookActivity with one page of wallet transactions. A reply with status "true" replaces
 * the activity's items with one PassbookEntry per entry in transaction_history and refreshes the
 * adapter. Status "false" shows the server's msg in a d4_2. Transport errors and non-2xx replies
 * both reach onFailure, which shows a fixed message.
 */
package app.wallet;

import androidx.appcompat.widget.d4_2;

import com.briderel.saraorg.R;
import com.briderel.saraorg.point.PassbookActivity;

import loading.LoadingDialog;
import requests.RequestParams;
import model.PassbookEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PassbookCallback implements Callback {
    public final PassbookActivity activity;
    public final LoadingDialog loader;

    public PassbookCallback(PassbookActivity passbookActivity, LoadingDialog loadingDialog) {
        this.activity = passbookActivity;
        this.loader = loadingDialog;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        th.getMessage();
        // Whatever the cause, the user sees the unable_to_load_data string with status "false".
        this.loader.dismiss();
        d4_2 d4_2Var = new d4_2(this.activity.getString(R.string.unable_to_load_data), "false");
        PassbookActivity passbookActivity = this.activity;
        d4_2Var.j(passbookActivity);
        d4_2Var.g = new DialogResultListener2(this, d4_2Var, 1);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            // A 503 reply, for example, becomes "HTTP 503" and is treated like a network failure
            // without reading the body.
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        PassbookActivity passbookActivity = this.activity;
        passbookActivity.call = call;
        try {
            // The body is re-parsed from its string form. A missing key throws JSONException,
            // which is rethrown as RuntimeException and leaves the loader showing.
            JSONObject jSONObject = new JSONObject(((RequestParams) response.body()).toString());
            boolean zEquals = jSONObject.getString("status").equals("true");
            LoadingDialog loadingDialog = this.loader;
            if (zEquals) {
                JSONArray jSONArray = jSONObject.getJSONArray("transaction_history");
                // Items are cleared first, so each page replaces the previous one and an empty
                // transaction_history shows no rows.
                passbookActivity.items.clear();
                for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i4);
                    PassbookEntry passbookEntry = new PassbookEntry();
                    // transaction_id, transfer_note, amount_status and tx_request_number are read
                    // but not kept; each must still be present or getString throws.
                    jSONObject2.getString("transaction_id");
                    passbookEntry.previousAmount = jSONObject2.getString("previous_amount");
                    passbookEntry.amount = jSONObject2.getString("amount");
                    passbookEntry.currentAmount = jSONObject2.getString("current_amount");
                    passbookEntry.transactionType = jSONObject2.getString("transaction_type");
                    passbookEntry.transactionNote = jSONObject2.getString("transaction_note");
                    jSONObject2.getString("transfer_note");
                    jSONObject2.getString("amount_status");
                    passbookEntry.insertDate = jSONObject2.getString("insert_date");
                    jSONObject2.getString("tx_request_number");
                    passbookActivity.items.add(passbookEntry);
                }
                passbookActivity.adapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
            // A status that is neither "true" nor "false" only dismisses the loader.
            if (jSONObject.getString("status").equals("false")) {
                d4_2 d4_2Var = new d4_2(jSONObject.getString("msg"), jSONObject.getString("status"));
                d4_2Var.j(passbookActivity);
                d4_2Var.g = new DialogResultListener2(this, d4_2Var, 0);
            }
            loadingDialog.dismiss();
        } catch (JSONException e4) {
            throw new RuntimeException(e4);
        }
    }
}
