// A stand-in of the app's server, for the tests and the start command; not the real server. Plain
// Java on the JDK's com.sun.net.httpserver, on 127.0.0.1, with all state in memory: it answers
// from what it was sent (users and tokens in Users, seed markets in Markets).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class StandInServer {
    /** Where the Retrofit api paths live: Config.serverAt(i) is a site root + this. */
    public static final String API = "admin/api/";

    /**
     * The handlers: one entry per area file, its static register(StandInServer) method (for example
     * Wallet::register), which calls on(path, handler) for each path of that area.
     */
    static final List<Consumer<StandInServer>> AREAS = List.of(StartArea::register, GamesArea::register,
            WalletArea::register, SupportArea::register, SocialArea::register);

    public final Users users = new Users();
    public final Markets markets = new Markets();
    /** Every request received, in order, so tests can assert what the app sent. */
    public final List<Request> received = new CopyOnWriteArrayList<>();

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Integer> forcedStatus = new ConcurrentHashMap<>();
    private final HttpServer http;

    public interface Handler {
        Reply handle(Request request) throws IOException;
    }

    /** A status and a body: a String is sent as it is, bytes as they are with type, anything else as JSON. */
    public static final class Reply {
        public final int status;
        public final Object body;
        public String type;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }
    }

    /** One received request: the path without its leading "/", the decoded query and the raw body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath().substring(1);
            query = decodeForm(exchange.getRequestURI().getRawQuery());
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The token of an "Authorization: Bearer <token>" header, or null. */
        public String bearer() {
            String authorization = header("Authorization");
            return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : null;
        }

        /** The JSON body (Retrofit and Volley JSON requests); an empty object when there is none. */
        public JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** The form fields of a form body (TextRequest). */
        public Map<String, String> form() {
            return decodeForm(body);
        }
    }

    /** Starts on 127.0.0.1 at port, or at a free port when port is 0. */
    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (Consumer<StandInServer> area : AREAS) {
            area.accept(this);
        }
        http.start();
    }

    /** The base URL to give the app in the app.server.url setting, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers the handler of path, given without its leading "/" (API + "login", "user/messages.php"). */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Answers every later request to path with status (a server that is down), until given null. */
    public void answer(String path, Integer status) {
        if (status == null) {
            forcedStatus.remove(path);
        } else {
            forcedStatus.put(path, status);
        }
    }

    public List<Request> received(String path) {
        List<Request> list = new ArrayList<>();
        for (Request request : received) {
            if (request.path.equals(path)) {
                list.add(request);
            }
        }
        return list;
    }

    public void stop() {
        http.stop(0);
    }

    private static StandInServer shared;

    /**
     * The one server of the app's Robolectric tests: started on a free port on first use, with the
     * setting app.server.url pointed at it before the app's classes read it (ConfigStrings keeps the
     * base it first computes, so every test of a JVM talks to this one server).
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer(0);
            System.setProperty("app.server.url", shared.baseUrl());
        }
        return shared;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            received.add(request);
            Integer forced = forcedStatus.get(request.path);
            Handler handler = handlers.get(request.path);
            if (forced != null) {
                reply = new Reply(forced, error("Service unavailable"));
            } else if (handler == null) {
                reply = new Reply(404, error("Not found: " + request.path));
            } else {
                reply = handler.handle(request);
            }
        } catch (RuntimeException e) {
            // A body that is not the JSON a handler expects is the client's fault.
            reply = new Reply(400, error("Bad request: " + e.getMessage()));
        }
        boolean text = reply.body instanceof String;
        byte[] bytes = reply.body instanceof byte[] ? (byte[]) reply.body
                : (text ? (String) reply.body : new Gson().toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type != null ? reply.type : (text ? "text/plain" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An error body as the app's callbacks read it: status false and the message to show. */
    public static Map<String, Object> error(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", false);
        body.put("message", message);
        return body;
    }

    static Map<String, String> decodeForm(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** Runs the stand-in alone: java standin.StandInServer [port]; prints its base URL. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
