/*
 * Fills the four starline rate views of StarRatesFragment from a starline-rates response, using
 * the same *_val_2 keys as the main-rates callback. A non-success response goes to an empty
 * onFailure. Malformed JSON becomes a RuntimeException.
 */
package com.briderel.saraorg.dashbord;

import requests.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PanaRatesCallback implements Callback<RequestParams> {
    public final StarRatesFragment fragment;

    public PanaRatesCallback(StarRatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            // Only a status of "true" updates the views; any other status leaves them untouched.
            if (jsonObject.getString("status").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("game_rates");
                // Later entries overwrite earlier ones, so the last element of game_rates is what
                // remains shown. An empty array sets nothing.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    fragment.starSingleDigitVal.setText(jsonObject1.getString("single_digit_val_2"));
                    fragment.starSinglePanaVal.setText(jsonObject1.getString("single_pana_val_2"));
                    fragment.starDoublePanaVal.setText(jsonObject1.getString("double_pana_val_2"));
                    fragment.starTripplePanaVal.setText(jsonObject1.getString("tripple_pana_val_2"));
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
    }
}
