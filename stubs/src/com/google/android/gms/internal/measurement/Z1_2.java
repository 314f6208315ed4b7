// Stand-in for play-services-measurement's internal protobuf ByteString; app.ui.RequestHelper.escapeBytes reads it.
package com.google.android.gms.internal.measurement;

public class Z1_2 {
    public byte[] bytes = new byte[0];

    public int k() {
        return bytes.length;
    }

    public byte h(int index) {
        return bytes[index];
    }
}
