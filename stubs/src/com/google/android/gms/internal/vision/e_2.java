// Stand-in for a Play-services Vision internal: one recognized line, with its text n, block s and line t.
package com.google.android.gms.internal.vision;

import android.os.Parcel;
import android.os.Parcelable;

public final class e_2 implements Parcelable {
    public String n;
    public int s;
    public int t;

    public static final Parcelable.Creator<e_2> CREATOR = new Parcelable.Creator<e_2>() {
        @Override
        public e_2 createFromParcel(Parcel in) {
            e_2 line = new e_2();
            line.n = in.readString();
            line.s = in.readInt();
            line.t = in.readInt();
            return line;
        }

        @Override
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(n);
        out.writeInt(s);
        out.writeInt(t);
    }
}
