/*
 * Fund deposit history as PointAdapter mode 2 rows: load sends HistoryActivity's common request to
 * fundDepositHistory and gives FundDepositCallback the loading dialog.
 */
package com.briderel.saraorg.point;

import app.network.ApiClient;
import app.wallet.FundDepositCallback;

import loading.LoadingDialog;

import requests.RequestParams;

public class FundDepositHistory extends HistoryActivity {

    @Override
    public int mode() {
        return 2;
    }

    @Override
    public void load(RequestParams params, LoadingDialog loadingDialog) {
        ApiClient.getInstance(this).service.fundDepositHistory(params).enqueue(new FundDepositCallback(this, loadingDialog));
    }
}
