// Stand-in for a Play-services Vision internal: a frame's metadata, of which PointView sets the width b and height c.
package C1;

public final class a_2 {
    public final int a;
    public int b;
    public int c;

    public a_2(int a) {
        this.a = a;
    }
}
