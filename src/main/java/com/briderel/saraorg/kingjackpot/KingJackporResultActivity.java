/*
 * Shows jackpot results for a chosen date. onCreate puts today's date as dd/MM/yyyy into dateText
 * and attaches a ResultAdapter over resultItems to the RecyclerView. onStart then calls
 * fetchResultsForDate with that text, so results reload each time the screen becomes visible. The
 * request sends the date as dd-MM-yyyy and hands the reply, with a loading dialog, to
 * JackpotResultCallback. Tapping the date text or its layout opens DatePickerPopup on the same
 * date view.
 */
package com.briderel.saraorg.kingjackpot;

import factory.ParamsFactory;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.w2_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pickers.DatePickerPopup;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.BaseActivity;

import loading.LoadingDialog;

import clicks.BackClickListener;

import app.screens.ResultAdapter;

import prefs.PrefsHelper;

import requests.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jackpot.JackpotResultCallback;

import app.network.ApiClient;

import retrofit2.Call;

public class KingJackporResultActivity extends BaseActivity implements View.OnClickListener {

    public TextView headline;
    public ImageView backIcon;

    public RecyclerView historyRecycler;
    public ResultAdapter adapter;
    public TextView dateText, walletText;
    public LinearLayout layoutDate;
    public final ArrayList resultItems = new ArrayList();
    /**
     * The screen shows dates with slashDateFormat and the request uses dashDateFormat;
     * fetchResultsForDate converts from one to the other.
     */
    public final SimpleDateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    public final SimpleDateFormat dashDateFormat = new SimpleDateFormat("dd-MM-yyyy");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_king_jackpor_result);
        headline = findViewById(R.id.headline);
        backIcon = findViewById(R.id.backicon);


        historyRecycler = findViewById(R.id.historyRecycle);

        dateText = findViewById(R.id.txt_date);
        layoutDate = findViewById(R.id.layoutdate);

        walletText = findViewById(R.id.tvwallet);

        Date date = Calendar.getInstance().getTime();
        String formattedDate = slashDateFormat.format(date);
        dateText.setText(formattedDate);
        // The wallet label shows the stored wallet_amt preference; this screen requests no fresh
        // balance.
        walletText.setText(PrefsHelper.getString(this, "wallet_amt"));
        headline.setSelected(true);
        backIcon.setOnClickListener(new BackClickListener(17, this));
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResultAdapter(this, resultItems, "kingjackpot", 1);
        historyRecycler.setAdapter(adapter);
        dateText.setOnClickListener(this);
        layoutDate.setOnClickListener(this);


        dateText.addTextChangedListener(new w2_2(this, 3));
    }

    /**
     * Parses selectedDate as dd/MM/yyyy and formats it again with dashes, so the day, month and
     * year order stays the same and only the separator changes. If parsing fails, the stack trace
     * is printed and the request still goes out with an empty app_date.
     */
    public final void fetchResultsForDate(String selectedDate) {
        String formattedDate = "";


        try {
            Date parsedDate = slashDateFormat.parse(selectedDate);
            formattedDate = dashDateFormat.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Each call opens a new dialog and passes it to JackpotResultCallback along with this
        // activity.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        RequestParams params = ParamsFactory.create("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(this, "appKey"));
        params.put("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        params.put("app_date", formattedDate);

        Call<RequestParams> call = ApiClient.getInstance(this).service.kingJackpotResult(params);
        call.enqueue(new JackpotResultCallback(this, loadingDialog));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The date text is read at this moment, so a date picked before leaving the screen is
        // fetched again on return.
        fetchResultsForDate(dateText.getText().toString());
    }

    @Override
    public void onClick(View view) {
        // Both the text and its surrounding layout open the same picker, bound to the txt_date
        // view.
        if (view == dateText || view == layoutDate) {
            new DatePickerPopup(this, findViewById(R.id.txt_date));
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
    }
}
