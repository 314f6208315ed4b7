/*
 * Volley JSON request for a ChallengeActivity that carries a bearer token. The constructor picks
 * GET (mode 0, no body) or POST (mode 1, JSON body), and getHeaders reads that mode to choose the
 * headers it sends.
 */
package app.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.toolbox.JsonObjectRequest;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BearerAuthRequest extends JsonObjectRequest {
    public final int mode;

    public BearerAuthRequest(ChallengeActivity act, String url, JsonConsumerCallback ok, ChallengeLoadCallback err) {
        // Volley method 0 is GET; the body is null and failures go to a ChallengeLoadCallback.
        super(0, url, null, ok, err);
        this.mode = 0;
        this.activity = act;
    }

    public BearerAuthRequest(ChallengeActivity appActivity, String url, JSONObject request, JsonConsumerCallback success, ErrorListener errLst) {
        super(1, url, request, success, errLst);
        this.mode = 1;
        this.activity = appActivity;
    }

    public final ChallengeActivity activity;

    @Override
    public final Map getHeaders() {
        int res = this.mode;
        ChallengeActivity actCtx = this.activity;
        switch (res) {
            case 0:
                HashMap<String, String> hdrMap = new HashMap<>();
                // The token is read again on each getHeaders call rather than at construction, so
                // the value current when Volley builds the headers is the one sent.
                hdrMap.put("Authorization", "Bearer " + auth.AuthHelper.getToken(actCtx));
                hdrMap.put("Accept", "application/json");
                return hdrMap;
            // Mode 1 sends Content-Type for its JSON body instead of Accept.
            default:
                HashMap<String, String> hdrMap2 = new HashMap<>();
                hdrMap2.put("Authorization", "Bearer " + auth.AuthHelper.getToken(actCtx));
                hdrMap2.put("Content-Type", "application/json");
                return hdrMap2;
        }
    }
}
