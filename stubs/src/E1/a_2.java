// Stand-in for a Play-services Vision internal: a text block, made of the recognized lines a.
package E1;

import com.google.android.gms.internal.vision.e_2;

public final class a_2 {
    public e_2[] a;
}
