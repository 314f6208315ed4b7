package app.ui;

import android.view.View;

/** Adds the window insets to a fixed base padding. */
public final class PaddingInsetsListener implements Q.p_2 {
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
    public Q.z0_2 c(View view, Q.z0_2 insets) {
        final I.c_2 systemInsets = insets.a.h(647);
        // Negative inset values count as 0. Padding is rebuilt from the fixed base each time, so a
        // base of 16 with a top inset of 24 always gives 40, never a growing sum.
        view.setPadding(left + Math.max(0, systemInsets.a), top + Math.max(0, systemInsets.b),
                right + Math.max(0, systemInsets.c), bottom + Math.max(0, systemInsets.d));
        return insets;
    }
}
