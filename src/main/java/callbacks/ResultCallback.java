/*
 * Turns the payment app's reply into a request to the app's server. The reply is parsed as a URI
 * query so each field can be read by name. The user's keys come from stored preferences, and the
 * answer goes to AddPointCallback together with the loading dialog shown here.
 */
package callbacks;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.network.ApiClient;
import app.wallet.AddPointCallback;
import app.wallet.AddPointFragment;

import loading.LoadingDialog;

import prefs.PrefsHelper;

import requests.RequestParams;

/**
 * Mode 14: the UPI app's answer to a payment (its "response" extra, e.g.
 * "txnId=..&txnRef=..&Status=SUCCESS") is sent to the app's server with the amount paid.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int mode;
    public final AddPointFragment fragment;

    public ResultCallback(int mode, AddPointFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // No data or no extra gives null; that becomes an empty query below, and every field then
        // reads as null.
        String answer = result.getData() == null ? null : result.getData().getStringExtra("response");
        // Prefixing a scheme and "?" lets Uri split "txnId=a&txnRef=b&Status=SUCCESS" into named
        // fields. Lookups are case-sensitive, which is why the key is "Status".
        Uri fields = Uri.parse("upi://result?" + (answer == null ? "" : answer));
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(fragment.h());
        RequestParams params = new RequestParams();
        params.put("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(fragment.h(), "appKey"));
        params.put("unique_token", PrefsHelper.getString(fragment.h(), "uniqueToken"));
        // The amount comes from the fragment, not from the payment app's reply.
        params.put("amount", fragment.amountValue);
        params.put("txn_id", fields.getQueryParameter("txnId"));
        params.put("txn_ref", fields.getQueryParameter("txnRef"));
        params.put("status", fields.getQueryParameter("Status"));
        ApiClient.getInstance(fragment.h()).service.addMoneyViaUpi(params).enqueue(new AddPointCallback(fragment, loadingDialog));
    }
}
