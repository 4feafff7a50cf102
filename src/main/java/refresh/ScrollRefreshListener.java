/*
 * Handles pull to refresh by choosing the screen from a mode number: 19 calls
 * KingJackpotActivity.loadJackpotRates, and any other value calls StarLineActivity.loadData.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briderel.saraorg.kingjackpot.KingJackpotActivity;
import com.briderel.saraorg.starline.StarLineActivity;

/**
 * Pull to refresh: mode 19 reloads the King Jackpot games, 22 the Starline games.
 */
public final class ScrollRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int mode;
    public final Object activity;

    public ScrollRefreshListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The activity is held as Object and cast here, so a mode that does not match the
        // activity's class throws ClassCastException at refresh time.
        if (mode == 19) {
            ((KingJackpotActivity) activity).loadJackpotRates();
        } else {
            ((StarLineActivity) activity).loadData();
        }
    }
}
