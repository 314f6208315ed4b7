package app.server;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;

/**
 * The API stack that ApiClient builds on, GraphicsUtils.getSharedClient(), with the two servers of
 * the app.server.url setting: two stand-in servers, the first of which answers 503.
 */
public class FailoverInterceptorTest {
    private static final String PATH = StandInServer.API + "probe";
    private static StandInServer first;
    private static StandInServer second;
    private static String previousSetting;

    @BeforeClass
    public static void startServers() throws Exception {
        first = new StandInServer(0);
        second = new StandInServer(0);
        for (StandInServer server : new StandInServer[]{first, second}) {
            // Both servers get the same handler, so a successful reply looks the same from either
            // one; the received lists tell which server was reached.
            server.on(PATH, request -> StandInServer.Reply.ok(Map.of("status", true, "message", request.method)));
        }
        // Config keeps the lists it computes first, so the setting is made before it is loaded.
        previousSetting = System.getProperty("app.server.url");
        System.setProperty("app.server.url", first.baseUrl() + "," + second.baseUrl());
    }

    @AfterClass
    public static void stopServers() {
        first.stop();
        second.stop();
        if (previousSetting == null) {
            System.clearProperty("app.server.url");
        } else {
            System.setProperty("app.server.url", previousSetting);
        }
    }

    @Before
    public void firstServerIsDown() {
        // Resets the shared index to the first server so one test's failover does not carry into
        // the next, and empties both request logs so that counts start at zero.
        FailoverInterceptor.nextServerIndex.set(0);
        first.received.clear();
        second.received.clear();
        first.answer(PATH, 503);
    }

    private int send(Request.Builder request) throws Exception {
        // Every request is aimed at serverAt(0), expected to be the failing first server, so only
        // the interceptor can move it to the second.
        try (Response response = GraphicsUtils.getSharedClient().newCall(request.url(Config.serverAt(0) + "probe").build()).execute()) {
            return response.code();
        }
    }

    @Test
    public void getIsAnsweredByTheNextServer() throws Exception {
        assertEquals(200, send(new Request.Builder().get()));
        assertEquals(1, first.received(PATH).size());
        assertEquals(1, second.received(PATH).size());
        // After the failover the shared index is expected to point at the second server, so later
        // calls would start there.
        assertEquals(1, FailoverInterceptor.nextServerIndex.get());
    }

    @Test
    public void postStaysOnThePreferredServer() throws Exception {
        RequestBody body = RequestBody.create("{\"amount\":\"10\"}", MediaType.get("application/json"));
        // The POST is expected not to be retried: the client sees the 503, and the body is
        // expected to reach only the first server.
        assertEquals(503, send(new Request.Builder().post(body)));
        assertEquals("{\"amount\":\"10\"}", first.received(PATH).get(0).body);
        assertEquals(0, second.received.size());
    }
}
