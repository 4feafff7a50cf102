/*
 * Fills FundDepositHistory with deposit records from the server. A reply with status "true"
 * replaces the activity's items with one FundDeposit per entry in the result array and redraws the
 * list through its adapter. Status "false" shows the server's msg in a d4_2, and a network error
 * or non-2xx reply goes through onFailure to a fixed unable_to_load_data message.
 */
package app.wallet;

import androidx.appcompat.widget.d4_2;

import com.briderel.saraorg.R;
import com.briderel.saraorg.point.FundDepositHistory;

import loading.LoadingDialog;
import requests.RequestParams;
import model.FundDeposit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FundDepositCallback implements Callback {
    public final FundDepositHistory activity;
    public final LoadingDialog loader;

    public FundDepositCallback(FundDepositHistory fundDepositHistory, LoadingDialog loadingDialog) {
        this.activity = fundDepositHistory;
        this.loader = loadingDialog;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // This is reached both for transport errors and, from onResponse, for HTTP error codes, so
        // the two look the same to the user.
        this.loader.dismiss();
        d4_2 d4_2Var = new d4_2(this.activity.getString(R.string.unable_to_load_data), "false");
        FundDepositHistory fundDepositHistory = this.activity;
        d4_2Var.j(fundDepositHistory);
        d4_2Var.g = new DialogResultListener2(this, d4_2Var, 29);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            // A 404, for example, becomes "HTTP 404" here, and the body is never parsed.
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        FundDepositHistory fundDepositHistory = this.activity;
        fundDepositHistory.call = call;
        try {
            // Parsing goes through the body's string form. Any missing key throws JSONException,
            // which is rethrown as RuntimeException before the loader is dismissed.
            JSONObject jSONObject = new JSONObject(((RequestParams) response.body()).toString());
            boolean zEquals = jSONObject.getString("status").equals("true");
            LoadingDialog loadingDialog = this.loader;
            if (zEquals) {
                JSONArray jSONArray = jSONObject.getJSONArray("result");
                // The old rows are dropped first, so a reply with an empty result array shows an
                // empty history.
                fundDepositHistory.items.clear();
                for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i4);
                    FundDeposit fundDeposit = new FundDeposit();
                    fundDeposit.amount = jSONObject2.getString("amount");
                    // tx_request_number, txn_ref and deposit_type are read and not stored, yet
                    // each must still be present or getString throws.
                    jSONObject2.getString("tx_request_number");
                    fundDeposit.txnId = jSONObject2.getString("txn_id");
                    jSONObject2.getString("txn_ref");
                    fundDeposit.insertDate = jSONObject2.getString("insert_date");
                    fundDeposit.paymentMethod = jSONObject2.getString("payment_method");
                    fundDeposit.fundStatus = jSONObject2.getString("fund_status");
                    jSONObject2.getString("deposit_type");
                    fundDepositHistory.items.add(fundDeposit);
                }
                fundDepositHistory.adapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
            // Only the exact values "true" and "false" lead to an action; any other status just
            // dismisses the loader.
            if (jSONObject.getString("status").equals("false")) {
                d4_2 d4_2Var = new d4_2(jSONObject.getString("msg"), jSONObject.getString("status"));
                d4_2Var.j(fundDepositHistory);
                d4_2Var.g = new DialogResultListener2(this, d4_2Var, 27);
            }
            loadingDialog.dismiss();
        } catch (JSONException e4) {
            throw new RuntimeException(e4);
        }
    }
}
