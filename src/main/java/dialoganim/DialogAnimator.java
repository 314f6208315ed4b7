package dialoganim;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.ui.LocalizedText;

/**
 * Exit dialogs: the window's own frame is cleared so only the dialog layout shows, and the layout
 * pops in. A dialog is a window of its own, which LocaleLifecycleCallbacks does not walk, so its
 * texts are translated here; each layout is inflated by its activity.
 */
public final class DialogAnimator {

    public static void animate(Dialog dialog, View view) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        LocalizedText.apply((Activity) view.getContext(), view);
        view.setScaleX(0.85f);
        view.setScaleY(0.85f);
        view.setAlpha(0f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(220L).start();
    }
}
