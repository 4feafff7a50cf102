/*
 * Builds the message list over messages and wires the back and send buttons to ChatClickListener
 * modes 0 and 1. It then requests the ticket's history. loadMessages sends the ticket id with the
 * stored user keys and passes the answer to ChatHistoryCallback, which receives this activity.
 */
package com.briderel.saraorg.apppages;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.screens.ChatAdapter;
import app.screens.ChatClickListener;
import app.screens.ChatHistoryCallback;
import app.screens.ChatMessage;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.BaseActivity;

import factory.ParamsFactory;

import prefs.PrefsHelper;

import requests.RequestParams;

import java.util.ArrayList;

/**
 * The support chat of one ticket (extra "ticketId"): its messages, and a box to send one.
 */
public class ChatActivity extends BaseActivity {
    /**
     * Created once and handed to the adapter, so it must be changed in place, never replaced.
     */
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public ChatAdapter adapter;
    public EditText messageInput;
    public String ticketId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Read before the first request; a missing extra leaves ticketId null, and it is sent that
        // way.
        ticketId = getIntent().getStringExtra("ticketId");
        messageInput = findViewById(R.id.editmessage);
        RecyclerView messageList = findViewById(R.id.chatRecycle);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(messages);
        messageList.setAdapter(adapter);
        findViewById(R.id.backicon).setOnClickListener(new ChatClickListener(this, 0));
        findViewById(R.id.sendbtn).setOnClickListener(new ChatClickListener(this, 1));
        // Runs last, after the adapter is attached, so the answer has a list to fill.
        loadMessages();
    }

    public final void loadMessages() {
        RequestParams params = ParamsFactory.create("env_type", "Prod");
        params.put("app_key", PrefsHelper.getString(this, "appKey"));
        params.put("unique_token", PrefsHelper.getString(this, "uniqueToken"));
        params.put("ticket_id", ticketId);
        ApiClient.getInstance(this).service.userChatApp(params).enqueue(new ChatHistoryCallback(this));
    }
}
