// Stand-in for datatransport's internal ClientHealthMetricsStore; callbacks.MultiCallback kind 5 casts to it.
package persistence;

public interface TransactionalStore {
}
