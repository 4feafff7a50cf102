/*
 * Receives a string result from a d4_2 dialog opened by the history callbacks. It holds that
 * dialog, the callback that opened it and an integer kind chosen by the caller; the shown callers
 * pass 0, 1, 27, 28 or 29.
 */
package app.wallet;

import androidx.appcompat.widget.d4_2;

import com.briderel.saraorg.utils.ActionListener;

public final class DialogResultListener2 implements ActionListener {
    public final int kind;

    public final Object dialog;

    public final Object callback;

    // A "true" result closes the dialog.
    @Override
    public final void onResult(String str) {
        // A null result throws NullPointerException, because equals is called on it.
        int i4 = this.kind;
        Object obj = this.dialog;
        switch (i4) {
            case 0:
                if (str.equals("true")) {
                    ((d4_2) obj).h();
                }
                break;
            case 1:
                if (str.equals("true")) {
                    ((d4_2) obj).h();
                }
                break;
            case 2:
                if (str.equals("true")) {
                    ((d4_2) obj).h();
                }
                break;
            default:
                if (str.equals("true")) {
                    ((d4_2) obj).h();
                }
                break;
        }
    }

    /**
     * Arguments come in the order callback, dialog, kind, which differs from the order of the
     * fields.
     */
    public DialogResultListener2(Object callback, d4_2 d4_2Var, int i4) {
        this.kind = i4;
        this.callback = callback;
        this.dialog = d4_2Var;
    }
}
