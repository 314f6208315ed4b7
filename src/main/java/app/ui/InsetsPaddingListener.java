package app.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zenvetec.bbazjannnat777sss.singledigitbulk;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public InsetsPaddingListener(int initialPadding, int defaultPadding) {
        this.paddingLeft = initialPadding;
        this.paddingRight = defaultPadding;
    }

    public final int paddingLeft;
    public final int paddingRight;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int GLOBAL_THEME_COLOR = singledigitbulk.DEFAULT_FLAG;

        Insets systemBarsInsets = windowInsets.getInsets(3);
        int topPadding = systemBarsInsets.top;
        // The left and right padding are fixed values. Top and bottom come from the inset types
        // selected by getInsets(3), replacing any earlier padding.
        view.setPadding(this.paddingLeft, topPadding, this.paddingRight, systemBarsInsets.bottom);
        return windowInsets;
    }
}
