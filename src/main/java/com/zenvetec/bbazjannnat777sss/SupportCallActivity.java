/*
 * Hosts a support call in a WebView. onCreate reads the call id and type from the intent, picks a
 * starting server index within ConfigStrings.values, stops ringing for the call and creates an
 * AudioRouteManager; it then requests the microphone permission, plus the camera for video, with
 * the result going to MultiCallback. loadServer posts to a URL from ConfigStrings.names, and
 * tryNextServer walks the indexes as a ring with a 250 ms delay until attemptCount reaches the
 * server count. startAudioSession takes transient audio focus and applies the route, repeating it
 * on delays. onDestroy ends the call on the server unless callEnded is set, destroys the WebView
 * and restores the audio state the router saved.
 */
package com.zenvetec.bbazjannnat777sss;

import app.tasks.TaskRunnable;

import runners.ServerRetryRunnable;

import session.SessionStore;

import android.Manifest;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.internal.measurement.AppNotifications;

import app.callbacks.MultiCallback;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import network.ApiClient;

import app.ui.AudioFocusListener;
import app.ui.AudioRouteManager;
import app.ui.ConfigStrings;
import app.bidding.callback.ResponseDispatcher;
import app.ui.LocalizedText;
import app.ui.NotificationChannelHelper;
import app.ui.RequestHelper;

import app.server.GraphicsUtils;

public class SupportCallActivity extends AppCompatActivity {

    public static final int INITIAL_SERVER = 0;

    public static final int mode = 0;

    public WebView webView;

    public TextView statusText;

    public long callId = 0L;

    public String callType;

    public AudioRouteManager audioRouter;

    /**
     * The body sent with every postUrl; when it is null, an empty array is posted instead.
     */
    public byte[] postData;

    /**
     * When true, onDestroy skips the "end" request.
     */
    public boolean callEnded =
            false;

    public int requestedServer = 0;

    /**
     * Starts equal to requestedServer, then holds the index last accepted by loadServer;
     * tryNextServer steps on from it.
     */
    public int activeServer = 0;

    /**
     * Counts loadServer calls whose index passed the range check, non-HTTPS skips included; it is
     * not reset anywhere in this file.
     */
    public int attemptCount = 0;

    /**
     * Set while a switch is scheduled, so repeated failure signals queue only one retry;
     * loadServer clears it.
     */
    public boolean switchingServer =
            false;

    @Override
    public final void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(
                savedInstanceState
        );

        setContentView(
                R.layout.activity_support_call
        );

        RequestHelper.applyEdgeToEdge(
                this,
                findViewById(
                        android.R.id.content
                )
        );

        webView =
                findViewById(
                        R.id.webView
                );

        statusText =
                findViewById(
                        R.id.statusBadge
                );

        callId =
                getIntent()
                        .getLongExtra(
                                "call_id",
                                0L
                        );

        // Any call_type other than exactly "video", including null, becomes "audio".
        callType =
                "video".equals(
                                getIntent()
                                        .getStringExtra(
                                                "call_type"
                                        )
                        )

                        ? "video"

                        : "audio";

        Intent intent = getIntent();

        String[] servers = ConfigStrings.values;

        int savedServer = GraphicsUtils.selectedTheme;

        // The default for the extra is GraphicsUtils.selectedTheme if it is a valid index into
        // ConfigStrings.values, and 0 otherwise. With three servers, a saved value of 5 falls back
        // to 0.
        requestedServer =
                intent
                        .getIntExtra(

                                "support_server_index",

                                savedServer < 0 || savedServer >= servers.length
                                        ? 0
                                        : savedServer
                        );

        // The extra itself can be out of range, so it is checked again against the same array.
        if (
                requestedServer < 0
                        || requestedServer >= ConfigStrings
                        .values
                        .length
        ) {

            requestedServer = 0;
        }

        activeServer =
                requestedServer;

        // Ringing for this call id stops as soon as the call screen opens.
        AppNotifications.stopCallRinging(this,callId);

