// Part of the stand-in server (see StandInServer): the start area's requests — the support
// contact, login, registration, password reset, profile and payment detail updates, the dashboard,
// the payment settings, the notification switches and the live support session start.
package standin;

import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer.Reply;

public final class StartArea {
    /** The reset code last sent to each phone: the real server texts it, the tests read it here. */
    public static final Map<String, String> RESET_CODES = new ConcurrentHashMap<>();
    /**
     * Per phone, what the update and notification requests stored: name, email, gpay, phonepe,
     * paytm, bank_name, account_number, ifsc and the three notification switches.
     */
    public static final Map<String, Map<String, String>> PROFILES = new ConcurrentHashMap<>();
    /**
     * The server's settings that the dashboard hands to every user (contacts, limits, payee, notices,
     * videos, version) and the deposit routes of payment_settings.
     */
    public static final Map<String, String> SETTINGS = new LinkedHashMap<>();
    /** Notices listed on the dashboard: {ntitle, ndesc, remark2}. */
    public static final List<Map<String, String>> NOTICES = new ArrayList<>();

    /** The settings the dashboard sends under their own names. */
    private static final String[] SENT = {"whatsapp", "call", "call2", "email", "paytm", "extra1", "notifications",
            "notification1", "notification2", "notification123", "yvideo", "video1", "video2", "video3", "video4", "htp",
            "versions"};

    static {
        SETTINGS.put("whatsapp", "9000000001");
        SETTINGS.put("call", "9000000002");
        SETTINGS.put("call2", "9000000003");
        SETTINGS.put("email", "support@example.com");
        // The payee of UPI deposits (saved by the app as "upi").
        SETTINGS.put("paytm", "standin@upi");
        // Limits: bid, withdraw, deposit and transfer minimum and maximum; withdraw hours.
        SETTINGS.put("mbt", "10");
        SETTINGS.put("mabt", "10000");
        SETTINGS.put("wot", "00:00");
        SETTINGS.put("wct", "23:59");
        SETTINGS.put("mw", "500");
        SETTINGS.put("maw", "50000");
        SETTINGS.put("md", "100");
        SETTINGS.put("mad", "50000");
        SETTINGS.put("mt", "10");
        SETTINGS.put("mat", "10000");
        // Seconds a joined challenge waits for play before either of its players may cancel it.
        SETTINGS.put("challenge_wait", "600");
        // Set by the admin (setting): the manual UPI id of the QR deposit, the notices (dashboard
        // panel, notice page, deposit and withdraw screens), the videos, the how-to-play text and
        // the newest app version; empty until set. The deposit routes of payment_settings.
        for (String key : SENT) {
            SETTINGS.putIfAbsent(key, "");
        }
        SETTINGS.put("easyUpi", "true");
        SETTINGS.put("gateway", "false");
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("ntitle", "Market timings");
        notice.put("ndesc", "All market times are Indian Standard Time.");
        notice.put("remark2", "");
        NOTICES.add(notice);
    }

    /** The app's rate keys (points bid, points won) and the game type of Markets.rates each shows. */
    private static final String[][] RATES = {{"digit1", "digit11", "single_digit"}, {"digit2", "digit22", "jodi_digit"},
            {"panna1", "panna11", "single_panna"}, {"panna2", "panna22", "double_panna"},
            {"panna3", "panna33", "triple_panna"}, {"sangam1", "sangam11", "half_sangam"},
            {"sangam2", "sangam22", "full_sangam"}, {"digit3", "digit33", "left_digit"},
            {"digit4", "digit44", "right_digit"}, {"digit5", "digit55", "gali_jodi"},
            {"star1", "star11", "single_digit"}, {"star2", "star22", "single_panna"},
            {"star3", "star33", "double_panna"}, {"star4", "star44", "triple_panna"}};

    private static final Random RANDOM = new Random();

    private StartArea() {
    }

