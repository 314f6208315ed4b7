// Stand-in for a zxing-android-embedded internal that restarts preview decoding; tasks.TaskRunnable case 15 calls it.
package scanner;

import com.journeyapps.barcodescanner.BarcodeView;

public final class BarcodeHelper {
    public static void refresh(BarcodeView view) {
        view.resume();
    }
}
