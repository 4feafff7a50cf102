package jackpot;

import android.widget.TextView;

import com.briderel.saraorg.kingjackpot.KingJackpotActivity;

import handlers.StarLineHistoryCallback;

import loading.LoadingDialog;

/**
 * Shows the King Jackpot jodi rate as "stake-win", as the rates screen does.
 */
public final class JackpotHistoryCallback extends StarLineHistoryCallback {

    public JackpotHistoryCallback(KingJackpotActivity activity, LoadingDialog loadingDialog) {
        super(loadingDialog, new TextView[]{activity.jodiRatesText}, new String[]{"single_digit"});
    }
}
