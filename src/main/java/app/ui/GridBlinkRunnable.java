/*
 * Runs on the chart screen's loadingHandler as a loop that posts itself again. Each pass resets
 * the first count cells, marks one, then schedules itself 130 ms later. The loop ends by itself
 * once the screen is finishing or overlayLayout is missing or not visible.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.chartsss;

/**
 * Highlights one grid cell after another while the screen's loading view is visible.
 */
public final class GridBlinkRunnable implements Runnable {
    public final chartsss screen;
    public final int count;
    public final GridLayout grid;
    /**
     * Cell to mark next. It wraps to 0 after count - 1, so with count 4 it runs 0, 1, 2, 3, 0.
     */
    public int index;

    public GridBlinkRunnable(chartsss screen, int count, GridLayout grid) {
        this.screen = screen;
        // count must be at least 1 and no more than the grid's child count, since the reset loop
        // and the modulo depend on it.
        this.count = count;
        this.grid = grid;
        this.index = 0;
    }

    @Override
    public final void run() {
       final chartsss s = this.screen;
       if (!s.isFinishing() && s.overlayLayout != null && s.overlayLayout.getVisibility() == View.VISIBLE) {
         var gl = this.grid;
         var cnt = this.count;
          for (int i = 0; i < cnt; i++) {
            var v = gl.getChildAt(i);
             v.setBackgroundResource(R.drawable.bg_grid_cell_redstroke);
             v.setScaleX(1f);
             v.setScaleY(1f);
          }
         var active = gl.getChildAt(this.index);
          active.setBackgroundColor(Color.parseColor("#0A6B76"));
          active.setScaleX(1.18f);
          active.setScaleY(1.18f);
          this.index = (this.index + 1) % cnt;
          s.loadingHandler.postDelayed(this, 130L);
       }
    }
}
