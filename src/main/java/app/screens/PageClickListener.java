/*
 * Moves a start offset that the screen owns, reading it through start and writing it through
 * setStart, then reruns the screen's load. The new offset is stored before load runs, so load sees
 * it.
 */
package app.screens;

import android.app.Activity;
import android.view.View;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

/**
 * The controls of a paged history: 0 reloads from the first record, 1 closes the screen, 2 loads
 * the next page, 3 the previous one (never before the first).
 */
public class PageClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;
    public final IntSupplier start;
    public final IntConsumer setStart;
    public final int pageSize;
    public final Runnable load;

    public PageClickListener(Activity activity, int mode, IntSupplier start, IntConsumer setStart, int pageSize, Runnable load) {
        this.activity = activity;
        this.mode = mode;
        this.start = start;
        this.setStart = setStart;
        this.pageSize = pageSize;
        this.load = load;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                setStart.accept(0);
                break;
            case 1:
                activity.finish();
                // Returns here so that load never runs after the screen is finished.
                return;
            case 2:
                // For example, start 20 with pageSize 10 gives 30; nothing here caps the offset.
                setStart.accept(start.getAsInt() + pageSize);
                break;
            default:
                // Clamped at zero: start 5 with pageSize 10 gives 0, not -5. Every mode other than
                // 0, 1 and 2 lands here.
                setStart.accept(Math.max(0, start.getAsInt() - pageSize));
                break;
        }
        load.run();
    }
}
