package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;

/**
 * Click listener for ChallengeGameActivity, selected by an integer kind.
 */
public final class GameClickListener implements View.OnClickListener {
    public final int kind;
    public final ChallengeGameActivity activity;

    public GameClickListener(ChallengeGameActivity activity, int kind) { this.kind = kind; this.activity = activity; }

    /**
     * Kinds 0 and 3 both close the screen. 1 and 2 pick "heads" or "tails", and any other kind
     * calls requestRechallenge().
     */
    @Override public final void onClick(View view) {
        ChallengeGameActivity activity = this.activity;
        switch (kind) {
            case 0: activity.finish(); break;
            case 1: activity.sendChoice("heads"); break;
            case 2: activity.sendChoice("tails"); break;
            case 3: activity.finish(); break;
            default: activity.requestRechallenge(); break;
        }
    }
}
