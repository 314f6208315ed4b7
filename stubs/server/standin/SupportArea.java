package standin;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in server's handlers for the support area's requests: the live chat (user/messages.php),
 * the call state (user/calls.php; the call media is a web page that is not rebuilt), tickets and the
 * realtime poll. Every request carries the support token as a Bearer header. The support agent's side
 * is adminSays / adminCalls, which tests call in place of the real server's admin panel.
 */
public final class SupportArea {
    /** Each user's chat, keyed by phone: every message as the app reads it, oldest first. */
    static final Map<String, List<Map<String, Object>>> chats = new ConcurrentHashMap<>();
    /** Each user's current or last call, keyed by phone. */
    static final Map<String, Map<String, Object>> calls = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> tickets = new ConcurrentHashMap<>();
    static final AtomicLong ids = new AtomicLong();

    private SupportArea() {
    }

    static void register(StandInServer server) {
        server.on("user/messages.php", request -> {
            Users.User user = server.users.byToken(request.bearer());
            if (user == null) {
                return unauthorized();
            }
            JsonObject body = request.json();
            String action = text(body, "action");
            List<Map<String, Object>> chat = chats.computeIfAbsent(user.phone, phone -> new ArrayList<>());
            Map<String, Object> reply = ok();
            switch (action) {
                case "list": {
                    long after = body.has("after_id") ? body.get("after_id").getAsLong() : 0;
                    int limit = body.has("limit") ? body.get("limit").getAsInt() : Integer.MAX_VALUE;
                    List<Map<String, Object>> messages = new ArrayList<>();
                    synchronized (chat) {
                        for (Map<String, Object> message : chat) {
                            if ((Long) message.get("id") > after) {
                                messages.add(message);
                            }
                        }
                    }
                    reply.put("messages", messages.subList(Math.max(0, messages.size() - limit), messages.size()));
                    reply.put("presence", presence());
                    return StandInServer.Reply.ok(reply);
                }
                case "send": {
                    String message = text(body, "message").trim();
                    if (message.isEmpty()) {
                        return StandInServer.Reply.ok(fail("Message is empty"));
                    }
                    reply.put("message_id", add(user.phone, "user", "text", message, null));
                    return StandInServer.Reply.ok(reply);
                }
                case "send_image":
                case "send_file": {
                    // The file is kept only as its name and type: nothing serves it back.
                    if (text(body, "file_base64").isEmpty()) {
                        return StandInServer.Reply.ok(fail("No file"));
                    }
                    Map<String, Object> message = message("user", action.equals("send_image") ? "image" : "file", text(body, "message"));
                    message.put("file_name", text(body, "file_name"));
                    message.put("file_mime", text(body, "file_mime"));
                    synchronized (chat) {
                        chat.add(message);
                    }
                    return StandInServer.Reply.ok(reply);
                }
                case "presence":
                    reply.put("presence", presence());
                    return StandInServer.Reply.ok(reply);
                case "search": {
                    String query = text(body, "query").toLowerCase(Locale.ROOT);
                    List<Map<String, Object>> found = new ArrayList<>();
                    synchronized (chat) {
                        for (Map<String, Object> message : chat) {
                            if (String.valueOf(message.get("message")).toLowerCase(Locale.ROOT).contains(query)
                                    || String.valueOf(message.get("file_name")).toLowerCase(Locale.ROOT).contains(query)) {
                                found.add(message);
                            }
                        }
                    }
                    reply.put("messages", found);
                    return StandInServer.Reply.ok(reply);
                }
                case "offline":
                case "mark_read":
                    return StandInServer.Reply.ok(reply);
                default:
                    return StandInServer.Reply.ok(fail("Unknown action"));
            }
        });
        server.on("user/calls.php", request -> {
            Users.User user = server.users.byToken(request.bearer());
            if (user == null) {
                return unauthorized();
            }
            JsonObject body = request.json();
            String action = text(body, "action");
            Map<String, Object> call = calls.get(user.phone);
            Map<String, Object> reply = ok();
            if (action.equals("create")) {
                reply.put("call_id", startCall(user.phone, "user", text(body, "call_type").equals("video") ? "video" : "audio"));
                return StandInServer.Reply.ok(reply);
            }
            if (action.equals("poll")) {
                if (call != null && !"ended".equals(call.get("status"))) {
                    reply.put("call", call);
                }
                return StandInServer.Reply.ok(reply);
            }
            if (call == null || !body.has("call_id") || body.get("call_id").getAsLong() != (Long) call.get("id")) {
                return StandInServer.Reply.ok(fail("Call not found"));
            }
            switch (action) {
                case "accept":
                    call.put("status", "active");
                    call.put("started", System.currentTimeMillis());
                    break;
                case "reject":
                case "end":
                    endCall(user.phone, call, action.equals("reject") ? "rejected" : "ended");
                    break;
                default:
                    return StandInServer.Reply.ok(fail("Unknown action"));
            }
            return StandInServer.Reply.ok(reply);
        });
        server.on("user/tickets.php", request -> {
            Users.User user = server.users.byToken(request.bearer());
            if (user == null) {
                return unauthorized();
            }
            JsonObject body = request.json();
            List<Map<String, Object>> list = tickets.computeIfAbsent(user.phone, phone -> new ArrayList<>());
            Map<String, Object> reply = ok();
            if (text(body, "action").equals("create")) {
                String subject = text(body, "subject").trim();
                if (subject.isEmpty()) {
                    return StandInServer.Reply.ok(fail("Please describe the issue"));
                }
                Map<String, Object> ticket = new LinkedHashMap<>();
                ticket.put("ticket_no", "T" + (1000 + ids.incrementAndGet()));
                ticket.put("status", "open");
                ticket.put("subject", subject);
                ticket.put("category", text(body, "category"));
                ticket.put("priority", text(body, "priority"));
                ticket.put("updated_at", now());
                synchronized (list) {
                    list.add(0, ticket);
                }
                return StandInServer.Reply.ok(reply);
            }
            synchronized (list) {
                reply.put("tickets", new ArrayList<>(list));
            }
            return StandInServer.Reply.ok(reply);
        });
    }

