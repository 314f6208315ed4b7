// Part of the stand-in server (see StandInServer): the games area's requests — bids on the main and
// starline markets, Gali Desawar bids and the bid history. A bid lowers the wallet (a passbook line
// of WalletArea); declare() records a market's result, settles its bids and pays the winners.
package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer.Reply;

public final class GamesArea {
    /** One placed bid. */
    public static final class Bid {
        public final String phone;
        public final String market;
        /** The history it is listed in: "bid" (main), "sbid" (starline) or "gbid" (Gali Desawar). */
        public final String kind;
        /** "Open", "Close", or "" for Gali Desawar. */
        public final String session;
        /** What the number is matched with: digit, jodi, panna, left or right. */
        public final String part;
        public final String number;
        public final long points;
        public final ZonedDateTime placed = ZonedDateTime.now(INDIA);
        /** "" until the market's result is declared, then "Win" or "Loose" (the app's spelling). */
        public String result = "";

        Bid(String phone, String market, String kind, String session, String part, String number, long points) {
            this.phone = phone;
            this.market = market;
            this.kind = kind;
            this.session = session;
            this.part = part;
            this.number = number;
            this.points = points;
        }
    }

    public static final List<Bid> BIDS = new CopyOnWriteArrayList<>();
    private static final ZoneId INDIA = ZoneId.of("Asia/Kolkata");
    /** The game of each part, as the history shows it, and its rate in Markets.rates. */
    private static final Map<String, String[]> PARTS = Map.of("digit", new String[]{"Single Digit", "single_digit"},
            "jodi", new String[]{"Jodi Digit", "jodi_digit"}, "panna", new String[]{"Panna", "single_panna"},
            "left", new String[]{"Left Digit", "left_digit"}, "right", new String[]{"Right Digit", "right_digit"});

    private GamesArea() {
    }

