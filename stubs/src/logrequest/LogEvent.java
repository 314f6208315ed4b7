// Stand-in for datatransport cct's internal BatchedLogRequest; callbacks.MultiCallback.send encodes it.
package logrequest;

public final class LogEvent {
}
