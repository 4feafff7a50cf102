/*
 * Fires three requests together when created, each with its own callback, and routes all ten
 * dashboard buttons through one onClick by view id. Screens that live in the container are swapped
 * in with showFragment; the rest open as activities. userParams builds a fresh body for each
 * request from the stored app key and token, so each request uses the values stored when it is
 * built.
 */
package com.briderel.saraorg.dashbord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.network.ApiClient;
import app.screens.ChartFragment;
import app.screens.SupportItem;
import app.wallet.PointFragment;

import com.briderel.saraorg.R;
import com.briderel.saraorg.apppages.VideosActivity;
import com.briderel.saraorg.kingjackpot.KingJackporResultActivity;
import com.briderel.saraorg.kingjackpot.KingJackpotActivity;
import com.briderel.saraorg.point.PassbookActivity;
import com.briderel.saraorg.starline.StarLineActivity;
import com.briderel.saraorg.starline.StarlineResultActivity;
import com.briderel.saraorg.utils.BaseActivity;

import factory.ParamsFactory;

import loading.LoadingDialog;

import org.json.JSONArray;

import prefs.PrefsHelper;

import requests.RequestParams;

import java.util.ArrayList;

/**
 * The start screen: loads the app key and the contact values the other screens read, keeps the
 * support questions, and opens the top-level screens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public final ArrayList<SupportItem> supportItems = new ArrayList<>();
    public JSONArray supportData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The three requests are queued together, not one after another, so userParams reads the
        // appKey already stored; a key returned by this call is saved by MainDataCallback for
        // later requests.
        ApiClient.getInstance(this).service.getAppKey(userParams()).enqueue(new MainDataCallback(this, 0));
        ApiClient.getInstance(this).service.getDashboardData(userParams()).enqueue(new MainDataCallback(this, 1));
        ApiClient.getInstance(this).service.supportApp(userParams()).enqueue(new SupportDataCallback(this));
        // Every listed button shares this activity as its listener; an id must appear both here
        // and in onClick to do anything.
        for (int id : new int[]{R.id.btn_rates, R.id.btn_chart, R.id.btn_videos, R.id.btn_support,
                R.id.btn_starline, R.id.btn_starline_results, R.id.btn_jackpot, R.id.btn_jackpot_results, R.id.btn_wallet, R.id.btn_passbook}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** A request body naming the signed-in user. */
    public final RequestParams userParams() {
        RequestParams params = ParamsFactory.create("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(this, "appKey"));
        params.put("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        return params;
    }

    public final void showFragment(Fragment fragment) {
        // replace drops the current container fragment, and addToBackStack(null) lets Back restore
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_wallet) {
            showFragment(new PointFragment());
        } else if (id == R.id.btn_passbook) {
            startActivity(new Intent(this, PassbookActivity.class));
        } else if (id == R.id.btn_rates) {
            showFragment(new StarRatesFragment());
        } else if (id == R.id.btn_chart) {
            showFragment(new ChartFragment());
        } else if (id == R.id.btn_videos) {
            startActivity(new Intent(this, VideosActivity.class));
        } else if (id == R.id.btn_starline) {
            startActivity(new Intent(this, StarLineActivity.class));
        } else if (id == R.id.btn_starline_results) {
            startActivity(new Intent(this, StarlineResultActivity.class));
        } else if (id == R.id.btn_jackpot) {
            startActivity(new Intent(this, KingJackpotActivity.class));
        } else if (id == R.id.btn_jackpot_results) {
            startActivity(new Intent(this, KingJackporResultActivity.class));
        } else if (id == R.id.btn_support) {
            // Support is the only button that waits for the server before opening anything; the
            // loading dialog goes to TicketOpenCallback along with the activity.
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.show(this);
            ApiClient.getInstance(this).service.ticketChatApp(userParams()).enqueue(new TicketOpenCallback(this, loadingDialog));
        }
    }
}
