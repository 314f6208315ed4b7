// Stand-in for firebase-messaging's internal WithinAppServiceConnection.BindRequest; tasks.TaskRunnable case 2 and callbacks.MultiCallback kind 3 finish it.
package app.tasks2;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CallbackHolder {
    public Intent intent;
    public final TaskCompletionSource callback = new TaskCompletionSource();
    public final TaskCompletionSource completion = callback;
}
