// Stand-in for lifecycle's internal ProcessLifecycleOwner state (started/resumed counters, sent flags, registry); tasks.TaskRunnable case 7 reads it.
package androidx.lifecycle;

public final class B_2 {
    public int j;
    public int k;
    public boolean l;
    public boolean m;
    public LifecycleRegistry o;
}
