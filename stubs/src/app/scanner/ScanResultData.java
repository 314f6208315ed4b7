// Stand-in for zxing-android-embedded's internal BarcodeResult fields; tasks2.TaskRunnable case 11 reads them.
package app.scanner;

import com.google.zxing.Result;

public final class ScanResultData {
    public ScanFrame frame;
    public Result result;
}
