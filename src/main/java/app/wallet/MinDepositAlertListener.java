/*
 * Responds to a result from its d4_2 by calling h() on it and ignores the state string. Both
 * branches act alike. PointsButtonListener's action 2 flow attaches it with 0 when the empty-field
 * check matches and 1 for an amount below the minimum.
 */
package app.wallet;

import androidx.appcompat.widget.d4_2;

import com.briderel.saraorg.utils.ActionListener;

public final class MinDepositAlertListener implements ActionListener {
    public final d4_2 dialog;
    public final int action; // Field to hold the action code

    public MinDepositAlertListener(d4_2 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String state) {
        switch (action) {
            case 0:
                dialog.h();
                break;
            default:

                dialog.h();
                break;
        }
    }
}
