package session;

import android.content.ContextWrapper;

import com.google.android.gms.internal.vision.ScreenRequestCallback;

import java.util.HashMap;

import app.ui.RequestHelper;
import app.ui.StatusCallback;

/**
 * Starts the social session that the profile, leaderboard and challenge screens need. The
 * saved login is exchanged for a social token (form POST, hosts in turn); MultiCallback stores the
 * token in ratan_v17_social and reports to the callback, and ScreenRequestCallback reports a failure once every host
 * has failed.
 */
public final class SessionClient {

    private SessionClient() {
    }

    public static void verifySession(ContextWrapper context, String username, String token, String name, StatusCallback callback) {
        HashMap<String, String> form = new HashMap<>();
        form.put("username", username);
        form.put("token", token);
        form.put("name", name);
        RequestHelper.sendWithHostFallback(context, "v17/user/social_session.php", form, "social_session", new ScreenRequestCallback(24, context, callback));
    }
}
