package A1;

import com.zenvetec.bbazjannnat777sss.AiStatsActivity;
import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.SocialDirectMessageActivity;
import com.zenvetec.bbazjannnat777sss.Support;

import app.ui.SupportResponseConsumer;
import app.ui.WebViewBridge;

/**
 * The app's merged Runnable for tasks its screens post; kind picks the job and target is the
 * screen (or bridge) it runs for. The refresh kinds post themselves again on the screen's handler,
 * so a screen stops them by removing this runnable.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 24: {
                // The AI statistics are reloaded every minute while the screen exists.
                AiStatsActivity activity = (AiStatsActivity) target;
                activity.loadStats();
                activity.handler.postDelayed(this, 60000L);
                return;
            }
            case 25: {
                // The challenge lists follow other players' joins and flips every 4 s, the same
                // delay as the first refresh that onResume posts.
                ChallengeActivity activity = (ChallengeActivity) target;
                activity.loadChallenges();
                activity.handler.postDelayed(this, 4000L);
                return;
            }
            case 26:
                // The web page asked to close its screen.
                ((WebViewBridge) target).listener.finish();
                return;
            case 29: {
                // The support chat reloads its messages and asks whether an admin is calling, every
                // 4 s while it is in front.
                Support support = (Support) target;
                support.loadMessages(false);
                if (support.sessionReady) {
                    try {
                        support.postAuthorized("user/calls.php", Support.buildAction("poll"), new SupportResponseConsumer(support, 4), null);
                    } catch (Exception ignored) {
                    }
                }
                support.mainHandler.removeCallbacks(this);
                support.mainHandler.postDelayed(this, 4000L);
                return;
            }
            default: {
                // 28: new direct messages are fetched every 3 s until the screen is destroyed.
                SocialDirectMessageActivity activity = (SocialDirectMessageActivity) target;
                if (!activity.active) return;
                SocialDirectMessageActivity.loadMessages(activity);
                activity.mainHandler.postDelayed(this, 3000L);
                return;
            }
        }
    }
}