    static void register(StandInServer server) {
        String api = StandInServer.API;
        server.on(api + "whatsapp", request -> {
            Map<String, Object> body = ok(SETTINGS.get("whatsapp"));
            body.put("token", SETTINGS.get("call"));
            return Reply.ok(body);
        });
        server.on(api + "login", request -> {
            JsonObject json = request.json();
            String token = server.users.login(field(json, "mobile"), field(json, "password"));
            if (token == null) {
                return Reply.ok(StandInServer.error("Invalid mobile number or password"));
            }
            Map<String, Object> body = ok("Login successful");
            body.put("token", token);
            return Reply.ok(body);
        });
        server.on(api + "register", request -> {
            JsonObject json = request.json();
            String name = field(json, "name").trim();
            String mobile = field(json, "mobile").trim();
            String password = field(json, "password");
            if (name.isEmpty() || !mobile.matches("\\d{10}") || password.isEmpty()) {
                return Reply.ok(StandInServer.error("Name, 10 digit mobile number and password are required"));
            }
            Users.User user = server.users.register(name, mobile, password);
            if (user == null) {
                return Reply.ok(StandInServer.error("Mobile number already registered"));
            }
            Map<String, Object> body = ok("Registration successful");
            body.put("token", server.users.issue(user));
            return Reply.ok(body);
        });
        server.on(api + "forget", request -> {
            JsonObject json = request.json();
            String mobile = field(json, "mobile").trim();
            Users.User user = server.users.byPhone(mobile);
            if (user == null) {
                return Reply.ok(StandInServer.error("Mobile number not registered"));
            }
            String code = field(json, "code");
            if (code.isEmpty()) {
                RESET_CODES.put(mobile, String.format(Locale.US, "%04d", RANDOM.nextInt(10000)));
                return Reply.ok(ok("Verification code sent"));
            }
            if (!code.equals(RESET_CODES.get(mobile))) {
                return Reply.ok(StandInServer.error("Invalid verification code"));
            }
            if (field(json, "password").isEmpty()) {
                return Reply.ok(StandInServer.error("Fill New Password"));
            }
            RESET_CODES.remove(mobile);
            user.password = field(json, "password");
            return Reply.ok(ok("Password changed successfully"));
        });
        server.on(api + "update", request -> {
            JsonObject json = request.json();
            Users.User user = server.users.check(field(json, "username"), field(json, "token"));
            if (user == null) {
                return Reply.ok(StandInServer.error("Session expired, please login again"));
            }
            // Only the fields that were sent non-empty change.
            for (String key : new String[]{"gpay", "phonepe", "paytm", "bank_name", "account_number", "ifsc", "name", "email"}) {
                if (!field(json, key).isEmpty()) {
                    profile(user).put(key, field(json, key).trim());
                }
            }
            if (!field(json, "password").isEmpty()) {
                user.password = field(json, "password");
            }
            return Reply.ok(ok("Updated successfully"));
        });
        server.on(api + "dashboard", request -> {
            JsonObject json = request.json();
            Users.User user = server.users.check(field(json, "username"), field(json, "token"));
            if (user == null) {
                return Reply.ok(StandInServer.error("Session expired, please login again"));
            }
            return Reply.ok(dashboard(server, user, field(json, "type")));
        });
        server.on(api + "payment_settings", request -> {
            JsonObject json = request.json();
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("success", server.users.check(field(json, "username"), field(json, "token")) != null);
            body.put("easyUpi", Boolean.parseBoolean(SETTINGS.get("easyUpi")));
            body.put("gateway", Boolean.parseBoolean(SETTINGS.get("gateway")));
            return Reply.ok(body);
        });
        server.on(api + "notification", request -> {
            JsonObject json = request.json();
            Users.User user = server.users.check(field(json, "username"), field(json, "token"));
            if (user == null) {
                return Reply.ok(StandInServer.error("Session expired, please login again"));
            }
            String[] setting = field(json, "type").split("=", 2);
            if (setting.length != 2 || !setting[0].endsWith("notification") || !setting[1].matches("[01]")) {
                return Reply.ok(StandInServer.error("Unknown notification setting"));
            }
            profile(user).put(setting[0], setting[1]);
            return Reply.ok(ok("Notification setting saved"));
        });
        // The live support session (form username, token, name): a support token of the user.
        server.on("v17/user/support_session.php", request -> {
            Map<String, String> form = request.form();
            Users.User user = server.users.check(form.get("username"), form.get("token"));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("ok", user != null);
            if (user == null) {
                body.put("error", "Invalid session");
            } else {
                body.put("support_token", server.users.issue(user));
            }
            return Reply.ok(body);
        });
    }

