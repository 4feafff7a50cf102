package jackpot;

import com.briderel.saraorg.kingjackpot.JackpotDataScreen;

import handlers.WalletCallback;

/**
 * The King Jackpot game's status: unless it is open for betting, the server's message is shown.
 */
public final class JackpotBidsCallback extends WalletCallback {

    public JackpotBidsCallback(JackpotDataScreen screen) {
        super(screen.headline);
    }
}
