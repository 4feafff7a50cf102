package jackpot;

import app.screens.ListCallback;

import com.briderel.saraorg.kingjackpot.KingJackporResultActivity;

import loading.LoadingDialog;

/**
 * Fills the King Jackpot results of the chosen day.
 */
public final class JackpotResultCallback extends ListCallback {

    public JackpotResultCallback(KingJackporResultActivity activity, LoadingDialog loadingDialog) {
        super(activity, loadingDialog, activity.resultItems, activity.adapter, "result");
    }
}
