/*
 * Shows starline results for a date the user picks, defaulting to today. The date lives as text in
 * dateText in day/month/year form with slashes, and loadResults converts it to dashes before
 * sending it as "app_date". Results load in onStart, so each time the screen becomes visible it
 * fetches for whatever date is shown. Tapping the date text or its layout opens DatePickerPopup on
 * that same text view.
 */
package com.briderel.saraorg.starline;

import factory.ParamsFactory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.w2_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.screens.ResultAdapter;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.BaseActivity;

import loading.LoadingDialog;

import clicks.BackClickListener;

import pickers.DatePickerPopup;

import prefs.PrefsHelper;

import requests.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import handlers.ResultCallback;

public class StarlineResultActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public final ArrayList items = new ArrayList<>();
    public TextView dateText, headline, walletText;

    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    public LinearLayout dateLayout;
    public ImageView backIcon;
    public ResultAdapter adapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_starline_result);

        headline = findViewById(R.id.headline);
        backIcon = findViewById(R.id.backicon);
        recyclerView = findViewById(R.id.historyRecycle);
        dateText = findViewById(R.id.txt_date);
        dateLayout = findViewById(R.id.layoutdate);
        walletText = findViewById(R.id.tvwallet);

        // Today's date is written into dateText before onStart runs, so the first fetch uses
        // today.
        Date date = Calendar.getInstance().getTime();
        String today = input.format(date);
        dateText.setText(today);
        // The wallet figure comes from the stored "wallet_amt" value, not from a request.
        walletText.setText(PrefsHelper.getString(this, "wallet_amt"));
        headline.setSelected(true);
        backIcon.setOnClickListener(new BackClickListener(28, this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResultAdapter(this, items, "starline", 1);
        recyclerView.setAdapter(adapter);

        dateText.setOnClickListener(this);
        dateLayout.setOnClickListener(this);

        // The watcher is added after today's date is written, so that first setText does not reach
        // it.
        dateText.addTextChangedListener(new w2_2(this, 6));

    }

    public final void loadResults(String date) {
        String fd = "";
        // If the text does not parse, fd stays empty and the request is still sent with an empty
        // "app_date".
        try {
            Date date1 = input.parse(date);
            fd = output.format(date1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        RequestParams requestParams = ParamsFactory.create("env_type", "Prod");
        requestParams.putString("app_key", PrefsHelper.getString(this, "appKey"));
        requestParams.putString("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        requestParams.putString("app_date", fd);

        ApiClient.getInstance(this).service.starlineResultData(requestParams).enqueue(new ResultCallback(this, loadingDialog));

    }


    @Override
    public void onClick(View view) {
        if (view == dateText || view == dateLayout) {
            // Both tap targets open the picker on the txt_date view, which is the same view held
            // in dateText.
            new DatePickerPopup(this, (TextView) findViewById(R.id.txt_date));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reloads on each start using the date currently shown, so returning to the screen fetches
        // that date again.
        loadResults(dateText.getText().toString());
    }
}
