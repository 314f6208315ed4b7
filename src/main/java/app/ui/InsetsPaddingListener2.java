package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.zenvetec.bbazjannnat777sss.doublepanabulk;

import I.c_2;
import Q.p_2;
import Q.v0_2;
import Q.z0_2;

/**
 * Applies system bar insets to margins and padding. Each view may be null and is then skipped.
 */
public final class InsetsPaddingListener2 implements p_2 {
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
    public final z0_2 c(View view, z0_2 windowInsets) {
        int state = doublepanabulk.INIT_STATE;
        v0_2 impl = windowInsets.a;
        // status bar and navigation bar insets
        c_2 topInsets = impl.h(1);
        c_2 bottomInsets = impl.h(2);
        View toolbarView = this.toolbar;
        if (toolbarView != null) {
            // The layout params must be MarginLayoutParams or the cast fails.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbarView.getLayoutParams();
            // The margin is the base value plus the inset, not the current margin plus the inset,
            // so repeated dispatches don't stack. A 24 px bar and topPadding 8 give 32.
            marginLayoutParams.topMargin = topInsets.b + this.topPadding;
            toolbarView.setLayoutParams(marginLayoutParams);
        }
        View parentView = this.toolbarParent;
        if (parentView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) parentView.getLayoutParams();
            marginLayoutParams2.bottomMargin = bottomInsets.d + this.toolbarPadding;
            parentView.setLayoutParams(marginLayoutParams2);
        }
        View cardView = this.bodyCard;
        if (cardView != null) {
            // Only bottom padding follows the inset, and the other sides keep their values.
            cardView.setPadding(cardView.getPaddingLeft(), cardView.getPaddingTop(), cardView.getPaddingRight(), bottomInsets.d);
        }
        // The same insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }
}
