package app.tasks2;

import app.ui.AudioRouteManager;
import app.ui.SupportCallBridge;

/**
 * Kind 3: the call page's setSpeaker, run on the UI thread: stores the wanted route and applies it.
 */
public final class SetSpeakerTask implements Runnable {
    public final int kind;
    public final SupportCallBridge bridge;
    public final boolean enabled;

    public SetSpeakerTask(int kind, SupportCallBridge bridge, boolean enabled) {
        this.kind = kind;
        this.bridge = bridge;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        AudioRouteManager router = bridge.activity.audioRouter;
        if (router == null) return;
        router.speakerOn = enabled;
        router.applyAudioRoute();
    }
}
