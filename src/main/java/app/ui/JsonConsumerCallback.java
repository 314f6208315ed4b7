/*
 * Adapts a Volley success listener to a java.util.function.Consumer by casting each response to
 * JSONObject and passing it on. All three mode branches do the same thing.
 */
package app.ui;

import com.android.volley.Response;

import java.util.function.Consumer;

import org.json.JSONObject;

public final class JsonConsumerCallback implements Response.Listener {
    public final int mode;
    public final Consumer consumer;

    public JsonConsumerCallback(Consumer consumer, int mode) {
        this.mode = mode;
        this.consumer = consumer;
    }

    @Override
    public final void onResponse(Object obj) {
        switch (this.mode) {
            case 0:
                // A response that is not a JSONObject throws ClassCastException before the
                // consumer sees it.
                consumer.accept((JSONObject) obj);
                return;
            case 1:
                consumer.accept((JSONObject) obj);
                return;
            default:
                consumer.accept((JSONObject) obj);
                return;
        }
    }
}
