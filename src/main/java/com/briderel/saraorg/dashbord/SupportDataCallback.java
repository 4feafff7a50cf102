/*
 * Refreshes MainActivity's support question list from a support-data response. On status "true" it
 * replaces the activity's supportItems with one SupportItem per support_data entry and keeps the
 * raw array in supportData. TicketOpenCallback later passes supportItems to BidDialog. A
 * non-success response goes to an empty onFailure.
 */
package com.briderel.saraorg.dashbord;

import app.screens.SupportItem;

import requests.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SupportDataCallback implements Callback<RequestParams> {
    public final MainActivity activity;

    public SupportDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            if (jsonObject.getString("status").equals("true")) {
                // Clearing first means the list holds only the latest response. Any other status
                // keeps the previous list.
                activity.supportItems.clear();
                activity.supportData = jsonObject.getJSONArray("support_data");
                for (int i = 0; i < activity.supportData.length(); i++) {
                    JSONObject jsonObject1 = activity.supportData.getJSONObject(i);
                    SupportItem item = new SupportItem();
                    item.quesId = jsonObject1.getString("ques_id");
                    item.quesTitle = jsonObject1.getString("ques_title");
                    item.quesAns = jsonObject1.getString("ques_ans");
                    jsonObject1.getString("insert_date");
                    activity.supportItems.add(item);
                }
            }
        } catch (JSONException e) {
            // A bad entry stops the loop after earlier items were already added, then rethrows
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
    }
}
