/*
 * Carries out one deferred step, chosen by kind, on a target object that run() casts to the type
 * that kind expects, so a target of the wrong type throws ClassCastException only when the step
 * runs. Steps range from answering a WebView permission request and finishing or resetting screens
 * to opening two realtime event requests and spinning the coin view. Kind 0 is queued by
 * WebChromeHandler through runOnUiThread.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.PermissionRequest;
import android.widget.RelativeLayout;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;
import com.zenvetec.bbazjannnat777sss.SupportCallActivity;
import com.zenvetec.bbazjannnat777sss.SupportRealtimeService;
import com.zenvetec.bbazjannnat777sss.Timetable;
import com.zenvetec.bbazjannnat777sss.chartsss;
import com.zenvetec.bbazjannnat777sss.doublepanna;
import com.zenvetec.bbazjannnat777sss.dpmotor;
import com.zenvetec.bbazjannnat777sss.singledigit;
import com.zenvetec.bbazjannnat777sss.singledigitbulk;

import animator.AnimatorEndListener;
import auth.AuthHelper;
import realtime.RealtimeCallback;
import session.SessionStore;
import util.AnimationStarter;

import java.util.HashMap;

/**
 * Runnable whose work is selected by an integer kind.
 */
public final class DelayedAction implements Runnable {
    /**
     * Chooses the branch in run(); kinds 0 to 9 and 11 to 15 have their own cases, and every other
     * value, 10 included, takes the default branch.
     */
    public final int kind;
    /**
     * Must match kind, for example a PermissionRequest for 0, a SupportRealtimeService for 2, a
     * RelativeLayout for 9 and a SpinnerSelectionListener whose owner is a singledigitbulk for the
     * default.
     */
    public final Object target;

