/*
 * Single-method contract like HmsIntentHandler that takes a plain Context instead of an Activity.
 */
package app.hms;

import android.content.Context;
import android.content.Intent;

import ua.e_2;

public interface IntentProcessor {
    Object processFromContext(Context context, Intent intent, e_2 promptContext);
}
