package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for cards and buttons: the view shrinks while touched and springs back on
 * release. It returns false, so the view's own click listener still runs.
 */
public final class TouchEffectListener implements View.OnTouchListener {
    public final int kind;

    public TouchEffectListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.96f).scaleY(0.96f).setDuration(80L).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(120L).start();
                break;
        }
        return false;
    }
}
