/*
 * Volley JSON request for the challenge screen that sends a bearer token from AuthHelper with each
 * request. One constructor makes a bodiless GET whose success and error both go to one
 * ChallengeResponseHandler. The other makes a POST with a JSON body and separate listeners. kind
 * records which constructor ran, and getHeaders uses it to add Accept for the GET or Content-Type
 * for the POST.
 */
package app.ui;

import G2.RequestErrorListener;

import auth.AuthHelper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ChallengeRequest extends JsonObjectRequest {
    // 0 = GET request with Accept header, 1 = POST request with a JSON body
    public final int kind;
    public final ChallengeGameActivity activity;

    public ChallengeRequest(ChallengeGameActivity challengeGameActivity, String str, ChallengeResponseHandler listener, ChallengeResponseHandler errorListener) {
        super(0, str, null, listener, errorListener);
        this.kind = 0;
        this.activity = challengeGameActivity;
    }

    @Override
    public final Map getHeaders() {
        switch (this.kind) {
            case 0: {
                HashMap map = new HashMap();
                String token = AuthHelper.getToken(this.activity);
                map.put("Authorization", "Bearer " + token);
                map.put("Accept", "application/json");
                return map;
            }
            default: {
                HashMap map2 = new HashMap();
                String token2 = AuthHelper.getToken(this.activity);
                map2.put("Authorization", "Bearer " + token2);
                map2.put("Content-Type", "application/json");
                return map2;
            }
        }
    }

    public ChallengeRequest(ChallengeGameActivity challengeGameActivity, String str, JSONObject body, JsonConsumerCallback listener, RequestErrorListener errorListener) {
        super(1, str, body, listener, errorListener);
        this.kind = 1;
        this.activity = challengeGameActivity;
    }
}
