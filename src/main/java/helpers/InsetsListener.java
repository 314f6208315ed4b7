package helpers;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zenvetec.bbazjannnat777sss.Support;

/**
 * Kind 9: the support chat draws edge to edge, so its content is padded below the status bar and
 * the composer row is lifted above the keyboard, or above the navigation bar when the keyboard is
 * closed.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Support support;
    public final View composerRow;
    public final int basePadding;

    public InsetsListener(int kind, Support support, View composerRow) {
        this.kind = kind;
        this.support = support;
        this.composerRow = composerRow;
        this.basePadding = composerRow.getPaddingBottom();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        view.setPadding(bars.left, bars.top, bars.right, 0);
        composerRow.setPadding(composerRow.getPaddingLeft(), composerRow.getPaddingTop(),
                composerRow.getPaddingRight(), basePadding + Math.max(ime.bottom, bars.bottom));
        return WindowInsetsCompat.CONSUMED;
    }
}
