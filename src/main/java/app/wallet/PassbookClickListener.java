/*
 * Handles taps on the Passbook screen using an action code fixed at construction. 0 goes back, 1
 * toggles orientation, 2 moves one page forward and any other value moves one page back. Both
 * paging cases change the activity's offset and then reload through loadPage.
 */
package app.wallet;

import android.view.View;

import com.briderel.saraorg.point.PassbookActivity;

public final class PassbookClickListener implements View.OnClickListener {
    public final int action;
    public final PassbookActivity activity;

    public PassbookClickListener(PassbookActivity passbookActivity, int i4) {
        this.action = i4;
        this.activity = passbookActivity;
    }

    @Override
    public final void onClick(View view) {
        int i4 = this.action;
        PassbookActivity passbookActivity = this.activity;
        switch (i4) {
            case 0:
                passbookActivity.onBackPressed();
                break;
            case 1:
                // Orientation 0 is landscape and 1 is portrait. The portrait flag records which
                // one was last requested and is flipped after each tap.
                if (passbookActivity.portrait) {
                    passbookActivity.setRequestedOrientation(0);
                } else {
                    passbookActivity.setRequestedOrientation(1);
                }
                passbookActivity.portrait = !passbookActivity.portrait;
                break;
            case 2:
                // Moving forward adds pageSize with no upper check: with pageSize 10, offset 20
                // becomes 30.
                passbookActivity.offset += passbookActivity.pageSize;
                passbookActivity.loadPage();
                break;
            default:
                int i5 = passbookActivity.offset;
                int i6 = passbookActivity.pageSize;
                // Moving back never goes below zero: with pageSize 10, offset 25 becomes 15, while
                // offset 10 or 5 becomes 0.
                if (i5 > i6) {
                    passbookActivity.offset = i5 - i6;
                } else {
                    passbookActivity.offset = 0;
                }
                passbookActivity.loadPage();
                break;
        }
    }
}
