package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.internal.vision.ScreenRequestCallback;
import com.zenvetec.bbazjannnat777sss.model.DashboardGame;

import java.util.HashMap;
import java.util.List;

import app.ui.FlagListener;
import app.ui.RequestHelper;

/**
 * The app's saved values (login token, user name, dashboard settings and game lists), kept in one
 * private preferences file, and the request that opens a live-support session.
 */
public final class SavedValues {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("saved_values", 0);
    }

    /** The value saved under key, or null when none is. */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** True when a value is saved under key. */
    public static boolean has(Context context, String key) {
        return !TextUtils.isEmpty(get(context, key));
    }

    /** Saves a dashboard game list as JSON. */
    public static void putGames(Context context, String key, List list) {
        put(context, key, new Gson().toJson(list));
    }

    /** The game list saved by putGames, or null when none is. */
    public static List<DashboardGame> games(String key, Context context) {
        String json = get(context, key);
        return json == null ? null : new Gson().fromJson(json, new TypeToken<List<DashboardGame>>() {}.getType());
    }

    /**
     * Asks the hosts in turn for a live-support token (form POST). MultiCallback stores the token
     * in central_support and reports to listener; when every host fails, ScreenRequestCallback reports the failure.
     */
    public static void requestSupportSession(ContextWrapper context, String username, String token, String name, FlagListener listener) {
        HashMap<String, String> form = new HashMap<>();
        form.put("username", username);
        form.put("token", token);
        form.put("name", name);
        RequestHelper.sendWithHostFallback(context, "v17/user/support_session.php", form, "support_session", new ScreenRequestCallback(26, context, listener));
    }
}
