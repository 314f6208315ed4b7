/*
 * Runs the live support chat screen. onCreate binds the views and wires the click and text
 * listeners, then reads the saved credentials; with both a username and a token it calls
 * connectSupport, and without them it disables input and the call buttons. Each server call goes
 * through postAuthorized, which adds bearer and JSON headers and tags the request "support".
 * Shared flags such as sessionReady, loadingMessages, attaching, uploading and callStarting act as
 * guards: entry points return early on them, and updateSendState and setCallButtons derive button
 * state from them. onStart and onStop toggle the static isForeground flag and restart or remove
 * typingRunnable on mainHandler.
 */
package com.zenvetec.bbazjannnat777sss;

import A1.ActionRunnable;

import com.android.volley.RequestQueue;

import app.callbacks.MultiCallback;

import helpers.InsetsListener;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import session.SessionStore;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;
import com.google.android.gms.internal.vision.ScreenRequestCallback;

import androidx.appcompat.app.AppCompatActivity;

import chat.UnreadCounter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONObject;

import app.ui.ActionRunnable2;
import app.ui.CallStartConsumer;
import app.ui.InputTextWatcher;
import app.ui.JsonNoOpConsumer;
import app.ui.LocalizedText;
import app.ui.RequestHelper;
import app.ui.SupportClickListener;
import app.ui.SupportResponseConsumer;
import app.ui.SupportUiRunnable;

import app.adapters.ChatAdapter;

public class Support extends AppCompatActivity {

    public static final boolean INITIALIZED = false;

    /**
     * Static and volatile, so code outside this activity can read whether the chat is visible; it
     * is set true in onStart and false in onStop.
     */
    public static volatile boolean isForeground = false;

    public RecyclerView messageList;
    public EditText messageInput;
    public TextView presenceText;
    public TextView typingText;
    public TextView sendButton;
    public TextView attachButton;
    public TextView callButton;
    public TextView videoButton;
    public TextView reconnectButton;
    public TextView backButton;
    public TextView statusText;
    public View statusCard;
    public View retryButton;
    public View onlineDot;
    public View attachmentPanel;
    public ProgressBar progressBar;

    public ChatAdapter chatAdapter;

    /**
     * Passed to chatAdapter in onCreate; the field is final, so the same list instance is used for
     * the whole life of the activity.
     */
    public final ArrayList messages = new ArrayList();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread; onDestroy clears
     * every pending callback on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Has a single thread, so background jobs such as the attachment work run one at a time in the
     * order they were submitted.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * Taken from RequestHelper with the application context rather than the activity; onDestroy
     * cancels its requests by tag.
     */
    public RequestQueue realtimeClient;

    public String username;
    public String token;

    /**
     * Gates nearly all network actions: loadMessages, sendTyping, startCall, attachment handling
     * and the offline notice in onStop all return early while it is false, and both button helpers
     * fold it into their result.
     */
    public boolean sessionReady = false;
    public boolean autoScroll = true;
    public boolean connecting = false;
    public boolean loadingMessages = false;
    public boolean uploading = false;
    public boolean attaching = false;
    public boolean callStarting = false;

    public long lastPresenceTime = 0;

    public int retryCount = 0;

