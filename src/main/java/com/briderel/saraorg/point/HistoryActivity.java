/*
 * Base for the wallet history screens. onCreate builds a one-column list on the shared history
 * layout and then calls loadPage at once. loadPage shows a loading dialog, builds the common
 * request body and hands both to the subclass's load. Subclasses choose the row layout through
 * mode, and the endpoint and callback through load.
 */
package com.briderel.saraorg.point;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.PointAdapter;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.BaseActivity;

import factory.ParamsFactory;

import loading.LoadingDialog;

import prefs.PrefsHelper;

import requests.RequestParams;

import retrofit2.Call;

import java.util.ArrayList;

/**
 * A wallet history screen: a list of the user's records (PointAdapter mode), loaded on start.
 */
public abstract class HistoryActivity extends BaseActivity {
    /**
     * The adapter is built on this same raw list, so rows a callback puts here are the ones the
     * list shows.
     */
    public final ArrayList items = new ArrayList();
    public PointAdapter adapter;
    public Call call;

    /** The PointAdapter mode of the rows. */
    public abstract int mode();

    /** Sends the request for the records with its callback. */
    public abstract void load(RequestParams params, LoadingDialog loadingDialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        RecyclerView recyclerView = findViewById(R.id.historyRecycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mode() is called here, during onCreate, so it must not depend on anything a subclass
        // sets after super.onCreate.
        adapter = new PointAdapter(this, items, mode());
        recyclerView.setAdapter(adapter);
        // This runs after setAdapter, so the adapter already exists by the time any callback gets
        // the answer.
        loadPage();
    }

    public final void loadPage() {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        RequestParams params = ParamsFactory.create("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(this, "appKey"));
        params.put("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        load(params, loadingDialog);
    }
}
