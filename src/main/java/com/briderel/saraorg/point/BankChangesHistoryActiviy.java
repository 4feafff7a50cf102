/*
 * Shows the bank details history as PointAdapter mode 4 rows: HistoryActivity builds the list and
 * the request, and load sends that request to userPaymentBankingMethodList, with
 * BankChangesCallback handling the answer.
 */
package com.briderel.saraorg.point;

import app.network.ApiClient;
import app.wallet.BankChangesCallback;

import loading.LoadingDialog;

import requests.RequestParams;

public class BankChangesHistoryActiviy extends HistoryActivity {

    @Override
    public int mode() {
        return 4;
    }

    @Override
    public void load(RequestParams params, LoadingDialog loadingDialog) {
        ApiClient.getInstance(this).service.userPaymentBankingMethodList(params).enqueue(new BankChangesCallback(this, loadingDialog));
    }
}
