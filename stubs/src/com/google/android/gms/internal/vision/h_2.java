// Stand-in for a Play-services Vision internal: the loader of the native text recognizer module.
package com.google.android.gms.internal.vision;

import android.content.Context;

/**
 * PointView sets the fields and asks k() for the recognizer. The recognizer ships only as a
 * Play-services module, which this host does not have, so k() answers null: not operational.
 */
public final class h_2 {
    public boolean a;
    public boolean b;
    public Context c;
    public Object d;
    public String e;
    public String f;
    public g_2 h;

    public final c_2 k() {
        return null;
    }

    /**
     * Releases the recognizer; with none loaded there is nothing to free.
     */
    public final void j() {
    }
}
