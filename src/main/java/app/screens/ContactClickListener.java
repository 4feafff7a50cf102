/*
 * Click listener for a contact dialog's buttons. Type 0 opens a WhatsApp send link for the stored
 * number, and any other type opens the dialer with the stored admin number. Both paths then
 * dismiss the dialog held by ButtonDialogHolder.
 */
package app.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.x_2;

import holder.ButtonDialogHolder;

import prefs.PrefsHelper;

public final class ContactClickListener implements View.OnClickListener {
    public final int type;
    public final ButtonDialogHolder holder;
    public final Activity activity;

    public ContactClickListener(ButtonDialogHolder buttonDialogHolder, x_2 activity, int i) {
        this.type = i;
        this.holder = buttonDialogHolder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ButtonDialogHolder buttonDialogHolder = this.holder;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                // The stored number is appended as-is, so it must already be in the form the link
                // expects. For example, a stored "15550100" gives "...send?phone=15550100".
                StringBuilder sb = new StringBuilder("https://api.whatsapp.com/send?phone=");
                sb.append(PrefsHelper.getString(activity, "whatsapp_no1"));
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
                // startActivity throws if no app handles the intent, and then the dismiss call
                // after it is never reached.
                activity.startActivity(intent);
                ((Dialog) buttonDialogHolder.dialog).dismiss();
                return;
            default:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent2 = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + PrefsHelper.getString(activity, "adminmobile")));
                activity.startActivity(intent2);
                ((Dialog) buttonDialogHolder.dialog).dismiss();
                return;
        }
    }
}
