package dialoganim;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Exit dialogs: the window's own frame is cleared so only the dialog layout shows, and the layout
 * pops in.
 */
public final class DialogAnimator {

    public static void animate(Dialog dialog, View view) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        view.setScaleX(0.85f);
        view.setScaleY(0.85f);
        view.setAlpha(0f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(220L).start();
    }
}
