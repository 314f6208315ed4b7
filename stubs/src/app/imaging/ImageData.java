// Stand-in for zxing-android-embedded's internal RawImageData; tasks2.TaskRunnable case 11 reads it.
package app.imaging;

public final class ImageData {
    public byte[] bytes;
    public int width;
    public int height;
}
