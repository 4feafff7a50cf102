/*
 * Fills the star-rates screen's main rate views from a game-rates response. StarRatesFragment
 * enqueues it, and it writes straight into that fragment's public TextView fields, so the fragment
 * must bind them first. A non-success HTTP response is routed to onFailure, which does nothing. A
 * body that does not parse as the expected JSON ends in a RuntimeException.
 */
package com.briderel.saraorg.dashbord;

import requests.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DigitRatesCallback implements Callback<RequestParams> {
    public final StarRatesFragment fragment;

    public DigitRatesCallback(StarRatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            // The body is parsed from its toString text. Only a status string equal to "true"
            // updates the views; any other value leaves them as they were.
            JSONObject jsonObject = new JSONObject(response.body().toString());
            if (jsonObject.getString("status").equals("true")) {
                JSONArray gameRatesArray = jsonObject.getJSONArray("game_rates");
                // Each entry writes to the same nine views, so with several entries the last one
                // stays on screen. An empty game_rates array changes nothing.
                for (int i = 0; i < gameRatesArray.length(); i++) {
                    JSONObject gameRatesObject = gameRatesArray.getJSONObject(i);
                    fragment.singleDigitVal.setText(gameRatesObject.getString("single_digit_val_2"));
                    fragment.jodiDigitVal.setText(gameRatesObject.getString("jodi_digit_val_2"));
                    fragment.redBracketVal.setText(gameRatesObject.getString("red_bracket_val_2"));
                    fragment.singlePanaVal.setText(gameRatesObject.getString("single_pana_val_2"));
                    fragment.doublePanaVal.setText(gameRatesObject.getString("double_pana_val_2"));
                    fragment.tripplePanaVal.setText(gameRatesObject.getString("tripple_pana_val_2"));
                    fragment.halfSangamVal.setText(gameRatesObject.getString("half_sangam_val_2"));
                    // Both half sangam views show the same half_sangam_val_2 field.
                    fragment.halfSangamCloseVal.setText(gameRatesObject.getString("half_sangam_val_2"));
                    fragment.fullSangamVal.setText(gameRatesObject.getString("full_sangam_val_2"));
                }
            }
        } catch (JSONException e) {
            // A missing key or wrong type is rethrown unchecked. Views already set earlier in the
            // loop keep their new text.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
    }
}
