/*
 * Accepts a reply and discards it; apart from failing on a non-JSONObject payload, the cast and
 * the isForeground read change nothing.
 */
package app.ui;

import com.zenvetec.bbazjannnat777sss.Support;

import java.util.function.Consumer;

import org.json.JSONObject;

public final class JsonNoOpConsumer implements Consumer {
    public JsonNoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        JSONObject object = (JSONObject) obj;
        boolean isForeground = Support.isForeground;
    }
}
