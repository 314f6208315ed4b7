/*
 * Error listener for requests sent by RequestHelper.sendRequest. It keeps every argument of the
 * request, so it can send the same request again with index advanced by one when
 * RequestHelper.shouldRetry accepts the error for this type and flag. When the error is not
 * retryable, or index + 1 reaches count, the error goes to ResponseCallback.onError instead.
 */
package app.ui;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONObject;

public final class RetryCallback implements Response.ErrorListener {
    public final int type;
    public final boolean flag;
    public final int index;
    public final int count;
    public final Context context;
    public final int id;
    public final String text;
    public final JSONObject body;
    public final HashMap params;
    public final String key;
    public final String tag;
    public final ResponseCallback callback;

    public RetryCallback(int type, boolean flag, int index, int count, Context context, int id, String text, JSONObject body, HashMap params, String key, String tag, ResponseCallback responseCallback) {
        this.type = type;
        this.flag = flag;
        this.index = index;
        this.count = count;
        this.context = context;
        this.id = id;
        this.text = text;
        this.body = body;
        this.params = params;
        this.key = key;
        this.tag = tag;
        this.callback = responseCallback;
    }

    // Sends the request again while attempts remain, else reports the error
    @Override
    public final void onErrorResponse(VolleyError error) {
        int type = this.type;
        boolean flag = this.flag;
        if (RequestHelper.shouldRetry(type, flag, error)) {
            int nextIndex = this.index + 1;
            int count = this.count;
            // Example: with count 2, a retryable failure at index 0 resends at index 1, and a
            // second failure there goes to onError.
            if (nextIndex < count) {
                Context context = this.context;
                int id = this.id;
                String text = this.text;
                JSONObject body = this.body;
                HashMap params = this.params;
                String key = this.key;
                String tag = this.tag;
                ResponseCallback responseCallback = this.callback;
                // The argument order differs from this class's constructor: type comes after id,
                // and flag comes after key.
                RequestHelper.sendRequest(context, id, type, text, body, params, key, flag, tag, nextIndex, responseCallback);
                return;
            }
        }
        this.callback.onError(error);
    }
}
