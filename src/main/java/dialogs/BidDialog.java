/*
 * Builds a dialog from support_dialog with no title and a transparent background, adds one text
 * row per support item and shows it. The holder keeps the dialog so the close listener can dismiss
 * it.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.screens.DismissClickListener;
import app.screens.SupportItem;

import com.briderel.saraorg.R;

import holder.ButtonDialogHolder;

import java.util.List;

/**
 * The support popup shown when the user has no open ticket: each question with its answer, and a
 * close button.
 */
public final class BidDialog {
    public final ButtonDialogHolder holder = new ButtonDialogHolder();

    public void show(Activity activity, List<SupportItem> items) {
        Dialog dialog = new Dialog(activity);
        // DismissClickListener gets the holder rather than the dialog, so the dialog has to be
        // stored here.
        holder.dialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.support_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout list = dialog.findViewById(R.id.supportlist);
        // An empty list leaves only the close button. Each row shows the title with the answer on
        // the next line, and 24 px of padding below it.
        for (SupportItem item : items) {
            TextView text = new TextView(activity);
            text.setText(item.quesTitle + "\n" + item.quesAns);
            text.setPadding(0, 0, 0, 24);
            list.addView(text);
        }
        dialog.findViewById(R.id.closeimg).setOnClickListener(new DismissClickListener(holder, 0));
        dialog.show();
    }
}
