package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetec.bbazjannnat777sss.doublepanna;
import com.zenvetec.bbazjannnat777sss.dpmotor;
import com.zenvetec.bbazjannnat777sss.spdptp2;
import com.zenvetec.bbazjannnat777sss.spmotor;
import com.zenvetec.bbazjannnat777sss.triplepanna;

import h.k_2;

/**
 * mode picks the layout. Mode 0 is doublepanna, 2 is spdptp2, 3 is spmotor, and any other value is
 * triplepanna. These four cast owner and share one padding scheme. Mode 1 adjusts the margins of
 * plain views instead.
 */
public final class WindowInsetsPaddingListener implements Q.p_2 {
    public final int mode;
    public final View headerView;
    public final int headerOffset;
    public final View footerView;
    public final int footerOffset;
    public final View listView;
    public final KeyEvent.Callback owner;
    public final int bottomPadding;

    /**
     * Parameter order differs from field order: footerOffset comes before footerView. mode must
     * match owner's type because owner is cast.
     */
    public WindowInsetsPaddingListener(k_2 owner, View headerView, int headerOffset, int footerOffset, View footerView, int bottomPadding, View listView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.headerView = headerView;
        this.headerOffset = headerOffset;
        this.footerOffset = footerOffset;
        this.footerView = footerView;
        this.bottomPadding = bottomPadding;
        this.listView = listView;
    }

