package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.briderel.saraorg.kingjackpot.KingJackporResultActivity;
import com.briderel.saraorg.starline.StarlineResultActivity;

/**
 * Watches a results screen's date text: when it changes, mode 3 reloads the King Jackpot results,
 * 6 the Starline results, for the new date.
 */
public final class w2_2 implements TextWatcher {
    public final Object activity;
    public final int mode;

    public w2_2(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mode == 3) {
            ((KingJackporResultActivity) activity).fetchResultsForDate(s.toString());
        } else {
            ((StarlineResultActivity) activity).loadResults(s.toString());
        }
    }
}
