// Stand-in for a Firebase Analytics internal service holder; app.ui.MultiCallback reads its state, log and logger.
package w1;

public final class p0_2 {
    public static final class Sessions {
        public int started;

        public void l() {
            started++;
        }
    }

    public Object t;
    public e0_2 n;
    public V_2 o;
    public R0_2 v;
    public boolean enabled;
    public final Sessions sessions = new Sessions();

    public static void j(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void k(Object component) {
        j(component);
    }

    public static void l(Object component) {
        j(component);
    }

    public boolean b() {
        return enabled;
    }

    public Sessions q() {
        return sessions;
    }
}
