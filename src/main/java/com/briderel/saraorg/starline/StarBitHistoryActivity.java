/*
 * Shows the user's starline bid history as a list that is filled by an asynchronous server call.
 * onCreate binds the views, wires the adapter to the shared `items` list and, when online, runs
 * loadHistory. loadHistory sends the current `start` and the fixed `end` with the stored
 * credentials and hands the response to HistoryCallback. Filter, back, next and previous clicks
 * all go to FilterClickListener instances told apart by an integer code.
 */
package com.briderel.saraorg.starline;

import factory.ParamsFactory;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.screens.PointAdapter;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.AppContextHolder;
import com.briderel.saraorg.utils.BaseActivity;

import loading.LoadingDialog;

import prefs.PrefsHelper;

import requests.RequestParams;

import handlers.FilterClickListener;
import handlers.HistoryCallback;

import java.util.ArrayList;

public class StarBitHistoryActivity extends BaseActivity {

    /**
     * Paging offset sent as "start" on each request; it is the only mutable paging value, so
     * anything that changes it must call loadHistory again before the list reflects the new page.
     */
    public int start = 0;

    /**
     * Fixed value sent as "end" with every request.
     */
    public final int end = 50;
    public RecyclerView historyRecycler;
    public LinearLayout filterLayout, previousButton, nextButton;
    public TextView headline;
    public ImageView backIcon;
    public PointAdapter adapter;
    /**
     * The adapter holds this same list instance, so entries added to it become visible through the
     * adapter rather than through a new list.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_star_bit_history);

        backIcon = findViewById(R.id.backicon);
        headline = findViewById(R.id.headline);
        historyRecycler = findViewById(R.id.historyRecycle);
        filterLayout = findViewById(R.id.filterlayout);
        previousButton = findViewById(R.id.previousbtn);
        nextButton = findViewById(R.id.nextbtn);

        // The adapter gets the activity, the shared list and the mode code 11.
        adapter = new PointAdapter(this, items, 11);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(adapter);

        headline.setSelected(true);

        // The application context is stored in the shared holder before the connectivity check
        // runs.
        AppContextHolder.context = getApplicationContext();
        // When offline no request is sent and the list stays empty, but the click listeners below
        // are still attached.
        if (AppContextHolder.connectivity.isOnline()) {
            loadHistory();
        }
        filterLayout.setOnClickListener(new FilterClickListener(this, 0));
        backIcon.setOnClickListener(new FilterClickListener(this, 1));
        nextButton.setOnClickListener(new FilterClickListener(this, 2));
        previousButton.setOnClickListener(new FilterClickListener(this, 3));
    }

    /**
     * The loading dialog is shown before the call is enqueued and handed to HistoryCallback with
     * the activity, so closing it rests with that callback.
     */
    public final void loadHistory() {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        RequestParams requestParams = ParamsFactory.create("env_type", "Prod");
        requestParams.putString("app_key", PrefsHelper.getString(this, "appKey"));
        requestParams.putString("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        requestParams.putNumber("start", start);
        requestParams.putNumber("end", end);

        ApiClient.getInstance(this).service.starlineBidHistory(requestParams).enqueue(new HistoryCallback(this, loadingDialog));
    }
}
