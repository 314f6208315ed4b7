// Stand-in for zxing-android-embedded's internal SourceData (camera frame); tasks2.TaskRunnable case 11 reads it.
package app.scanner;

import app.imaging.ImageData;

public final class ScanFrame {
    public ImageData imageData;
    public int format;
    public int rotation;
}
