// Stand-in for firebase-encoders-json's internal JsonValueObjectEncoderContext; callbacks.MultiCallback.send writes a log request through it.
package jsonencoding;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class JsonEncoder {
    public final Writer writer;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoder(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Writes only String.valueOf(value), ignoring the encoder maps; the library writes JSON
     * through them.
     */
    public JsonEncoder encode(Object value) throws IOException {
        writer.write(String.valueOf(value));
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
