// Stand-in for firebase-components' internal OptionalProvider; tasks2.TaskRunnable case 7 provides its value once.
package app.components;

import com.google.firebase.inject.Deferred;

public final class ProvidedResult {
    public static final Object UNSET = new Object();

    public Object result = UNSET;
    public Deferred.DeferredHandler pending;
}
