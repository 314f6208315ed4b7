package G2;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Error listener of the challenge POSTs: kind 7 for ChallengeActivity, 8 for
 * ChallengeGameActivity. A failure reaches the consumer as a reply {"ok": false, "error":
 * "network_error"}, so it handles network and server refusals through the same ok check.
 */
public final class RequestErrorListener implements Response.ErrorListener {
    public final int kind;
    public final AppCompatActivity activity;
    public final Consumer consumer;

    public RequestErrorListener(int kind, AppCompatActivity activity, Consumer consumer) {
        this.kind = kind;
        this.activity = activity;
        this.consumer = consumer;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A screen that is closing has no views left to report to.
        if (activity.isFinishing()) return;
        JSONObject result = new JSONObject();
        try {
            result.put("ok", false);
            result.put("error", "network_error");
        } catch (Exception ignored) {
        }
        consumer.accept(result);
    }
}
