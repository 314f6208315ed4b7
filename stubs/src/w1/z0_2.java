// Stand-in for a Firebase Analytics internal consent-status enum; app.ui.MultiCallback kind 7 holds one.
package w1;

public enum z0_2 {
    UNINITIALIZED('-'),
    DENIED('0'),
    GRANTED('1');

    public final char j;

    z0_2(char j) {
        this.j = j;
    }
}
