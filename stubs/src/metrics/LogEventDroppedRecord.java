// Stand-in for datatransport's ClientMetrics as read back by callbacks.MultiCallback kind 5; DEFAULT_COUNT is only read to load the class.
package metrics;

public final class LogEventDroppedRecord {
    public static final int DEFAULT_COUNT = 0;
}
