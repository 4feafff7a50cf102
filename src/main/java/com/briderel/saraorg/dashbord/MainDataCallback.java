/*
 * Copies fields from the answer into preferences under the same names, for other screens to read
 * later. Nothing is stored unless status is exactly "true".
 */
package com.briderel.saraorg.dashbord;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores what the start screen loads for the other screens: mode 0 the app key, mode 1 the
 * withdraw switch and the admin's phone and WhatsApp numbers.
 */
public final class MainDataCallback implements Callback<RequestParams> {
    public final MainActivity activity;
    public final int mode;

    public MainDataCallback(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        if (!response.isSuccessful()) {
            // Non-2xx codes and parse errors both end in onFailure, which does nothing, so the
            // stored values stay as they were.
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            if (jsonObject.getString("status").equals("true")) {
                if (mode == 0) {
                    PrefsHelper.putString(activity, "appKey", jsonObject.getString("app_key"));
                } else {
                    // getString throws on the first missing key, but keys saved before it stay
                    // saved: a missing whatsapp_no1 still leaves withdraw_status and adminmobile
                    // stored.
                    for (String key : new String[]{"withdraw_status", "adminmobile", "whatsapp_no1"}) {
                        PrefsHelper.putString(activity, key, jsonObject.getString(key));
                    }
                }
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
    }
}
