/*
 * Sets window insets as padding on a view, or handles a finished String task, depending on which
 * interface the framework calls. In onApplyWindowInsets every case pads all four sides from the
 * insets of mask 519, except mode 27, which pads no bottom. Padding is applied again each time
 * insets arrive, and the insets are passed on unchanged. The constructor that takes Logins fixes
 * mode 7, so that instance uses the mode 7 result branch and the default padding.
 */
package app.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.zenvetec.bbazjannnat777sss.Logins;

/**
 * Plays two roles. As the insets callback onApplyWindowInsets it pads a view, and as the result
 * callback onComplete it reacts to a finished result.
 */
public final class WindowInsetsPadder implements OnApplyWindowInsetsListener, OnCompleteListener<String> {
    /**
     * Fixed at construction. Values with no insets case of their own, such as 6, 7, 9, 11 and 20,
     * take the default, which pads exactly like most of the listed cases.
     */
    public final int mode;

    /**
     * mode must match the case values used in onApplyWindowInsets and onComplete. Values that
     * match none fall through to the defaults.
     */
    public WindowInsetsPadder(int mode) {
        this.mode = mode;
    }

    /**
     * Runs each time insets are dispatched to v, so the padding follows changes such as rotation.
     * setPadding overwrites whatever padding v had before, including padding set in its layout.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

        switch (mode) {
            case 0:
                // Every case reads the same mask 519, and the left, top, right and bottom fields
                // are pixel sizes. An inset with top 63 and bottom 48 gives v a top padding of 63
                // and a bottom padding of 48.
                Insets systemInset0 = insets.getInsets(519);
                v.setPadding(systemInset0.left, systemInset0.top, systemInset0.right, systemInset0.bottom);
                break;
            case 1:
                Insets systemInset1 = insets.getInsets(519);
                v.setPadding(systemInset1.left, systemInset1.top, systemInset1.right, systemInset1.bottom);
                break;
            case 2:
                Insets systemInset2 = insets.getInsets(519);
                v.setPadding(systemInset2.left, systemInset2.top, systemInset2.right, systemInset2.bottom);
                break;
            case 3:
                Insets systemInset3 = insets.getInsets(519);
                v.setPadding(systemInset3.left, systemInset3.top, systemInset3.right, systemInset3.bottom);
                break;
            case 4:
                Insets systemInset4 = insets.getInsets(519);
                v.setPadding(systemInset4.left, systemInset4.top, systemInset4.right, systemInset4.bottom);
                break;
            case 5:
                Insets systemInset5 = insets.getInsets(519);
                v.setPadding(systemInset5.left, systemInset5.top, systemInset5.right, systemInset5.bottom);
                break;
            case 8:
                Insets systemInset6 = insets.getInsets(519);
                v.setPadding(systemInset6.left, systemInset6.top, systemInset6.right, systemInset6.bottom);
                break;
            case 10:
                Insets systemInset7 = insets.getInsets(519);
                v.setPadding(systemInset7.left, systemInset7.top, systemInset7.right, systemInset7.bottom);
                break;
            case 12:
                Insets systemInset8 = insets.getInsets(519);
                v.setPadding(systemInset8.left, systemInset8.top, systemInset8.right, systemInset8.bottom);
                break;
            case 13:
                Insets systemInset9 = insets.getInsets(519);
                v.setPadding(systemInset9.left, systemInset9.top, systemInset9.right, systemInset9.bottom);
                break;
            case 14:
                Insets systemInset10 = insets.getInsets(519);
                v.setPadding(systemInset10.left, systemInset10.top, systemInset10.right, systemInset10.bottom);
                break;
            case 15:
                Insets systemInset11 = insets.getInsets(519);
                v.setPadding(systemInset11.left, systemInset11.top, systemInset11.right, systemInset11.bottom);
                break;
            case 16:
                Insets systemInset12 = insets.getInsets(519);
                v.setPadding(systemInset12.left, systemInset12.top, systemInset12.right, systemInset12.bottom);
                break;
            case 17:
                Insets systemInset13 = insets.getInsets(519);
                v.setPadding(systemInset13.left, systemInset13.top, systemInset13.right, systemInset13.bottom);
                break;
            case 18:
                Insets systemInset14 = insets.getInsets(519);
                v.setPadding(systemInset14.left, systemInset14.top, systemInset14.right, systemInset14.bottom);
                break;
            case 19:
                Insets systemInset15 = insets.getInsets(519);
                v.setPadding(systemInset15.left, systemInset15.top, systemInset15.right, systemInset15.bottom);
                break;
            case 21:
                Insets systemInset16 = insets.getInsets(519);
                v.setPadding(systemInset16.left, systemInset16.top, systemInset16.right, systemInset16.bottom);
                break;
            case 22:
                Insets systemInset17 = insets.getInsets(519);
                v.setPadding(systemInset17.left, systemInset17.top, systemInset17.right, systemInset17.bottom);
                break;
            case 23:
                Insets systemInset18 = insets.getInsets(519);
                v.setPadding(systemInset18.left, systemInset18.top, systemInset18.right, systemInset18.bottom);
                break;
            case 24:
                Insets systemInset19 = insets.getInsets(519);
                v.setPadding(systemInset19.left, systemInset19.top, systemInset19.right, systemInset19.bottom);
                break;
            case 25:
                Insets systemInset20 = insets.getInsets(519);
                v.setPadding(systemInset20.left, systemInset20.top, systemInset20.right, systemInset20.bottom);
                break;
            case 26:
                Insets systemInset21 = insets.getInsets(519);
                v.setPadding(systemInset21.left, systemInset21.top, systemInset21.right, systemInset21.bottom);
                break;
            case 27:
                // No bottom padding for this screen
                Insets systemInset22 = insets.getInsets(519);
                // Passing 0 instead of v's current bottom padding also removes any bottom padding
                // the view had from its layout.
                v.setPadding(systemInset22.left, systemInset22.top, systemInset22.right, 0);
                break;
            case 28:
                Insets systemInset23 = insets.getInsets(519);
                v.setPadding(systemInset23.left, systemInset23.top, systemInset23.right, systemInset23.bottom);
                break;
            default:
                Insets systemInset24 = insets.getInsets(519);
                v.setPadding(systemInset24.left, systemInset24.top, systemInset24.right, systemInset24.bottom);
                break;
        }

        // The insets are returned unconsumed, so the children of v still receive them and a child
        // with its own listener may pad for the same bars again.
        return insets;
    }

    /**
     * isSuccessful is false for both failed and cancelled tasks, so each branch below treats a
     * cancelled task the same way as a failed one.
     */
    @Override
    public void onComplete(Task<String> e) {
        // Modes 6 and 9 and the default all call getException() when isSuccessful() is false and
        // do nothing when it is true.
        switch (mode) {
            case 6:
                if (e.isSuccessful()) {
                } else e.getException();
                break;
            case 7:
                // Mode 7 reads getResult() only when isSuccessful() is true and it is non-null.
                // The cast throws ClassCastException if it holds anything other than a String.
                if (e.isSuccessful() && e.getResult() != null) {
                    String result = (String) e.getResult();
                }
                break;
            case 9:
                if (e.isSuccessful()) {
                } else e.getException();
                break;
            default:
                if (!e.isSuccessful()) e.getException();
                break;

        }
    }

    /**
     * The Logins argument is not stored, and mode is always 7.
     */
    public WindowInsetsPadder(Logins logins) {
        this.mode = 7;
    }
}
