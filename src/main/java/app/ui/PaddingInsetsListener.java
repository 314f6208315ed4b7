/*
 * Keeps a view's padding equal to a fixed base plus the current window insets. The padding is
 * recomputed from the base on every insets dispatch, so it never piles up over repeated calls.
 */
package app.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Adds the window insets to a fixed base padding. */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public PaddingInsetsListener(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        final Insets systemInsets = insets.getInsets(647);
        // A negative inset counts as 0. Example: a base top of 12 with a top inset of 24 gives a
        // padding of 36. The insets are returned unconsumed, so child views still receive them.
        view.setPadding(left + Math.max(0, systemInsets.left), top + Math.max(0, systemInsets.top),
                right + Math.max(0, systemInsets.right), bottom + Math.max(0, systemInsets.bottom));
        return insets;
    }
}
