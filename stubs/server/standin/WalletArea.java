// Part of the stand-in server (see StandInServer): the wallet area's requests — withdrawals, the
// passbook and withdraw lists, and the report of a UPI deposit. Every change of a wallet is a line
// of the user's passbook, kept in memory per phone.
package standin;

import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer.Reply;

public final class WalletArea {
    /** Per phone, the passbook lines, oldest first, with the keys of the app's PaymentResponseData. */
    public static final Map<String, List<Map<String, String>>> LINES = new ConcurrentHashMap<>();
    /** The withdraw methods the app sends and the saved detail (StartArea.PROFILES) each needs. */
    private static final Map<String, String> METHODS = Map.of("Bank Account", "account_number", "Paytm", "paytm",
            "Google Pay", "gpay", "PhonePe", "phonepe");
    /** UPI transaction ids already credited: a payment is added once. */
    private static final Set<String> CREDITED = ConcurrentHashMap.newKeySet();
    private static final ZoneId INDIA = ZoneId.of("Asia/Kolkata");

    private WalletArea() {
    }

    static void register(StandInServer server) {
        String api = StandInServer.API;
        server.on(api + "withdraw", request -> {
            JsonObject json = request.json();
            Users.User user = server.users.check(field(json, "username"), field(json, "token"));
            if (user == null) {
                return Reply.ok(StandInServer.error("Session expired, please login again"));
            }
            String detail = METHODS.get(field(json, "method"));
            long amount = points(field(json, "amount"));
            if (detail == null || StartArea.PROFILES.getOrDefault(user.phone, Map.of()).getOrDefault(detail, "").isEmpty()) {
                return Reply.ok(StandInServer.error("Add your " + field(json, "method") + " details first"));
            }
            if (amount < limit("mw") || amount > limit("maw")) {
                return Reply.ok(StandInServer.error("Withdraw points must be from " + limit("mw") + " to " + limit("maw")));
            }
            if (!withdrawOpen()) {
                return Reply.ok(StandInServer.error("Withdraw is closed now"));
            }
            synchronized (WalletArea.class) {
                if (amount > user.wallet) {
                    return Reply.ok(StandInServer.error("Insufficient balance"));
                }
                post(user, -amount, "withdraw", "Withdraw to " + field(json, "method"), "pending");
            }
            return Reply.ok(ok("Withdraw request of " + amount + " points submitted"));
        });
        server.on(api + "add_fund", request -> {
            JsonObject json = request.json();
            Users.User user = server.users.check(field(json, "username"), field(json, "token"));
            if (user == null) {
                return Reply.ok(StandInServer.error("Session expired, please login again"));
            }
            long amount = points(field(json, "amount"));
            String transaction = field(json, "transaction_id");
            if (amount < limit("md") || amount > limit("mad")) {
                return Reply.ok(StandInServer.error("Deposit points must be from " + limit("md") + " to " + limit("mad")));
            }
            if (transaction.isEmpty() || !CREDITED.add(transaction)) {
                return Reply.ok(StandInServer.error("Transaction already added"));
            }
            post(user, amount, "deposit", "Deposit by " + field(json, "method") + " " + transaction, "success");
            return Reply.ok(ok(amount + " points added to your wallet"));
        });
        server.on(api + "transactions", request -> {
            JsonObject json = request.json();
            return lines(server, json, field(json, "type"));
        });
        server.on(api + "withdraw_statement", request -> lines(server, request.json(), "withdraw"));
    }

    /**
     * Changes the user's wallet by change and writes the passbook line: mode "deposit", "withdraw",
     * or another area's ("bid", "winning"); status "success" or "pending". Bids and wins of the
     * games area can be written here too, so that the passbook lists them.
     */
    public static synchronized Map<String, String> post(Users.User user, long change, String mode, String remark, String status) {
        ZonedDateTime now = ZonedDateTime.now(INDIA);
        Map<String, String> line = new LinkedHashMap<>();
        line.put("remark", remark);
        line.put("date", now.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        line.put("time", now.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
        line.put("bamount", String.valueOf(user.wallet));
        user.wallet += change;
        line.put("aamount", String.valueOf(user.wallet));
        line.put("type", change < 0 ? "paid" : "received");
        line.put("amount", String.valueOf(Math.abs(change)));
        line.put("mode", mode);
        line.put("status", status);
        LINES.computeIfAbsent(user.phone, phone -> new ArrayList<>()).add(line);
        return line;
    }

    /** The user's lines of mode type ("" all), newest first, as a PaymentResponse. */
    private static Reply lines(StandInServer server, JsonObject json, String type) {
        Users.User user = server.users.check(field(json, "username"), field(json, "token"));
        if (user == null) {
            return Reply.ok(StandInServer.error("Session expired, please login again"));
        }
        List<Map<String, String>> data = new ArrayList<>();
        synchronized (WalletArea.class) {
            for (Map<String, String> line : LINES.getOrDefault(user.phone, List.of())) {
                if (type.isEmpty() || type.equals(line.get("mode"))) {
                    data.add(0, line);
                }
            }
        }
        Map<String, Object> body = ok(data.isEmpty() ? "No transactions yet" : "Success");
        body.put("data", data);
        return Reply.ok(body);
    }

    /** The withdraw hours of the settings, both ends inclusive, by the minute; a window may span midnight. */
    private static boolean withdrawOpen() {
        LocalTime open = LocalTime.parse(StartArea.SETTINGS.get("wot"));
        LocalTime close = LocalTime.parse(StartArea.SETTINGS.get("wct"));
        LocalTime now = LocalTime.now(INDIA).withSecond(0).withNano(0);
        return open.isBefore(close) ? !now.isBefore(open) && !now.isAfter(close) : !now.isBefore(open) || !now.isAfter(close);
    }

    private static long limit(String key) {
        return Long.parseLong(StartArea.SETTINGS.get(key));
    }

    /** Whole points as typed; anything else is -1, which every limit refuses. */
    private static long points(String amount) {
        return amount.trim().matches("\\d{1,9}") ? Long.parseLong(amount.trim()) : -1;
    }

    private static Map<String, Object> ok(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", true);
        body.put("message", message);
        return body;
    }

    private static String field(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
