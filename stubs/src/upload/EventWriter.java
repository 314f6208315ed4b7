// Stand-in for datatransport's internal WorkInitializer; tasks.TaskRunnable case 4 and callbacks.MultiCallback's default execute() use it.
package upload;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import persistence.SqlStore;

public final class EventWriter {
    public SqlStore store;
    public WorkScheduler scheduler;
}
