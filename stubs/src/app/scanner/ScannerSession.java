// Stand-in for zxing-android-embedded's internal CaptureManager state; tasks2.TaskRunnable case 11 returns the scan through it.
package app.scanner;

import com.journeyapps.barcodescanner.CaptureActivity;

public final class ScannerSession {
    public CaptureActivity activity;
    public boolean includeImage;

    public void finish() {
        activity.finish();
    }
}
