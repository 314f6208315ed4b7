// Stand-in for a Firebase Analytics internal level logger; app.ui.MultiCallback.logMessage writes through it.
package o4;

import android.util.Log;

public final class b_2 {
    public void b(String message) {
        Log.d("FA", message);
    }

    public void c(Object arg, String message) {
        Log.d("FA", message + " " + arg);
    }

    public void d(Object arg1, Object arg2, String message) {
        Log.d("FA", message + " " + arg1 + " " + arg2);
    }

    public void e(String message, Object arg1, Object arg2, Object arg3) {
        Log.d("FA", message + " " + arg1 + " " + arg2 + " " + arg3);
    }
}