    public final ActionRunnable typingRunnable = new ActionRunnable(29, this);
    /**
     * Removed from mainHandler in onStop, so a pending run does not fire while the screen is
     * stopped.
     */
    public final SupportUiRunnable reconnectRunnable = new SupportUiRunnable(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resize mode lets the window shrink for the keyboard, while turning off decor fitting
        // makes the content draw behind the system bars, so the app handles insets itself.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        setContentView(R.layout.activity_support);

        messageList = findViewById(R.id.rvMessages);
        messageInput = findViewById(R.id.etMessage);
        presenceText = findViewById(R.id.tvPresence);
        typingText = findViewById(R.id.tvTyping);
        sendButton = findViewById(R.id.tvSend);
        attachButton = findViewById(R.id.tvAttach);
        callButton = findViewById(R.id.tvCallAudio);
        videoButton = findViewById(R.id.tvCallVideo);
        reconnectButton = findViewById(R.id.tvReconnect);
        backButton = findViewById(R.id.back2);

        statusText = findViewById(R.id.tvStatus);
        statusCard = findViewById(R.id.statusCard);
        retryButton = findViewById(R.id.btnRetry);
        onlineDot = findViewById(R.id.vOnline);
        progressBar = findViewById(R.id.pbLoading);
        attachmentPanel = findViewById(R.id.attachmentPanel);

        View mainView = findViewById(android.R.id.content);
        View composerRow = findViewById(R.id.composerRow);

        // The insets listener is attached only when both the content view and the composer row
        // exist; requestApplyInsets then forces a first pass instead of waiting for the next
        // layout change.
        if (mainView != null && composerRow != null) {

            InsetsListener insetsListener = new InsetsListener(9, this, composerRow);
            ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

            mainView.requestApplyInsets();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom, even when the list is
        // shorter than the screen.
        layoutManager.setStackFromEnd(true);

        messageList.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(messages);
        messageList.setAdapter(chatAdapter);
        // Item animations are off, so refreshing the list does not animate or flash the rows.
        messageList.setItemAnimator(null);

        backButton.setOnClickListener(new SupportClickListener(this, 0));
        sendButton.setOnClickListener(new SupportClickListener(this, 1));
        attachButton.setOnClickListener(new SupportClickListener(this, 2));
        callButton.setOnClickListener(new SupportClickListener(this, 3));
        videoButton.setOnClickListener(new SupportClickListener(this, 4));
        reconnectButton.setOnClickListener(new SupportClickListener(this, 5));
        retryButton.setOnClickListener(new SupportClickListener(this, 6));

        messageInput.addTextChangedListener(new InputTextWatcher(this, 1));

        username = SavedValues.get(this, "USERNAME");
        token = SavedValues.get(this, "TOKEN");

        // Only the username has a fallback: "usercall" is read when USERNAME is missing or empty,
        // and the token has none.
        if (username == null || username.isEmpty()) {

            username = SavedValues.get(this, "usercall");
        }

        realtimeClient = RequestHelper.getRequestQueue(getApplicationContext());

        // Runs before the credential check while sessionReady is still false, so both send and
        // attach start disabled.
        updateSendState();

        // Both the username (after the fallback) and the token must be non-empty. Otherwise the
        // controls are disabled and the method returns before connectSupport, so no session is
        // ever requested from this screen.
        if (username == null || username.isEmpty()
                || token == null || token.isEmpty()) {

            showToast("Please login again to use live support");

            messageInput.setEnabled(false);
            attachButton.setEnabled(false);
            sendButton.setEnabled(false);
            setCallButtons(false);

            return;
        }

        connectSupport();
    }

    @Override
    public final void onDestroy() {

        // Passing null removes every pending runnable and message, including typingRunnable and
        // reconnectRunnable.
        mainHandler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts a running background job and drops any queued ones; the executor
        // cannot be reused after this.
        backgroundExecutor.shutdownNow();

        RequestQueue realtimeClient = this.realtimeClient;

        if (realtimeClient != null) {

            // Cancel queued requests that carry the "support" tag
            realtimeClient.cancelAll("support");
        }

        super.onDestroy();
    }

    @Override
    public final void onStart() {

        super.onStart();

        isForeground = true;

        // Opening the chat resets the unread counter to zero.
        UnreadCounter.set(this, 0);

        // The loop is restarted only when a session already exists, for example when the user
        // comes back to the screen.
        if (sessionReady) {

            // Removing before posting keeps at most one pending copy of the runnable, even after
            // repeated onStart calls.
            mainHandler.removeCallbacks(typingRunnable);
            mainHandler.post(typingRunnable);
        }
    }

    @Override
    public final void onStop() {

        isForeground = false;

        mainHandler.removeCallbacks(typingRunnable);
        mainHandler.removeCallbacks(reconnectRunnable);

        // Sends an "offline" action and ignores the reply through JsonNoOpConsumer, with no error
        // callback. Any exception is swallowed so that stopping the screen never fails.
        if (sessionReady) {

            try {

                postAuthorized(
                        "user/messages.php",
                        buildAction("offline"),
                        new JsonNoOpConsumer(),
                        null
                );

            } catch (Exception ignored) {
            }
        }

        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 7311 that carries a URI is handled; a
        // cancelled result or a different request code is ignored.
        if (requestCode != 7311
                || resultCode != RESULT_OK
                || data == null
                || data.getData() == null) {

            return;
        }

        Uri uri = data.getData();

        // A second pick made while an attachment is in progress, or before the session is ready,
        // is dropped and its URI is not kept.
        if (attaching || !sessionReady) {
            return;
        }

        // Set before any work starts, so updateSendState disables send and attach for as long as
        // the flag stays true.
        attaching = true;

        attachButton.setAlpha(0.45f);
        showToast("Preparing attachment…");

        ContentResolver resolver = getContentResolver();

        String mime = resolver.getType(uri);

        // The resolver may report no type for a URI, so a generic binary type is used instead.
        if (TextUtils.isEmpty(mime)) {
            mime = "application/octet-stream";
        }

        String fileName = "file";

        // Try-with-resources closes the cursor. Any failure to read the display name, such as a
        // provider error, keeps the default name "file".
        try (
                Cursor cursor = resolver.query(
                        uri,
                        null,
                        null,
                        null,
                        null
                )
        ) {

            if (cursor != null
                    && cursor.moveToFirst()) {

                int index =
                        cursor.getColumnIndex(
                                OpenableColumns.DISPLAY_NAME
                        );

                // getColumnIndex returns -1 when the provider has no DISPLAY_NAME column; in that
                // case the default name is kept.
                if (index >= 0) {

                    fileName =
                            cursor.getString(index);
                }
            }

        } catch (Exception ignored) {
        }

        // The provider can return a null or empty display name, so the default is restored here.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "file";
        }

        // The file work runs on backgroundExecutor and receives the URI, the resolved MIME type
        // and the file name, keeping it off the UI thread.
        backgroundExecutor.execute(
                new ActionRunnable2(
                        this,
                        uri,
                        mime,
                        fileName,
                        3
                )
        );
    }

