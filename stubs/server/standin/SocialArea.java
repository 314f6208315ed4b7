package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in server's handlers for the social area's requests: the social session, profiles,
 * follows, direct messages, the leaderboard and coin challenges (with the help video link, the
 * setting challenge_video of StartArea.SETTINGS, and the waiting time challenge_wait after which either
 * player may cancel a joined challenge), under v17/user/, and the AI stats of the markets'
 * results. Calls under v17/user/ carry the social token as a Bearer header. Leaderboard points are
 * the points won in challenges, by day; sending direct messages needs 7 completed days in a row in
 * the day's Top 10 and Customer Support's approval (approveMessaging, which tests call in place of
 * the admin panel).
 */
public final class SocialArea {
    static final int DAYS_REQUIRED = 7;
    /** Direct messages a player may send in one minute. */
    static final int MESSAGES_PER_MINUTE = 10;
    /** How long the coin is in the air once both players have chosen: the app's 3 s countdown and 10 s spin. */
    public static long flipMillis = 13000;

    /** A player's id by phone, and the user by id. */
    static final Map<String, Long> ids = new ConcurrentHashMap<>();
    static final Map<Long, Users.User> players = new ConcurrentHashMap<>();
    /** Who each player follows. */
    static final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    static final Set<Long> approved = ConcurrentHashMap.newKeySet();
    /** Points won, by player and day. */
    static final Map<Long, Map<LocalDate, Long>> scores = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> messages = Collections.synchronizedList(new ArrayList<>());
    /** Each player's notifications (a new follower), with ids from next, for the realtime poll. */
    static final List<Map<String, Object>> notifications = Collections.synchronizedList(new ArrayList<>());
    static final Map<Long, Map<String, Object>> challenges = new java.util.concurrent.ConcurrentSkipListMap<>();
    static final AtomicLong next = new AtomicLong(1000);
    static final Random coin = new Random();

    private SocialArea() {
    }

