/*
 * Full-screen incoming support call prompt that shows over the lock screen, turns the screen on,
 * labels the call as video or voice and forwards the user's choice. The buttons use
 * CallButtonListener, and sendCallAction broadcasts the action with callId and callType to
 * UserCallActionReceiver and then closes the screen. While started, closeCallReceiver listens for
 * the CLOSE_INCOMING_SUPPORT_CALL broadcast.
 */
package com.zenvetec.bbazjannnat777sss;

import app.receivers.CallReceiver;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.LocalizedText;
import app.ui.NotificationChannelHelper;
import app.ui.RequestHelper;
import ui.CallButtonListener;

public class UserIncomingCallActivity extends AppCompatActivity {
    public long callId;
    public String callType;
    public final CallReceiver closeCallReceiver = new CallReceiver(2, this);

    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowWhenLocked and setTurnScreenOn exist from API 27; older versions use the
        // equivalent window flags.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            //noinspection deprecation
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_user_incoming_call);
        RequestHelper.applyEdgeToEdge(this, findViewById(android.R.id.content));
        callId = getIntent().getLongExtra("call_id", 0L);
        callType = getIntent().getStringExtra("call_type");
        // A missing type defaults to audio; only exactly "video" shows the video text.
        if (callType == null) callType = "audio";
        ((TextView) findViewById(R.id.callText)).setText("video".equals(callType) ? "Incoming video call" : "Incoming voice call");
        findViewById(R.id.rejectBtn).setOnClickListener(new CallButtonListener(this, 0));
        findViewById(R.id.acceptBtn).setOnClickListener(new CallButtonListener(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("com.zenvetec.bbazjannnat777sss.CLOSE_INCOMING_SUPPORT_CALL");
        // On API 33 and up registration goes through NotificationChannelHelper instead of the
        // plain call.
        if (Build.VERSION.SDK_INT >= 33) NotificationChannelHelper.registerCallReceiver(this, closeCallReceiver, filter);
        else registerReceiver(closeCallReceiver, filter);
    }

    /**
     * Called when the Activity is no longer visible to the user.
     */
    @Override
    public final void onStop() {
        try {
            // Registered in onStart and removed here, the receiver is active only while the screen
            // is started; unregisterReceiver throws if it is not registered, which the empty catch
            // absorbs.
            unregisterReceiver(closeCallReceiver);
        } catch (Exception ignored) {
        }
        super.onStop();
    }

    /**
     * The action string becomes the intent action, which UserCallActionReceiver compares with
     * ACCEPT; the explicit class targets that receiver only.
     */
    public final void sendCallAction(String action) {
        sendBroadcast(new Intent(this, UserCallActionReceiver.class)
                .setAction(action).putExtra("call_id", callId).putExtra("call_type", callType));
        finish();
    }
}
