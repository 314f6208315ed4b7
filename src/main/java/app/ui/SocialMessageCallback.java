/*
 * Handles Volley JSON responses for the direct-message screen: type 0 loads a conversation and any
 * other type sends a message. A load copies messaging permission fields into the activity, updates
 * the header and avatar, appends one bubble per message and advances lastMessageId. A send sets
 * the button from messagingEnabled, then either clears the input and reloads or maps the error
 * code to a toast. On a network error, a load shows a reconnecting status and a send shows a
 * connection toast.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.SocialDirectMessageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.MultiCallback;
import app.tasks.TaskRunnable;

public final class SocialMessageCallback implements ResponseCallback {

    public final int type;
    public final SocialDirectMessageActivity activity;

    public SocialMessageCallback(SocialDirectMessageActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        SocialDirectMessageActivity activity = this.activity;

        switch (type) {
            case 0:
                // A failed load changes only the status line; the messages shown and the
                // permission state stay as they were.
                activity.statusText.setText(LocalizedText.of("Reconnecting…"));
                return;

            default:
                // The send button is enabled only if messagingEnabled is true, so a failed send
                // cannot turn on messaging that the last load switched off.
                activity.sendButton.setEnabled(activity.messagingEnabled);
                Toast.makeText(activity, "Connection problem", 0).show();
                return;
        }
    }

    @Override
    public final void onSuccess(JSONObject json, int statusCode) {

        SocialDirectMessageActivity activity = this.activity;

        switch (type) {

            case 0: {
                JSONObject messaging;

                // When ok is false or missing, the whole response is ignored and no state changes.
                if (json.optBoolean("ok")) {

                    // ======================== PERMISSION CHECK ========================
                    messaging = json.optJSONObject("messaging");

                    // enabled falls back to eligible when the enabled key is missing, and to false
                    // when both are missing. {"eligible": true} gives true, while {"enabled":
                    // false, "eligible": true} gives false.
                    boolean enabled = messaging != null && messaging.optBoolean(
                            "enabled",
                            messaging.optBoolean("eligible", false)
                    );

                    activity.messagingEnabled = enabled;
                    boolean adminApproved = messaging != null && messaging.optBoolean("admin_approved", false);
                    // awaitingApproval is true only when rank_qualified is true and admin_approved
                    // is not, and the send-failure toast below depends on it. A missing messaging
                    // object gives 0 of 7 required days.
                    activity.awaitingApproval = messaging != null && messaging.optBoolean("rank_qualified", false) && !adminApproved;
                    activity.progressDays = messaging == null ? 0 : messaging.optInt("days_qualified", 0);
                    activity.requiredDays = messaging == null ? 7 : messaging.optInt("days_required", 7);

                    // The state update runs after all five fields are set, so it works from this
                    // response's values.
                    SocialDirectMessageActivity.updateMessagingState(activity);
                    // ==================================================================

                    JSONObject otherUser = json.optJSONObject("other_user");

                    if (otherUser != null) {

                        activity.titleText.setText(otherUser.optString("display_name", "Player"));

                        String avatarPath = otherUser.optString("avatar_url", "");

                        // An empty or missing avatar_url shows the local drawable. Otherwise an
                        // image of at most 500 by 500 in RGB_565 is requested, with
                        // AvatarImageCallback taking the result and MultiCallback 21 handling
                        // errors.
                        if (TextUtils.isEmpty(avatarPath)) {
                            activity.avatarView.setImageResource(R.drawable.profile_bg);
                        } else {
                            String url = avatarPath;

                            CircleImageView targetView = activity.avatarView;
                            Objects.requireNonNull(targetView);
                            AvatarImageCallback imageListener
                                    = new AvatarImageCallback(targetView, 0);

                            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                            Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

                            MultiCallback errorListener
                                    = new MultiCallback(21, activity);

                            ImageRequest imgReq = new ImageRequest(
                                    url,
                                    imageListener,
                                    500,
                                    500,
                                    scaleType,
                                    bitmapConfig,
                                    errorListener
                            );

                            // The image request is only queued here; the bitmap arrives later
                            // through the listener.
                            activity.requestRegistry.add(imgReq);
                        }
                    }

                    JSONArray messages = json.optJSONArray("messages");

                    if (messages != null) {

                        for (int i = 0; i < messages.length(); i++) {

                            JSONObject row = messages.optJSONObject(i);

                            if (row == null) {
                                continue;
                            }

                            // A message counts as the user's own whenever its sender differs from
                            // otherUserId. A missing sender_user_id reads as 0, so that row is
                            // shown as own unless otherUserId is 0.
                            boolean isMine = row.optLong("sender_user_id", 0L)
                                    != activity.otherUserId;

                            TextView record = new TextView(activity);
                            CharSequence sirtext = row.optString("message", "");

                            record.setText(sirtext);
                            record.setTextSize(15.0f);
                            record.setTextColor(Color.parseColor("#031426"));
                            record.setPadding(
                                    activity.dpToPx(13),
                                    activity.dpToPx(10),
                                    activity.dpToPx(13),
                                    activity.dpToPx(10)
                            );

                            GradientDrawable shape = new GradientDrawable();
                            shape.setCornerRadius(activity.dpToPx(16));
                            // Own and incoming bubbles get different fill and stroke colours, both
                            // chosen by the same isMine flag.
                            shape.setColor(Color.parseColor(isMine ? "#DCF8C6" : "#FFFFFF"));
                            shape.setStroke(
                                    activity.dpToPx(1),
                                    Color.parseColor(isMine ? "#CBEAB6" : "#F8F2E3")
                            );

                            record.setBackground(shape);

                            LinearLayout.LayoutParams chat = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            // Gravity and a 56 dp margin on the far side are both chosen by
                            // isMine, so own and incoming bubbles sit on opposite sides with room
                            // left on the other edge.
                            chat.gravity = isMine ? 8388613 : 8388611;

                            chat.setMargins(
                                    isMine ? activity.dpToPx(56) : 0,
                                    activity.dpToPx(5),
                                    isMine ? 0 : activity.dpToPx(56),
                                    activity.dpToPx(5)
                            );

                            record.setLayoutParams(chat);

                            // Bubbles are appended, and nothing here clears messageContainer, so
                            // each load adds to what is already shown.
                            activity.messageContainer.addView(record);

                            // lastMessageId only grows. With a previous value of 6 and ids 5, 9
                            // and 7, it ends at 9; a row without an id reads as 0 and leaves it
                            // unchanged.
                            activity.lastMessageId = Math.max(
                                    activity.lastMessageId,
                                    row.optLong("id", 0L)
                            );
                        }

                        // The scroll task is posted once, after the loop, so it runs after this
                        // callback returns. It is posted whenever the array is non-empty, even if
                        // every row was skipped.
                        if (messages.length() > 0) {

                            activity.messageScroll.post(
                                    new TaskRunnable(25, this)
                            );
                        }
                    }
                }
                return;
            }

            default: {

                // The button is set before the result is examined, so this happens on both success
                // and failure.
                activity.sendButton.setEnabled(activity.messagingEnabled);

                if (json.optBoolean("ok")) {

                    activity.messageInput.setText(LocalizedText.of(""));
                    // After a successful send, the input is cleared and the conversation is
                    // reloaded, rather than adding the sent text locally.
                    SocialDirectMessageActivity.loadMessages(activity);

                } else {

                    // A missing error key gives "Unable to send", which falls through to the last
                    // branch and is shown as a toast.
                    String errorCode = json.optString("error", "Unable to send");

                    // Both codes switch messaging off locally. The toast then depends on
                    // awaitingApproval, which was set from rank_qualified and admin_approved on
                    // the last load.
                    if ("messaging_not_active".equals(errorCode)
                            || "top10_required".equals(errorCode)) {

                        activity.messagingEnabled = false;
                        SocialDirectMessageActivity.updateMessagingState(activity);

                        Toast.makeText(activity, activity.awaitingApproval ? "Customer Support admin approval is required" : "Complete 7 consecutive Top 10 days first", 1).show();
                    } else if ("rate_limited".equals(errorCode)) {

                        Toast.makeText(activity, "Too many messages. Try again in a minute.", 1).show();

                    } else {

                        // Any other code, whether known to the server or not, is shown to the user
                        // as its raw string.
                        Toast.makeText(activity, errorCode, 0).show();
                    }
                }
                return;
            }
        }
    }
}
