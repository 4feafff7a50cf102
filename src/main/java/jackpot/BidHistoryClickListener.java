package jackpot;

import app.screens.PageClickListener;

import com.briderel.saraorg.kingjackpot.KingJackpotBidHistory;

/**
 * The King Jackpot bid history's filter (0), back (1), next (2) and previous (3) controls.
 */
public final class BidHistoryClickListener extends PageClickListener {

    public BidHistoryClickListener(KingJackpotBidHistory activity, int mode) {
        super(activity, mode, () -> activity.startPage, start -> activity.startPage = start, activity.pageSize, activity::loadBidHistory);
    }
}
