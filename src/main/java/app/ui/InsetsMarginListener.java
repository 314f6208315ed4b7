package app.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zenvetec.bbazjannnat777sss.singledigitbulk;

public final class InsetsMarginListener implements OnApplyWindowInsetsListener {
    public InsetsMarginListener(int initialPadding, int p2, int p3) {
        this.paddingLeft = initialPadding;
        this.paddingTop = p2;
        this.paddingRight = p3;
    }

    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int GLOBAL_THEME_COLOR = singledigitbulk.DEFAULT_FLAG;

        // The left, top and right values add the insets from getInsets(519) to fixed base values. With a
        // base top of 16 and an inset of 24, the top is 40.
        Insets system = windowInsets.getInsets(519);
        int i = this.paddingLeft + system.left, i_3 = this.paddingTop + system.top, i_2 = this.paddingRight + system.right;
        // The bottom takes only the inset, with no base value added.
        view.setPadding(i, i_3, i_2, system.bottom);
        return windowInsets;
    }
}
