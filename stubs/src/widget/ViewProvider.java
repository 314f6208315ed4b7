// Stand-in for a library's internal view-provider interface that app.server.GraphicsUtils declares.
package widget;

import android.view.View;

public interface ViewProvider {
    View getViewAt(int position);

    boolean isEnabled();
}
