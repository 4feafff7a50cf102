package handlers;

import app.screens.ListCallback;

import com.briderel.saraorg.starline.StarlineResultActivity;

import loading.LoadingDialog;

/**
 * Fills the Starline results of the chosen day.
 */
public final class ResultCallback extends ListCallback {

    public ResultCallback(StarlineResultActivity activity, LoadingDialog loadingDialog) {
        super(activity, loadingDialog, activity.items, activity.adapter, "result");
    }
}
