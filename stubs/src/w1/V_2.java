// Stand-in for a Firebase Analytics internal log with one logger per level; app.ui.MultiCallback picks one of them.
package w1;

import o4.b_2;

public final class V_2 {
    public final b_2 v = new b_2();
    public final b_2 p = new b_2();
    public final b_2 o = new b_2();
    public final b_2 q = new b_2();
    public final b_2 s = new b_2();
    public final b_2 r = new b_2();
    public final b_2 t = new b_2();
    public final b_2 u = new b_2();
    public final b_2 w = new b_2();
}
