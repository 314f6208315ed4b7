// Stand-in for firebase-components' internal LazySet; tasks2.TaskRunnable case 8 adds a provider to it.
package app.components;

import java.util.HashSet;
import java.util.Set;

public final class PendingResultHolder {
    public Set result;
    public final Set pending = new HashSet();
}
