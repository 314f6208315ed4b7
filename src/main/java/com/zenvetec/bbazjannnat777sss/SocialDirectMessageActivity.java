/*
 * Runs a direct-message screen with one other user, whose id comes from the "other_user_id" intent
 * extra. onCreate binds the views, creates a Volley queue, wires the back and send buttons to
 * DirectMessageClickListener and posts refreshTask on the main-thread handler. loadMessages
 * requests the message list after lastMessageId. updateMessagingState turns the messagingEnabled,
 * awaitingApproval and progress fields into the status line, the input hint and the enabled state
 * of the input. onDestroy clears the active flag, drops every pending handler post and cancels the
 * queue's requests.
 */
package com.zenvetec.bbazjannnat777sss;

import A1.ActionRunnable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import auth.AuthHelper;

import app.ui.RequestHelper;
import app.ui.LocalizedText;
import app.ui.DirectMessageClickListener;
import app.ui.SocialMessageCallback;

public class SocialDirectMessageActivity extends AppCompatActivity {
    public static final int INITIAL_FLAG = 0;

    public TextView titleText;
    public TextView statusText;
    public TextView lockHintText;
    public LinearLayout messageContainer;
    public ScrollView messageScroll;
    public EditText messageInput;
    public Button sendButton;
    public CircleImageView avatarView;
    public RequestQueue requestRegistry;

    /**
     * A missing extra leaves this at 0, which loadMessages treats as no conversation and sends
     * nothing.
     */
    public long otherUserId = 0;
    /**
     * Sent as after_id in the list request and starts at 0.
     */
    public long lastMessageId = 0;
    /**
     * messagingEnabled takes priority over awaitingApproval when both are set. Both start false,
     * so the screen starts in the locked state.
     */
    public boolean messagingEnabled = false;
    public boolean active = true;
    public boolean awaitingApproval = false;
    public int progressDays = 0;
    public int requiredDays = 7;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built with this activity and posted once from onCreate; onDestroy removes it along with any
     * other pending posts.
     */
    public final ActionRunnable refreshTask = new ActionRunnable(28, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        setContentView(R.layout.activity_social_direct_message);
        RequestHelper.applyEdgeToEdge(this, findViewById(R.id.root));

        otherUserId = getIntent().getLongExtra("other_user_id", 0);
        requestRegistry = Volley.newRequestQueue(getApplicationContext());
        messageContainer = findViewById(R.id.messageContainer);
        messageScroll = findViewById(R.id.messageScroll);
        messageInput = findViewById(R.id.messageInput);
        sendButton = findViewById(R.id.sendButton);
        titleText = findViewById(R.id.titleText);
        statusText = findViewById(R.id.statusText);
        lockHintText = findViewById(R.id.lockHintText);
        avatarView = findViewById(R.id.userAvatar);

        findViewById(R.id.backButton).setOnClickListener(new DirectMessageClickListener(this, 0));

        sendButton.setOnClickListener(new DirectMessageClickListener(this, 1));

        mainHandler.post(refreshTask);
    }

    @Override
    public final void onDestroy() {
        active = false;
        // Passing null removes every callback and message on this handler, so refreshTask cannot
        // run after the activity is gone.
        mainHandler.removeCallbacksAndMessages(null);
        if (requestRegistry != null) {
            // Cancel every request still in flight
            requestRegistry.cancelAll(request -> true);
            requestRegistry.stop();
        }
        super.onDestroy();
    }

    
    /**
     * Does nothing while otherUserId is not positive. Example: user 42 with lastMessageId 0 gives
     * "...target_user_id=42&after_id=0". The request carries the stored token as a Bearer header,
     * and SocialMessageCallback receives the reply with this activity.
     */
    public static void loadMessages(SocialDirectMessageActivity activity) {
        if (activity.otherUserId <= 0) return;
        String url = "v17/user/direct-messages.php?action=list&target_user_id=" + activity.otherUserId + "&after_id=" + activity.lastMessageId;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + AuthHelper.getToken(activity));
        headers.put("Accept", "application/json");
        RequestHelper.sendRequestToSecondaryHost(activity, 0, url, null, headers, "social_dm_list", false, new SocialMessageCallback(activity, 0));
    }

    
    /**
     * The states are checked in order: enabled, then waiting for approval, then locked. In the
     * locked state only the fixed prefix is localized and the counts are appended, so progressDays
     * 3 with requiredDays 7 ends the line with "3/7 days". The input and send button are enabled,
     * and the lock hint hidden, only when messaging is enabled.
     */
    public static void updateMessagingState(SocialDirectMessageActivity activity) {
        if (activity.messagingEnabled) {
            activity.statusText.setText(LocalizedText.localize("Messaging active \u00b7 Admin approved"));
        } else if (activity.awaitingApproval) {
            activity.statusText.setText(LocalizedText.localize("7-day Top 10 complete \u00b7 Customer Support approval required"));
        } else {
            activity.statusText.setText(LocalizedText.localize("Messaging locked \u00b7 Top 10 progress ") + activity.progressDays + "/" + activity.requiredDays + " days");
        }
        activity.messageInput.setEnabled(activity.messagingEnabled);
        activity.sendButton.setEnabled(activity.messagingEnabled);
        activity.messageInput.setHint(activity.messagingEnabled ? "Type a message" : activity.awaitingApproval ? "Customer Support approval required" : "7-day Top 10 required");
        activity.lockHintText.setVisibility(activity.messagingEnabled ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public final int dpToPx(int dp) { return Math.round(dp * getResources().getDisplayMetrics().density); }
}
