// Stand-in for a datatransport SQLiteEventStore cursor function (dropped-event rows); callbacks.MultiCallback kind 5 passes it.
package app.tasks2;

import android.database.Cursor;

import java.util.Map;

public final class RowMapper {
    public final Object store;
    public final Map map;
    public final MetricsBatch builder;
    public final int kind;

    public RowMapper(Object store, Map map, MetricsBatch builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        return null;
    }
}
