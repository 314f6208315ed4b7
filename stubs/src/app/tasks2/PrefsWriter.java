// Stand-in for firebase-messaging's internal SharedPreferencesQueue; tasks.TaskRunnable case 1 saves it.
package app.tasks2;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class PrefsWriter {
    public final ArrayDeque<String> values = new ArrayDeque<>();
    public SharedPreferences prefs;
    public String key;
    public String separator;
}
