/*
 * Forwards each audio device added or removed event to AudioRouteManager.scheduleRoute, so every
 * plug or unplug ends in one delayed task posted on the manager's main-thread handler.
 */
package app.ui;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioRouteCallback extends AudioDeviceCallback {
    public final AudioRouteManager manager;

    public AudioRouteCallback(AudioRouteManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        this.manager.scheduleRoute();
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        this.manager.scheduleRoute();
    }
}