    public final void postAuthorized(
            String path,
            JSONObject body,
            Consumer onSuccess,
            Runnable onError
    ) {

        // The token is read from SessionStore on every call, not from the token field that
        // onCreate loaded through SavedValues.
        HashMap headers =
                new HashMap<>();

        headers.put(
                "Authorization",
                "Bearer "
                        + SessionStore.getToken(this)
        );

        headers.put(
                "Content-Type",
                "application/json"
        );

        headers.put(
                "Accept",
                "application/json"
        );

        // The "support" tag is the one onDestroy passes to cancelAll. ScreenRequestCallback
        // receives both the success consumer and the error runnable, which may be null.
        RequestHelper.sendRequestToPrimaryHost(
                this,
                1,
                path,
                body,
                headers,
                "support",
                true,
                new ScreenRequestCallback(25, onSuccess, onError)
        );
    }

    /**
     * Shows the spinner and a localized connecting message, then asks SavedValues to open a
     * support session with the saved username and token; MultiCallback receives the outcome.
     */
    public final void connectSupport() {

        progressBar.setVisibility(View.VISIBLE);

        presenceText.setText(
                LocalizedText.localize(
                        "Connecting to support…"
                )
        );

        SavedValues.requestSupportSession(
                this,
                username,
                token,
                username,
                new MultiCallback(24,this)
        );
    }