    static void register(StandInServer server) {
        String api = StandInServer.API;
        server.on(api + "bids", request -> {
            JsonObject json = request.json();
            boolean starline = "starline".equals(field(json, "type"));
            String session = field(json, "session");
            boolean open = "open".equals(session);
            if (!open && !"close".equals(session) || starline && !open) {
                return Reply.ok(StandInServer.error("Choose the Open or Close session"));
            }
            String numbers = open ? field(json, "open_digit") + field(json, "open_panna") : field(json, "close_digit") + field(json, "close_panna");
            List<String[]> entries = new ArrayList<>();
            String[] points = field(json, "points").split(",");
            String[] split = numbers.split(",");
            for (int i = 0; i < split.length; i++) {
                entries.add(new String[]{split[i].trim(), i < points.length ? points[i].trim() : ""});
            }
            if (split.length != points.length) {
                return Reply.ok(StandInServer.error("Every number needs its points"));
            }
            return place(server, json, starline ? "starline" : "main", open ? "Open" : "Close", entries, starline ? "sbid" : "bid", null);
        });
        server.on(api + "gali_bids", request -> {
            JsonObject json = request.json();
            String game = field(json, "game");
            List<String[]> entries = new ArrayList<>();
            List<String> parts = new ArrayList<>();
            if (game.matches("8|9|10")) {
                // Left, right or jodi digit: the numbers and their points as two lists.
                String[] numbers = field(json, "open_digit").split(",");
                String[] points = field(json, "points").split(",");
                if (numbers.length != points.length) {
                    return Reply.ok(StandInServer.error("Every number needs its points"));
                }
                for (int i = 0; i < numbers.length; i++) {
                    entries.add(new String[]{numbers[i].trim(), points[i].trim()});
                    parts.add(game.equals("8") ? "left" : game.equals("9") ? "right" : "jodi");
                }
            } else if (game.matches("[123]")) {
                // The grid: "number-points" lists; in split 1 a field's place stands for its number,
                // jodi 01..99 then 00 in the first group, and the left and right digits 1..9 then 0.
                String[][] groups = {{field(json, "open_digit"), "jodi"}, {field(json, "open_panna"), "left"},
                        {field(json, "close_panna"), "right"}};
                for (String[] group : groups) {
                    for (String entry : group[0].isEmpty() ? new String[0] : group[0].split(",")) {
                        String[] pair = entry.split("-");
                        if (pair.length != 2 || !pair[0].matches("\\d{1,3}")) {
                            return Reply.ok(StandInServer.error("Invalid bid " + entry));
                        }
                        String number = pair[0];
                        String part = group[1];
                        if (game.equals("1")) {
                            int place = Integer.parseInt(number);
                            number = part.equals("jodi") ? String.format(Locale.US, "%02d", place % 100) : String.valueOf(place % 10);
                        } else {
                            part = number.length() == 2 ? "jodi" : "left";
                        }
                        entries.add(new String[]{number, pair[1]});
                        parts.add(part);
                    }
                }
            } else {
                return Reply.ok(StandInServer.error("Unknown game"));
            }
            return place(server, json, "gali", "", entries, "gbid", parts);
        });
        server.on(api + "bid_history", request -> {
            JsonObject json = request.json();
            Users.User user = server.users.check(field(json, "username"), field(json, "token"));
            if (user == null) {
                return Reply.ok(StandInServer.error("Session expired, please login again"));
            }
            List<Map<String, String>> data = new ArrayList<>();
            for (Bid bid : BIDS) {
                if (bid.phone.equals(user.phone) && bid.kind.equals(field(json, "type"))
                        && matches(field(json, "session"), bid.session) && matches(field(json, "result"), bid.result)
                        && matches(field(json, "game"), bid.market)) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("remark", bid.market + " " + PARTS.get(bid.part)[0] + (bid.session.isEmpty() ? "" : " " + bid.session)
                            + " : " + bid.number + (bid.result.isEmpty() ? "" : " (" + bid.result + ")"));
                    row.put("date", bid.placed.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
                    row.put("time", bid.placed.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
                    row.put("type", "paid");
                    row.put("amount", String.valueOf(bid.points));
                    row.put("mode", "bid");
                    row.put("status", bid.result.isEmpty() ? "pending" : bid.result);
                    data.add(0, row);
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", true);
            body.put("message", data.isEmpty() ? "No bids found" : "Success");
            body.put("data", data);
            return Reply.ok(body);
        });
    }

    /**
     * Checks and records a batch: the market of that kind still taking bids (an Open bid before its
     * open time, others before its close time), each entry's number and points within the bid limits,
     * and the total within the wallet; then takes the total from the wallet in one passbook line.
     * parts names each entry's part; null takes it from the number's length (digit, jodi, panna).
     */
    private static synchronized Reply place(StandInServer server, JsonObject json, String marketKind, String session,
                                            List<String[]> entries, String kind, List<String> parts) {
        Users.User user = server.users.check(field(json, "username"), field(json, "token"));
        if (user == null) {
            return Reply.ok(StandInServer.error("Session expired, please login again"));
        }
        Markets.Market market = server.markets.byName(field(json, "gamename"));
        if (market == null || !market.kind.equals(marketKind)) {
            return Reply.ok(StandInServer.error("Unknown market"));
        }
        LocalTime now = LocalTime.now(INDIA);
        if ("0".equals(market.status) || !now.isBefore(LocalTime.parse(session.equals("Open") ? market.openTime : market.closeTime))) {
            return Reply.ok(StandInServer.error("Bidding is closed for " + market.name));
        }
        long min = Long.parseLong(StartArea.SETTINGS.get("mbt"));
        long max = Long.parseLong(StartArea.SETTINGS.get("mabt"));
        long total = 0;
        for (String[] entry : entries) {
            if (!entry[0].matches("\\d{1,3}")) {
                return Reply.ok(StandInServer.error("Invalid number " + entry[0]));
            }
            long points = entry[1].matches("\\d{1,9}") ? Long.parseLong(entry[1]) : -1;
            if (points < min || points > max) {
                return Reply.ok(StandInServer.error("Bid points must be from " + min + " to " + max));
            }
            total += points;
        }
        if (entries.isEmpty() || total > user.wallet) {
            return Reply.ok(StandInServer.error(entries.isEmpty() ? "No bids" : "Insufficient wallet balance"));
        }
        for (int i = 0; i < entries.size(); i++) {
            String number = entries.get(i)[0];
            String part = parts != null ? parts.get(i) : number.length() == 1 ? "digit" : number.length() == 2 ? "jodi" : "panna";
            BIDS.add(new Bid(user.phone, market.name, kind, session, part, number, Long.parseLong(entries.get(i)[1])));
        }
        WalletArea.post(user, -total, "bid", "Bid on " + market.name + " (" + entries.size() + ")", "success");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", true);
        body.put("message", "Bid placed successfully");
        return Reply.ok(body);
    }

    /**
     * Declares today's result of a market ("137-19-450" main: open panna, jodi, close panna;
     * "126-9" starline: panna, digit; "47" Gali Desawar: jodi), settles its open bids and pays each
     * winner points times its game's rate into the wallet, as a "winning" ("swinning" on starline)
     * passbook line.
     */
    public static synchronized void declare(StandInServer server, String name, String value) {
        server.markets.declare(name, LocalDate.now(INDIA), value);
        String[] pieces = value.split("-");
        Map<String, String> winning = new LinkedHashMap<>();
        if (pieces.length == 3) {
            winning.put("Open:panna", pieces[0]);
            winning.put("Close:panna", pieces[2]);
            winning.put("Open:digit", pieces[1].substring(0, 1));
            winning.put("Close:digit", pieces[1].substring(1));
            winning.put("Open:jodi", pieces[1]);
            winning.put("Close:jodi", pieces[1]);
        } else if (pieces.length == 2) {
            winning.put("Open:panna", pieces[0]);
            winning.put("Open:digit", pieces[1]);
        } else {
            winning.put(":jodi", value);
            winning.put(":left", value.substring(0, 1));
            winning.put(":right", value.substring(1));
        }
        for (Bid bid : BIDS) {
            if (bid.market.equals(name) && bid.result.isEmpty()) {
                boolean won = bid.number.equals(winning.get(bid.session + ":" + bid.part));
                bid.result = won ? "Win" : "Loose";
                // A panna's game is told by its shape: three different digits, two alike, all alike.
                long alike = bid.number.chars().distinct().count();
                int[] rate = server.markets.rates.get(!bid.part.equals("panna") ? PARTS.get(bid.part)[1]
                        : alike == 3 ? "single_panna" : alike == 2 ? "double_panna" : "triple_panna");
                if (won && rate != null) {
                    WalletArea.post(server.users.byPhone(bid.phone), bid.points * rate[1] / rate[0],
                            bid.kind.equals("sbid") ? "swinning" : "winning", "Won on " + name + " : " + bid.number, "success");
                }
            }
        }
    }

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equalsIgnoreCase(value);
    }

    private static String field(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
