/*
 * Callback for RequestHelper.sendRequest; onError gets an empty VolleyError once the host list is
 * used up.
 */
package app.ui;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface ResponseCallback {
    void onError(VolleyError error);

    void onSuccess(JSONObject json, int callType);
}