    public DelayedAction(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                // A null origin is denied as well, since the scheme is checked only after the null
                // test.
                PermissionRequest request = (PermissionRequest) target;
                // Only secure origins get the requested resources.
                if (request.getOrigin() != null && "https".equalsIgnoreCase(request.getOrigin().getScheme())) request.grant(request.getResources());
                else request.deny();
                break;
            }
            case 1: ((SupportCallActivity) target).finish(); break;
            case 2: {
                // Two independent channels are handled in turn, each with its own token and guard
                // flag: the primary host with the SessionStore token and connected, then the
                // secondary host with the AuthHelper token and pollingActive. With no token a
                // channel calls its connect method and sends nothing on this run.
                SupportRealtimeService service = (SupportRealtimeService) target;
                String token = SessionStore.getToken(service);
                if (TextUtils.isEmpty(token)) {
                    service.connectRealtime();
                } else if (!service.connected) {
                    // Set before the request goes out, so while the flag stays true any later run
                    // skips this block rather than sending a second request.
                    service.connected = true;
                    // The cursor defaults to 0 when nothing is stored, giving the path
                    // user/events.php?after_message_id=0; the same value is handed to
                    // RealtimeCallback.
                    long after = service.getSharedPreferences("support_realtime_v6", android.content.Context.MODE_PRIVATE)
                            .getLong("last_message_id", 0L);
                    String path = "user/events.php?after_message_id=" + after;
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + token);
                    headers.put("Accept", "application/json");
                    RequestHelper.sendRequestToPrimaryHost(service, 0, path, null, headers, "support_realtime", false, new RealtimeCallback(2, after, service));
                }
                String sessionToken = AuthHelper.getToken(service);
                if (TextUtils.isEmpty(sessionToken)) {
                    service.connectSession();
                } else if (!service.pollingActive) {
                    service.pollingActive = true;
                    // Each of the three cursors defaults to 0, so with nothing stored the path
                    // ends after_poster_id=0&after_social_id=0&after_dm_id=0; the same three
                    // values go to RealtimePollCallback.
                    long lastPoster = service.getSharedPreferences("support_realtime_v6", android.content.Context.MODE_PRIVATE).getLong("last_poster_id", 0L);
                    long lastSocial = service.getSharedPreferences("support_realtime_v6", android.content.Context.MODE_PRIVATE).getLong("last_social_id", 0L);
                    long lastDm = service.getSharedPreferences("support_realtime_v6", android.content.Context.MODE_PRIVATE).getLong("last_dm_id", 0L);
                    String path = "v17/user/events.php?after_poster_id=" + lastPoster + "&after_social_id=" + lastSocial + "&after_dm_id=" + lastDm;
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + sessionToken);
                    headers.put("Accept", "application/json");
                    RequestHelper.sendRequestToSecondaryHost(service, 0, path, null, headers, "ratan_realtime", false, new RealtimePollCallback(service, lastPoster, lastSocial, lastDm));
                }
                break;
            }
            case 3: {
                Timetable timetable = (Timetable) target;
                timetable.overlayLayout.setVisibility(View.GONE);
                // Alpha is reset after hiding, so the next time the overlay is made visible it is
                // fully opaque rather than at whatever value a fade left. Kind 4 does the same on
                // the chart screen.
                timetable.overlayLayout.setAlpha(1f);
                break;
            }
            case 4: { chartsss chart = (chartsss) target; chart.overlayLayout.setVisibility(View.GONE); chart.overlayLayout.setAlpha(1f); break; }
            case 5: ((doublepanna) target).finish(); break;
            case 6: ((dpmotor) target).finish(); break;
            case 7: ((singledigit) target).finish(); break;
            case 8: ((singledigitbulk) target).onDelayedTask(); break;
            // Returns the layout to full size over 150 ms, through AnimationStarter rather than
            // calling start() directly.
            case 9: AnimationStarter.start(((RelativeLayout) target).animate().scaleX(1f).scaleY(1f).setDuration(150)); break;
            // Kinds 11-15 are the steps of ChallengeGameActivity's flip countdown: 11 and 12 show
            // the count, 15 starts the flip, 13 restores the balance view, and 14 polls again.
            case 11: ((ChallengeGameActivity) target).countdownText.setText(LocalizedText.format("2")); break;
            case 12: ((ChallengeGameActivity) target).countdownText.setText(LocalizedText.format("1")); break;
            case 13: ((ChallengeGameActivity) target).walletText.animate().scaleX(1f).scaleY(1f).setDuration(140).start(); break;
            case 14: ((ChallengeGameActivity) target).refresh(); break;
            case 15: {
                ChallengeGameActivity challengeGameActivity = (ChallengeGameActivity) target;
                // Spin the view while it rises and falls back
                challengeGameActivity.countdownText.setText(LocalizedText.format("FLIP!"));
                // 3600 degrees is ten full turns; with the linear interpolator over 10000 ms that
                // is one turn per second at constant speed.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(challengeGameActivity.coinView, View.ROTATION_Y, 0.0f, 3600.0f);
                // The coin rises by 210 dp, converted to pixels by dpToPx, and returns to 0,
                // easing in and out at both ends.
                ObjectAnimator lift = ObjectAnimator.ofFloat(challengeGameActivity.coinView, View.TRANSLATION_Y, 0.0f, -challengeGameActivity.dpToPx(210), 0.0f);
                rotation.setDuration(10000L);
                lift.setDuration(10000L);
                rotation.setInterpolator(new LinearInterpolator());
                lift.setInterpolator(new AccelerateDecelerateInterpolator());
                AnimatorSet animatorSet = new AnimatorSet();
                // Both animators last 10 s, so they end together and the listener fires once after
                // the whole spin.
                animatorSet.playTogether(rotation, lift);
                animatorSet.addListener(new AnimatorEndListener(9, challengeGameActivity));
                animatorSet.start();
                break;
            }
            // Springs the owner's bounceView back to full scale over 120 ms; the owner field must
            // be a singledigitbulk or the cast fails.
            default: ((singledigitbulk) ((SpinnerSelectionListener) target).owner).bounceView.animate().scaleX(1f).scaleY(1f).setDuration(120).start(); break;
        }
    }
}
