/*
 * Handles the reply to sending a chat message. Any 2xx reply clears the input field, and a "true"
 * status reloads the history through loadMessages so the new message appears. Non-2xx replies and
 * network failures do nothing, so the typed text stays in place.
 */
package app.screens;

import com.briderel.saraorg.apppages.ChatActivity;

import requests.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendMessageCallback implements Callback {
    public final ChatActivity activity;

    public SendMessageCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        ChatActivity chatActivity = this.activity;
        // The input is cleared before parsing, so the text is lost even when the status is "false"
        // or parsing throws.
        chatActivity.messageInput.setText(null);
        try {
            if (new JSONObject(((RequestParams) response.body()).toString()).getString("status").equals("true")) {
                chatActivity.loadMessages();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
