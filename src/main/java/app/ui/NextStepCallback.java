/*
 * Error listener that moves through a series of hosts. On an error that RequestHelper.shouldRetry
 * accepts, it sends the same request again through RequestHelper.sendFromHostIndex at the next
 * index. When the error is not retryable, or index + 1 reaches count, it calls the callback's A
 * method.
 */
package app.ui;

import android.content.ContextWrapper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;

public final class NextStepCallback implements Response.ErrorListener {
    public final int index;
    public final int count;
    public final ContextWrapper context;
    public final String url;
    public final HashMap params;
    public final String key;
    public final String tag;
    public final com.google.android.gms.internal.vision.ScreenRequestCallback callback;

    public NextStepCallback(int index, int count, ContextWrapper contextWrapper, String url, HashMap params, String key, String tag, com.google.android.gms.internal.vision.ScreenRequestCallback callback) {
        this.index = index;
        this.count = count;
        this.context = contextWrapper;
        this.url = url;
        this.params = params;
        this.key = key;
        this.tag = tag;
        this.callback = callback;
    }

    // Sends the request again while attempts remain, else reports the failure
    @Override
    public final void onErrorResponse(VolleyError error) {
        // The arguments 1 and true are fixed here, whereas RetryCallback passes its stored type
        // and flag.
        boolean shouldRetry = RequestHelper.shouldRetry(1, true, error);
        com.google.android.gms.internal.vision.ScreenRequestCallback callback = this.callback;
        if (shouldRetry) {
            // Example: with count 3, failures at index 0 and 1 resend at 1 and 2. A failure at
            // index 2 gives 3, which is not below 3, so the callback is called.
            int nextIndex = this.index + 1;
            if (nextIndex < this.count) {
                RequestHelper.sendFromHostIndex(this.context, this.url, this.params, this.key, this.tag, nextIndex, callback);
                return;
            }
        }
        callback.A();
    }
}
