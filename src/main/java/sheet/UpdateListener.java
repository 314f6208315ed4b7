package sheet;

import android.animation.ValueAnimator;

import com.zenvetec.bbazjannnat777sss.PremiumLoadingView;

/** Splash's loading line: each animator frame sets the drawn share of the path (kind 3). */
public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final PremiumLoadingView view;

    public UpdateListener(int kind, PremiumLoadingView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.progress = (float) animator.getAnimatedValue();
        view.invalidate();
    }
}
