package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class HeaderedJsonRequest extends E0.g_2 {
    public final HashMap headers;
    public final String requestId;

    public HeaderedJsonRequest(int method, String url, JSONObject body, ResultHandler resultHandler,
                        RetryCallback retryCallback, HashMap headers, String requestId) {
        super(method, url, body, resultHandler, retryCallback);
        this.headers = headers;
        this.requestId = requestId;
    }

    @Override
    public Map h() {
        // The caller's map is copied, so the two fixed headers never modify it, and they override
        // same-named caller entries.
        Map copy = new HashMap();
        copy.putAll(headers);
        copy.put("X-Request-Id", requestId);
        copy.put("X-Client", "android");
        return copy;
    }
}
