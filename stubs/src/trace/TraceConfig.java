// Stand-in for emoji2's internal trace switch; tasks.TaskRunnable case 6 only reads it.
package trace;

public final class TraceConfig {
    public static int mode;
}
