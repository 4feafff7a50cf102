/*
 * Single-method contract that handles an activity's notification-open intent and returns an
 * untyped result.
 */
package app.hms;

import android.app.Activity;
import android.content.Intent;

import ua.e_2;

public interface HmsIntentHandler {
    Object handleHMSNotificationOpenIntent(Activity activity, Intent intent, e_2 promptContext);
}
