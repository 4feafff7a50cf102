package jackpot;

import com.briderel.saraorg.kingjackpot.JackpotDataScreen;

import handlers.DataClickListener;

/**
 * A jodi card of the King Jackpot game screen; its bid screens are not part of this app.
 */
public final class JackpotItemClickListener extends DataClickListener {

    public JackpotItemClickListener(JackpotDataScreen screen, KingJackpotInfo game, int code) {
        super(screen, game, code);
    }
}
