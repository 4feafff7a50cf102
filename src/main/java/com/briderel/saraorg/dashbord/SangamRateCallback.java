/*
 * Shows the combined jackpot jodi rate on StarRatesFragment and closes the loading dialog the
 * fragment opened for this request. Every path through onResponse ends in one dismiss. That
 * happens directly on success or when the status does not match, and through onFailure on an HTTP
 * error or bad JSON.
 */
package com.briderel.saraorg.dashbord;

import loading.LoadingDialog;

import requests.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SangamRateCallback implements Callback<RequestParams> {
    public final StarRatesFragment fragment;
    public final LoadingDialog loadingDialog;

    public SangamRateCallback(StarRatesFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            jsonObject.toString();
            if (jsonObject.getString("status").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("game_rates");
                // Only the first game_rates entry is read. An empty array throws here, and the
                // catch treats it as a failure.
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                // The two values are joined with a dash, so "10" and "100" become "10-100".
                fragment.jackpotJodiVal.setText(jsonObject1.getString("single_digit_val_1") + "-" + jsonObject1.getString("single_digit_val_2"));
            }
        } catch (JSONException e) {
            onFailure(call, e);
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
        loadingDialog.dismiss();
    }
}
