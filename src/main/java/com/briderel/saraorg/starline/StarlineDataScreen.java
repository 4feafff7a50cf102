/*
 * Shows the bet-type menu for one starline game passed in through the launching intent. When
 * online, onCreate sends two requests, a game status check handled by WalletCallback and a wallet
 * balance fetch handled by DataCallback, and gives each of the fourteen bet cards a
 * DataClickListener carrying the game and a distinct code. The back icon works whether or not the
 * device is online.
 */
package com.briderel.saraorg.starline;

import factory.ParamsFactory;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.network.ApiClient;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.AppContextHolder;
import com.briderel.saraorg.utils.BaseActivity;

import clicks.BackClickListener;

import prefs.PrefsHelper;

import requests.RequestParams;

import handlers.DataCallback;
import handlers.DataClickListener;
import handlers.StarlineItem;
import handlers.WalletCallback;

public class StarlineDataScreen extends BaseActivity {

    /**
     * Fourteen cards, one per bet type; each one gets its own code from 0 to 13 in onCreate.
     */
    public CardView singleDigit, singleDigitBulk, singlePana, singlePanaBulk, doublePana, doublePanaBulk,
            triplePana, panelGroup, spDpTp, choicePanaSpDpTp, spMotor, dpMotor,
            oddEven, twoDigitPanel;
    public ImageView backIcon;
    public TextView headline, walletText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_starline_data_screen);

        backIcon = findViewById(R.id.backicon);
        headline = findViewById(R.id.headline);
        walletText = findViewById(R.id.tvwallet);
        singleDigit = findViewById(R.id.singledigit1);
        singleDigitBulk = findViewById(R.id.singledigitbulk1);
        singlePana = findViewById(R.id.singlepana1);
        singlePanaBulk = findViewById(R.id.singlepanabulk1);
        doublePana = findViewById(R.id.doublepana1);
        doublePanaBulk = findViewById(R.id.doublepanabulk1);
        triplePana = findViewById(R.id.triplepana1);
        panelGroup = findViewById(R.id.panelgroup1);
        spDpTp = findViewById(R.id.spdptp1);
        choicePanaSpDpTp = findViewById(R.id.choicepanaspdptp1);
        spMotor = findViewById(R.id.spmotor1);
        dpMotor = findViewById(R.id.dpmotor1);
        oddEven = findViewById(R.id.oddeven1);
        twoDigitPanel = findViewById(R.id.twodigitpanel1);


        // The intent must carry a StarlineItem under "stralineobject"; if it is absent, dr is null
        // and the next line throws before any view is wired.
        StarlineItem dr = (StarlineItem) getIntent().getSerializableExtra("stralineobject");
        // The headline is the game name, a space, then the localized starline label.
        headline.setText(dr.gameName.toString() + " " + getString(R.string.king_starline));
        AppContextHolder.context = getApplicationContext();
        // Offline, neither request is sent and no card gets a listener, so tapping the cards does
        // nothing; only the back icon is wired.
        if (AppContextHolder.connectivity.isOnline()) {
            // The status check is keyed by the game id taken from the intent item.
            RequestParams requestParams = ParamsFactory.create("env_type", "Prod");
            requestParams.putString("game_id", dr.gameId);
            requestParams.putString("app_key", PrefsHelper.getString(this, "appKey"));
            requestParams.putString("unique_token", PrefsHelper.getString(this, "uniqueToken"));
            ApiClient.getInstance(this).service.checkStarlineGameStatus(requestParams).enqueue(new WalletCallback(this));
            // The balance request carries no game id, only the environment and the stored
            // credentials.
            RequestParams requestParams2 = new RequestParams();
            requestParams2.putString("env_type", "Prod");
            requestParams2.putString("app_key", PrefsHelper.getString(this, "appKey"));
            requestParams2.putString("unique_token", PrefsHelper.getString(this, "uniqueToken"));
            ApiClient.getInstance(this).service.getUserWalletBalance(requestParams2).enqueue(new DataCallback(this));
            // Codes 5 to 13 go to the first nine cards in order and 0 to 4 to the last five, so
            // each code from 0 to 13 is used once.
            singleDigit.setOnClickListener(new DataClickListener(this, dr, 5));
            singleDigitBulk.setOnClickListener(new DataClickListener(this, dr, 6));
            singlePana.setOnClickListener(new DataClickListener(this, dr, 7));
            singlePanaBulk.setOnClickListener(new DataClickListener(this, dr, 8));
            doublePana.setOnClickListener(new DataClickListener(this, dr, 9));
            doublePanaBulk.setOnClickListener(new DataClickListener(this, dr, 10));
            triplePana.setOnClickListener(new DataClickListener(this, dr, 11));
            panelGroup.setOnClickListener(new DataClickListener(this, dr, 12));
            spDpTp.setOnClickListener(new DataClickListener(this, dr, 13));
            choicePanaSpDpTp.setOnClickListener(new DataClickListener(this, dr, 0));
            spMotor.setOnClickListener(new DataClickListener(this, dr, 1));
            dpMotor.setOnClickListener(new DataClickListener(this, dr, 2));
            oddEven.setOnClickListener(new DataClickListener(this, dr, 3));
            twoDigitPanel.setOnClickListener(new DataClickListener(this, dr, 4));
        }
        backIcon.setOnClickListener(new BackClickListener(27, this));
    }

}
