/*
 * Spreads the system window insets over four views. topView gets a top margin for the status bar
 * and cutout, plus side padding. bottomView gets a bottom margin for the navigation bar.
 * contentView gets the combined insets plus fixed extras. footerView gets padding from the raw
 * insets. The insets object is returned unchanged.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zenvetec.bbazjannnat777sss.jodibulk;

/**
 * The int fields are base values set at construction. leftInset and rightInset are topView's own
 * side padding, and the extra values are added to contentView's padding.
 */
public final class InsetsPaddingListener3 implements OnApplyWindowInsetsListener {
    public final View topView;
    public final int leftInset;
    public final int rightInset;
    public final View bottomView;
    public final View contentView;
    public final int extraLeft;
    public final int extraTop;
    public final int extraRight;
    public final int extraBottom;
    public final View footerView;

    public InsetsPaddingListener3(View topView, int leftInset, int rightInset, View bottomView, View contentView, int extraLeft, int extraTop, int extraRight, int extraBottom, View footerView){
        this.topView = topView;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        this.bottomView = bottomView;
        this.contentView = contentView;
        this.extraLeft = extraLeft;
        this.extraTop = extraTop;
        this.extraRight = extraRight;
        this.extraBottom = extraBottom;
        this.footerView = footerView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view,  WindowInsetsCompat windowInsets){
        final int leftInset = this.leftInset;
        final int rightInset = this.rightInset;
        final View topView = this.topView;
        final View bottomView = this.bottomView;
        final View contentView = this.contentView;
        final int extraLeft = this.extraLeft;
        final int extraTop = this.extraTop;
        final int extraRight = this.extraRight;
        final int extraBottom = this.extraBottom;
        final View footerView = this.footerView;
        WindowInsetsCompat impl = windowInsets;
        // 129: status bars and display cutout; 2: navigation bars
        Insets statusInsets = impl.getInsets(129);
        Insets navInsets = impl.getInsets(2);
        ((ViewGroup.MarginLayoutParams) topView.getLayoutParams()).topMargin = statusInsets.top;
        topView.setLayoutParams(topView.getLayoutParams());
        int i3 = statusInsets.left;
        int i4 = statusInsets.right;
        // The padding is rebuilt from the stored base values, not the current padding, so repeated
        // inset dispatches do not pile up. For example, leftInset 16 with a cutout left of 40
        // gives a left padding of 56, every time.
        topView.setPadding(leftInset + i3, topView.getPaddingTop(), rightInset + i4, topView.getPaddingBottom());
        ((ViewGroup.MarginLayoutParams) bottomView.getLayoutParams()).bottomMargin = navInsets.bottom;
        bottomView.setLayoutParams(bottomView.getLayoutParams());
        int i5 = statusInsets.top;
        int i6 = navInsets.right;
        int i7 = navInsets.bottom;
        // Each side takes the larger of the status-or-cutout inset and the navigation inset, so a
        // side bar is never covered twice. For example, a status left of 0 and a nav left of 48
        // with extraLeft 8 gives 56.
        contentView.setPadding(Math.max(i3, navInsets.left) + extraLeft, i5 + extraTop, Math.max(i4, i6) + extraRight, i7 + extraBottom);
        // footerView gets the left and top from the status-and-cutout insets and the right and
        // bottom from the navigation insets, with no extras.
        footerView.setPadding(i3, i5, i6, i7);
        return windowInsets;
    }
}