    static void register(StandInServer server) {
        server.on("v17/user/social_session.php", request -> {
            Map<String, String> form = request.form();
            Users.User user = server.users.check(form.get("username"), form.get("token"));
            if (user == null) {
                return StandInServer.Reply.ok(fail("Session expired. Please login again"));
            }
            Map<String, Object> reply = ok();
            reply.put("token", server.users.issue(user));
            return StandInServer.Reply.ok(reply);
        });
        server.on("v17/user/social-profile.php", request -> {
            Users.User viewer = server.users.byToken(request.bearer());
            if (viewer == null) {
                return unauthorized();
            }
            long me = id(viewer);
            String asked = request.query.get("user_id");
            long id = asked == null || asked.isEmpty() ? me : Long.parseLong(asked);
            if (!players.containsKey(id)) {
                return StandInServer.Reply.ok(fail("Profile unavailable"));
            }
            Map<String, Object> profile = player(id);
            profile.put("is_self", id == me);
            profile.put("viewer_follows", following(me).contains(id));
            profile.put("follows_viewer", following(id).contains(me));
            profile.put("followers", followers(id).size());
            profile.put("following", following(id).size());
            Map<String, Object> reply = ok();
            reply.put("profile", profile);
            reply.put("viewer_messaging", messaging(me));
            Map<String, Object> stats = new LinkedHashMap<>();
            List<Map<String, Object>> awards = new ArrayList<>();
            for (String period : new String[] {"day", "week", "month", "all"}) {
                Map<String, Object> stat = new LinkedHashMap<>();
                stat.put("rank", rank(id, period));
                stat.put("score_points", points(id, since(period), LocalDate.now()));
                stats.put(period, stat);
                if ((Integer) stat.get("rank") == 1) {
                    awards.add(map("icon_code", "trophy", "title", "No. 1 " + label(period), "subtitle", stat.get("score_points") + " PTS"));
                }
            }
            reply.put("stats", stats);
            reply.put("awards", awards);
            List<Map<String, Object>> history = new ArrayList<>();
            for (LocalDate day : new java.util.TreeSet<>(scores.getOrDefault(id, Map.of()).keySet()).descendingSet()) {
                history.add(map("period_type", "day", "period_key", day.toString(), "best_rank", rank(id, day, day), "score_points", points(id, day, day)));
            }
            reply.put("rank_history", history);
            int created = 0, joined = 0, wins = 0, losses = 0;
            List<Map<String, Object>> played = new ArrayList<>();
            for (Map<String, Object> challenge : challengesOf(id)) {
                created += challenge.get("creator_user_id").equals(id) ? 1 : 0;
                joined += challenge.get("opponent_user_id").equals(id) ? 1 : 0;
                if ("completed".equals(challenge.get("status"))) {
                    wins += challenge.get("winner_user_id").equals(id) ? 1 : 0;
                    losses += challenge.get("winner_user_id").equals(id) ? 0 : 1;
                }
                played.add(item(challenge, me));
            }
            reply.put("challenge_stats", map("created_count", created, "joined_count", joined, "wins_count", wins, "losses_count", losses));
            reply.put("challenges", played);
            return StandInServer.Reply.ok(reply);
        });
        server.on("v17/user/social.php", request -> {
            Users.User viewer = server.users.byToken(request.bearer());
            if (viewer == null) {
                return unauthorized();
            }
            long me = id(viewer);
            JsonObject body = request.json();
            long target = body.has("target_user_id") ? body.get("target_user_id").getAsLong() : 0;
            if (!players.containsKey(target)) {
                return StandInServer.Reply.ok(fail("user_not_found"));
            }
            if (target == me) {
                return StandInServer.Reply.ok(fail("You cannot follow yourself"));
            }
            String action = SupportArea.text(body, "action");
            if (action.equals("follow")) {
                if (following(me).add(target)) {
                    notifications.add(map("id", next.incrementAndGet(), "user_id", target, "notification_type", "follow", "actor_user_id", me, "actor_name", viewer.name));
                }
            } else if (action.equals("unfollow")) {
                following(me).remove(target);
            } else {
                return StandInServer.Reply.ok(fail("Unknown action"));
            }
            Map<String, Object> reply = ok();
            reply.put("following", following(me).contains(target));
            return StandInServer.Reply.ok(reply);
        });
        server.on("v17/user/social-list.php", request -> {
            Users.User viewer = server.users.byToken(request.bearer());
            if (viewer == null) {
                return unauthorized();
            }
            id(viewer);
            long owner = Long.parseLong(request.query.getOrDefault("user_id", "0"));
            if (!players.containsKey(owner)) {
                return StandInServer.Reply.ok(fail("Player not found"));
            }
            boolean followingList = "following".equals(request.query.get("type"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (long id : followingList ? following(owner) : followers(owner)) {
                Map<String, Object> player = player(id);
                // Mutual: the listed player and the list's owner follow each other.
                player.put("mutual", following(id).contains(owner) && following(owner).contains(id));
                users.add(player);
            }
            Map<String, Object> reply = ok();
            reply.put("users", users);
            return StandInServer.Reply.ok(reply);
        });
        server.on("v17/user/direct-messages.php", request -> {
            Users.User viewer = server.users.byToken(request.bearer());
            if (viewer == null) {
                return unauthorized();
            }
            long me = id(viewer);
            Map<String, Object> reply = ok();
            if (request.method.equals("POST")) {
                JsonObject body = request.json();
                long target = body.has("target_user_id") ? body.get("target_user_id").getAsLong() : 0;
                String text = SupportArea.text(body, "message").trim();
                if (!players.containsKey(target) || target == me || text.isEmpty()) {
                    return StandInServer.Reply.ok(fail("Message not sent"));
                }
                Map<String, Object> state = messaging(me);
                if (!(Boolean) state.get("rank_qualified")) {
                    return StandInServer.Reply.ok(fail("top10_required"));
                }
                if (!(Boolean) state.get("admin_approved")) {
                    return StandInServer.Reply.ok(fail("messaging_not_active"));
                }
                long minuteAgo = System.currentTimeMillis() - 60000;
                int recent = 0;
                synchronized (messages) {
                    for (Map<String, Object> message : messages) {
                        recent += message.get("sender_user_id").equals(me) && (Long) message.get("sent") > minuteAgo ? 1 : 0;
                    }
                }
                if (recent >= MESSAGES_PER_MINUTE) {
                    return StandInServer.Reply.ok(fail("rate_limited"));
                }
                Map<String, Object> message = map("id", next.incrementAndGet(), "sender_user_id", me, "target_user_id", target, "message", text);
                message.put("created_at", SupportArea.now());
                message.put("sent", System.currentTimeMillis());
                message.put("read", false);
                messages.add(message);
                reply.put("message_id", message.get("id"));
                return StandInServer.Reply.ok(reply);
            }
            if ("inbox".equals(request.query.get("action"))) {
                Map<Long, Map<String, Object>> threads = new LinkedHashMap<>();
                synchronized (messages) {
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        Map<String, Object> message = messages.get(i);
                        boolean mine = message.get("sender_user_id").equals(me);
                        if (!mine && !message.get("target_user_id").equals(me)) {
                            continue;
                        }
                        long other = (Long) message.get(mine ? "target_user_id" : "sender_user_id");
                        Map<String, Object> thread = threads.get(other);
                        if (thread == null) {
                            thread = map("other_id", other, "display_name", players.get(other).name, "avatar_url", "", "last_message", message.get("message"));
                            thread.put("created_at", message.get("created_at"));
                            thread.put("unread", 0);
                            threads.put(other, thread);
                        }
                        if (!mine && !(Boolean) message.get("read")) {
                            thread.put("unread", (Integer) thread.get("unread") + 1);
                        }
                    }
                }
                Map<String, Object> state = messaging(me);
                reply.put("messaging", map("eligible", state.get("enabled"), "rank", rank(me, "all")));
                reply.put("conversations", new ArrayList<>(threads.values()));
                return StandInServer.Reply.ok(reply);
            }
            long other = Long.parseLong(request.query.getOrDefault("target_user_id", "0"));
            if (!players.containsKey(other)) {
                return StandInServer.Reply.ok(fail("Player not found"));
            }
            long after = Long.parseLong(request.query.getOrDefault("after_id", "0"));
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (messages) {
                for (Map<String, Object> message : messages) {
                    boolean between = message.get("sender_user_id").equals(me) && message.get("target_user_id").equals(other)
                            || message.get("sender_user_id").equals(other) && message.get("target_user_id").equals(me);
                    if (between && (Long) message.get("id") > after) {
                        if (message.get("target_user_id").equals(me)) {
                            message.put("read", true);
                        }
                        list.add(map("id", message.get("id"), "sender_user_id", message.get("sender_user_id"), "message", message.get("message")));
                    }
                }
            }
            reply.put("messaging", messaging(me));
            reply.put("other_user", map("display_name", players.get(other).name, "avatar_url", ""));
            reply.put("messages", list);
            return StandInServer.Reply.ok(reply);
        });
        server.on("v17/user/leaderboard.php", request -> {
            Users.User viewer = server.users.byToken(request.bearer());
            if (viewer == null) {
                return unauthorized();
            }
            long me = id(viewer);
            String period = request.query.getOrDefault("period", "day");
            LocalDate from = since(period);
            List<Map<String, Object>> entries = new ArrayList<>();
            int rank = 0;
            for (long id : ranking(from, LocalDate.now())) {
                Map<String, Object> entry = player(id);
                entry.put("user_id", id);
                entry.put("rank", ++rank);
                entry.put("score_points", points(id, from, LocalDate.now()));
                entries.add(entry);
            }
            Map<String, Object> reply = ok();
            if (period.equals("all")) {
                reply.put("range_label", "All Time");
            } else {
                reply.put("start_date", from.toString());
                reply.put("end_date", LocalDate.now().toString());
            }
            reply.put("me", map("user_id", me));
            reply.put("entries", entries);
            return StandInServer.Reply.ok(reply);
        });
        server.on("v17/user/leaderboard-avatar.php", request -> {
            Users.User viewer = server.users.byToken(request.bearer());
            if (viewer == null) {
                return unauthorized();
            }
            id(viewer);
            return StandInServer.Reply.ok(SupportArea.text(request.json(), "image_base64").isEmpty() ? fail("No image") : ok());
        });
        server.on("v17/user/challenge-help.php", request -> {
            if (server.users.byToken(request.bearer()) == null) {
                return unauthorized();
            }
            String link = StartArea.SETTINGS.getOrDefault("challenge_video", "");
            Map<String, Object> reply = link.isEmpty() ? fail("Tutorial video is not configured") : ok();
            reply.put("youtube_url", link);
            return StandInServer.Reply.ok(reply);
        });
        server.on(StandInServer.API + "ai_stats", request -> {
            JsonObject body = request.json();
            if (server.users.check(SupportArea.text(body, "username"), SupportArea.text(body, "token")) == null) {
                return StandInServer.Reply.ok(StandInServer.error("Session expired, please login again"));
            }
            // Each main market still to declare today's result, with its last five declared results, newest
            // first, as linked sets: the open digit, the jodi it opens and the open panna.
            String today = LocalDate.now(ZoneId.of("Asia/Kolkata")).toString();
            List<Map<String, Object>> markets = new ArrayList<>();
            for (Markets.Market market : server.markets.markets) {
                List<Markets.Result> results = new ArrayList<>();
                for (Markets.Result result : server.markets.results) {
                    if (result.market.equals(market.name)) {
                        results.add(result);
                    }
                }
                results.sort((a, b) -> b.date.compareTo(a.date));
                if (!market.kind.equals("main") || !results.isEmpty() && results.get(0).date.equals(today)) {
                    continue;
                }
                List<Map<String, Object>> sets = new ArrayList<>();
                for (Markets.Result result : results.subList(0, Math.min(5, results.size()))) {
                    String jodi = result.value.split("-")[1];
                    sets.add(map("digit", jodi.substring(0, 1), "jodi", jodi, "panna", result.value.split("-")[0]));
                }
                markets.add(map("gameName", market.name, "today", today, "sets", sets));
            }
            Map<String, Object> reply = map("status", true, "message", "", "today", today);
            reply.put("markets", markets);
            return StandInServer.Reply.ok(reply);
        });
        server.on("v17/user/challenges.php", request -> {
            Users.User viewer = server.users.byToken(request.bearer());
            if (viewer == null) {
                return unauthorized();
            }
            long me = id(viewer);
            Map<String, Object> reply = ok();
            String action = request.method.equals("POST") ? SupportArea.text(request.json(), "action") : request.query.getOrDefault("action", "list");
            JsonObject body = request.method.equals("POST") ? request.json() : new JsonObject();
            Map<String, Object> challenge = body.has("challenge_id") ? challenges.get(body.get("challenge_id").getAsLong())
                    : request.query.containsKey("challenge_id") ? challenges.get(Long.parseLong(request.query.get("challenge_id"))) : null;
            synchronized (SocialArea.class) {
                switch (action) {
                    case "list":
                    case "history": {
                        boolean history = action.equals("history");
                        List<Map<String, Object>> list = new ArrayList<>();
                        int played = 0, wins = 0;
                        for (Map<String, Object> each : challenges.values()) {
                            boolean over = "completed".equals(each.get("status")) || "cancelled".equals(each.get("status"));
                            boolean mine = each.get("creator_user_id").equals(me) || each.get("opponent_user_id").equals(me);
                            if (history ? over && mine : !over) {
                                list.add(0, item(each, me));
                            }
                            if (mine && "completed".equals(each.get("status"))) {
                                played++;
                                wins += each.get("winner_user_id").equals(me) ? 1 : 0;
                            }
                        }
                        if (history) {
                            reply.put("stats", map("played", played, "wins", wins, "losses", played - wins));
                        }
                        reply.put("challenges", list);
                        break;
                    }
                    case "create": {
                        long points;
                        try {
                            points = Long.parseLong(SupportArea.text(body, "challenge_points").trim());
                        } catch (NumberFormatException e) {
                            points = 0;
                        }
                        if (points <= 0) {
                            return StandInServer.Reply.ok(fail("Enter valid points"));
                        }
                        if (viewer.wallet < points) {
                            return StandInServer.Reply.ok(fail("insufficient_challenge_coins"));
                        }
                        viewer.wallet -= points;
                        reply.put("challenge_id", challenge("open", me, 0L, points));
                        break;
                    }
                    case "join": {
                        if (challenge == null || !"open".equals(challenge.get("status")) || challenge.get("creator_user_id").equals(me)) {
                            return StandInServer.Reply.ok(fail("Challenge is no longer open"));
                        }
                        long points = (Long) challenge.get("challenge_points");
                        if (viewer.wallet < points) {
                            return StandInServer.Reply.ok(fail("insufficient_challenge_coins"));
                        }
                        viewer.wallet -= points;
                        challenge.put("opponent_user_id", me);
                        challenge.put("status", "joined");
                        challenge.put("joined_at", System.currentTimeMillis());
                        break;
                    }
                    case "cancel": {
                        if (challenge == null || !(Boolean) item(challenge, me).get("can_cancel")) {
                            return StandInServer.Reply.ok(fail("Only an open challenge of yours, or a joined one past its waiting time, can be cancelled"));
                        }
                        // Each player who staked gets the stake back.
                        long points = (Long) challenge.get("challenge_points");
                        players.get((Long) challenge.get("creator_user_id")).wallet += points;
                        if ("joined".equals(challenge.get("status"))) {
                            players.get((Long) challenge.get("opponent_user_id")).wallet += points;
                        }
                        challenge.put("status", "cancelled");
                        break;
                    }
                    case "choose":
                    case "state": {
                        boolean creator = challenge != null && challenge.get("creator_user_id").equals(me);
                        if (challenge == null || !creator && !challenge.get("opponent_user_id").equals(me)) {
                            return StandInServer.Reply.ok(fail("Challenge unavailable"));
                        }
                        if ("playing".equals(challenge.get("status")) && System.currentTimeMillis() >= (Long) challenge.get("flip_at")) {
                            flip(challenge);
                        }
                        String other = (String) challenge.get(creator ? "opponent_choice" : "creator_choice");
                        if (action.equals("choose")) {
                            String choice = SupportArea.text(body, "choice");
                            if (!"joined".equals(challenge.get("status")) || !choice.equals("heads") && !choice.equals("tails")) {
                                return StandInServer.Reply.ok(fail("Challenge unavailable"));
                            }
                            // The first player to choose picks a side; the other gets the side left and confirms it.
                            if (choice.equals(other)) {
                                return StandInServer.Reply.ok(fail("use_assigned_side"));
                            }
                            challenge.put(creator ? "creator_choice" : "opponent_choice", choice);
                            if (other != null) {
                                challenge.put("status", "playing");
                                challenge.put("flip_at", System.currentTimeMillis() + flipMillis);
                            }
                        }
                        Map<String, Object> state = item(challenge, me);
                        String mine = (String) challenge.get(creator ? "creator_choice" : "opponent_choice");
                        state.put("me_choice", mine != null ? mine : other == null ? "" : other.equals("heads") ? "tails" : "heads");
                        state.put("creator_choice", challenge.getOrDefault("creator_choice", ""));
                        state.put("opponent_choice", challenge.getOrDefault("opponent_choice", ""));
                        state.put("result_side", challenge.getOrDefault("result_side", ""));
                        state.put("me_confirmed", mine == null ? 0 : 1);
                        reply.put("challenge", state);
                        Map<String, Object> linked = challenges.get((Long) challenge.getOrDefault("rechallenge_id", 0L));
                        if (linked != null) {
                            boolean pending = "pending".equals(linked.get("status"));
                            Map<String, Object> rechallenge = map("challenge_id", linked.get("id"), "status", linked.get("status"),
                                    "pending_for_me", pending && linked.get("opponent_user_id").equals(me), "pending_by_me", pending && linked.get("creator_user_id").equals(me));
                            rechallenge.put("requester_name", players.get((Long) linked.get("creator_user_id")).name);
                            rechallenge.put("challenge_points", String.valueOf(linked.get("challenge_points")));
                            reply.put("rechallenge", rechallenge);
                        }
                        break;
                    }
                    case "rechallenge_request": {
                        long creator = challenge == null ? 0 : (Long) challenge.get("creator_user_id");
                        long opponent = challenge == null ? 0 : (Long) challenge.get("opponent_user_id");
                        if (challenge == null || !"completed".equals(challenge.get("status")) || creator != me && opponent != me) {
                            return StandInServer.Reply.ok(fail("Challenge unavailable"));
                        }
                        Map<String, Object> linked = challenges.get((Long) challenge.getOrDefault("rechallenge_id", 0L));
                        if (linked != null && !"cancelled".equals(linked.get("status"))) {
                            return StandInServer.Reply.ok(fail("Rechallenge already requested"));
                        }
                        // The same stake against the same player, linked to the finished challenge; taken on accept.
                        long id = challenge("pending", me, creator == me ? opponent : creator, (Long) challenge.get("challenge_points"));
                        challenge.put("rechallenge_id", id);
                        reply.put("challenge_id", id);
                        break;
                    }
                    case "rechallenge_accept":
                    case "rechallenge_reject": {
                        if (challenge == null || !"pending".equals(challenge.get("status")) || !challenge.get("opponent_user_id").equals(me)) {
                            return StandInServer.Reply.ok(fail("Rechallenge is no longer pending"));
                        }
                        if (action.equals("rechallenge_reject")) {
                            challenge.put("status", "cancelled");
                            break;
                        }
                        long points = (Long) challenge.get("challenge_points");
                        Users.User requester = players.get((Long) challenge.get("creator_user_id"));
                        if (viewer.wallet < points || requester.wallet < points) {
                            return StandInServer.Reply.ok(fail(viewer.wallet < points ? "insufficient_challenge_coins" : "rechallenge_creator_insufficient"));
                        }
                        viewer.wallet -= points;
                        requester.wallet -= points;
                        challenge.put("status", "joined");
                        challenge.put("joined_at", System.currentTimeMillis());
                        reply.put("challenge_id", challenge.get("id"));
                        break;
                    }
                    default:
                        return StandInServer.Reply.ok(fail("Unknown action"));
                }
            }
            reply.put("wallet_balance", String.valueOf(viewer.wallet));
            return StandInServer.Reply.ok(reply);
        });
    }

    /** A new challenge with its status, players and stake; its id. */
    static long challenge(String status, long creator, long opponent, long points) {
        long id = next.incrementAndGet();
        challenges.put(id, map("id", id, "status", status, "creator_user_id", creator, "opponent_user_id", opponent));
        challenges.get(id).put("challenge_points", points);
        challenges.get(id).put("winner_user_id", 0L);
        return id;
    }

    /**
     * The coin falls: the winner takes both stakes less 20 % of one (the app's win dialog shows
     * this), and the stake counts as leaderboard points.
     */
    static void flip(Map<String, Object> challenge) {
        String side = coin.nextBoolean() ? "heads" : "tails";
        long winner = (Long) challenge.get(side.equals(challenge.get("creator_choice")) ? "creator_user_id" : "opponent_user_id");
        long points = (Long) challenge.get("challenge_points");
        challenge.put("result_side", side);
        challenge.put("winner_user_id", winner);
        challenge.put("status", "completed");
        players.get(winner).wallet += 2 * points - points * 20 / 100;
        scores.computeIfAbsent(winner, id -> new ConcurrentHashMap<>()).merge(LocalDate.now(), points, Long::sum);
    }

    /** Customer Support approves direct messages for the player with this phone (the admin panel). */
    public static void approveMessaging(StandInServer server, String phone) {
        approved.add(id(server.users.byPhone(phone)));
    }

    /** Points the player with this phone won on day (results of days before the tests ran). */
    public static void score(StandInServer server, String phone, LocalDate day, long points) {
        scores.computeIfAbsent(id(server.users.byPhone(phone)), id -> new ConcurrentHashMap<>()).merge(day, points, Long::sum);
    }

    /** The player id of a user, given on first sight. */
    static long id(Users.User user) {
        long id = ids.computeIfAbsent(user.phone, phone -> next.incrementAndGet());
        players.putIfAbsent(id, user);
        return id;
    }

    static Map<String, Object> player(long id) {
        Map<String, Object> player = map("id", id, "display_name", players.get(id).name, "external_user_id", players.get(id).phone);
        player.put("avatar_url", "");
        return player;
    }

    static Set<Long> following(long id) {
        return follows.computeIfAbsent(id, key -> ConcurrentHashMap.newKeySet());
    }

    static Set<Long> followers(long id) {
        Set<Long> followers = new HashSet<>();
        for (Map.Entry<Long, Set<Long>> entry : follows.entrySet()) {
            if (entry.getValue().contains(id)) {
                followers.add(entry.getKey());
            }
        }
        return followers;
    }

    /** Sending needs DAYS_REQUIRED completed days in a row (up to yesterday) in the day's Top 10, and approval. */
    static Map<String, Object> messaging(long id) {
        int days = 0;
        for (LocalDate day = LocalDate.now().minusDays(1); days < DAYS_REQUIRED; day = day.minusDays(1), days++) {
            int rank = rank(id, day, day);
            if (rank == 0 || rank > 10) {
                break;
            }
        }
        boolean qualified = days >= DAYS_REQUIRED;
        Map<String, Object> state = map("enabled", qualified && approved.contains(id), "rank_qualified", qualified, "admin_approved", approved.contains(id));
        state.put("days_qualified", days);
        state.put("days_required", DAYS_REQUIRED);
        return state;
    }

    static LocalDate since(String period) {
        LocalDate today = LocalDate.now();
        switch (period) {
            case "week":
                return today.minusDays(today.getDayOfWeek().getValue() - 1);
            case "month":
                return today.withDayOfMonth(1);
            case "all":
                return LocalDate.MIN;
            default:
                return today;
        }
    }

    static String label(String period) {
        return period.equals("day") ? "Today" : period.equals("week") ? "This Week" : period.equals("month") ? "This Month" : "All Time";
    }

    static long points(long id, LocalDate from, LocalDate to) {
        long sum = 0;
        for (Map.Entry<LocalDate, Long> entry : scores.getOrDefault(id, Map.of()).entrySet()) {
            sum += entry.getKey().isBefore(from) || entry.getKey().isAfter(to) ? 0 : entry.getValue();
        }
        return sum;
    }

    /** The players with points between from and to, best first. */
    static List<Long> ranking(LocalDate from, LocalDate to) {
        List<Long> ranked = new ArrayList<>();
        for (long id : players.keySet()) {
            if (points(id, from, to) > 0) {
                ranked.add(id);
            }
        }
        ranked.sort((a, b) -> Long.compare(points(b, from, to), points(a, from, to)));
        return ranked;
    }

    /** The place of the player between from and to, 0 when unranked. */
    static int rank(long id, LocalDate from, LocalDate to) {
        return ranking(from, to).indexOf(id) + 1;
    }

    static int rank(long id, String period) {
        return rank(id, since(period), LocalDate.now());
    }

    static List<Map<String, Object>> challengesOf(long id) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> challenge : challenges.values()) {
            if (challenge.get("creator_user_id").equals(id) || challenge.get("opponent_user_id").equals(id)) {
                list.add(0, challenge);
            }
        }
        return list;
    }

    /** A challenge as the viewer me sees it in a list. */
    static Map<String, Object> item(Map<String, Object> challenge, long me) {
        long creator = (Long) challenge.get("creator_user_id");
        long opponent = (Long) challenge.get("opponent_user_id");
        long winner = (Long) challenge.get("winner_user_id");
        String status = (String) challenge.get("status");
        boolean mine = creator == me || opponent == me;
        Map<String, Object> item = map("id", challenge.get("id"), "status", status, "status_label", status.toUpperCase(), "creator_user_id", creator);
        item.put("opponent_user_id", opponent);
        item.put("winner_user_id", winner);
        item.put("creator_name", players.get(creator).name);
        item.put("title", players.get(creator).name);
        item.put("creator_avatar", "");
        item.put("opponent_name", opponent == 0 ? "" : players.get(opponent).name);
        item.put("opponent_avatar", "");
        item.put("winner_name", winner == 0 ? "" : players.get(winner).name);
        item.put("result_label", winner == 0 ? "" : winner == me ? "WON" : mine ? "LOST" : "");
        item.put("result_side", challenge.getOrDefault("result_side", ""));
        item.put("challenge_points", String.valueOf(challenge.get("challenge_points")));
        item.put("me_is_creator", creator == me);
        item.put("me_is_opponent", opponent == me);
        item.put("can_join", "open".equals(status) && creator != me);
        item.put("can_play", mine && ("joined".equals(status) || "playing".equals(status)));
        // A joined challenge waits the setting challenge_wait (seconds) from the join for play.
        long waited = System.currentTimeMillis() - (Long) challenge.getOrDefault("joined_at", 0L);
        long left = "joined".equals(status) ? Math.max(0, (Long.parseLong(StartArea.SETTINGS.get("challenge_wait")) * 1000 - waited + 999) / 1000) : 0;
        item.put("can_cancel", "open".equals(status) && creator == me || "joined".equals(status) && mine && left == 0);
        item.put("cancel_seconds", left);
        return item;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok() {
        return SupportArea.ok();
    }

    static Map<String, Object> fail(String error) {
        return SupportArea.fail(error);
    }

    static StandInServer.Reply unauthorized() {
        return SupportArea.unauthorized();
    }
}
