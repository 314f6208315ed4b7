package session;

import android.content.Context;

/**
 * Reads the live-support Bearer token. MultiCallback stores it in the central_support
 * preferences when the support session starts; logout clears them.
 */
public final class SessionStore {

    private SessionStore() {
    }

    /** The stored support token, or "" when no support session has been started. */
    public static String getToken(Context context) {
        return context.getSharedPreferences("central_support", 0).getString("token", "");
    }
}
