/*
 * Lists the user's jackpot bid history a page at a time. onCreate binds the views, shows items
 * through a PointAdapter, and loads the first page only when the device is online. The filter,
 * back, next and previous controls all use BidHistoryClickListener, with indexes 0 to 3.
 * loadBidHistory sends the current startPage and pageSize and passes the reply, with its own
 * loading dialog, to BidHistoryCallback.
 */
package com.briderel.saraorg.kingjackpot;

import factory.ParamsFactory;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.AppContextHolder;
import com.briderel.saraorg.utils.BaseActivity;

import loading.LoadingDialog;

import app.screens.PointAdapter;

import prefs.PrefsHelper;

import requests.RequestParams;

import java.util.ArrayList;

import jackpot.BidHistoryClickListener;
import jackpot.BidHistoryCallback;

import app.network.ApiClient;

import retrofit2.Call;

public class KingJackpotBidHistory extends BaseActivity {
    public ImageView backIcon;
    public TextView headline;
    public RecyclerView historyRecycler;
    public LinearLayout filterLayout, previousButton, nextButton;
    public final ArrayList items = new ArrayList();
    public PointAdapter adapter;
    /**
     * Sent unchanged as "end" whatever startPage holds. For example, startPage 100 still sends end
     * 50.
     */
    public final int pageSize = 50;
    /**
     * Read when loadBidHistory builds its params, so the value held at that moment is the start
     * that gets sent.
     */
    public int startPage = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_king_jackpot_bid_history);
        backIcon = findViewById(R.id.backicon);
        headline = findViewById(R.id.headline);
        historyRecycler = findViewById(R.id.historyRecycle);
        filterLayout = findViewById(R.id.filterlayout);
        previousButton = findViewById(R.id.previousbtn);
        nextButton = findViewById(R.id.nextbtn);

        adapter = new PointAdapter(this, items, 11);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(adapter);

        headline.setSelected(true);

        AppContextHolder.context = this.getApplicationContext();
        boolean flag = AppContextHolder.connectivity.isOnline();
        // When offline no first page is requested, but the controls below are still wired.
        if (flag) {
            loadBidHistory();
        }
        filterLayout.setOnClickListener(new BidHistoryClickListener(this, 0));
        backIcon.setOnClickListener(new BidHistoryClickListener(this, 1));
        nextButton.setOnClickListener(new BidHistoryClickListener(this, 2));
        previousButton.setOnClickListener(new BidHistoryClickListener(this, 3));
    }

    /**
     * Each call opens a new dialog and builds fresh params. BidHistoryCallback gets this activity
     * and that dialog.
     */
    public final void loadBidHistory() {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        RequestParams params = ParamsFactory.create("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(this, "appKey"));
        params.put("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        params.put("start", startPage);
        params.put("end", pageSize);
        Call<RequestParams> call = ApiClient.getInstance(this).service.galidisswarBidHistory(params);
        call.enqueue(new BidHistoryCallback(this, loadingDialog));
    }
}
