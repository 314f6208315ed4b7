// Part of the stand-in server (see StandInServer): the markets, their rates and declared results,
// seeded in code when the server starts and kept in memory.
package standin;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Markets {
    public static final class Market {
        public final String name;
        /** "main" (dashboard), "starline" or "gali". */
        public final String kind;
        /** "HH:mm:ss", Asia/Kolkata, as the app compares them with its clock. */
        public final String openTime;
        public final String closeTime;
        /** "1" takes bids, "0" is off. */
        public String status;
        /** The last declared result, "" before any. */
        public String result = "";

        Market(String name, String kind, String openTime, String closeTime, String status) {
            this.name = name;
            this.kind = kind;
            this.openTime = openTime;
            this.closeTime = closeTime;
            this.status = status;
        }
    }

    public static final class Result {
        public final String market;
        /** "yyyy-MM-dd". */
        public final String date;
        public final String value;

        Result(String market, String date, String value) {
            this.market = market;
            this.date = date;
            this.value = value;
        }
    }

    public final List<Market> markets = new ArrayList<>();
    public final List<Result> results = new ArrayList<>();
    /** Game type: {points bid, points won}. */
    public final Map<String, int[]> rates = new LinkedHashMap<>();

    Markets() {
        // One main and one gali market take bids all day (from the first second to the last), so a
        // close-session bid can be placed whenever a test runs; the last starline draw takes its
        // open-session bids all day too.
        markets.add(new Market("SUNRISE DAY", "main", "00:00:01", "23:59:59", "1"));
        markets.add(new Market("CITY EVENING", "main", "17:00:00", "19:00:00", "1"));
        markets.add(new Market("HARBOUR NIGHT", "main", "21:00:00", "23:00:00", "0"));
        markets.add(new Market("STARLINE 10:00 PM", "starline", "22:00:00", "22:00:00", "1"));
        markets.add(new Market("STARLINE 11:00 AM", "starline", "11:00:00", "11:00:00", "1"));
        markets.add(new Market("STARLINE 11:59 PM", "starline", "23:59:59", "23:59:59", "1"));
        markets.add(new Market("GALI", "gali", "00:00:01", "23:59:59", "1"));
        markets.add(new Market("DESAWAR", "gali", "00:05:00", "05:00:00", "0"));

        rates.put("single_digit", new int[]{10, 95});
        rates.put("jodi_digit", new int[]{10, 950});
        rates.put("single_panna", new int[]{10, 1500});
        rates.put("double_panna", new int[]{10, 3000});
        rates.put("triple_panna", new int[]{10, 7000});
        rates.put("half_sangam", new int[]{10, 10000});
        rates.put("full_sangam", new int[]{10, 100000});
        rates.put("left_digit", new int[]{10, 95});
        rates.put("right_digit", new int[]{10, 95});
        rates.put("gali_jodi", new int[]{10, 950});

        LocalDate today = LocalDate.now(ZoneId.of("Asia/Kolkata"));
        declare("SUNRISE DAY", today.minusDays(2), "137-19-450");
        declare("SUNRISE DAY", today.minusDays(1), "238-34-158");
        declare("CITY EVENING", today.minusDays(1), "589-21-290");
        declare("STARLINE 10:00 PM", today.minusDays(1), "126-9");
        declare("GALI", today.minusDays(1), "47");
    }

    public Market byName(String name) {
        for (Market market : markets) {
            if (market.name.equals(name)) {
                return market;
            }
        }
        return null;
    }

    /** Records a result and shows it on the market's card. */
    public void declare(String name, LocalDate date, String value) {
        results.add(new Result(name, date.toString(), value));
        byName(name).result = value;
    }
}
