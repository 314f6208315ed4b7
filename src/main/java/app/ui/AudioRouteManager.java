/*
 * Puts the device audio into in-communication mode and routes it to either the built-in speaker or
 * the earpiece, following the speakerOn flag. The constructor records the mode and speakerphone
 * state that were active before, then registers AudioRouteCallback so that later device changes
 * call scheduleRoute. scheduleRoute cancels any pending focusRunnable and posts it again after a
 * delay, which collapses bursts of device events into one task. Once released is true, both
 * applyAudioRoute and scheduleRoute return without doing anything. If the system audio service is
 * missing, the manager stays inert.
 */
package app.ui;

import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zenvetec.bbazjannnat777sss.SupportCallActivity;

import app.tasks.TaskRunnable;

import java.util.Iterator;

public final class AudioRouteManager {
    public final AudioManager audioManager;
    /**
     * Mode captured at construction, before this class changes anything; it is 0 when no
     * AudioManager is available.
     */
    public final int originalMode;
    /**
     * Speakerphone state captured at construction; it is false when no AudioManager is available.
     */
    public final boolean originalSpeakerOn;
    /**
     * Once set, applyAudioRoute and scheduleRoute return at once, and no further routing or
     * posting happens.
     */
    public boolean released;
    /**
     * Read by applyAudioRoute to choose between the speaker and the earpiece, both for
     * setSpeakerphoneOn and for the device type it looks for.
     */
    public boolean speakerOn;
    /**
     * Bound to the main looper, so device callbacks are delivered here and the debounced task also
     * runs here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AudioRouteCallback deviceCallback = new AudioRouteCallback(this);
    /**
     * A single instance is reused for every post, which lets removeCallbacks in scheduleRoute
     * cancel the pending copy.
     */
    public final TaskRunnable focusRunnable = new TaskRunnable(18, this);
    public AudioFocusRequest focusRequest;

    public AudioRouteManager(SupportCallActivity supportCallActivity) {
        Object systemService;
        systemService = supportCallActivity.getApplicationContext().getSystemService("audio");
        AudioManager audioManager = (AudioManager) systemService;
        this.audioManager = audioManager;
        this.originalMode = audioManager == null ? 0 : audioManager.getMode();
        this.originalSpeakerOn = audioManager != null && audioManager.isSpeakerphoneOn();
        if (audioManager != null) {
            try {
                // A failed registration is swallowed, and afterwards device changes never reach
                // scheduleRoute.
                audioManager.registerAudioDeviceCallback(this.deviceCallback, this.handler);
            } catch (Exception ignored) {
            }
        }
    }

    public final void applyAudioRoute() {
        AudioDeviceInfo audioDeviceInfo;
        if (this.released) {
            return;
        }
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            try {
                // in-communication mode
                audioManager.setMode(3);
            } catch (Exception ignored) {
            }
            try {
                audioManager.setSpeakerphoneOn(this.speakerOn);
            } catch (Exception ignored) {
            }
            // Below API 31, routing stops at the mode and the speakerphone flag, because the
            // communication-device calls used next exist only from API 31.
            if (Build.VERSION.SDK_INT < 31) {
                return;
            }
            try {
                // built-in speaker or earpiece device type
                int i = this.speakerOn ? 2 : 1;
                AudioDeviceInfo next = null;
                if (Build.VERSION.SDK_INT >= 31) {
                    try {
                        // Takes the first available communication device whose type equals i; the
                        // result is null when none matches or when listing the devices throws.
                        Iterator<AudioDeviceInfo> it = audioManager.getAvailableCommunicationDevices().iterator();
                        while (true) {
                            if (it.hasNext()) {
                                audioDeviceInfo = it.next();
                                if (audioDeviceInfo.getType() == i) {
                                    break;
                                }
                            } else {
                                audioDeviceInfo = null;
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                        audioDeviceInfo = null;
                    }
                    next = audioDeviceInfo;
                }
                // With no matching device, speaker mode keeps the state that setSpeakerphoneOn
                // just set. Earpiece mode clears any chosen communication device and switches
                // speakerphone off again.
                if (next != null) {
                    audioManager.setCommunicationDevice(next);
                } else {
                    if (this.speakerOn) {
                        return;
                    }
                    audioManager.clearCommunicationDevice();
                    audioManager.setSpeakerphoneOn(false);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final void scheduleRoute() {
        if (this.released) {
            return;
        }
        // debounce device changes before re-routing
        this.handler.removeCallbacks(this.focusRunnable);
        // Example: three device events 50 ms apart leave exactly one pending post, which runs 120
        // ms after the last event.
        this.handler.postDelayed(this.focusRunnable, 120L);
    }
}
