package app.ui;

import org.json.JSONObject;

/**
 * Receives a request's outcome: the JSON with a call type on success, or the error.
 */
public interface ResponseCallback {
    void onError(D0.r_2 error);

    void onSuccess(JSONObject json, int callType);
}
