// Stand-in for androidx.core's internal ActivityRecreator (reflective relaunch below SDK 28); tasks.TaskRunnable case 0 reads these.
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static Class activityClass;
    public static Method relaunchMethod;
    public static Field activityThreadField;
    public static Field tokenField;
    public static Field tokenMap;
    public static Field activityThreadMap;
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
