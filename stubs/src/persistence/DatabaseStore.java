// Stand-in for datatransport's internal EventStore; callbacks.MultiCallback kind 6 casts to it.
package persistence;

public interface DatabaseStore {
}
