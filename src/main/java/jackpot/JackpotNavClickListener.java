/*
 * Click handler for the King Jackpot screen's two buttons, with the action chosen by the mode
 * given when it is made.
 */
package jackpot;

import android.content.Intent;
import android.view.View;

import com.briderel.saraorg.kingjackpot.KingJackpotActivity;
import com.briderel.saraorg.kingjackpot.KingJackpotBidHistory;

/**
 * Mode 0 opens the King Jackpot bid history, 1 closes the screen.
 */
public final class JackpotNavClickListener implements View.OnClickListener {
    public final KingJackpotActivity activity;
    public final int mode;

    public JackpotNavClickListener(KingJackpotActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 0 closes the screen, not only mode 1.
        if (mode == 0) {
            // The bid history opens on top, so the King Jackpot screen stays underneath it.
            activity.startActivity(new Intent(activity, KingJackpotBidHistory.class));
        } else {
            activity.finish();
        }
    }
}
