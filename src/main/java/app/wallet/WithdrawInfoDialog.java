/*
 * Builds and shows a non-cancelable dialog that summarises the withdraw rules. The constructor
 * fixes the amounts and times. show creates the dialog, binds its seven views, fills them from
 * those values and string resources, and attaches a BackClickListener to the OK button. All view
 * fields stay null until show has run.
 */
package app.wallet;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.x_2;

import com.briderel.saraorg.R;

import clicks.BackClickListener;

public final class WithdrawInfoDialog {
    public final int minAmount;
    public final int maxAmount;
    public final String openTime;
    public final String closeTime;

    public Dialog dialog;
    public TextView minWithdrawText;
    public TextView maxWithdrawText;
    public TextView aboveLimitText;
    public TextView requestTimeText;
    public TextView processTimeText;
    public TextView availableText;
    public Button okButton;

    public WithdrawInfoDialog(int minAmount, int maxAmount, String openTime, String closeTime) {
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.openTime = openTime;
        this.closeTime = closeTime;
    }

    public final void show(x_2 activity) {
        // Each call to show creates a new Dialog and replaces the references held in these fields.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        // Back presses and outside touches do not close it, so closing depends on the OK button's
        // listener.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.termsdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(-1, -1);
        dialogWindow.setGravity(17);

        // These lookups depend on setContentView above, since they search the dialog's own layout.
        minWithdrawText = (TextView) dialog.findViewById(R.id.txtminwithor);
        maxWithdrawText = (TextView) dialog.findViewById(R.id.txtmaxwithor);
        aboveLimitText = (TextView) dialog.findViewById(R.id.txtabovereqmanully);
        requestTimeText = (TextView) dialog.findViewById(R.id.txtwidtimereq);
        processTimeText = (TextView) dialog.findViewById(R.id.txtprocesstime);
        availableText = (TextView) dialog.findViewById(R.id.txtwithdrawavailable);
        okButton = (Button) dialog.findViewById(R.id.btn_dialog_ok);

        // Format and set withdrawal info
        String minAmountText = activity.getString(R.string.minimum_withdraw_is) + " " + minAmount + " " + activity.getString(R.string.Rs);
        minWithdrawText.setText(minAmountText);

        String maxAmountText = activity.getString(R.string.maximum_withdraw_is) + " " + maxAmount;
        maxWithdrawText.setText(maxAmountText);

        aboveLimitText.setText(activity.getString(R.string.above_5_lakh));

        // No space is placed between the prefix and openTime, so with "10:00" and "18:00" the
        // prefix is followed directly by "10:00 To 18:00".
        String timeText = activity.getString(R.string.withdraw_request_time) + openTime + " To " + closeTime;
        requestTimeText.setText(timeText);

        processTimeText.setText(activity.getString(R.string.withdraw_process_time));
        availableText.setText(activity.getString(R.string.txtwithdrawavailable));

        // The listener receives this whole object, whose dialog field is already set when the
        // button can be clicked.
        okButton.setOnClickListener(new BackClickListener(26, this));

        dialog.show();
    }
}
