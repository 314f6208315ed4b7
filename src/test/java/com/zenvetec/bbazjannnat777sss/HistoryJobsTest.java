/*
 * Tests for the bid history that opens from the dashboard menu. bid posts bids straight to the
 * server's HTTP API, in the form the bid screens use, and GamesArea.declare then settles them. The
 * test opens History, reads its rows through texts and applies the result and game filters,
 * checking the rows that remain and the filter values sent in the last bid_history request. The
 * server and the signIn helper are shared with BidJobsTest.
 */
package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.follow;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.SavedValues;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GamesArea;
import standin.StandInServer;

/** The bid history of the dashboard's menu, with its session, result and game filters. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        BidJobsTest.startServer();
        server = BidJobsTest.server;
    }

    /** Places close-session single digit bids on SUNRISE DAY as the bid screens send them. */
    static String bid(String phone, String digits, String points) throws Exception {
        // The JSON is built by hand. Digits and points are comma-separated lists matched by
        // position, so "5,7" with "40,60" puts 40 on 5 and 60 on 7.
        String body = "{\"token\":\"" + SavedValues.get(RuntimeEnvironment.getApplication(), "TOKEN") + "\",\"username\":\"" + phone
                + "\",\"points\":\"" + points + "\",\"game\":\"1\",\"gamename\":\"SUNRISE DAY\",\"session\":\"close\",\"close_digit\":\""
                + digits + "\",\"type\":\"\"}";
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + StandInServer.API + "bids"))
                .POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json").build();
        // Returns the raw response body; the caller checks it for a true status.
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Concatenates the text of every TextView under the view in tree order, one per line; views
     * that are neither TextViews nor groups add nothing.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each group is measured and laid out before its children are read, so that a
            // RecyclerView has created its rows; the height comes from the measured content,
            // capped at 4000.
            group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            group.layout(0, 0, 1080, group.getMeasuredHeight());
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void bidHistoryListsThePlacedBidsAndFiltersTheWinningOnes() throws Exception {
        signIn("9000000501", 1000);
        assertTrue(bid("9000000501", "5,7", "40,60").contains("\"status\":true"));
        GamesArea.declare(server, "SUNRISE DAY", "137-15-450");
        // The two bids take 100 points. Digit 5 is expected to win and is paid 40 * 95 / 10 = 380,
        // so the wallet goes from 1000 to 1280.
        assertEquals(1000 - 100 + 40 * 95 / 10, server.users.byPhone("9000000501").wallet);

        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class).setup().get();
        // History is opened only after the dashboard has stored its game list in SavedValues.
        waitFor(() -> SavedValues.games("gamelist", dashboard) != null);
        dashboard.findViewById(R.id.menuBidHistory).performClick();
        History history = follow(dashboard, History.class);
        // Waits for exactly two rows, one for each digit bid.
        waitFor(() -> history.recyclerView.getAdapter() != null && history.recyclerView.getAdapter().getItemCount() == 2);
        String rows = texts(history.recyclerView);
        assertTrue(rows, rows.contains("SUNRISE DAY Single Digit Close : 5 (Win)") && rows.contains("SUNRISE DAY Single Digit Close : 7 (Loose)"));

        history.headerLayout.performClick();
        // Checking the third box, together with the game spinner, is expected to send result "Win"
        // and the game name, as the checks at the end confirm.
        history.thirdCheckBox.performClick();
        history.gameSpinner.setSelection(history.gameNames.indexOf("SUNRISE DAY"));
        history.clearButton.performClick();
        // Only the winning bid on digit 5 is expected to remain after filtering.
        waitFor(() -> history.recyclerView.getAdapter().getItemCount() == 1);
        assertTrue(texts(history.recyclerView).contains(": 5 (Win)"));
        List<StandInServer.Request> sent = server.received(StandInServer.API + "bid_history");
        assertEquals("Win", sent.get(sent.size() - 1).json().get("result").getAsString());
        assertEquals("SUNRISE DAY", sent.get(sent.size() - 1).json().get("game").getAsString());
    }
}
