package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;

import app.anim.AnimatorEndListener;

/**
 * One step of the flip countdown. Actions 0 and 1 show the count, 2 starts the flip, 3 restores
 * the button, and any other value continues the game.
 */
public final class DelayedAction implements Runnable {
    public final int action;
    public final ChallengeGameActivity activity;

    public DelayedAction(ChallengeGameActivity challengeGameActivity, int action) {
        this.action = action;
        this.activity = challengeGameActivity;
    }

    @Override
    public final void run() {
        ChallengeGameActivity challengeGameActivity = this.activity;
        switch (this.action) {
            case 0:
                challengeGameActivity.countdownText.setText(LocalizedText.format("2"));
                return;
            case 1:
                challengeGameActivity.countdownText.setText(LocalizedText.format("1"));
                return;
            case 2:
                // Spin the view while it rises and falls back
                challengeGameActivity.countdownText.setText(LocalizedText.format("FLIP!"));
                // 3600 degrees is ten turns in 10 s at constant speed.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(challengeGameActivity.flipView, View.ROTATION_Y, 0.0f, 3600.0f);
                // Rises 210 dp and returns to 0 within the same 10 s, easing at both ends.
                ObjectAnimator lift = ObjectAnimator.ofFloat(challengeGameActivity.flipView, View.TRANSLATION_Y, 0.0f, -challengeGameActivity.dpToPx(210), 0.0f);
                rotation.setDuration(10000L);
                lift.setDuration(10000L);
                rotation.setInterpolator(new LinearInterpolator());
                lift.setInterpolator(new AccelerateDecelerateInterpolator());
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(rotation, lift);
                // Both animators belong to one set, so the end listener fires once, after both
                // finish.
                animatorSet.addListener(new AnimatorEndListener(9, challengeGameActivity));
                animatorSet.start();
                return;
            case 3:
                challengeGameActivity.actionButton.animate().scaleX(1f).scaleY(1f).setDuration(140).start();
                return;
            default:
                challengeGameActivity.continueGame();
                return;
        }
    }
}
