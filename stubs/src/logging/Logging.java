// Stand-in for datatransport's internal Logging helper; callbacks.MultiCallback.send builds tags and debug lines with it.
package logging;

import android.util.Log;

public final class Logging {
    public static String tag(String name) {
        return "TRuntime." + name;
    }

    public static void debug(Object value, String name, String format) {
        Log.d(tag(name), String.format(format, value));
    }
}
