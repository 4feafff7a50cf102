package app.screens;

import android.app.Dialog;
import android.view.View;

import n3.DialogWrapper;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final DialogWrapper holder;

    public DismissClickListener(DialogWrapper dialogWrapper, int i) {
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
