/*
 * Handles the two taps of the direct-message screen, chosen by mode: mode 0 closes the activity,
 * and every other mode sends the typed text to the other user. A send reads the activity's
 * messagingEnabled flag, otherUserId and messageInput. It posts a JSON body with action,
 * target_user_id and message through RequestHelper, with a bearer token from AuthHelper, and the
 * reply goes to a SocialMessageCallback built with mode 1.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.SocialDirectMessageActivity;

import java.util.HashMap;

import org.json.JSONObject;

import auth.AuthHelper;
import util.AnimationStarter;

public final class DirectMessageClickListener implements View.OnClickListener {
    public final int mode;
    public final SocialDirectMessageActivity activity;

    public DirectMessageClickListener(SocialDirectMessageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                int i = SocialDirectMessageActivity.INITIAL_FLAG;
                this.activity.finish();
                return;
            }
            default: {
                SocialDirectMessageActivity activity = this.activity;

                // Nothing is sent unless messaging is enabled and the user id is positive, so an
                // id of 0 or below makes the tap a no-op; empty text is skipped the same way.
                if (activity.messagingEnabled && activity.otherUserId > 0) {
                    String message = AnimationStarter.textOf(activity.messageInput);
                    if (!message.isEmpty()) {
                        try {
                            JSONObject requestData = new JSONObject();
                            requestData.put("action", "send");
                            requestData.put("target_user_id", activity.otherUserId);
                            requestData.put("message", message);

                            // The button is turned off before the request starts, so further taps
                            // on it are ignored by the view while this send is under way.
                            activity.sendButton.setEnabled(false);

                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("Authorization", "Bearer " + AuthHelper.getToken(activity));
                            headers.put("Content-Type", "application/json");

                            // Any exception from building the JSON, reading the token or starting
                            // the request is swallowed by the catch below, and the tap then ends
                            // with nothing shown.
                            RequestHelper.sendRequestToSecondaryHost(
                                    activity,
                                    1,
                                    "v17/user/direct-messages.php",
                                    requestData,
                                    headers,
                                    "social_dm_send",
                                    true,
                                    new SocialMessageCallback(activity, 1)
                            );
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            }
        }
    }
}
