/*
 * Click listener that dismisses the held dialog when its type is 0 and ignores clicks for every
 * other type.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;

import holder.ButtonDialogHolder;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final ButtonDialogHolder holder;

    public DismissClickListener(ButtonDialogHolder dialogWrapper, int i) {
        this.type = i;
        this.holder = dialogWrapper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((Dialog) this.holder.dialog).dismiss();
                return;
            default:
                return;
        }
    }
}
