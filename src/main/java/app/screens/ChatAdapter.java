/*
 * Binds each chat message to a row holding two layouts, showing one and hiding the other, so a
 * recycled row never keeps the side it showed before. The adapter keeps the list it was given, not
 * a copy of its own, so the screen changes that list and then notifies the adapter.
 */
package app.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.saraorg.R;

import java.util.List;

/**
 * The chat's messages: the user's own ones (reply_type "1") on the second side, support's on the
 * first.
 */
public final class ChatAdapter extends RecyclerView.Adapter<ChatViewHolder> {
    public final List<ChatMessage> messages;

    public ChatAdapter(List<ChatMessage> messages) {
        this.messages = messages;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        // Any reply_type other than exactly "1" counts as support's; replyType must not be null.
        boolean own = message.replyType.equals("1");
        holder.userTypeLayout.setVisibility(own ? View.GONE : View.VISIBLE);
        holder.secondUserTypeLayout.setVisibility(own ? View.VISIBLE : View.GONE);
        // Both sides get the same text and date, so visibility alone decides which one the user
        // sees.
        holder.messageText.setText(message.reply);
        holder.dateTimeText.setText(message.insertDate);
        holder.secondMessageText.setText(message.reply);
        holder.secondDateTimeText.setText(message.insertDate);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
