/*
 * Handles the chat history reply. When the body's status is "true", it replaces the activity's
 * message list with entries built from the user_data array and then refreshes the adapter. Non-2xx
 * responses are routed to onFailure, which does nothing, so the list stays as it was.
 */
package app.screens;

import com.briderel.saraorg.apppages.ChatActivity;

import requests.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChatHistoryCallback implements Callback {
    public final ChatActivity activity;

    public ChatHistoryCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        ChatActivity chatActivity = this.activity;
        try {
            // The body is turned back into text through toString and parsed again as a JSONObject.
            JSONObject jsonobject = new JSONObject(((RequestParams) response.body()).toString());
            if (jsonobject.getString("status").equals("true")) {
                // The list is cleared before the loop, so each successful load replaces the whole
                // history instead of appending to it. A reload after sending therefore shows each
                // message once.
                chatActivity.messages.clear();
                JSONArray jsonArray = jsonobject.getJSONArray("user_data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    ChatMessage chatMessage = new ChatMessage();
                    // support_id and file are read but not stored. getString still throws
                    // JSONException if either key is missing, which stops the whole load.
                    item.getString("support_id");
                    chatMessage.reply = item.getString("reply");
                    item.getString("file");
                    chatMessage.insertDate = item.getString("insert_date");
                    chatMessage.replyType = item.getString("reply_type");
                    chatActivity.messages.add(chatMessage);
                }
                chatActivity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // Malformed JSON is rethrown as an unchecked exception instead of being passed to
            // onFailure.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
    }
}