    /**
     * Always mode 1. owner is a View whose bottom margin is set, bottomPaddingView is stored as
     * listView, and bottomPadding is the base for that margin.
     */
    public WindowInsetsPaddingListener(View view, int headerOffset, View bottomView, int bottomOffset, View bottomPaddingView, View owner, int bottomPadding) {
        this.mode = 1;
        this.headerView = view;
        this.headerOffset = headerOffset;
        this.footerView = bottomView;
        this.footerOffset = bottomOffset;
        this.listView = bottomPaddingView;
        this.owner = owner;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public Q.z0_2 c(View view, Q.z0_2 insetsCompat) {
        switch (this.mode) {
            case 0: {
                int i = doublepanna.STATIC_FLAG;
                doublepanna panna = (doublepanna) this.owner;
                Q.v0_2 windowInsetsImpl = insetsCompat.a;
                I.c_2 systemBarInsets = windowInsetsImpl.h(1 | 128);
                I.c_2 imeInsets = windowInsetsImpl.h(2);
                // Root padding uses systemBarInsets .a, .b, .c for left, top and right. The bottom
                // is always 0.
                view.setPadding(systemBarInsets.a, systemBarInsets.b, systemBarInsets.c, 0);

                if (this.headerView != null) {
                    ViewGroup.LayoutParams params = this.headerView.getLayoutParams();
                    // Header height and header bottom padding both grow by imeInsets.d. For
                    // example, headerOffset 120, footerOffset 16 and d 300 give height 420 and
                    // bottom padding 316.
                    params.height = this.headerOffset + imeInsets.d;
                    this.headerView.setLayoutParams(params);
                    this.headerView.setPadding(
                            panna.dpToPx(10) + imeInsets.a,
                            panna.dpToPx(10),
                            panna.dpToPx(10) + imeInsets.c,
                            this.footerOffset + imeInsets.d
                    );
                }

                // The footer gets bottomPadding on every side, plus imeInsets .a, .c and .d on the
                // left, right and bottom.
                if (this.footerView != null) {
                    this.footerView.setPadding(
                            this.bottomPadding + imeInsets.a,
                            this.bottomPadding,
                            this.bottomPadding + imeInsets.c,
                            this.bottomPadding + imeInsets.d
                    );
                }

                if (this.listView != null) {
                    ViewGroup.LayoutParams listParams = this.listView.getLayoutParams();
                    // Margins are changed only when the list's params support them. Otherwise the
                    // list is left untouched.
                    if (listParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) listParams;
                        marginParams.leftMargin = panna.dpToPx(2);
                        marginParams.rightMargin = panna.dpToPx(2);
                        marginParams.topMargin = panna.dpToPx(2);
                        // The bottom margin is 8dp while imeInsets.d is positive, and 2dp
                        // otherwise.
                        marginParams.bottomMargin = (imeInsets.d > 0) ? panna.dpToPx(8) : panna.dpToPx(2);
                        this.listView.setLayoutParams(marginParams);
                    }
                }
                break;
            }

            case 1: {
                int i2 = dpmotor.STATIC_FLAG;
                Q.v0_2 windowInsetsImpl2 = insetsCompat.a;
                I.c_2 systemInsets = windowInsetsImpl2.h(1);
                I.c_2 imeInsets2 = windowInsetsImpl2.h(2);

                if (this.headerView != null) {
                    // Unlike the other modes, this casts without checking. Params that lack
                    // margins throw ClassCastException.
                    ViewGroup.MarginLayoutParams headerParams = (ViewGroup.MarginLayoutParams) this.headerView.getLayoutParams();
                    // The header follows systemInsets.b, while the footer and owner bottom margins
                    // follow imeInsets2.d. The root view gets no padding in this mode.
                    headerParams.topMargin = this.headerOffset + systemInsets.b;
                    this.headerView.setLayoutParams(headerParams);
                }

                if (this.footerView != null) {
                    ViewGroup.MarginLayoutParams footerParams = (ViewGroup.MarginLayoutParams) this.footerView.getLayoutParams();
                    footerParams.bottomMargin = this.footerOffset + imeInsets2.d;
                    this.footerView.setLayoutParams(footerParams);
                }

                if (this.listView != null) {
                    // Left, top and right padding are kept. Bottom padding is replaced by
                    // imeInsets2.d, not added to it.
                    this.listView.setPadding(
                            this.listView.getPaddingLeft(),
                            this.listView.getPaddingTop(),
                            this.listView.getPaddingRight(),
                            imeInsets2.d
                    );
                }

                View bottomView = (View) this.owner;
                if (bottomView != null) {
                    ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
                    bottomParams.bottomMargin = this.bottomPadding + imeInsets2.d;
                    bottomView.setLayoutParams(bottomParams);
                }
                break;
            }

            // Same scheme as mode 0, sized with spdptp2.dpToPx.
            case 2: {
                int i3 = spdptp2.STATIC_FLAG;
                spdptp2 bidActivity = (spdptp2) this.owner;
                Q.v0_2 windowInsetsImpl3 = insetsCompat.a;
                I.c_2 systemBarInsets3 = windowInsetsImpl3.h(1 | 128);
                I.c_2 imeInsets3 = windowInsetsImpl3.h(2);
                view.setPadding(systemBarInsets3.a, systemBarInsets3.b, systemBarInsets3.c, 0);

                if (this.headerView != null) {
                    ViewGroup.LayoutParams params2 = this.headerView.getLayoutParams();
                    params2.height = this.headerOffset + imeInsets3.d;
                    this.headerView.setLayoutParams(params2);
                    this.headerView.setPadding(
                            bidActivity.dpToPx(10) + imeInsets3.a,
                            bidActivity.dpToPx(10),
                            bidActivity.dpToPx(10) + imeInsets3.c,
                            this.footerOffset + imeInsets3.d
                    );
                }

                if (this.footerView != null) {
                    this.footerView.setPadding(
                            this.bottomPadding + imeInsets3.a,
                            this.bottomPadding,
                            this.bottomPadding + imeInsets3.c,
                            this.bottomPadding + imeInsets3.d
                    );
                }

                if (this.listView != null) {
                    ViewGroup.LayoutParams listParams2 = this.listView.getLayoutParams();
                    if (listParams2 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams2 = (ViewGroup.MarginLayoutParams) listParams2;
                        marginParams2.leftMargin = bidActivity.dpToPx(2);
                        marginParams2.rightMargin = bidActivity.dpToPx(2);
                        marginParams2.topMargin = bidActivity.dpToPx(2);
                        marginParams2.bottomMargin = (imeInsets3.d > 0) ? bidActivity.dpToPx(8) : bidActivity.dpToPx(2);
                        this.listView.setLayoutParams(marginParams2);
                    }
                }
                break;
            }

            // Same scheme as mode 0, sized with spmotor.dpToPx.
            case 3: {
                int i4 = spmotor.STATIC_FLAG;
                spmotor motor = (spmotor) this.owner;
                Q.v0_2 windowInsetsImpl4 = insetsCompat.a;
                I.c_2 systemBarInsets4 = windowInsetsImpl4.h(1 | 128);
                I.c_2 imeInsets4 = windowInsetsImpl4.h(2);
                view.setPadding(systemBarInsets4.a, systemBarInsets4.b, systemBarInsets4.c, 0);

                if (this.headerView != null) {
                    ViewGroup.LayoutParams params3 = this.headerView.getLayoutParams();
                    params3.height = this.headerOffset + imeInsets4.d;
                    this.headerView.setLayoutParams(params3);
                    this.headerView.setPadding(
                            motor.dpToPx(10) + imeInsets4.a,
                            motor.dpToPx(10),
                            motor.dpToPx(10) + imeInsets4.c,
                            this.footerOffset + imeInsets4.d
                    );
                }

                if (this.footerView != null) {
                    this.footerView.setPadding(
                            this.bottomPadding + imeInsets4.a,
                            this.bottomPadding,
                            this.bottomPadding + imeInsets4.c,
                            this.bottomPadding + imeInsets4.d
                    );
                }

                if (this.listView != null) {
                    ViewGroup.LayoutParams listParams3 = this.listView.getLayoutParams();
                    if (listParams3 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams3 = (ViewGroup.MarginLayoutParams) listParams3;
                        marginParams3.leftMargin = motor.dpToPx(2);
                        marginParams3.rightMargin = motor.dpToPx(2);
                        marginParams3.topMargin = motor.dpToPx(2);
                        marginParams3.bottomMargin = (imeInsets4.d > 0) ? motor.dpToPx(8) : motor.dpToPx(2);
                        this.listView.setLayoutParams(marginParams3);
                    }
                }
                break;
            }

            default: {
                int i5 = triplepanna.STATIC_FLAG;
                triplepanna panna2 = (triplepanna) this.owner;
                Q.v0_2 windowInsetsImpl5 = insetsCompat.a;
                I.c_2 systemBarInsets5 = windowInsetsImpl5.h(1 | 128);
                I.c_2 imeInsets5 = windowInsetsImpl5.h(2);
                view.setPadding(systemBarInsets5.a, systemBarInsets5.b, systemBarInsets5.c, 0);

                if (this.headerView != null) {
                    ViewGroup.LayoutParams params4 = this.headerView.getLayoutParams();
                    params4.height = this.headerOffset + imeInsets5.d;
                    this.headerView.setLayoutParams(params4);
                    this.headerView.setPadding(
                            panna2.dpToPx(10) + imeInsets5.a,
                            panna2.dpToPx(10),
                            panna2.dpToPx(10) + imeInsets5.c,
                            this.footerOffset + imeInsets5.d
                    );
                }

                if (this.footerView != null) {
                    this.footerView.setPadding(
                            this.bottomPadding + imeInsets5.a,
                            this.bottomPadding,
                            this.bottomPadding + imeInsets5.c,
                            this.bottomPadding + imeInsets5.d
                    );
                }

                if (this.listView != null) {
                    ViewGroup.LayoutParams listParams4 = this.listView.getLayoutParams();
                    if (listParams4 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams4 = (ViewGroup.MarginLayoutParams) listParams4;
                        marginParams4.leftMargin = panna2.dpToPx(2);
                        marginParams4.rightMargin = panna2.dpToPx(2);
                        marginParams4.topMargin = panna2.dpToPx(2);
                        // triplepanna uses 10dp rather than 8dp while imeInsets5.d is positive.
                        marginParams4.bottomMargin = (imeInsets5.d > 0) ? panna2.dpToPx(10) : panna2.dpToPx(2);
                        this.listView.setLayoutParams(marginParams4);
                    }
                }
                break;
            }
        }

        return insetsCompat;
    }
}
