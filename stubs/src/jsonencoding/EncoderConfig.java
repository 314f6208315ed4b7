// Stand-in for firebase-encoders-json's internal JsonDataEncoderBuilder settings; callbacks.MultiCallback.send reads them.
package jsonencoding;

import java.util.HashMap;
import java.util.Map;

public final class EncoderConfig {
    public final Map objectEncoders = new HashMap();
    public final Map valueEncoders = new HashMap();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
