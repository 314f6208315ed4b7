// Stand-in for a Firebase Analytics internal logger component; app.ui.MultiCallback kind 9 holds one.
package w1;

public final class j0_2 extends l0.b_2 {
}
