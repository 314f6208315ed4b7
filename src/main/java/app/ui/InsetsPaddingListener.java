package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.singledigitbulk;

public final class InsetsPaddingListener implements Q.p_2 {
    public InsetsPaddingListener(int initialPadding, int defaultPadding) {
        this.paddingLeft = initialPadding;
        this.paddingRight = defaultPadding;
    }

    public final int paddingLeft;
    public final int paddingRight;

    @Override
    public final Q.z0_2 c(View view, Q.z0_2 windowInsets) {
        int GLOBAL_THEME_COLOR = singledigitbulk.DEFAULT_FLAG;

        I.c_2 systemBarsInsets = windowInsets.a.h(3);
        int topPadding = systemBarsInsets.b;
        // The left and right padding are fixed values. Top and bottom come from the inset types
        // selected by h(3), replacing any earlier padding.
        view.setPadding(this.paddingLeft, topPadding, this.paddingRight, systemBarsInsets.d);
        return windowInsets;
    }
}