    /** The support agent writes to the user with this phone (the admin panel of the real server). */
    public static void adminSays(String phone, String text) {
        add(phone, "admin", "text", text, null);
    }

    /** The support agent calls the user with this phone; the call rings until it is answered. */
    public static long adminCalls(String phone, String callType) {
        return startCall(phone, "admin", callType);
    }

    static long startCall(String phone, String initiator, String callType) {
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("id", ids.incrementAndGet());
        call.put("status", "ringing");
        call.put("initiator", initiator);
        call.put("call_type", callType);
        calls.put(phone, call);
        return (Long) call.get("id");
    }

    /** Ends the call and leaves a call row in the chat, with its length when it was answered. */
    static void endCall(String phone, Map<String, Object> call, String status) {
        call.put("status", "ended");
        Map<String, Object> row = message((String) call.get("initiator"), "call", "");
        row.put("call_type", call.get("call_type"));
        row.put("call_status", status);
        Long started = (Long) call.get("started");
        row.put("call_duration", started == null ? 0 : (System.currentTimeMillis() - started) / 1000);
        List<Map<String, Object>> chat = chats.computeIfAbsent(phone, p -> new ArrayList<>());
        synchronized (chat) {
            chat.add(row);
        }
    }

    static long add(String phone, String sender, String type, String text, String mediaUrl) {
        Map<String, Object> message = message(sender, type, text);
        message.put("media_url", mediaUrl);
        List<Map<String, Object>> chat = chats.computeIfAbsent(phone, p -> new ArrayList<>());
        synchronized (chat) {
            chat.add(message);
        }
        return (Long) message.get("id");
    }

    static Map<String, Object> message(String sender, String type, String text) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", ids.incrementAndGet());
        message.put("message_type", type);
        message.put("message", text);
        message.put("sender_type", sender);
        message.put("created_at", now());
        return message;
    }

    /** No agent is signed in to the stand-in, so support shows as offline and not typing. */
    static Map<String, Object> presence() {
        Map<String, Object> presence = new LinkedHashMap<>();
        presence.put("admin_typing", 0);
        presence.put("admin_online", 0);
        presence.put("admin_last_seen", "");
        return presence;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    static Map<String, Object> ok() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ok", true);
        return reply;
    }

    static Map<String, Object> fail(String error) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ok", false);
        reply.put("error", error);
        return reply;
    }

    static StandInServer.Reply unauthorized() {
        return new StandInServer.Reply(401, fail("unauthorized"));
    }
}
