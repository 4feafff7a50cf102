/*
 * Binds ListCallback to the Starline bid history. The screen's list and adapter are read when the
 * callback is built, with "bid_data" as the key, so the adapter must exist by then.
 */
package handlers;

import app.screens.ListCallback;

import com.briderel.saraorg.starline.StarBitHistoryActivity;

import loading.LoadingDialog;

/**
 * Fills the Starline bid history.
 */
public final class HistoryCallback extends ListCallback {

    public HistoryCallback(StarBitHistoryActivity activity, LoadingDialog loadingDialog) {
        super(activity, loadingDialog, activity.items, activity.adapter, "bid_data");
    }
}
