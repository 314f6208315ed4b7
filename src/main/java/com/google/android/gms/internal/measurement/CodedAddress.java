package com.google.android.gms.internal.measurement;

import app.server.Config;

/**
 * Stand-in for the reader of the code's coded page addresses (the web result page, the web payment
 * page, the share link). It decodes nothing: every coded address is served as the root of the
 * configured server (Config, which the setting app.server.url points at the stand-in server), so
 * those pages load from the server the app talks to.
 */
public final class CodedAddress {
    private CodedAddress() {
    }

    public static String resolve(int[] coded) {
        return Config.resolve(0);
    }
}
