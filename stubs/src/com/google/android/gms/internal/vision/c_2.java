// Stand-in for a Play-services Vision internal: the binder proxy of the native text recognizer.
package com.google.android.gms.internal.vision;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class c_2 {
    public final IBinder a;
    public final String d;

    public c_2(IBinder a, String d) {
        this.a = a;
        this.d = d;
    }

    /**
     * Sends data as call code and returns the reply, after rethrowing any exception it carries.
     */
    public final Parcel F(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }
}
