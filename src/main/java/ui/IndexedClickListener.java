package ui;

import android.view.View;

/**
 * The bottom-bar row of the screen already shown (0 the Funds row on activityfund, 1 the Bids row
 * on bidd). The other screens open that screen from this row; here it is already open, so a tap
 * opens nothing.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
    }
}
