/*
 * Fills FundWithdrawHistory with withdrawal requests from the server. A reply with status "true"
 * replaces the activity's items with one FundWithdraw per entry and notifies the adapter. Status
 * "false" shows the server's msg in a d4_2. onFailure handles transport errors and, through
 * onResponse, non-2xx codes with one fixed message.
 */
package app.wallet;

import androidx.appcompat.widget.d4_2;

import com.briderel.saraorg.R;
import com.briderel.saraorg.point.FundWithdrawHistory;

import loading.LoadingDialog;
import requests.RequestParams;
import model.FundWithdraw;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FundWithdrawCallback implements Callback {
    public final FundWithdrawHistory activity;
    public final LoadingDialog loader;

    public FundWithdrawCallback(FundWithdrawHistory fundWithdrawHistory, LoadingDialog loadingDialog) {
        this.activity = fundWithdrawHistory;
        this.loader = loadingDialog;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // The error passed in is not shown; the user always sees the unable_to_load_data string.
        this.loader.dismiss();
        d4_2 d4_2Var = new d4_2(this.activity.getString(R.string.unable_to_load_data), "false");
        FundWithdrawHistory fundWithdrawHistory = this.activity;
        d4_2Var.j(fundWithdrawHistory);
        d4_2Var.g = new DialogResultListener2(this, d4_2Var, 28);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            // A non-2xx reply such as 401 becomes an IllegalStateException reading "HTTP 401" and
            // is handled like a network error.
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        FundWithdrawHistory fundWithdrawHistory = this.activity;
        // The activity keeps the call that produced this reply.
        fundWithdrawHistory.call = call;
        try {
            // A missing key anywhere in the reply throws JSONException, which is rethrown
            // unchecked and skips the dismiss calls below.
            JSONObject jSONObject = new JSONObject(((RequestParams) response.body()).toString());
            boolean zEquals = jSONObject.getString("status").equals("true");
            LoadingDialog loadingDialog = this.loader;
            if (zEquals) {
                // Withdrawals arrive under the key withdrawdata, not result as in the deposit and
                // bank-change replies.
                JSONArray jSONArray = jSONObject.getJSONArray("withdrawdata");
                // Clearing before the loop makes each reply replace the list, so repeated loads
                // never stack duplicate rows.
                fundWithdrawHistory.items.clear();
                for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i4);
                    FundWithdraw fundWithdraw = new FundWithdraw();
                    fundWithdraw.requestAmount = jSONObject2.getString("request_amount");
                    fundWithdraw.requestNumber = jSONObject2.getString("request_number");
                    fundWithdraw.bankName = jSONObject2.getString("bank_name");
                    // branch_address is read and dropped, but its absence would still throw
                    // JSONException.
                    jSONObject2.getString("branch_address");
                    fundWithdraw.holderName = jSONObject2.getString("ac_holder_name");
                    fundWithdraw.accountNumber = jSONObject2.getString("ac_number");
                    fundWithdraw.ifscCode = jSONObject2.getString("ifsc_code");
                    fundWithdraw.insertDate = jSONObject2.getString("insert_date");
                    fundWithdraw.requestStatus = jSONObject2.getString("request_status");
                    fundWithdraw.paymentMethod = jSONObject2.getString("payment_method");
                    fundWithdrawHistory.items.add(fundWithdraw);
                }
                fundWithdrawHistory.adapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
            // Any status besides "true" or "false" skips both branches and only dismisses the
            // loader.
            if (jSONObject.getString("status").equals("false")) {
                d4_2 d4_2Var = new d4_2(jSONObject.getString("msg"), jSONObject.getString("status"));
                d4_2Var.j(fundWithdrawHistory);
                d4_2Var.g = new DialogResultListener2(this, d4_2Var, 0);
            }
            loadingDialog.dismiss();
        } catch (JSONException e4) {
            throw new RuntimeException(e4);
        }
    }
}
