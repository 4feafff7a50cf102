/*
 * Reacts to the result string of a d4_2 dialog by calling h() on that dialog when the result is
 * "true". Both mode branches do the same thing, so the mode value does not change the outcome.
 */
package app.wallet;

import androidx.appcompat.widget.d4_2;

import com.briderel.saraorg.utils.ActionListener;

import retrofit2.Callback;

public final class DialogResultListener implements ActionListener {
    public final int mode;
    public final Callback callback;
    public final d4_2 dialog;

    // Constructor
    public DialogResultListener(Callback callback, d4_2 dialog, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String result) {
        switch (mode) {
            case 0:
                // Any other result, including a different case such as "True", leaves the dialog
                // untouched; a null result throws NullPointerException.
                if (result.equals("true")) {
                    this.dialog.h();
                }
                break;

            default:
                if (result.equals("true")) {
                    this.dialog.h();
                }
                break;
        }
    }
}
