/*
 * Lays out a screen's header, footer and list around the window insets each time insets are
 * applied, and the mode chooses both the layout rule and the type of owner. Modes 0, 2, 3 and any
 * value above 3 share one scheme for doublepanna, spdptp2, spmotor and triplepanna. In that scheme
 * the root view takes the insets of mask 1 | 128 as padding, and the header, footer and list are
 * sized from the insets of mask 2, with owner's dpToPx giving the fixed dp sizes. Mode 1 instead
 * shifts the margins and padding of four views and leaves the root alone.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetec.bbazjannnat777sss.doublepanna;
import com.zenvetec.bbazjannnat777sss.dpmotor;
import com.zenvetec.bbazjannnat777sss.spdptp2;
import com.zenvetec.bbazjannnat777sss.spmotor;
import com.zenvetec.bbazjannnat777sss.triplepanna;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The offset and padding fields are fixed at construction and added to the current insets on every
 * pass, so repeated inset changes never pile up.
 */
public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {
    /**
     * Selects the branch in onApplyWindowInsets and so the type owner must have: 0 doublepanna, 1
     * a View, 2 spdptp2, 3 spmotor, and anything else triplepanna.
     */
    public final int mode;
    public final View headerView;
    public final int headerOffset;
    public final View footerView;
    public final int footerOffset;
    public final View listView;
    /**
     * Typed as KeyEvent.Callback so it can hold an activity for modes 0, 2, 3 and above, or a
     * plain View for mode 1.
     */
    public final KeyEvent.Callback owner;
    public final int bottomPadding;

    /**
     * Arguments map to fields by name, not by position: headerOffset and footerOffset come before
     * footerView here, unlike the field order.
     */
    public WindowInsetsPaddingListener(AppCompatActivity owner, View headerView, int headerOffset, int footerOffset, View footerView, int bottomPadding, View listView, int mode) {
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
     * Fixes mode to 1, where owner is a View whose bottom margin is moved; bottomPaddingView is
     * stored as listView and bottomOffset as footerOffset.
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
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        // Each branch reads fresh insets from insetsCompat, so the layout reflects only the latest
        // call and nothing is kept between calls.
        switch (this.mode) {
            case 0: {
                int i = doublepanna.STATIC_FLAG;
                doublepanna panna = (doublepanna) this.owner;
                WindowInsetsCompat windowInsetsImpl = insetsCompat;
                Insets systemBarInsets = windowInsetsImpl.getInsets(1 | 128);
                Insets imeInsets = windowInsetsImpl.getInsets(2);
                // Root padding uses systemBarInsets left, top and right. The bottom
                // is always 0.
                view.setPadding(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, 0);

                // A null header, footer or list is skipped on its own, so a screen can pass only
                // the views it has.
                if (this.headerView != null) {
                    ViewGroup.LayoutParams params = this.headerView.getLayoutParams();
                    // Header height and header bottom padding both grow by imeInsets.bottom. For
                    // example, headerOffset 120, footerOffset 16 and bottom 300 give height 420 and
                    // bottom padding 316.
                    params.height = this.headerOffset + imeInsets.bottom;
                    this.headerView.setLayoutParams(params);
                    // Left, top and right padding start at dpToPx(10), and only the left and right
                    // add imeInsets; the top never changes with insets.
                    this.headerView.setPadding(
                            panna.dpToPx(10) + imeInsets.left,
                            panna.dpToPx(10),
                            panna.dpToPx(10) + imeInsets.right,
                            this.footerOffset + imeInsets.bottom
                    );
                }

                // The footer gets bottomPadding on every side, plus the imeInsets on the
                // left, right and bottom.
                if (this.footerView != null) {
                    this.footerView.setPadding(
                            this.bottomPadding + imeInsets.left,
                            this.bottomPadding,
                            this.bottomPadding + imeInsets.right,
                            this.bottomPadding + imeInsets.bottom
                    );
                }

                // The list's margins are set only when its layout params support margins; other
                // params leave it untouched.
                if (this.listView != null) {
                    ViewGroup.LayoutParams listParams = this.listView.getLayoutParams();
                    if (listParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) listParams;
                        marginParams.leftMargin = panna.dpToPx(2);
                        marginParams.rightMargin = panna.dpToPx(2);
                        marginParams.topMargin = panna.dpToPx(2);
                        // The bottom margin is 8dp while imeInsets.bottom is positive, and 2dp
                        // otherwise.
                        marginParams.bottomMargin = (imeInsets.bottom > 0) ? panna.dpToPx(8) : panna.dpToPx(2);
                        // The edited params are set back on the view so that it is laid out with
                        // the new margins.
                        this.listView.setLayoutParams(marginParams);
                    }
                }
                break;
            }

            case 1: {
                int i2 = dpmotor.STATIC_FLAG;
                WindowInsetsCompat windowInsetsImpl2 = insetsCompat;
                // Mode 1 reads mask 1 alone rather than 1 | 128, and only its top value is used.
                Insets systemInsets = windowInsetsImpl2.getInsets(1);
                Insets imeInsets2 = windowInsetsImpl2.getInsets(2);

                if (this.headerView != null) {
                    // This cast and the ones below are unchecked, so in mode 1 the header, the
                    // footer and owner must each sit in a parent that gives it MarginLayoutParams.
                    ViewGroup.MarginLayoutParams headerParams = (ViewGroup.MarginLayoutParams) this.headerView.getLayoutParams();
                    // The header follows systemInsets.top, while the footer and owner bottom margins
                    // follow imeInsets2.bottom. The root view gets no padding in this mode.
                    headerParams.topMargin = this.headerOffset + systemInsets.top;
                    this.headerView.setLayoutParams(headerParams);
                }

                if (this.footerView != null) {
                    ViewGroup.MarginLayoutParams footerParams = (ViewGroup.MarginLayoutParams) this.footerView.getLayoutParams();
                    // With footerOffset 24 and an imeInsets2 bottom of 300, the footer's bottom
                    // margin becomes 324, and it drops back to 24 when that inset is 0.
                    footerParams.bottomMargin = this.footerOffset + imeInsets2.bottom;
                    this.footerView.setLayoutParams(footerParams);
                }

                if (this.listView != null) {
                    // Left, top and right padding are kept. Bottom padding is replaced by
                    // imeInsets2.bottom, not added to it.
                    this.listView.setPadding(
                            this.listView.getPaddingLeft(),
                            this.listView.getPaddingTop(),
                            this.listView.getPaddingRight(),
                            imeInsets2.bottom
                    );
                }

                // Here owner is the View from the second constructor; a null owner just skips this
                // step.
                View bottomView = (View) this.owner;
                if (bottomView != null) {
                    ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
                    bottomParams.bottomMargin = this.bottomPadding + imeInsets2.bottom;
                    bottomView.setLayoutParams(bottomParams);
                }
                break;
            }

            // This is the same scheme as mode 0, with spdptp2 supplying dpToPx. With headerOffset
            // 100, footerOffset 12 and an imeInsets3 bottom of 0, the header is 100 tall with 12
            // bottom padding, and the list's bottom margin is dpToPx(2).
            case 2: {
                int i3 = spdptp2.STATIC_FLAG;
                spdptp2 bidActivity = (spdptp2) this.owner;
                WindowInsetsCompat windowInsetsImpl3 = insetsCompat;
                Insets systemBarInsets3 = windowInsetsImpl3.getInsets(1 | 128);
                Insets imeInsets3 = windowInsetsImpl3.getInsets(2);
                view.setPadding(systemBarInsets3.left, systemBarInsets3.top, systemBarInsets3.right, 0);

                if (this.headerView != null) {
                    ViewGroup.LayoutParams params2 = this.headerView.getLayoutParams();
                    params2.height = this.headerOffset + imeInsets3.bottom;
                    this.headerView.setLayoutParams(params2);
                    this.headerView.setPadding(
                            bidActivity.dpToPx(10) + imeInsets3.left,
                            bidActivity.dpToPx(10),
                            bidActivity.dpToPx(10) + imeInsets3.right,
                            this.footerOffset + imeInsets3.bottom
                    );
                }

                // For example, bottomPadding 16 with imeInsets3 left 0, right 0 and bottom 240
                // gives footer padding of 16, 16, 16 and 256.
                if (this.footerView != null) {
                    this.footerView.setPadding(
                            this.bottomPadding + imeInsets3.left,
                            this.bottomPadding,
                            this.bottomPadding + imeInsets3.right,
                            this.bottomPadding + imeInsets3.bottom
                    );
                }

                if (this.listView != null) {
                    ViewGroup.LayoutParams listParams2 = this.listView.getLayoutParams();
                    if (listParams2 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams2 = (ViewGroup.MarginLayoutParams) listParams2;
                        marginParams2.leftMargin = bidActivity.dpToPx(2);
                        marginParams2.rightMargin = bidActivity.dpToPx(2);
                        marginParams2.topMargin = bidActivity.dpToPx(2);
                        marginParams2.bottomMargin = (imeInsets3.bottom > 0) ? bidActivity.dpToPx(8) : bidActivity.dpToPx(2);
                        this.listView.setLayoutParams(marginParams2);
                    }
                }
                break;
            }

            // Mode 3 repeats the same steps for spmotor: 10dp header padding, 2dp list margins,
            // and an 8dp list bottom margin while imeInsets4.bottom is positive.
            case 3: {
                int i4 = spmotor.STATIC_FLAG;
                spmotor motor = (spmotor) this.owner;
                WindowInsetsCompat windowInsetsImpl4 = insetsCompat;
                Insets systemBarInsets4 = windowInsetsImpl4.getInsets(1 | 128);
                Insets imeInsets4 = windowInsetsImpl4.getInsets(2);
                view.setPadding(systemBarInsets4.left, systemBarInsets4.top, systemBarInsets4.right, 0);

                if (this.headerView != null) {
                    ViewGroup.LayoutParams params3 = this.headerView.getLayoutParams();
                    // headerOffset is the height with no bottom inset, and the header grows by
                    // exactly imeInsets4.bottom, so an inset of 0 brings it back.
                    params3.height = this.headerOffset + imeInsets4.bottom;
                    this.headerView.setLayoutParams(params3);
                    this.headerView.setPadding(
                            motor.dpToPx(10) + imeInsets4.left,
                            motor.dpToPx(10),
                            motor.dpToPx(10) + imeInsets4.right,
                            this.footerOffset + imeInsets4.bottom
                    );
                }

                if (this.footerView != null) {
                    this.footerView.setPadding(
                            this.bottomPadding + imeInsets4.left,
                            this.bottomPadding,
                            this.bottomPadding + imeInsets4.right,
                            this.bottomPadding + imeInsets4.bottom
                    );
                }

                if (this.listView != null) {
                    ViewGroup.LayoutParams listParams3 = this.listView.getLayoutParams();
                    if (listParams3 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams3 = (ViewGroup.MarginLayoutParams) listParams3;
                        marginParams3.leftMargin = motor.dpToPx(2);
                        marginParams3.rightMargin = motor.dpToPx(2);
                        marginParams3.topMargin = motor.dpToPx(2);
                        marginParams3.bottomMargin = (imeInsets4.bottom > 0) ? motor.dpToPx(8) : motor.dpToPx(2);
                        this.listView.setLayoutParams(marginParams3);
                    }
                }
                break;
            }

            // Any mode other than 0 to 3 lands here, so owner must be a triplepanna.
            default: {
                triplepanna panna2 = (triplepanna) this.owner;
                WindowInsetsCompat windowInsetsImpl5 = insetsCompat;
                Insets systemBarInsets5 = windowInsetsImpl5.getInsets(1 | 128);
                Insets imeInsets5 = windowInsetsImpl5.getInsets(2);
                // Root padding follows the same rule as modes 0, 2 and 3, with triplepanna's
                // dpToPx used for the sizes below.
                view.setPadding(systemBarInsets5.left, systemBarInsets5.top, systemBarInsets5.right, 0);

                if (this.headerView != null) {
                    ViewGroup.LayoutParams params4 = this.headerView.getLayoutParams();
                    params4.height = this.headerOffset + imeInsets5.bottom;
                    this.headerView.setLayoutParams(params4);
                    this.headerView.setPadding(
                            panna2.dpToPx(10) + imeInsets5.left,
                            panna2.dpToPx(10),
                            panna2.dpToPx(10) + imeInsets5.right,
                            this.footerOffset + imeInsets5.bottom
                    );
                }

                if (this.footerView != null) {
                    this.footerView.setPadding(
                            this.bottomPadding + imeInsets5.left,
                            this.bottomPadding,
                            this.bottomPadding + imeInsets5.right,
                            this.bottomPadding + imeInsets5.bottom
                    );
                }

                if (this.listView != null) {
                    ViewGroup.LayoutParams listParams4 = this.listView.getLayoutParams();
                    if (listParams4 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams4 = (ViewGroup.MarginLayoutParams) listParams4;
                        marginParams4.leftMargin = panna2.dpToPx(2);
                        marginParams4.rightMargin = panna2.dpToPx(2);
                        marginParams4.topMargin = panna2.dpToPx(2);
                        // triplepanna uses 10dp rather than 8dp while imeInsets5.bottom is positive.
                        marginParams4.bottomMargin = (imeInsets5.bottom > 0) ? panna2.dpToPx(10) : panna2.dpToPx(2);
                        this.listView.setLayoutParams(marginParams4);
                    }
                }
                break;
            }
        }

        // The same insets object is returned in every mode, so nothing is marked consumed here.
        return insetsCompat;
    }
}
