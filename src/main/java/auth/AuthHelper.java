package auth;

import android.content.Context;

/**
 * Reads the social session's Bearer token. MultiCallback stores it in the ratan_v17_social
 * preferences when the social session starts; RealtimePollCallback clears them on a 401.
 */
public final class AuthHelper {

    private AuthHelper() {
    }

    /** The stored social token, or "" when no social session has been started. */
    public static String getToken(Context context) {
        return context.getSharedPreferences("ratan_v17_social", 0).getString("token", "");
    }
}