        audioRouter =
                new AudioRouteManager(
                        this
                );

        // The hardware volume keys adjust the voice call stream while this screen is in front.
        setVolumeControlStream(

                AudioManager.STREAM_VOICE_CALL
        );

        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();

        // The launcher is registered and started inside onCreate. Video asks for both the camera
        // and the microphone, audio only for the microphone, and MultiCallback receives the grant
        // map.
        registerForActivityResult(
                contract
                ,new MultiCallback(25,this)
        ).launch(

                "video"
                        .equals(
                                callType
                        )

                        ? new String[]{

                        Manifest
                                .permission
                                .CAMERA,

                        Manifest
                                .permission
                                .RECORD_AUDIO
                }

                        : new String[]{

                                Manifest
                                        .permission
                                        .RECORD_AUDIO
                }
        );
    }

    @Override
    public final void onDestroy() {

        // Tells the server the call ended only if it has not already ended, a positive call id
        // came from the intent and a stored token exists. The application context is used because
        // the activity is being torn down.
        if (
                !callEnded
                        && callId > 0L
                        && !SessionStore
                        .getToken(
                                this
                        )
                        .isEmpty()
        ) {

            try {

                JSONObject geo =
                        new JSONObject();

                geo.put(
                        "role",
                        "user"
                );

                geo.put(
                        "call_id",
                        callId
                );

                geo.put(
                        "action",
                        "end"
                );

                ApiClient
                        .post(

                                getApplicationContext(),

                                "user/calls.php",

                                geo,

                                new ResponseDispatcher(19, null)
                        );

            } catch (Exception ignored) {
            }
        }

        // Kept in its own try block, so a failure here still lets the audio cleanup below run.
        try {

            if (webView != null) {

                webView.destroy();
            }

        } catch (Exception ignored) {
        }

        // Release the audio route once and restore the previous audio state
        AudioRouteManager router = audioRouter;

        if (
                router != null
                        && !router.released
        ) {

            router.released = true;

            // Clearing the router's handler drops the delayed route runs that startAudioSession
            // queued.
            router.handler.removeCallbacksAndMessages(null);

            AudioManager audioManager = router.audioManager;

            if (audioManager != null) {

                // Each restore step has its own try block, so one failing step does not skip the
                // rest.
                try {
                    audioManager.unregisterAudioDeviceCallback(router.deviceCallback);
                } catch (Exception ignored) {
                }

                try {
                    // clearCommunicationDevice exists only from API 31.
                    if (Build.VERSION.SDK_INT >= 31) {
                        audioManager.clearCommunicationDevice();
                    }
                } catch (Exception ignored) {
                }

                try {
                    // The speakerphone state and the audio mode go back to the values the router
                    // saved.
                    audioManager.setSpeakerphoneOn(router.originalSpeakerOn);
                } catch (Exception ignored) {
                }

                try {
                    audioManager.setMode(router.originalMode);
                } catch (Exception ignored) {
                }

                try {
                    // On API 26 and up with a stored request, focus is abandoned through that same
                    // request; otherwise the older call with a null listener is used.
                    if (Build.VERSION.SDK_INT >= 26) {

                        AudioFocusRequest focusRequest = router.focusRequest;

                        if (focusRequest != null) {

                            NotificationChannelHelper.abandonAudioFocus(audioManager, focusRequest);

                        } else {

                            audioManager.abandonAudioFocus(null);
                        }

                    } else {

                        audioManager.abandonAudioFocus(null);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        AudioRouteManager router = audioRouter;

        if (
                router != null
        ) {

            // Asks the router to schedule a route update each time the screen resumes.
            router.scheduleRoute();
        }
    }

    public final void loadServer(
            int server
    ) {

        // An index outside ConfigStrings.values shows the unavailable message and loads nothing.
        if (

                server < 0

                        || server

                        >= ConfigStrings
                        .values
                        .length
        ) {

            statusText.setVisibility(
                    View.VISIBLE
            );

            statusText.setText(

                    LocalizedText.localize(

                            "All support call servers are unavailable"
                    )
            );

            return;
        }

        // The URL comes from ConfigStrings.names, which is a different array from values, so it is
        // bounds-checked on its own; an index past its end uses names[0].
        String url =

                server >= 0

                        && server

                        < ConfigStrings
                        .names
                        .length

                        ? ConfigStrings
                        .names[server]

                        : ConfigStrings
                        .names[0];

        activeServer =
                server;

        attemptCount++;

        // Clearing the flag here lets the next failure schedule another switch.
        switchingServer = false;

        // A non-HTTPS URL is skipped without being loaded; it still counts toward attemptCount.
        if (
                !url.startsWith(
                        "https://"
                )
        ) {

            tryNextServer();

            return;
        }

        statusText.setVisibility(
                View.VISIBLE
        );

        statusText.setText(
                LocalizedText.localize(
                        "Connecting call…"
                )
        );

        // postUrl sends a POST with the byte array as its body.
        webView.postUrl(

                url,

                postData != null

                        ? postData

                        : new byte[0]
        );
    }

    /**
     * Example with three servers starting at index 2: the first load sets attemptCount to 1, and
     * failures then move to (2+1)%3=0 and then to 1. After the third load attemptCount is 3, so
     * the next failure shows the unavailable message instead of looping.
     */
    public final void tryNextServer() {

        if (
                switchingServer
        ) {

            return;
        }

        // Set before the limit check, so after the final message the flag stays true and later
        // calls return at once.
        switchingServer =
                true;

        if (
                attemptCount
                        >= ConfigStrings
                        .values
                        .length
        ) {

            statusText.setVisibility(
                    View.VISIBLE
            );

            statusText.setText(

                    LocalizedText.localize(

                            "All support call servers are unavailable"
                    )
            );

            return;
        }

        int next =

                (activeServer + 1)

                        % ConfigStrings
                        .values
                        .length;

        // The retry is posted on the WebView after 250 ms rather than called directly.
        webView.postDelayed(

                new ServerRetryRunnable(this,next,2)
                ,250L
        );
    }

    public final void startAudioSession(
            boolean cameraOpen
    ) {

        AudioRouteManager router = audioRouter;

        if (
                router != null
        ) {

            // The cameraOpen value goes into router.speakerOn before the route is applied below.
            router.speakerOn = cameraOpen;

            AudioManager audioManager = router.audioManager;

            if (audioManager != null) {

                try {

                    // On API 26 and up, a transient-gain focus request is built from fixed
                    // attributes; older versions use the deprecated requestAudioFocus with a null
                    // listener.
                    if (Build.VERSION.SDK_INT >= 26) {

                        AudioAttributes attributes = new AudioAttributes.Builder()
                                .setUsage(2)
                                .setContentType(1)
                                .build();

                        // The request is stored in router.focusRequest inside the argument, so
                        // onDestroy later abandons this same request.
                        NotificationChannelHelper.requestAudioFocusNow(
                                audioManager,
                                router.focusRequest = NotificationChannelHelper.withoutDelayedFocus(
                                                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                                                        .setAudioAttributes(attributes)
                                        )
                                        .setOnAudioFocusChangeListener(new AudioFocusListener())
                                        .build()
                        );

                    } else {

                        audioManager.requestAudioFocus(null, 0, 2);
                    }

                } catch (Exception ignored) {
                }
            }

            router.applyAudioRoute();

            // Apply the route again after short delays
            Handler handler = router.handler;

            // The three runs at 120, 550 and 1400 ms go on the router's handler, which onDestroy
            // clears in one call.
            handler.postDelayed(new TaskRunnable(18, router), 120L);
            handler.postDelayed(new TaskRunnable(18, router), 550L);
            handler.postDelayed(new TaskRunnable(18, router), 1400L);
        }
    }
}
