// Stand-in for datatransport's internal SQLiteEventStore; only the members that tasks.TaskRunnable and callbacks.MultiCallback touch.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;

import app.tasks2.RowMapper;
import query.FilterSpec;

public class SqlStore implements TransactionalStore, DatabaseStore {
    public static final class Config {
        public long maxEventAgeMillis;
    }

    public SQLiteDatabase database;
    public Clock clock;
    public final Config config = new Config();

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Records nothing, unlike SQLiteEventStore, which stores the dropped count.
     */
    public void recordDroppedEvents(int count, LogEventDropped.Reason reason, String transportName) {
    }

    public Object submit(SynchronizationGuard.CriticalSection section) {
        return section.execute();
    }

    /**
     * Ignores spec and returns an empty list instead of running it.
     */
    public Object runInTransaction(FilterSpec spec) {
        return new ArrayList();
    }

    public static Object withCursor(Cursor cursor, RowMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
