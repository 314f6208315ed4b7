// Stand-in for a Play-services Vision internal: the parcel helper whose loading PointView triggers.
package com.google.android.gms.internal.vision;

public final class j_2 {
    public static int a;
}
