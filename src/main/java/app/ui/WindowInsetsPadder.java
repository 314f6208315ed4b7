package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.Logins;

/**
 * Plays two roles. As the insets callback c it pads a view, and as the result callback e it reacts
 * to a finished result.
 */
public final class WindowInsetsPadder implements Q.p_2, B1.d_2 {
    public final int mode;

    /**
     * mode must match the case values used in c and e. Values that match none fall through to the
     * defaults.
     */
    public WindowInsetsPadder(int mode) {
        this.mode = mode;
    }

    @Override
    public Q.z0_2 c(View v, Q.z0_2 insets) {

        // Only mode 27 behaves differently. Every other value, listed or default, applies the same
        // four-sided padding, so a new mode needs its own case only if its padding differs.
        switch (mode) {
            case 0:
                I.c_2 systemInset0 = insets.a.h(519);
                v.setPadding(systemInset0.a, systemInset0.b, systemInset0.c, systemInset0.d);
                break;
            case 1:
                I.c_2 systemInset1 = insets.a.h(519);
                v.setPadding(systemInset1.a, systemInset1.b, systemInset1.c, systemInset1.d);
                break;
            case 2:
                I.c_2 systemInset2 = insets.a.h(519);
                v.setPadding(systemInset2.a, systemInset2.b, systemInset2.c, systemInset2.d);
                break;
            case 3:
                I.c_2 systemInset3 = insets.a.h(519);
                v.setPadding(systemInset3.a, systemInset3.b, systemInset3.c, systemInset3.d);
                break;
            case 4:
                I.c_2 systemInset4 = insets.a.h(519);
                v.setPadding(systemInset4.a, systemInset4.b, systemInset4.c, systemInset4.d);
                break;
            case 5:
                I.c_2 systemInset5 = insets.a.h(519);
                v.setPadding(systemInset5.a, systemInset5.b, systemInset5.c, systemInset5.d);
                break;
            case 8:
                I.c_2 systemInset6 = insets.a.h(519);
                v.setPadding(systemInset6.a, systemInset6.b, systemInset6.c, systemInset6.d);
                break;
            case 10:
                I.c_2 systemInset7 = insets.a.h(519);
                v.setPadding(systemInset7.a, systemInset7.b, systemInset7.c, systemInset7.d);
                break;
            case 12:
                I.c_2 systemInset8 = insets.a.h(519);
                v.setPadding(systemInset8.a, systemInset8.b, systemInset8.c, systemInset8.d);
                break;
            case 13:
                I.c_2 systemInset9 = insets.a.h(519);
                v.setPadding(systemInset9.a, systemInset9.b, systemInset9.c, systemInset9.d);
                break;
            case 14:
                I.c_2 systemInset10 = insets.a.h(519);
                v.setPadding(systemInset10.a, systemInset10.b, systemInset10.c, systemInset10.d);
                break;
            case 15:
                I.c_2 systemInset11 = insets.a.h(519);
                v.setPadding(systemInset11.a, systemInset11.b, systemInset11.c, systemInset11.d);
                break;
            case 16:
                I.c_2 systemInset12 = insets.a.h(519);
                v.setPadding(systemInset12.a, systemInset12.b, systemInset12.c, systemInset12.d);
                break;
            case 17:
                I.c_2 systemInset13 = insets.a.h(519);
                v.setPadding(systemInset13.a, systemInset13.b, systemInset13.c, systemInset13.d);
                break;
            case 18:
                I.c_2 systemInset14 = insets.a.h(519);
                v.setPadding(systemInset14.a, systemInset14.b, systemInset14.c, systemInset14.d);
                break;
            case 19:
                I.c_2 systemInset15 = insets.a.h(519);
                v.setPadding(systemInset15.a, systemInset15.b, systemInset15.c, systemInset15.d);
                break;
            case 21:
                I.c_2 systemInset16 = insets.a.h(519);
                v.setPadding(systemInset16.a, systemInset16.b, systemInset16.c, systemInset16.d);
                break;
            case 22:
                I.c_2 systemInset17 = insets.a.h(519);
                v.setPadding(systemInset17.a, systemInset17.b, systemInset17.c, systemInset17.d);
                break;
            case 23:
                I.c_2 systemInset18 = insets.a.h(519);
                v.setPadding(systemInset18.a, systemInset18.b, systemInset18.c, systemInset18.d);
                break;
            case 24:
                I.c_2 systemInset19 = insets.a.h(519);
                v.setPadding(systemInset19.a, systemInset19.b, systemInset19.c, systemInset19.d);
                break;
            case 25:
                I.c_2 systemInset20 = insets.a.h(519);
                v.setPadding(systemInset20.a, systemInset20.b, systemInset20.c, systemInset20.d);
                break;
            case 26:
                I.c_2 systemInset21 = insets.a.h(519);
                v.setPadding(systemInset21.a, systemInset21.b, systemInset21.c, systemInset21.d);
                break;
            case 27:
                // No bottom padding for this screen
                I.c_2 systemInset22 = insets.a.h(519);
                v.setPadding(systemInset22.a, systemInset22.b, systemInset22.c, 0);
                break;
            case 28:
                I.c_2 systemInset23 = insets.a.h(519);
                v.setPadding(systemInset23.a, systemInset23.b, systemInset23.c, systemInset23.d);
                break;
            default:
                I.c_2 systemInset24 = insets.a.h(519);
                v.setPadding(systemInset24.a, systemInset24.b, systemInset24.c, systemInset24.d);
                break;
        }

        return insets;
    }

    @Override
    public void e(B1.q_2 e) {
        // Modes 6 and 9 and the default all call g() when j() is false and do nothing when it is
        // true.
        switch (mode) {
            case 6:
                if (e.j()) {
                } else e.g();
                break;
            case 7:
                // Mode 7 reads h() only when j() is true and h() is non-null. The cast throws
                // ClassCastException if h() holds anything other than a String.
                if (e.j() && e.h() != null) {
                    String result = (String) e.h();
                }
                break;
            case 9:
                if (e.j()) {
                } else e.g();
                break;
            default:
                if (!e.j()) e.g();
                break;

        }
    }

    /**
     * Any instance built from a Logins always uses mode 7, and the Logins argument is not stored.
     */
    public WindowInsetsPadder(Logins logins) {
        this.mode = 7;
    }
}
