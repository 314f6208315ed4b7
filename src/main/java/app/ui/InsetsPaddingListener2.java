/*
 * Applies system bar insets to three optional views on the double-bulk screen, skipping any that
 * are null. The toolbar gets a top margin of the status bar height plus topPadding. The toolbar's
 * parent gets a bottom margin of the navigation bar height plus toolbarPadding. The body card's
 * bottom padding is set to the navigation bar height.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zenvetec.bbazjannnat777sss.doublepanabulk;

public final class InsetsPaddingListener2 implements OnApplyWindowInsetsListener {
    public final View toolbar;
    public final int topPadding;
    public final View toolbarParent;
    public final int toolbarPadding;
    public final View bodyCard;

    public InsetsPaddingListener2(View toolbar, int topPadding, View toolbarParent, int toolbarPadding, View bodyCard) {
        this.toolbar = toolbar;
        this.topPadding = topPadding;
        this.toolbarParent = toolbarParent;
        this.toolbarPadding = toolbarPadding;
        this.bodyCard = bodyCard;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat impl = windowInsets;
        // status bar and navigation bar insets
        Insets topInsets = impl.getInsets(1);
        Insets bottomInsets = impl.getInsets(2);
        View toolbarView = this.toolbar;
        if (toolbarView != null) {
            // The cast requires the toolbar's layout params to be MarginLayoutParams, or a
            // ClassCastException is thrown.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbarView.getLayoutParams();
            // The margin is computed from the fixed base on every pass instead of added to the old
            // value, so repeated inset dispatches never accumulate. Example: status bar 24 plus
            // topPadding 16 gives 40.
            marginLayoutParams.topMargin = topInsets.top + this.topPadding;
            toolbarView.setLayoutParams(marginLayoutParams);
        }
        View parentView = this.toolbarParent;
        if (parentView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) parentView.getLayoutParams();
            marginLayoutParams2.bottomMargin = bottomInsets.bottom + this.toolbarPadding;
            parentView.setLayoutParams(marginLayoutParams2);
        }
        View cardView = this.bodyCard;
        if (cardView != null) {
            // The bottom padding is replaced by the inset alone, so the card's original bottom
            // padding is not kept.
            cardView.setPadding(cardView.getPaddingLeft(), cardView.getPaddingTop(), cardView.getPaddingRight(), bottomInsets.bottom);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }
}
