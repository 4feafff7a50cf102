/*
 * Shows the option cards for one jackpot game passed in through the intent. onCreate reads the
 * game from the "kingjackpotobject" extra and shows its name. It then enqueues two requests: the
 * wallet balance, handled by JackpotDetailsCallback, and this game's status by its game_id,
 * handled by JackpotBidsCallback. The four cards get click listeners only when the device is
 * online, while the back icon always gets one.
 */
package com.briderel.saraorg.kingjackpot;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.AppContextHolder;
import com.briderel.saraorg.utils.BaseActivity;

import prefs.PrefsHelper;

import requests.RequestParams;

import jackpot.JackpotDetailsCallback;
import jackpot.JackpotBidsCallback;
import jackpot.JackpotItemClickListener;
import jackpot.KingJackpotInfo;

import clicks.BackClickListener;

import app.network.ApiClient;

import retrofit2.Call;

public class JackpotDataScreen extends BaseActivity {

    public TextView headline, walletText;
    public ImageView backIcon;

    public CardView jodiCard, jodiBulkCard, groupJodiCard, digitBasedJodiCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_jackpot_data_screen);

        backIcon = findViewById(R.id.backicon);
        headline = findViewById(R.id.headline);
        walletText = findViewById(R.id.tvwallet);

        jodiCard = findViewById(R.id.jodidigit);
        jodiBulkCard = findViewById(R.id.jodidigitbulk);
        groupJodiCard = findViewById(R.id.groupjodi);
        digitBasedJodiCard = findViewById(R.id.digitbasedjodi);

        // The extra must be present as a KingJackpotInfo; a null value fails on the next line.
        KingJackpotInfo kingjackpotScreen = (KingJackpotInfo) getIntent().getSerializableExtra("kingjackpotobject");
        headline.setText(kingjackpotScreen.gameName);

        RequestParams params = new RequestParams();
        params.put("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(this, "appKey"));
        params.put("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        // Both requests go out before and regardless of the online check below. Each callback
        // receives this activity.
        Call<RequestParams> call = ApiClient.getInstance(this).service.getUserWalletBalance(params);
        call.enqueue(new JackpotDetailsCallback(this));


        RequestParams params1 = new RequestParams();
        params1.put("env_type", "Prod");
        params1.put("game_id", kingjackpotScreen.gameId);
        params1.put("app_key", PrefsHelper.getString(this, "appKey"));
        params1.put("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        Call<RequestParams> call1 = ApiClient.getInstance(this).service.checkGalidisswarGameStatus(params1);
        call1.enqueue(new JackpotBidsCallback(this));


        AppContextHolder.context = this.getApplicationContext();
        boolean flag = AppContextHolder.connectivity.isOnline();
        if (flag) {
            // Each card gets the same listener class with its own index, 0 to 3. When offline no
            // listener is set, so tapping a card does nothing.
            jodiCard.setOnClickListener(new JackpotItemClickListener(this, kingjackpotScreen, 0));
            jodiBulkCard.setOnClickListener(new JackpotItemClickListener(this, kingjackpotScreen, 1));
            groupJodiCard.setOnClickListener(new JackpotItemClickListener(this, kingjackpotScreen, 2));
            digitBasedJodiCard.setOnClickListener(new JackpotItemClickListener(this, kingjackpotScreen, 3));
        }
        backIcon.setOnClickListener(new BackClickListener(16, this));
    }


}
