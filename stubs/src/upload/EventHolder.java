// Stand-in for datatransport's internal Uploader step that resets the client metrics; callbacks.MultiCallback kind 7 reads its store.
package upload;

import persistence.SqlStore;

public final class EventHolder {
    public SqlStore store;
}
