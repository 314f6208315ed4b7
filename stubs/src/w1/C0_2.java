// Stand-in for a Firebase Analytics internal decoder of a consent-status character; app.ui.MultiCallback.fromCode calls e.
package w1;

public final class C0_2 {
    public static z0_2 e(char code) {
        for (z0_2 status : z0_2.values()) {
            if (status.j == code) {
                return status;
            }
        }
        return z0_2.UNINITIALIZED;
    }
}
