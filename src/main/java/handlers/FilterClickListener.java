package handlers;

import app.screens.PageClickListener;

import com.briderel.saraorg.starline.StarBitHistoryActivity;

/**
 * The Starline bid history's filter (0), back (1), next (2) and previous (3) controls.
 */
public final class FilterClickListener extends PageClickListener {

    public FilterClickListener(StarBitHistoryActivity activity, int mode) {
        super(activity, mode, () -> activity.start, start -> activity.start = start, activity.end, activity::loadHistory);
    }
}
