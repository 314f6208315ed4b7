// Stand-in for a zxing-android-embedded internal that holds the BarcodeView; tasks.TaskRunnable case 15 reads it.
package holders;

import com.journeyapps.barcodescanner.BarcodeView;

public final class ResultHolder {
    public BarcodeView barcodeView;
}
