/*
 * Caches the views of one chat row so an adapter can fill either message slot without repeated
 * lookups. The row has two slots, and each slot has message text, date-time text and a type
 * layout.
 */
package app.screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.saraorg.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateTimeText;
    public final TextView messageText;
    public final TextView secondDateTimeText;
    public final TextView secondMessageText;
    public final LinearLayout secondUserTypeLayout;
    public final LinearLayout userTypeLayout;

    public ChatViewHolder(View rootView) {
        super(rootView);
        this.messageText = (TextView) rootView.findViewById(R.id.textmsg1);
        this.dateTimeText = (TextView) rootView.findViewById(R.id.textmsgdtetime1);
        // This username view, and the second one below, is kept only in a local variable, so it
        // cannot be reached through the holder.
        TextView firstTextView = (TextView) rootView.findViewById(R.id.textlusername1);
        this.secondMessageText = (TextView) rootView.findViewById(R.id.textmsg2);
        this.secondDateTimeText = (TextView) rootView.findViewById(R.id.textmsgdtetime2);
        TextView secondTextView = (TextView) rootView.findViewById(R.id.textlusername2);
        this.secondUserTypeLayout = (LinearLayout) rootView.findViewById(R.id.typeuser2);
        this.userTypeLayout = (LinearLayout) rootView.findViewById(R.id.typeuser1);
    }
}