    public final void loadMessages(boolean firstLoad) {

        // A second call while a load is in flight, or before the session is ready, returns at
        // once.
        if (loadingMessages || !sessionReady) {
            return;
        }

        loadingMessages = true;

        // The spinner appears only on a first load into an empty list, so later refreshes do not
        // cover messages already shown.
        if (firstLoad && messages.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        try {

            JSONObject action =
                    buildAction("list");

            // after_id is fixed at 0, so every call sends the same request no matter what messages
            // already holds.
            action.put("after_id", 0);

            postAuthorized(
                    "user/messages.php",
                    action,
                    new SupportResponseConsumer(this,0),
                    new SupportUiRunnable(this,1)
            );

        } catch (Exception ignored) {

            // If building or sending the request throws, the flag and the spinner are reset here
            // so a later call can try again.
            loadingMessages = false;

            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a "presence" action with typing as 1 or 0. There is no error callback and exceptions
     * are swallowed, so a lost update is not retried.
     */
    public final void sendTyping(boolean typing) {

        if (!sessionReady) {
            return;
        }

        try {

            JSONObject action =
                    buildAction("presence");

            action.put(
                    "typing",
                    typing ? 1 : 0
            );

            postAuthorized(
                    "user/messages.php",
                    action,
                    new SupportResponseConsumer(this,2),
                    null
            );

        } catch (Exception ignored) {
        }
    }

    /**
     * Send is enabled only when the trimmed input is non-empty, no upload or attachment is running
     * and the session is ready. For example, input of two spaces trims to empty, so send stays
     * disabled at alpha 0.55. Attach depends only on sessionReady and attaching.
     */
    public final void updateSendState() {

        boolean enabled =
                messageInput != null
                        && !TextUtils.isEmpty(
                        messageInput.getText()
                                .toString()
                                .trim()
                )
                        && !uploading
                        && !attaching
                        && sessionReady;

        if (sendButton != null) {

            sendButton.setEnabled(enabled);

            sendButton.setAlpha(
                    enabled ? 1f : 0.55f
            );
        }

        if (attachButton != null) {

            attachButton.setEnabled(
                    sessionReady
                            && !attaching
            );
        }
    }

    public final void startCall(String callType) {

        // callStarting blocks a second tap from creating a duplicate call. The call buttons are
        // disabled right away and are re-enabled in this method only if building the request
        // throws.
        if (callStarting || !sessionReady) {
            return;
        }

        callStarting = true;

        setCallButtons(false);

        // Only the prefix "Starting " is localized; the call type and the suffix are appended as
        // they are, so "video" gives the localized prefix followed by "video call…".
        presenceText.setText(
                LocalizedText.localize(
                        "Starting "
                )
                        + callType
                        + " call…"
        );

        try {

            JSONObject data =
                    buildAction("create");

            data.put(
                    "call_type",
                    callType
            );

            // Posts a "create" action with call_type to the calls endpoint. CallStartConsumer gets
            // the call type for the success path, and SupportUiRunnable with index 3 runs on
            // failure.
            postAuthorized(
                    "user/calls.php",
                    data,
                    new CallStartConsumer(this,callType),
                    new SupportUiRunnable(this,3)
            );

        } catch (Exception ignored) {

            callStarting = false;

            setCallButtons(true);
        }
    }

    public final void setCallButtons(boolean enabled) {

        // The requested state is ANDed with sessionReady, so passing true before the session is
        // ready still leaves both call buttons disabled at alpha 0.45.
        boolean finalEnabled =
                enabled
                        && sessionReady;

        callButton.setEnabled(finalEnabled);

        videoButton.setEnabled(finalEnabled);

        callButton.setAlpha(
                finalEnabled ? 1f : 0.45f
        );

        videoButton.setAlpha(
                finalEnabled ? 1f : 0.45f
        );
    }

    public final void showToast(String text) {

        Toast.makeText(
                this,
                text,
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Static helper that returns a new JSONObject holding only the "action" key. The checked
     * exception from put is rethrown unchecked, so callers need no try block for this step.
     */
    public static JSONObject buildAction(String action) {

        try {

            JSONObject object =
                    new JSONObject();

            object.put(
                    "action",
                    action
            );

            return object;

        } catch (Exception exception) {

            throw new RuntimeException(
                    exception
            );
        }
    }

    /**
     * This always shows the status card and its retry button; nothing in this method hides them.
     */
    public final void showStatus(String status) {

        statusText.setText(status);

        statusCard.setVisibility(View.VISIBLE);

        retryButton.setVisibility(
                View.VISIBLE
        );
    }

    /**
     * Online shows a fixed line. Offline shows "Last seen " plus lastSeen, or just "Offline" when
     * lastSeen is null or empty; for example, false with "5m" gives "Last seen 5m". None of these
     * strings pass through LocalizedText.
     */
    public final void setPresence(
            String lastSeen,
            boolean online
    ) {

        onlineDot.setBackgroundResource(

                online
                        ? R.drawable.dot_online
                        : R.drawable.dot_offline
        );

        presenceText.setText(

                online

                        ? "Online • usually replies quickly"

                        : TextUtils.isEmpty(
                        lastSeen
                )

                        ? "Offline"

                        : "Last seen "
                        + lastSeen
        );
    }
}
