package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.singledigitbulk;

public final class InsetsMarginListener implements Q.p_2 {
    public InsetsMarginListener(int initialPadding, int p2, int p3) {
        this.paddingLeft = initialPadding;
        this.paddingTop = p2;
        this.paddingRight = p3;
    }

    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;

    @Override
    public final Q.z0_2 c(View view, Q.z0_2 windowInsets) {
        int GLOBAL_THEME_COLOR = singledigitbulk.DEFAULT_FLAG;

        // The left, top and right values add the insets from h(519) to fixed base values. With a
        // base top of 16 and an inset of 24, the top is 40.
        I.c_2 system = windowInsets.a.h(519);
        int i = this.paddingLeft + system.a, i_3 = this.paddingTop + system.b, i_2 = this.paddingRight + system.c;
        // The bottom takes only the inset, with no base value added.
        view.setPadding(i, i_3, i_2, system.d);
        return windowInsets;
    }
}
