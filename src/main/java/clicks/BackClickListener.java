/*
 * One click listener shared by back and close buttons. The mode fixes how target is cast, so a
 * target of the wrong type fails with a ClassCastException when the button is tapped.
 */
package clicks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.wallet.WithdrawInfoDialog;

import holder.ButtonDialogHolder;

/**
 * Closes what target is: mode 7 the holder's popup, 26 the withdraw info popup, any other mode (16,
 * 17, 27, 28) the activity.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public BackClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 7:
                ((Dialog) ((ButtonDialogHolder) target).dialog).dismiss();
                break;
            case 26:
                ((WithdrawInfoDialog) target).dialog.dismiss();
                break;
            // Every mode other than 7 and 26 needs an Activity as its target.
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
