/*
 * Click handler for the Starline screen's two buttons, with the action chosen by the mode given
 * when it is made.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.briderel.saraorg.starline.StarBitHistoryActivity;
import com.briderel.saraorg.starline.StarLineActivity;

/**
 * Mode 0 opens the Starline bid history, 1 closes the screen.
 */
public final class StarlineClickListener implements View.OnClickListener {
    public final StarLineActivity activity;
    public final int mode;

    public StarlineClickListener(StarLineActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 0 closes the screen, not only mode 1.
        if (mode == 0) {
            // The history opens on top, so the Starline screen stays underneath it.
            activity.startActivity(new Intent(activity, StarBitHistoryActivity.class));
        } else {
            activity.finish();
        }
    }
}
