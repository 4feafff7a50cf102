/*
 * Fills BankChangesHistoryActiviy with bank-detail changes from the server. A reply with status
 * "true" replaces the activity's items with one BankChange per entry in the result array and
 * refreshes its adapter. Status "false" opens a d4_2 with the server's msg, and a failed call
 * opens one with a fixed text. Non-2xx replies are routed into onFailure, so network errors and
 * HTTP errors end the same way.
 */
package app.wallet;

import androidx.appcompat.widget.d4_2;

import com.briderel.saraorg.R;
import com.briderel.saraorg.point.BankChangesHistoryActiviy;

import loading.LoadingDialog;
import requests.RequestParams;
import model.BankChange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankChangesCallback implements Callback {
    public final BankChangesHistoryActiviy activity;
    public final LoadingDialog loader;

    public BankChangesCallback(BankChangesHistoryActiviy bankChangesHistoryActiviy, LoadingDialog loadingDialog) {
        this.activity = bankChangesHistoryActiviy;
        this.loader = loadingDialog;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Network errors and non-2xx replies both arrive here. The text shown is always the
        // unable_to_load_data string with status "false", never the error's own message.
        this.loader.dismiss();
        d4_2 d4_2Var = new d4_2(this.activity.getString(R.string.unable_to_load_data), "false");
        BankChangesHistoryActiviy bankChangesHistoryActiviy = this.activity;
        d4_2Var.j(bankChangesHistoryActiviy);
        d4_2Var.g = new DialogResultListener2(this, d4_2Var, 29);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            // For example, a 500 reply becomes an IllegalStateException with message "HTTP 500",
            // and the body is not read.
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        BankChangesHistoryActiviy bankChangesHistoryActiviy = this.activity;
        bankChangesHistoryActiviy.call = call;
        try {
            // The body is typed as RequestParams, turned back into text and parsed. A missing
            // status, result or field key throws JSONException, which is rethrown unchecked and
            // skips every dismiss below.
            JSONObject jSONObject = new JSONObject(((RequestParams) response.body()).toString());
            boolean zEquals = jSONObject.getString("status").equals("true");
            LoadingDialog loadingDialog = this.loader;
            if (zEquals) {
                JSONArray jSONArray = jSONObject.getJSONArray("result");
                // Clearing first means each load replaces the list instead of appending to it, so
                // a reload never shows a row twice. An empty result array leaves the list empty.
                bankChangesHistoryActiviy.items.clear();
                for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i4);
                    BankChange bankChange = new BankChange();
                    bankChange.bankName = jSONObject2.getString("bank_name");
                    // branch_address is read and not kept, but getString still throws if the key
                    // is absent.
                    jSONObject2.getString("branch_address");
                    bankChange.holderName = jSONObject2.getString("ac_holder_name");
                    bankChange.accountNumber = jSONObject2.getString("ac_number");
                    bankChange.ifscCode = jSONObject2.getString("ifsc_code");
                    bankChange.insertDate = jSONObject2.getString("insert_date");
                    bankChange.insertDate = jSONObject2.getString("insert_date");
                    // getInt also accepts a numeric string such as "1" and throws for a
                    // non-numeric value.
                    bankChange.verificationStatus = jSONObject2.getInt("verifivation_status");
                    bankChange.activeBanking = jSONObject2.getInt("active_banking");
                    bankChangesHistoryActiviy.items.add(bankChange);
                }
                bankChangesHistoryActiviy.adapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
            // A status other than "true" or "false" shows nothing; the loader is only dismissed.
            if (jSONObject.getString("status").equals("false")) {
                d4_2 d4_2Var = new d4_2(jSONObject.getString("msg"), jSONObject.getString("status"));
                d4_2Var.j(bankChangesHistoryActiviy);
                d4_2Var.g = new DialogResultListener2(this, d4_2Var, 28);
            }
            loadingDialog.dismiss();
        } catch (JSONException e4) {
            throw new RuntimeException(e4);
        }
    }
}
