/*
 * Carries a newly created Razorpay order on to the app's server. A successful reply's order id
 * goes to createAddMoneyOrderRzpay, together with the stored app key and unique token, and that
 * reply goes to UpiLaunchCallback with the same fragment, dialog, amount and order id. An HTTP
 * error or a network failure ends in onFailure, which takes down the loading dialog and re-enables
 * the fragment's add button.
 */
package payment;

import app.network.ApiClient;
import app.payment.OrderResponse;
import app.wallet.AddPointFragment;
import app.wallet.UpiLaunchCallback;

import loading.LoadingDialog;

import prefs.PrefsHelper;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Razorpay created the order: it is recorded with the app's server, which then opens the payment
 * page (UpiLaunchCallback). A refused order re-enables the add button.
 */
public final class DepositCallback implements Callback<OrderResponse> {
    public final AddPointFragment fragment;
    public final String amount;
    public final LoadingDialog loadingDialog;

    public DepositCallback(AddPointFragment fragment, String amount, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.amount = amount;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        // Non-2xx codes are routed through onFailure so that both failure paths share the same
        // cleanup.
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        String orderId = response.body().id;
        RequestParams params = new RequestParams();
        params.put("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(fragment.h(), "appKey"));
        params.put("unique_token", PrefsHelper.getString(fragment.h(), "uniqueToken"));
        params.put("amount", amount);
        params.put("order_id", orderId);
        // The loading dialog is not dismissed on this path; it stays up and is handed on with the
        // second request.
        ApiClient.getInstance(fragment.h()).service.createAddMoneyOrderRzpay(params).enqueue(new UpiLaunchCallback(fragment, loadingDialog, amount, orderId));
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        loadingDialog.dismiss();
        fragment.addButton.setEnabled(true);
    }
}
