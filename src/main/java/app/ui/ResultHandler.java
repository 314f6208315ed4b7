/*
 * Volley success listener that passes the JSON response and key to ResponseCallback.onSuccess.
 * When action is 1 it first calls GraphicsUtils.setSelectedTheme with the key, so the theme is set
 * before the callback runs.
 */
package app.ui;

import app.server.GraphicsUtils;

import com.android.volley.Response;

import org.json.JSONObject;

public final class ResultHandler implements Response.Listener {
    public final int action;
    public final int key;
    public final ResponseCallback callback;

    public ResultHandler(int action, int key, ResponseCallback responseCallback) {
        this.action = action;
        this.key = key;
        this.callback = responseCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        // The request must deliver a JSONObject; any other type throws ClassCastException here.
        JSONObject jSONObject = (JSONObject) obj;
        int action = this.action;
        int key = this.key;
        if (action == 1) {
            GraphicsUtils.setSelectedTheme(key);
        }
        this.callback.onSuccess(jSONObject, key);
    }
}
