package handlers;

import android.view.View;

import com.briderel.saraorg.starline.StarBitHistoryActivity;

/**
 * The Starline bid history's controls: 0 reloads from the first bid, 1 closes the screen, 2 loads
 * the next page, 3 the previous one (never before the first).
 */
public final class FilterClickListener implements View.OnClickListener {
    public final StarBitHistoryActivity activity;
    public final int mode;

    public FilterClickListener(StarBitHistoryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.start = 0;
                break;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.start += activity.end;
                break;
            default:
                activity.start = Math.max(0, activity.start - activity.end);
                break;
        }
        activity.loadHistory();
    }
}
