/*
 * Handles the reply to an open-ticket request from MainActivity. It opens ChatActivity for the
 * returned ticket, or shows BidDialog with the support questions when the status is "false". The
 * loading dialog is closed on every path: HTTP errors close it through onFailure, and any other
 * response closes it before parsing begins.
 */
package com.briderel.saraorg.dashbord;

import android.content.Intent;

import com.briderel.saraorg.apppages.ChatActivity;

import dialogs.BidDialog;

import loading.LoadingDialog;

import requests.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TicketOpenCallback implements Callback<RequestParams> {
    public final MainActivity activity;
    public final LoadingDialog loadingDialog;

    public TicketOpenCallback(MainActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            if (jsonObject.getString("status").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("ticket_data");
                // Only the first ticket_data entry is used. Its ticketid goes to ChatActivity as
                // the "ticketId" extra.
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("ticketId", jsonObject1.getString("ticketid"));
                activity.startActivity(intent);
            }
            // A status of "false" shows BidDialog with whatever supportItems holds at that moment.
            // A status that is neither "true" nor "false" does nothing beyond closing the dialog.
            if (jsonObject.getString("status").equals("false")) {
                BidDialog dialog = new BidDialog();
                dialog.show(activity, activity.supportItems);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
        loadingDialog.dismiss();
    }
}
