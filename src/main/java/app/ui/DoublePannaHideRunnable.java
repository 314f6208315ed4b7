/*
 * Runs as an animation's end action, so its work happens only once that animation completes. Both
 * branches use the stored double-panna screen and view. Only the closing branch checks the view
 * for null, because the card lookup that supplies it may find nothing.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.doublepanna;

import util.AnimationStarter;

/**
 * End action for the double-panna overlay. Action 0 finishes closing it; any other value runs a
 * 110 ms scale animation followed by DelayedAction 5.
 */
public final class DoublePannaHideRunnable implements Runnable {

    public final int action;
    public final doublepanna panna;
    public final View view;

    public DoublePannaHideRunnable(doublepanna panna, View view, int action) {
        this.action = action;
        this.panna = panna;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        doublepanna pannaScreen = this.panna;

        switch (action) {

            case 0: {

                // After the fade the overlay's alpha is put back to 1, so it is not left
                // transparent the next time its visibility is changed.
                pannaScreen.confirmOverlay.setVisibility(8);
                pannaScreen.confirmOverlay.setAlpha(1.0f);

                // The card is reset to alpha 1, scale 1 and no translation, which undoes the
                // closing animation started in DoublePannaClickListener.
                if (view != null) {
                    view.setAlpha(1.0f);
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    view.setTranslationY(0.0f);
                }

                View mainContent = pannaScreen.mainContent;

                if (mainContent != null) {
                    mainContent.setVisibility(0);
                }

                // Insets are requested again on the top shadow view after the main content is made
                // visible, so it can re-apply them to the restored layout.
                View topShadow = pannaScreen.findViewById(R.id.doublepanna_top_shadow);

                if (topShadow != null) {
                    topShadow.requestApplyInsets();
                }

                return;
            }

            default: {
                doublepanna activity = pannaScreen;

                AnimationStarter.animateScale(view, 1.0f, 1.0f, 110L)
                        .withEndAction(new DelayedAction(5, activity))
                        .start();

                return;
            }
        }
    }
}
