// Stand-in for a Firebase Analytics internal stored state (session flags and times); app.ui.MultiCallback reads and sets it.
package w1;

public final class e0_2 {
    public static final class Flag {
        public boolean value;

        public void b(boolean value) {
            this.value = value;
        }

        public boolean a() {
            return value;
        }
    }

    public static final class Time {
        public long value;

        public void b(long value) {
            this.value = value;
        }
    }

    public static final class Text {
        public String value;

        public String i() {
            return value;
        }
    }

    public final Flag u = new Flag();
    public final Time y = new Time();
    public final Time z = new Time();
    public final Text E = new Text();
    public long sessionTimeoutMillis = 1800000L;

    public boolean q(long time) {
        return time - y.value > sessionTimeoutMillis;
    }
}
