/*
 * Clears one of two flags on SupportRealtimeService when a result arrives. Mode 0 sets
 * realtimeStarted to false and any other mode sets sessionStarted to false, whatever the string or
 * success value.
 */
package app.ui;

import com.zenvetec.bbazjannnat777sss.SupportRealtimeService;

public final class ServiceFlagSetter implements FlagListener, StatusCallback {
    public final int mode;
    public final SupportRealtimeService service;

    public ServiceFlagSetter(SupportRealtimeService supportRealtimeService, int mode) {
        this.mode = mode;
        this.service = supportRealtimeService;
    }

    @Override
    public final void onResult(String str, boolean success) {
        switch (this.mode) {
            case 0:
                this.service.realtimeStarted = false;
                return;
            default:
                this.service.sessionStarted = false;
                return;
        }
    }
}
