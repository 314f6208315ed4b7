package animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;
import com.zenvetec.bbazjannnat777sss.Wallet;

/**
 * Runs a screen's next step when its animation ends; kind picks the screen. 9: the challenge coin
 * flip has landed, so the result is fetched now rather than at the next poll. 10: the wallet's
 * slide-in has finished, and the view rests at its layout place.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 9:
                ((ChallengeGameActivity) target).refresh();
                return;
            default:
                ((Wallet) target).coinImage.setTranslationX(0f);
        }
    }
}
