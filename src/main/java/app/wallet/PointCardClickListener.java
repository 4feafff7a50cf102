/*
 * Routes a tap on a wallet-menu card. Modes 0 to 2 swap a fragment into the start screen through
 * showFragment, which puts the swap on the back stack. The history modes build an Intent for a
 * history screen and pass it to the fragment's R().
 */
package app.wallet;

import android.content.Intent;
import android.view.View;

import com.briderel.saraorg.dashbord.MainActivity;
import com.briderel.saraorg.point.BankChangesHistoryActiviy;
import com.briderel.saraorg.point.FundDepositHistory;
import com.briderel.saraorg.point.FundWithdrawHistory;

/**
 * A card of the wallet menu: 0 add points, 1 withdraw, 2 bank details (shown in the start screen's
 * container); 3 the deposit, 4 the withdraw and 5 the bank change history.
 */
public final class PointCardClickListener implements View.OnClickListener {
    public final PointFragment fragment;
    public final int mode;

    public PointCardClickListener(PointFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The value of fragment.h() is cast before the switch, for every mode, so it must be a
        // MainActivity even for the history cards.
        MainActivity activity = (MainActivity) fragment.h();
        switch (mode) {
            case 0:
                activity.showFragment(new AddPointFragment());
                break;
            case 1:
                activity.showFragment(new WithdrawPointFragment());
                break;
            case 2:
                activity.showFragment(new BankDetailsFragment());
                break;
            case 3:
                fragment.R(new Intent(activity, FundDepositHistory.class));
                break;
            case 4:
                fragment.R(new Intent(activity, FundWithdrawHistory.class));
                break;
            // Every mode above 4, not only 5, opens the bank change history.
            default:
                fragment.R(new Intent(activity, BankChangesHistoryActiviy.class));
                break;
        }
    }
}
