/*
 * Shows starline game rates and the list of starline games, and holds the starline notification
 * switch. onCreate fires two independent requests: loadData fetches the games through
 * StarLineCallback, and the rates come back through StarLineHistoryCallback, each with its own
 * loading dialog. Pull-to-refresh goes through ScrollRefreshListener with code 22, and the history
 * and back views go to StarlineClickListener with codes 0 and 1. The switch starts from the stored
 * "starline_notification" value.
 */
package com.briderel.saraorg.starline;

import factory.ParamsFactory;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiClient;
import app.screens.PointAdapter;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.BaseActivity;

import loading.LoadingDialog;

import prefs.PrefsHelper;

import requests.RequestParams;

import java.util.ArrayList;

import listeners.NotificationListener;

import handlers.StarLineCallback;
import handlers.StarLineHistoryCallback;
import handlers.StarlineClickListener;

import refresh.ScrollRefreshListener;

import retrofit2.Call;

public class StarLineActivity extends BaseActivity {

    public RecyclerView pointList;
    public LinearLayout historyLayout;
    public final ArrayList items = new ArrayList<>();
    public PointAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public Call request;
    public Switch notificationSwitch;
    public ImageView backIcon;
    public TextView singleDigitRate, doublePanaRate, singlePanaRate, triplePanaRate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_star_line);

        pointList = findViewById(R.id.recyclerpointlist);
        swipeRefresh = findViewById(R.id.swiperefreshstarline);
        historyLayout = findViewById(R.id.starlinehistory);
        notificationSwitch = findViewById(R.id.kingstarnotification);
        backIcon = findViewById(R.id.backicon);
        singleDigitRate = findViewById(R.id.sdigitrat);
        doublePanaRate = findViewById(R.id.dpanarate);
        singlePanaRate = findViewById(R.id.spanarate);
        triplePanaRate = findViewById(R.id.tpanarate);
        pointList.setLayoutManager(new LinearLayoutManager(this));

        // Mode code 12 is passed to the adapter that draws the shared `items` list.
        adapter = new PointAdapter(this, items, 12);
        pointList.setAdapter(adapter);
        // loadData shows its own dialog, so while both requests are in flight two loading dialogs
        // have been shown.
        loadData();
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        RequestParams requestParams = ParamsFactory.create("env_type", "Prod");
        requestParams.putString("app_key", PrefsHelper.getString(StarLineActivity.this, "appKey"));
        requestParams.putString("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        ApiClient.getInstance(this).service.starlineGameRates(requestParams).enqueue(new StarLineHistoryCallback(StarLineActivity.this, loadingDialog));
        historyLayout.setOnClickListener(new StarlineClickListener(this, 0));
        swipeRefresh.setOnRefreshListener(new ScrollRefreshListener(22, this));
        backIcon.setOnClickListener(new StarlineClickListener(this, 1));
        // The stored value is read twice; only 0 and 1 change the switch, and any other value
        // leaves it in its layout default state.
        if (PrefsHelper.getInt(this, "starline_notification") == 0) {
            notificationSwitch.setChecked(false);
        } else if (PrefsHelper.getInt(this, "starline_notification") == 1) {
            notificationSwitch.setChecked(true);
        }
        // The listener is attached only after the stored state has been applied, so the setChecked
        // calls above do not reach NotificationListener.
        notificationSwitch.setOnCheckedChangeListener(new NotificationListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancel a pending request when leaving the screen
        if (request != null && request.isExecuted()) {
            request.cancel();
        }
    }

    public final void loadData() {
        LoadingDialog loadingDialog = new LoadingDialog();
        // The swipe spinner is stopped at once and the loading dialog takes over as the progress
        // indicator for this request.
        swipeRefresh.setRefreshing(false);
        loadingDialog.show(this);
        // Builds the same three keys the other requests get from ParamsFactory, here by putting
        // each one directly.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("env_type", "Prod");
        requestParams.putString("app_key", PrefsHelper.getString(StarLineActivity.this, "appKey"));
        requestParams.putString("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        requestParams.toString();
        // The games response and the dialog are handed to StarLineCallback together with the
        // activity.
        ApiClient.getInstance(this).service.starlineGame(requestParams).enqueue(new StarLineCallback( StarLineActivity.this, loadingDialog));

    }

}
