/*
 * Sets up the adapter over videoList first. getVideos then shows a loading dialog and sends the
 * stored user keys, and VideosCallback receives both the activity and that dialog to finish the
 * load.
 */
package com.briderel.saraorg.apppages;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.screens.VideoAdapter;
import app.screens.VideoItem;
import app.screens.VideosCallback;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.BaseActivity;

import factory.ParamsFactory;

import loading.LoadingDialog;

import prefs.PrefsHelper;

import requests.RequestParams;

import java.util.ArrayList;

/**
 * The how-to-play videos; a card opens its video.
 */
public class VideosActivity extends BaseActivity {
    /**
     * Shared with the adapter, so the cards only update if the callback refills this same list.
     */
    public final ArrayList<VideoItem> videoList = new ArrayList<>();
    public VideoAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        RecyclerView recyclerView = findViewById(R.id.videoRecycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoAdapter(this, videoList);
        recyclerView.setAdapter(adapter);
        // Called after setAdapter, so the first answer lands in a list that is already attached.
        getVideos();
    }

    public final void getVideos() {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        RequestParams params = ParamsFactory.create("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(this, "appKey"));
        params.put("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        // The request runs asynchronously; onCreate returns while the loading dialog is still
        // showing.
        ApiClient.getInstance(this).service.getVideos(params).enqueue(new VideosCallback(this, loadingDialog));
    }
}
