/*
 * One click listener serves several chat-screen buttons, and the type field picks the action. Type
 * 0 acts as back. Any other type sends the typed message to the chat API, and SendMessageCallback
 * handles the reply.
 */
package app.screens;

import android.view.View;

import factory.ParamsFactory;

import com.briderel.saraorg.apppages.ChatActivity;

import app.network.ApiClient;

import prefs.PrefsHelper;

import requests.RequestParams;

public final class ChatClickListener implements View.OnClickListener {
    public final int type;
    public final ChatActivity activity;

    public ChatClickListener(ChatActivity chatActivity, int i) {
        this.type = i;
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        ChatActivity chatActivity = this.activity;
        switch (i) {
            case 0:
                chatActivity.onBackPressed();
                break;
            default:
                // Only input longer than one character is sent, so empty or single-character input
                // is dropped without feedback. For example, "ok" (length 2) is sent but "k" is
                // not.
                if (chatActivity.messageInput.getText().toString().length() > 1) {
                    // The request carries the environment, the stored app key and unique token,
                    // the open ticket id and the message text.
                    RequestParams jsonobject = ParamsFactory.create("env_type", "Prod");
                    jsonobject.addString("app_key", PrefsHelper.getString(chatActivity, "appKey"));
                    jsonobject.addString("unique_token", PrefsHelper.getString(chatActivity, "uniqueToken"));
                    jsonobject.addString("ticket_id", chatActivity.ticketId);
                    jsonobject.addString("msg", chatActivity.messageInput.getText().toString());
                    ApiClient.getInstance(chatActivity).service.sendUserChat(jsonobject).enqueue(new SendMessageCallback(chatActivity));
                    break;
                }
                break;
        }
    }
}
