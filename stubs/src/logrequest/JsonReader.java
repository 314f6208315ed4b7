// Stand-in for datatransport cct's internal LogResponse JSON reader; callbacks.MultiCallback.send reads nextRequestMillis from it.
package logrequest;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonReader {
    public long nextRequestMillis;

    public static JsonReader parse(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            text.append(line);
        }
        JsonReader response = new JsonReader();
        try {
            // A missing nextRequestWaitMillis gives 0 in this stub, unlike cct's LogResponse,
            // which throws IOException.
            response.nextRequestMillis = new JSONObject(text.toString()).optLong("nextRequestWaitMillis");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return response;
    }
}
