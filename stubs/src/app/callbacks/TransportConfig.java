// Stand-in for datatransport's internal CctTransportBackend settings; callbacks.MultiCallback.send reads them.
package app.callbacks;

import jsonencoding.DataEncoder;

public final class TransportConfig {
    public int readTimeout;
    public DataEncoder dataEncoder;
}
