// Stand-in for a Firebase Analytics internal event logger; app.ui.MultiCallback kind 10 and startSession log through it.
package w1;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class R0_2 extends l0.b_2 {
    public final List<String> logged = new ArrayList<>();

    public void l(String origin, String name, Bundle params, boolean a, boolean b, long time) {
        logged.add(name);
    }

    public void r(long time, Object value, String origin, String name) {
        logged.add(name);
    }

    public void o(long time, Bundle params, String origin, String name) {
        logged.add(name);
    }
}
