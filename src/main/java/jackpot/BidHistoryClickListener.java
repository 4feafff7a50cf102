package jackpot;

import android.view.View;

import com.briderel.saraorg.kingjackpot.KingJackpotBidHistory;

/**
 * The King Jackpot bid history's controls: 0 reloads from the first bid, 1 closes the screen, 2
 * loads the next page, 3 the previous one (never before the first).
 */
public final class BidHistoryClickListener implements View.OnClickListener {
    public final KingJackpotBidHistory activity;
    public final int mode;

    public BidHistoryClickListener(KingJackpotBidHistory activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.startPage = 0;
                break;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.startPage += activity.pageSize;
                break;
            default:
                activity.startPage = Math.max(0, activity.startPage - activity.pageSize);
                break;
        }
        activity.loadBidHistory();
    }
}
