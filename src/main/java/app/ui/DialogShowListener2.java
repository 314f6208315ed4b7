/*
 * Runs once a dialog is shown, in one of two modes chosen at construction. Mode 0 wires an edit
 * dialog by replacing the positive button's click handler, which is possible only now because the
 * button exists once the dialog is shown. Any other mode sizes the owning Dialog's window and
 * hands its insets to InsetsMarginListener. It then plays an entrance animation on two views, the
 * second starting later and ending with ViewAnimRunnable.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import util.AnimationStarter;

import com.zenvetec.bbazjannnat777sss.Profile;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final int mode;
    /**
     * Fields are typed loosely so each mode can cast them; Activity, Dialog and View all implement
     * KeyEvent.Callback. Mode 0 expects a Profile, an AlertDialog and an EditText. Other modes
     * expect a Dialog, a View to fade in and a View to pop in.
     */
    public final Object owner;
    public final KeyEvent.Callback target;
    public final View view;

    public DialogShowListener2(Object owner, KeyEvent.Callback target, View view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onShow(DialogInterface d) {
        View view2 = this.view;
        KeyEvent.Callback callback = this.target;
        Object owner = this.owner;
        switch (this.mode) {
            case 0: {
                Profile profile = (Profile) owner;
                AlertDialog dialog = (AlertDialog) callback;
                // Setting the button's listener directly replaces AlertDialog's own handler, so
                // tapping the button no longer dismisses the dialog by itself. Closing it is left
                // to DialogClickHandler, which receives the profile, the text field and the
                // dialog.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(new app.ui.DialogClickHandler(profile, (EditText) view2, dialog, 2));
                break;
            }
            default:
                Window w = ((Dialog) owner).getWindow();
                if (w != null) {
                    // -1 and -2 are the match-parent and wrap-content layout values: full width,
                    // with height fitted to the content.
                    w.setLayout(-1, -2);
                    View decor = w.getDecorView();
                    // Padding is read once, before the listener is installed, and passed as plain
                    // ints captured at show time.
                    final int left = decor.getPaddingLeft();
                    final int top = decor.getPaddingTop();
                    final int right = decor.getPaddingRight();
                    ViewCompat.setOnApplyWindowInsetsListener(decor, new app.ui.InsetsMarginListener(left, top, right));
                    // Asks for an insets pass now so the new listener runs without waiting for a
                    // later layout.
                    decor.requestApplyInsets();
                }
                View sheet = (View) callback;
                // The sheet starts faded out, at 82% size and 38 px lower, then settles to its
                // resting state over 330 ms.
                sheet.setAlpha(0f);
                sheet.setScaleX(0.82f);
                sheet.setScaleY(0.82f);
                sheet.setTranslationY(38f);
                AnimationStarter.start(sheet.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .translationY(0f)
                        .setDuration(330L));

                view2.setScaleX(0.55f);
                view2.setScaleY(0.55f);
                view2.setRotation(-18f);
                view2.setAlpha(0f);
                // The second view waits 110 ms, then grows from 55% and turns from -18 degrees
                // over 360 ms. It finishes at 470 ms, after the sheet's 330 ms.
                view2.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .rotation(0f)
                        .setStartDelay(110L)
                        .setDuration(360L)
                        .setInterpolator(new DecelerateInterpolator())
                        .withEndAction(new app.ui.ViewAnimRunnable(view2, 3))
                        .start();
                break;
        }
    }
}
