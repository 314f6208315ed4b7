// Stand-in for zxing-android-embedded's internal DecoderThread; tasks.TaskRunnable case 16 restarts it.
package decode;

public final class DecodeLoop {
    public boolean running;
    public int requests;

    public void next() {
        requests++;
    }
}
