/*
 * Fund withdrawal history as PointAdapter mode 3 rows: load sends HistoryActivity's common request
 * to withdrawTransactionHistory and gives FundWithdrawCallback the loading dialog.
 */
package com.briderel.saraorg.point;

import app.network.ApiClient;
import app.wallet.FundWithdrawCallback;

import loading.LoadingDialog;

import requests.RequestParams;

public class FundWithdrawHistory extends HistoryActivity {

    @Override
    public int mode() {
        return 3;
    }

    @Override
    public void load(RequestParams params, LoadingDialog loadingDialog) {
        ApiClient.getInstance(this).service.withdrawTransactionHistory(params).enqueue(new FundWithdrawCallback(this, loadingDialog));
    }
}
