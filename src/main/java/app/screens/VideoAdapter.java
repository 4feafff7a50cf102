/*
 * Binds each video entry to a card. A tap starts the player screen with the entry's link as the
 * "videolink" extra, the key that screen reads back.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.saraorg.R;
import com.briderel.saraorg.apppages.HowtoPlayvideoActivity;

import java.util.List;

/**
 * The video cards: heading and link; a tap opens the video.
 */
public final class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    public final Activity activity;
    /**
     * The screen's own list; the screen fills it and then notifies this adapter.
     */
    public final List<VideoItem> videos;

    public VideoAdapter(Activity activity, List<VideoItem> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoItem video = videos.get(position);
        holder.headingText.setText(video.content);
        holder.linkText.setText(video.link);
        // The lambda captures this bind's video, and the listener is replaced on every bind, so a
        // recycled card opens the entry it now shows.
        holder.cardView.setOnClickListener(v -> activity.startActivity(new Intent(activity, HowtoPlayvideoActivity.class).putExtra("videolink", video.link)));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
