/*
 * Paged wallet transactions. The screen reuses HistoryActivity's list and common request, and load
 * adds the window to fetch. load reads offset and pageSize on each call, so changing them before
 * loadPage fetches another window.
 */
package com.briderel.saraorg.point;

import android.os.Bundle;
import android.view.View;

import app.network.ApiClient;
import app.wallet.PassbookCallback;
import app.wallet.PassbookClickListener;

import com.briderel.saraorg.R;

import loading.LoadingDialog;

import requests.RequestParams;

/**
 * The wallet's transactions, a page at a time; it can turn to landscape for the wide table.
 */
public class PassbookActivity extends HistoryActivity {
    public boolean portrait = true;
    /**
     * This is 0 on the first load, because super.onCreate already calls loadPage before the pager
     * controls are wired.
     */
    public int offset = 0;
    public int pageSize = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.pagerbar).setVisibility(View.VISIBLE);
        // Codes 0 to 3 tell the shared PassbookClickListener which control was tapped: back,
        // rotate, next or previous.
        findViewById(R.id.backicon).setOnClickListener(new PassbookClickListener(this, 0));
        findViewById(R.id.rotatebtn).setOnClickListener(new PassbookClickListener(this, 1));
        findViewById(R.id.nextbtn).setOnClickListener(new PassbookClickListener(this, 2));
        findViewById(R.id.previousbtn).setOnClickListener(new PassbookClickListener(this, 3));
    }

    @Override
    public int mode() {
        return 1;
    }

    @Override
    public void load(RequestParams params, LoadingDialog loadingDialog) {
        // start carries the offset and end carries the page size. For example, the first load
        // sends start 0 and end 15.
        params.put("start", offset);
        params.put("end", pageSize);
        ApiClient.getInstance(this).service.walletTransactionHistoryFilter(params).enqueue(new PassbookCallback(this, loadingDialog));
    }
}
