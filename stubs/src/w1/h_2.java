// Stand-in for a Firebase Analytics internal consent-source enum; app.ui.MultiCallback kind 6 writes each as its character j.
package w1;

public enum h_2 {
    UNSET('0'),
    API('1'),
    TCF('2'),
    MANIFEST('3'),
    INITIALIZATION('4');

    public final char j;

    h_2(char j) {
        this.j = j;
    }
}
