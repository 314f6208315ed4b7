// Stand-in for a Play-services Vision internal: the text recognizer's options, which PointView builds empty.
package com.google.android.gms.internal.vision;

public final class g_2 {
    public final Object a;

    public g_2(Object a) {
        this.a = a;
    }
}
