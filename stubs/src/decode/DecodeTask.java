// Stand-in for zxing-android-embedded's internal preview callback task; tasks.TaskRunnable case 16 reads its owner.
package decode;

public final class DecodeTask {
    public DecodeLoop owner;
}
