/*
 * Window-insets listener that pads a screen's top, middle and bottom views so their content clears
 * the system bars. getInsets(1) and getInsets(2) ask for the status-bar and navigation-bar insets.
 * Each view is optional and skipped when null, and the insets are returned unconsumed, so child
 * views still receive them.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zenvetec.bbazjannnat777sss.singledigit;

public final class InsetPaddingListener implements OnApplyWindowInsetsListener {
    public final View bottomView;
    public final singledigit digitScreen;
    public final View midView;
    public final View topView;
    public final int topHeight;

    /**
     * topHeight is the top view's base height before any inset is added.
     */
    public InsetPaddingListener(singledigit screen, View topView, int topHeight, View midView, View bottomView) {
        this.digitScreen = screen;
        this.topView = topView;
        this.topHeight = topHeight;
        this.midView = midView;
        this.bottomView = bottomView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        singledigit screen = digitScreen;
        Insets topInsets = windowInsets.getInsets(1);
        Insets bottomInsets = windowInsets.getInsets(2);
        View top = topView;
        if (top != null) {
            // Grow the top view by the top inset and push its content below it
            ViewGroup.LayoutParams layoutParams = top.getLayoutParams();
            // The height is built from the stored base height, not the current one, so repeated
            // inset passes never stack; a base of 56 px with a 24 px inset gives 80 px.
            layoutParams.height = topHeight + topInsets.top;
            top.setLayoutParams(layoutParams);
            int paddingLeft = top.getPaddingLeft();
            int paddingRight = top.getPaddingRight();
            int paddingBottom = top.getPaddingBottom();
            top.setPadding(paddingLeft, topInsets.top, paddingRight, paddingBottom);
        }
        View mid = midView;
        if (mid != null) {
            int paddingLeft = mid.getPaddingLeft();
            int paddingTop = mid.getPaddingTop();
            int paddingRight = mid.getPaddingRight();
            // The bottom padding is replaced, not added to, so this is also stable across repeated
            // passes.
            int bottomPadding = bottomInsets.bottom;
            mid.setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding);
        }
        View bottom = bottomView;
        if (bottom != null) {
            int paddingLeft = bottom.getPaddingLeft();
            int paddingTop = bottom.getPaddingTop();
            int paddingRight = bottom.getPaddingRight();
            // The bottom view gets an extra gap of whatever dpToPx(10) returns, above the
            // navigation-bar inset.
            int bottomPadding = bottomInsets.bottom + screen.dpToPx(10);
            bottom.setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding);
        }
        return windowInsets;
    }
}
