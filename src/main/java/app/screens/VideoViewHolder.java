/*
 * Caches one video row's link text, heading text and card view so an adapter can bind a VideoItem
 * without repeated view lookups.
 */
package app.screens;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.briderel.saraorg.R;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final TextView linkText;
    public final TextView headingText;
    public final CardView cardView;

    public VideoViewHolder(View rootView) {
        super(rootView);
        this.linkText = (TextView) rootView.findViewById(R.id.textvideolink);
        this.headingText = (TextView) rootView.findViewById(R.id.textHeading);
        this.cardView = (CardView) rootView.findViewById(R.id.cardvideo);
    }
}
