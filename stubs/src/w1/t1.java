// Stand-in for a Firebase Analytics internal session component; app.ui.MultiCallback kind 12 holds one.
package w1;

public final class t1 extends l0.b_2 {
    public void g() {
    }

    public void k() {
    }
}
