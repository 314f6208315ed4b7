package standin;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The stand-in server's handlers for the support area's requests: the live chat (user/messages.php)
 * and the files sent in it (user/media.php), the call state (user/calls.php; the call media is a web
 * page that is not rebuilt), tickets, status, privacy requests, the connection test and the realtime
 * polls (user/events.php, and v17/user/events.php over the social state). Every request carries the
 * support token as a Bearer header (the v17 poll the social token). The support agent's side is
 * adminSays, adminCalls, adminOnline, adminTyping and adminPosts, which tests call in place of the
 * real server's admin panel.
 */
public final class SupportArea {
    /** Each user's chat, keyed by phone: every message as the app reads it, oldest first. */
    static final Map<String, List<Map<String, Object>>> chats = new ConcurrentHashMap<>();
    /** Each user's current or last call, keyed by phone. */
    static final Map<String, Map<String, Object>> calls = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> tickets = new ConcurrentHashMap<>();
    /** Each user's privacy requests (export or deletion), keyed by phone. */
    static final Map<String, List<Map<String, Object>>> privacy = new ConcurrentHashMap<>();
    /** Each file sent in a chat: its type and bytes, keyed by the random name in its media_url. */
    static final Map<String, Object[]> files = new ConcurrentHashMap<>();
    /** The posters the admin published, oldest first, for every user. */
    static final List<Map<String, Object>> posters = Collections.synchronizedList(new ArrayList<>());
    /** The agent: signed in, last seen when signed out, and the chats (by phone) they are typing in. */
    static volatile boolean agentOnline;
    static volatile String agentLastSeen = "";
    static final Set<String> agentTyping = ConcurrentHashMap.newKeySet();
    /** Every id (messages, calls, tickets, posters) comes from this one counter. */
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
                    reply.put("presence", presence(user.phone));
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
                    // The bytes are kept and served back at the row's media_url (user/media.php).
                    if (text(body, "file_base64").isEmpty()) {
                        return StandInServer.Reply.ok(fail("No file"));
                    }
                    String key = UUID.randomUUID().toString();
                    files.put(key, new Object[] {text(body, "file_mime"), Base64.getDecoder().decode(text(body, "file_base64"))});
                    Map<String, Object> message = message("user", action.equals("send_image") ? "image" : "file", text(body, "message"));
                    message.put("media_url", server.baseUrl() + "user/media.php?file=" + key);
                    message.put("file_name", text(body, "file_name"));
                    message.put("file_mime", text(body, "file_mime"));
                    synchronized (chat) {
                        chat.add(message);
                    }
                    return StandInServer.Reply.ok(reply);
                }
                case "presence":
                    reply.put("presence", presence(user.phone));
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
                reply.put("call", activeCall(user.phone));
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
        registerMore(server);
    }

    /**
     * The rest of the support calls: files, status, privacy, the connection test and the realtime
     * polls. The polls answer the items after the ids given, up to the newest id issued, which
     * they send as latest_*_id: the app's next cursor.
     */
    static void registerMore(StandInServer server) {
        // Whoever has a file's address may fetch it, as from a file host; the name is random.
        server.on("user/media.php", request -> {
            Object[] file = files.get(request.query.getOrDefault("file", ""));
            if (file == null) {
                return new StandInServer.Reply(404, fail("File not found"));
            }
            StandInServer.Reply reply = StandInServer.Reply.ok(file[1]);
            reply.type = (String) file[0];
            return reply;
        });
        server.on("user/status.php", request -> {
            Users.User user = server.users.byToken(request.bearer());
            if (user == null) {
                return unauthorized();
            }
            Map<String, Object> reply = ok();
            reply.putAll(presence(user.phone));
            return StandInServer.Reply.ok(reply);
        });
        server.on("user/privacy.php", request -> {
            Users.User user = server.users.byToken(request.bearer());
            if (user == null) {
                return unauthorized();
            }
            String type = text(request.json(), "request_type");
            if (!type.equals("export") && !type.equals("deletion")) {
                return StandInServer.Reply.ok(fail("Unknown request type"));
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", ids.incrementAndGet());
            record.put("request_type", type);
            record.put("status", "pending");
            record.put("created_at", now());
            privacy.computeIfAbsent(user.phone, phone -> Collections.synchronizedList(new ArrayList<>())).add(record);
            Map<String, Object> reply = ok();
            reply.put("request_id", record.get("id"));
            return StandInServer.Reply.ok(reply);
        });
        server.on("user/health.php", request -> {
            Users.User user = server.users.byToken(request.bearer());
            return user == null ? unauthorized() : StandInServer.Reply.ok(ok());
        });
        // The queue: the chats whose last message is the user's, waiting for the agent.
        server.on("user/queue.php", request -> {
            Users.User user = server.users.byToken(request.bearer());
            if (user == null) {
                return unauthorized();
            }
            int waiting = 0;
            for (List<Map<String, Object>> chat : chats.values()) {
                synchronized (chat) {
                    waiting += !chat.isEmpty() && "user".equals(chat.get(chat.size() - 1).get("sender_type")) ? 1 : 0;
                }
            }
            Map<String, Object> reply = ok();
            reply.put("waiting", waiting);
            return StandInServer.Reply.ok(reply);
        });
        server.on("user/events.php", request -> {
            Users.User user = server.users.byToken(request.bearer());
            if (user == null) {
                return unauthorized();
            }
            long latest = ids.get();
            Map<String, Object> reply = ok();
            reply.put("latest_message_id", latest);
            reply.put("messages", between(chats.computeIfAbsent(user.phone, phone -> new ArrayList<>()), after(request, "after_message_id"), latest, m -> true));
            reply.put("call", activeCall(user.phone));
            return StandInServer.Reply.ok(reply);
        });
        server.on("v17/user/events.php", request -> {
            Users.User user = server.users.byToken(request.bearer());
            if (user == null) {
                return unauthorized();
            }
            Long me = SocialArea.id(user);
            long latest = ids.get();
            long latestSocial = SocialArea.next.get();
            Map<String, Object> reply = ok();
            reply.put("latest_poster_id", latest);
            reply.put("posters", between(posters, after(request, "after_poster_id"), latest, p -> true));
            reply.put("latest_social_id", latestSocial);
            reply.put("social_notifications", between(SocialArea.notifications, after(request, "after_social_id"), latestSocial, n -> me.equals(n.get("user_id"))));
            reply.put("latest_dm_id", latestSocial);
            List<Map<String, Object>> direct = new ArrayList<>();
            for (Map<String, Object> m : between(SocialArea.messages, after(request, "after_dm_id"), latestSocial, m -> me.equals(m.get("target_user_id")))) {
                direct.add(SocialArea.map("id", m.get("id"), "sender_user_id", m.get("sender_user_id"),
                        "sender_name", SocialArea.players.get(m.get("sender_user_id")).name, "message", m.get("message")));
            }
            reply.put("direct_messages", direct);
            return StandInServer.Reply.ok(reply);
        });
    }

    static long after(StandInServer.Request request, String name) {
        return Long.parseLong(request.query.getOrDefault(name, "0"));
    }

    /** The items of list with an id after after and up to latest that keep accepts, oldest first. */
    static List<Map<String, Object>> between(List<Map<String, Object>> list, long after, long latest, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (list) {
            for (Map<String, Object> item : list) {
                long id = (Long) item.get("id");
                if (id > after && id <= latest && keep.test(item)) {
                    found.add(item);
                }
            }
        }
        return found;
    }

    /** The user's call while it rings or runs, else null. */
    static Map<String, Object> activeCall(String phone) {
        Map<String, Object> call = calls.get(phone);
        return call != null && !"ended".equals(call.get("status")) ? call : null;
    }

    /** The support agent writes to the user with this phone (the admin panel of the real server). */
    public static void adminSays(String phone, String text) {
        agentTyping.remove(phone);
        add(phone, "admin", "text", text, null);
    }

    /** The agent signs in or out; signing out leaves the time as their last seen. */
    public static void adminOnline(boolean online) {
        agentOnline = online;
        if (!online) {
            agentLastSeen = now();
            agentTyping.clear();
        }
    }

    /** The agent starts or stops typing in the chat of the user with this phone. */
    public static void adminTyping(String phone, boolean typing) {
        if (typing) {
            agentTyping.add(phone);
        } else {
            agentTyping.remove(phone);
        }
    }

    /** The admin publishes a poster to every user; it returns its id. */
    public static long adminPosts(String title, String message, String imageUrl, String linkUrl) {
        Map<String, Object> poster = new LinkedHashMap<>();
        poster.put("id", ids.incrementAndGet());
        poster.put("title", title);
        poster.put("message", message);
        poster.put("image_url", imageUrl);
        poster.put("link_url", linkUrl);
        posters.add(poster);
        return (Long) poster.get("id");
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

    /** The agent as the user with this phone sees them: online, typing in this chat, or last seen. */
    static Map<String, Object> presence(String phone) {
        Map<String, Object> presence = new LinkedHashMap<>();
        presence.put("admin_typing", agentOnline && agentTyping.contains(phone) ? 1 : 0);
        presence.put("admin_online", agentOnline ? 1 : 0);
        presence.put("admin_last_seen", agentOnline ? "" : agentLastSeen);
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
