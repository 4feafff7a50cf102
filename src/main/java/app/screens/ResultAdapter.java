package app.screens;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.saraorg.R;

import org.json.JSONObject;

import java.util.List;

/**
 * Rows of a day's results (JSON rows): the game, its time and its result.
 */
public final class ResultAdapter extends RecyclerView.Adapter<PointAdapter.Holder> {
    public final List items;

    /** The rows look the same for every kind of game and mode. */
    public ResultAdapter(Activity activity, List items, String kind, int mode) {
        this.items = items;
    }

    @Override
    public PointAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.point_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PointAdapter.Holder holder, int position) {
        JSONObject result = (JSONObject) items.get(position);
        PointAdapter.bind(holder, result.optString("game_name"), result.optString("open_time"), result.optString("result"), "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
