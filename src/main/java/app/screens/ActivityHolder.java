package app.screens;

import android.app.Activity;

/**
 * The activity a request's answer is shown on.
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
