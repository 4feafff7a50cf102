package androidx.appcompat.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.ActionListener;

/**
 * The app's alert: a message with a success or failure icon by its status ("true" or "false") and
 * an OK button that tells the listener in g. The listener closes it with h().
 */
public final class d4_2 {
    public final String message;
    public final String status;
    public ActionListener g;
    public AlertDialog dialog;

    public d4_2(String message, String status) {
        this.message = message;
        this.status = status;
    }

    /** Shows the alert over the activity. */
    public final void j(Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setIcon(status.equals("true") ? R.drawable.done_ao : R.drawable.canceled)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> g.onResult("true"));
    }

    /** Closes the alert. */
    public final void h() {
        dialog.dismiss();
    }
}
