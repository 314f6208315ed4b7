// Stand-in for a Firebase Analytics internal event-logger interface; app.ui.MultiCallback implements it.
package w1;

import android.os.Bundle;

public interface O1_2 {
    void a(String origin, String name, Bundle params);
}
