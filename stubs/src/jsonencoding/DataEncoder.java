// Stand-in for firebase-encoders-json's internal built DataEncoder; callbacks.MultiCallback.send reads its config.
package jsonencoding;

public final class DataEncoder {
    public EncoderConfig config;
}
