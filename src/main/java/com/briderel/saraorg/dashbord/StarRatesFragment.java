/*
 * Builds the star-rates screen and starts three requests that fill it asynchronously. y inflates
 * the layout and binds the public TextView fields that DigitRatesCallback, PanaRatesCallback and
 * SangamRateCallback later write to, so binding comes before any request is enqueued. When online,
 * it enqueues two game-rates calls and one starline-rates call. Only the last of these opens a
 * loading dialog, which SangamRateCallback dismisses. When offline it shows a message and sends
 * nothing.
 */
package com.briderel.saraorg.dashbord;

import app.network.ApiClient;

import factory.ParamsFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.t_2;

import loading.LoadingDialog;

import prefs.PrefsHelper;

import messages.MessageHelper;

import requests.RequestParams;

import retrofit2.Call;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.AppContextHolder;

public class StarRatesFragment extends t_2 {
    /**
     * These fields are public so the callbacks in this package can set their text. They stay null
     * until y has run.
     */
    public TextView singleDigitVal, jodiDigitVal, redBracketVal, singlePanaVal, doublePanaVal, tripplePanaVal, halfSangamVal, halfSangamCloseVal, fullSangamVal, starSingleDigitVal, starSinglePanaVal, starDoublePanaVal, starTripplePanaVal, jackpotJodiVal;

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_star_rates, container, false);
        singleDigitVal = view.findViewById(R.id.single_digit_val_2);
        jodiDigitVal = view.findViewById(R.id.jodi_digit_val_2);
        redBracketVal = view.findViewById(R.id.red_bracket_val_2);
        singlePanaVal = view.findViewById(R.id.single_pana_val_2);
        doublePanaVal = view.findViewById(R.id.double_pana_val_2);
        tripplePanaVal = view.findViewById(R.id.tripple_pana_val_2);
        halfSangamVal = view.findViewById(R.id.half_sangam_val_2);
        halfSangamCloseVal = view.findViewById(R.id.half_sangam_val_2close);
        fullSangamVal = view.findViewById(R.id.full_sangam_val_2);
        starSingleDigitVal = view.findViewById(R.id.starSdigitV2);
        starSinglePanaVal = view.findViewById(R.id.starSpanaV2);
        starDoublePanaVal = view.findViewById(R.id.stardPanaV2);
        starTripplePanaVal = view.findViewById(R.id.starTpanaV2);
        jackpotJodiVal = view.findViewById(R.id.idkinjackpotjodi);
        AppContextHolder.context = this.h().getApplicationContext();
        boolean flag = AppContextHolder.connectivity.isOnline();
        if (flag) {
            // Each of the three requests builds its own params carrying env_type, the stored app
            // key and the unique token.
            RequestParams params = ParamsFactory.create("env_type", "Prod");
            params.put("app_key", PrefsHelper.getString(this.h(), "appKey"));
            params.put("unique_token", PrefsHelper.getString(this.h(), "uniqueToken"));
            // This game-rates response fills the nine main rate views.
            Call<RequestParams> call = ApiClient.getInstance(this.h()).service.getGameRates(params);
            call.enqueue(new DigitRatesCallback(this));

            RequestParams params1 = new RequestParams();
            params1.put("env_type", "Prod");
            params1.put("app_key", PrefsHelper.getString(this.h(), "appKey"));
            params1.put("unique_token", PrefsHelper.getString(this.h(), "uniqueToken"));
            // This starline-rates response fills the four starline views.
            Call<RequestParams> call1 = ApiClient.getInstance(this.h()).service.getStarlineRates(params1);
            call1.enqueue(new PanaRatesCallback(this));

            // Only this request shows a dialog, and it is handed to SangamRateCallback, which
            // dismisses it on every outcome.
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.show(this.h());
            RequestParams params2 = new RequestParams();
            params2.put("env_type", "Prod");
            params2.put("app_key", PrefsHelper.getString(this.h(), "appKey"));
            params2.put("unique_token", PrefsHelper.getString(this.h(), "uniqueToken"));
            // The same game-rates endpoint is called a second time, here to fill the jackpot jodi
            // view.
            Call<RequestParams> call2 = ApiClient.getInstance(this.h()).service.getGameRates(params2);
            call2.enqueue(new SangamRateCallback(this, loadingDialog));
        } else {
            // The message is attached to singleDigitVal, which is already bound above.
            MessageHelper.make(singleDigitVal, "Network Not Available").display();
        }
        return view;
    }
}
