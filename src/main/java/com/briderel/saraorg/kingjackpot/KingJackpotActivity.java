/*
 * Shows the jackpot rate grid with pull-to-refresh, a history link and a notification switch.
 * onCreate sets a two-column grid over items and starts two requests, each with its own loading
 * dialog. loadJackpotRates fetches the game list through JackpotRatesCallback, and a game-rates
 * request goes to JackpotHistoryCallback. The refresh, history and back actions are handed to
 * listener classes built with this activity. onPause cancels whatever call pendingCall holds once
 * that call has been executed.
 */
package com.briderel.saraorg.kingjackpot;

import factory.ParamsFactory;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.BaseActivity;

import loading.LoadingDialog;

import app.screens.PointAdapter;

import prefs.PrefsHelper;

import requests.RequestParams;

import java.util.ArrayList;

import jackpot.JackpotNavClickListener;
import jackpot.JackpotHistoryCallback;
import jackpot.JackpotRatesCallback;
import listeners.NotificationListener;

import app.network.ApiClient;

import refresh.ScrollRefreshListener;

import retrofit2.Call;

public class KingJackpotActivity extends BaseActivity {

    public RecyclerView rateList;
    public final ArrayList items = new ArrayList();
    public SwipeRefreshLayout refreshLayout;
    public PointAdapter adapter;
    public Call pendingCall;
    public LinearLayout historyLayout;
    public TextView jodiRatesText;
    public ImageView backIcon;
    public Switch notificationSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_king_jackpot);
        rateList = findViewById(R.id.recyclerpointlist);
        refreshLayout = findViewById(R.id.swiperefreshstarline);
        historyLayout = findViewById(R.id.starlinehistory);
        jodiRatesText = findViewById(R.id.jodirates);
        backIcon = findViewById(R.id.backicon);
        notificationSwitch = findViewById(R.id.jacknotification);

        rateList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new PointAdapter(this, items, 5);
        rateList.setAdapter(adapter);

        loadJackpotRates();

        // This second dialog opens on top of the one loadJackpotRates just showed;
        // JackpotHistoryCallback gets this one.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(this);

        RequestParams params = ParamsFactory.create("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(this, "appKey"));
        params.put("unique_token", PrefsHelper.getString(this, "uniqueToken"));

        Call<RequestParams> call = ApiClient.getInstance(this).service.getGameRates(params);
        call.enqueue(new JackpotHistoryCallback(this, loadingDialog));


        historyLayout.setOnClickListener(new JackpotNavClickListener(this, 0));

        refreshLayout.setOnRefreshListener(new ScrollRefreshListener(19, this));

        backIcon.setOnClickListener(new JackpotNavClickListener(this, 1));

        // The stored flag sets the initial switch state: 0 means unchecked, 1 means checked, and
        // any other value leaves the layout default.
        if (PrefsHelper.getInt(this, "jackpot_notification") == 0) {
            notificationSwitch.setChecked(false);
        } else if (PrefsHelper.getInt(this, "jackpot_notification") == 1) {
            notificationSwitch.setChecked(true);
        }

        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not trigger it.
        notificationSwitch.setOnCheckedChangeListener(new NotificationListener(this, 0));

    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check covers the case where no call was ever stored; a call that was never
        // executed is left alone.
        if (pendingCall != null && pendingCall.isExecuted()) {
            pendingCall.cancel();
        }
    }

    /**
     * Turns off any pull-to-refresh spinner before opening its own dialog, so only the dialog
     * marks the load in progress.
     */
    public final void loadJackpotRates() {
        LoadingDialog loadingDialog = new LoadingDialog();

        refreshLayout.setRefreshing(false);
        loadingDialog.show(this);
        RequestParams params = new RequestParams();
        params.put("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(this, "appKey"));
        params.put("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        params.toString();

        Call<RequestParams> call = ApiClient.getInstance(this).service.galidisswarGame(params);
        // JackpotRatesCallback receives this activity and the dialog, which it is left to close.
        call.enqueue(new JackpotRatesCallback(this, loadingDialog));

    }

}
