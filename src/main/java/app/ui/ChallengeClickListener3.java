/*
 * Routes clicks on ChallengeActivity controls by the action code given at construction. Codes 0
 * and 1 and any unlisted value select tabs 1, 2 and 0. Codes 3 to 5 play a press animation and
 * then, 110 ms later, run a ChallengeMenuTask with codes 2, 1 and 0. Code 2 finishes the activity.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;

public final class ChallengeClickListener3 implements View.OnClickListener {

    public final int action;
    public final ChallengeActivity challenge;

    public ChallengeClickListener3(ChallengeActivity challenge, int action) {
        this.action = action;
        this.challenge = challenge;
    }

    @Override
    public final void onClick(View v) {
        ChallengeActivity challengepreview = this.challenge;

        switch (action) {

            case 0:
                // The tab switches only when it differs from the current one, so tapping the open
                // tab again does not reload challenges. currentTab is set before updateTabs and
                // loadChallenges are called.
                if (challengepreview.currentTab != 1) {
                    challengepreview.currentTab = 1;
                    challengepreview.updateTabs();
                    challengepreview.loadChallenges();
                }
                return;

            case 1:
                if (challengepreview.currentTab != 2) {
                    challengepreview.currentTab = 2;
                    challengepreview.updateTabs();
                    challengepreview.loadChallenges();
                }
                return;

            case 2:
                challengepreview.finish();
                return;

            case 3:
                challengepreview.animatePress(v);
                // The menu task is posted on the clicked view with a 110 ms delay, so it runs
                // after animatePress has started rather than in the same click handling.
                v.postDelayed(new ChallengeMenuTask(challengepreview, 2), 110L);
                return;

            case 4:
                challengepreview.animatePress(v);
                v.postDelayed(new ChallengeMenuTask(challengepreview, 1), 110L);
                return;

            case 5:
                challengepreview.animatePress(v);
                v.postDelayed(new ChallengeMenuTask(challengepreview, 0), 110L);
                return;

            default:
                if (challengepreview.currentTab != 0) {
                    challengepreview.currentTab = 0;
                    challengepreview.updateTabs();
                    challengepreview.loadChallenges();
                }
                return;
        }
    }
}
