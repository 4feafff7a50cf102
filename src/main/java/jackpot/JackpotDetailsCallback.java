package jackpot;

import com.briderel.saraorg.kingjackpot.JackpotDataScreen;

import handlers.DataCallback;

/**
 * Stores the wallet balance and shows it on the King Jackpot game screen.
 */
public final class JackpotDetailsCallback extends DataCallback {

    public JackpotDetailsCallback(JackpotDataScreen screen) {
        super(screen, screen.walletText);
    }
}
