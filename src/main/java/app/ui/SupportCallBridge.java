/*
 * Methods exposed to JavaScript in SupportCallActivity's WebView for controlling the call. WebView
 * calls them on its own background thread, so finishCall, prepareAudio and setSpeaker each post a
 * task to the activity's UI thread. isSpeakerOn answers directly from AudioRouteManager and the
 * system AudioManager.
 */
package app.ui;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.zenvetec.bbazjannnat777sss.SupportCallActivity;

import app.tasks2.TaskRunnable;
import app.tasks2.SetSpeakerTask;

public final class SupportCallBridge {
    public final SupportCallActivity activity;

    public SupportCallBridge(SupportCallActivity supportCallActivity) {
        this.activity = supportCallActivity;
    }

    @JavascriptInterface
    public void finishCall() {
        // The flag is set on the calling thread before the end-of-call action is queued, so it is
        // already true when that action runs.
        this.activity.callEnded = true;
        this.activity.runOnUiThread(new DelayedAction(1, this.activity));
    }

    @JavascriptInterface
    public boolean isSpeakerOn() {
        // Fallback order: with no router the answer is false, and with no AudioManager it is the
        // router's own speakerOn flag. From API 31 the communication device's type decides when
        // one is set. Otherwise isSpeakerphoneOn is used, falling back to the router's flag if
        // that throws.
        AudioRouteManager audioRouteManager = this.activity.audioRouter;
        if (audioRouteManager == null) {
            return false;
        }
        AudioManager audioManager = audioRouteManager.audioManager;
        if (audioManager == null) {
            return audioRouteManager.speakerOn;
        }
        // On Android 12+ the active communication device tells whether the built-in speaker is routed
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                AudioDeviceInfo communicationDevice = audioManager.getCommunicationDevice();
                if (communicationDevice != null) {
                    return communicationDevice.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
                }
            } catch (Exception e) {
            }
        }
        try {
            return audioManager.isSpeakerphoneOn();
        } catch (Exception e) {
            return audioRouteManager.speakerOn;
        }
    }

    @JavascriptInterface
    public void prepareAudio(String value) {
        // The page's value is passed unchanged to TaskRunnable mode 27, which runs on the UI
        // thread.
        this.activity.runOnUiThread(new TaskRunnable(27, this, value));
    }

    @JavascriptInterface
    public void setSpeaker(boolean enabled) {
        // SetSpeakerTask mode 3 applies the choice on the UI thread, so isSpeakerOn may still
        // report the old route until that task has run.
        this.activity.runOnUiThread(new SetSpeakerTask(3, this, enabled));
    }
}
