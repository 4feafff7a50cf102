/*
 * Binds ListCallback to the King Jackpot bid history. The screen's list and adapter are read when
 * the callback is built, with "bid_data" as the key, so the adapter must exist by then.
 */
package jackpot;

import app.screens.ListCallback;

import com.briderel.saraorg.kingjackpot.KingJackpotBidHistory;

import loading.LoadingDialog;

/**
 * Fills the King Jackpot bid history.
 */
public final class BidHistoryCallback extends ListCallback {

    public BidHistoryCallback(KingJackpotBidHistory activity, LoadingDialog loadingDialog) {
        super(activity, loadingDialog, activity.items, activity.adapter, "bid_data");
    }
}
