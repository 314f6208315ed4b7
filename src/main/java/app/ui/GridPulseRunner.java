/*
 * Animates a grid as a moving highlight. Each run dims the first count cells, then enlarges and
 * brightens the cell at index r, advances r, and posts itself again on the handler every 160 ms.
 * The loop stops by itself once the activity's overlay is null or no longer visible.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.GridLayout;

import com.zenvetec.bbazjannnat777sss.Timetable;
import com.zenvetec.bbazjannnat777sss.R;

public final class GridPulseRunner implements Runnable {
    /**
     * Index of the cell to highlight next; the wrap below keeps it in 0..count-1.
     */
    public int r;
    public final Timetable activity;
    public final int count;
    public final GridLayout grid;
    public final Handler handler;

    public GridPulseRunner(Timetable activity,
                           int count,
                           GridLayout grid,
                           Handler handler
    ) {
        super();
        this.activity = activity;
        this.count = count;
        this.grid = grid;
        this.handler = handler;
        this.r = 0;
    }

    @Override
    public void run() {
        View currentOverlay = activity.overlayLayout;
        if (currentOverlay == null || currentOverlay.getVisibility() != View.VISIBLE) {
            return;
        }
        // A count of 0 ends the loop here, before the modulo below could divide by zero.
        if (count == 0) {
            return;
        }
        // Dim every cell, then highlight the current one and move on to the next
        for (int k = 0; k < count; k++) {
            View cell = grid.getChildAt(k);
            cell.setBackgroundResource(R.drawable.grid_cell_inactive);
            cell.setScaleX(0.82f);
            cell.setScaleY(0.82f);
            cell.setAlpha(0.45f);
            cell.setTranslationZ(0f);
        }
        View active = grid.getChildAt(r);
        active.setBackgroundResource(R.drawable.grid_cell_active);

        active.animate()
                .scaleX(1.22f)
                .scaleY(1.22f)
                .alpha(1.0f)
                .translationZ(12f)
                .setDuration(160)
                .start();

        // Wraps around; with count 5, r runs 3, 4, 0, 1.
        r = (r + 1) % count;

        // The repost delay equals the animation duration, so each highlight completes before the
        // next run resets it.
        handler.postDelayed(this, 160);
    }
}