    /** The admin side: changes one of the server's settings, as the next dashboard or payment_settings reply carries it. */
    public static void setting(String key, String value) {
        SETTINGS.put(key, value);
    }

    /** The admin side: marks the user's account "active" or "inactive", as the dashboard reports it. */
    public static void account(StandInServer server, String phone, String status) {
        server.users.byPhone(phone).account = status;
    }

    /** type "" is the main list (with the Gali Desawar and Starline lists), the others one list. */
    private static Map<String, Object> dashboard(StandInServer server, Users.User user, String type) {
        Map<String, Object> body = ok("Success");
        String kind = "ZENVETECStarline".equals(type) ? "starline" : "ZENVETECDisawar".equals(type) ? "gali" : "main";
        body.put("game", games(server, kind));
        body.put("game2", games(server, "main".equals(kind) ? "gali" : kind));
        body.put("game3", games(server, "main".equals(kind) ? "starline" : kind));
        Map<String, String> profile = profile(user);
        body.put("wallet", String.valueOf(user.wallet));
        body.put("wbalance", String.valueOf(user.wallet));
        body.put("name", profile.getOrDefault("name", user.name));
        body.put("useremail", profile.getOrDefault("email", ""));
        body.put("usercall", user.phone);
        body.put("account", user.account);
        for (String key : SENT) {
            body.put(key, SETTINGS.get(key));
        }
        Map<String, String> limits = new LinkedHashMap<>();
        for (String key : new String[]{"mbt", "mabt", "wot", "wct", "mw", "maw", "md", "mad", "mt", "mat"}) {
            limits.put(key, SETTINGS.get(key));
        }
        body.put("data", List.of(limits));
        for (String[] rate : RATES) {
            int[] points = server.markets.rates.get(rate[2]);
            body.put(rate[0], points == null ? "" : String.valueOf(points[0]));
            body.put(rate[1], points == null ? "" : String.valueOf(points[1]));
        }
        body.put("notificationss", NOTICES);
        return body;
    }

    private static List<Map<String, String>> games(StandInServer server, String kind) {
        List<Map<String, String>> games = new ArrayList<>();
        for (Markets.Market market : server.markets.markets) {
            if (market.kind.equals(kind)) {
                Map<String, String> game = new LinkedHashMap<>();
                game.put("game_name", market.name);
                game.put("result", market.result);
                game.put("time1", shown(market.openTime));
                game.put("time2", shown(market.closeTime));
                game.put("market_status", market.status);
                game.put("open_time", market.openTime);
                game.put("close_time", market.closeTime);
                games.add(game);
            }
        }
        return games;
    }

    /** "17:00:00" as the card shows it, "05:00 PM". */
    private static String shown(String time) {
        return LocalTime.parse(time).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
    }

    private static Map<String, String> profile(Users.User user) {
        return PROFILES.computeIfAbsent(user.phone, phone -> new ConcurrentHashMap<>());
    }

    private static Map<String, Object> ok(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", true);
        body.put("message", message);
        return body;
    }

    /** A string field of a JSON body, "" when it is missing or null. */
    private static String field(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
