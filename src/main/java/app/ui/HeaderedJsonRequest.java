/*
 * Sends a Volley JSON request whose headers are the caller's map plus a request id and a client
 * marker. They are built into a new map on each getHeaders call, so the caller's map stays
 * unchanged.
 */
package app.ui;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class HeaderedJsonRequest extends JsonObjectRequest {
    public final HashMap headers;
    public final String requestId;

    public HeaderedJsonRequest(int method, String url, JSONObject body, ResultHandler resultHandler,
                        RetryCallback retryCallback, HashMap headers, String requestId) {
        super(method, url, body, resultHandler, retryCallback);
        this.headers = headers;
        this.requestId = requestId;
    }

    @Override
    public Map getHeaders() {
        Map copy = new HashMap();
        copy.putAll(headers);
        // These are put after putAll, so they replace any entries with the same names in the
        // caller's map.
        copy.put("X-Request-Id", requestId);
        copy.put("X-Client", "android");
        return copy;
    }
}
