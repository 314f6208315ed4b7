/*
 * Robolectric tests open the dashboard's market screens and read their lists back as text. signIn
 * from BidJobsTest sets the session, dashboard() waits until the dashboard has saved its values,
 * and follow moves from a click to the started screen. listed waits until a RecyclerView has an
 * adapter with rows and then flattens them with texts. cardsChart climbs from a market's text to
 * its card, opens the chart screen and gives back that chart's rows. The server and its setup come
 * from BidJobsTest.
 */
package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.follow;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.root;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.signIn;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.withText;
import static com.zenvetec.bbazjannnat777sss.HistoryJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The dashboard's Starline list, timetable, charts and game rates. */
@RunWith(RobolectricTestRunner.class)
public class MarketListJobsTest {
    /**
     * The same instance as BidJobsTest.server, copied after that class's setup has run.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs BidJobsTest's setup first, so its server is ready before the reference is taken.
        BidJobsTest.startServer();
        server = BidJobsTest.server;
    }

    static Main_Screen dashboard() throws InterruptedException {
        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class).setup().get();
        // Waits until the dashboard's load has saved a non-empty digit1 value and a game list; the
        // screens opened from the dashboard read these.
        waitFor(() -> !SavedValues.get(dashboard, "digit1").isEmpty() && SavedValues.games("gamelist", dashboard) != null);
        return dashboard;
    }

    static String listed(RecyclerView list) throws InterruptedException {
        // texts reads only the rows bound at that moment, so it first waits for an adapter holding
        // at least one item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return texts(list);
    }

    @Test
    public void starlineListsItsMarketsWithTheirResultsAndACardOpensItsChart() throws Exception {
        signIn("9000000601", 100);
        Main_Screen dashboard = dashboard();
        dashboard.findViewById(R.id.tileStarline).performClick();
        Starline starline = follow(dashboard, Starline.class);
        RecyclerView list = starline.findViewById(R.id.list_view);
        String rows = listed(list);
        assertTrue(rows, rows.contains("STARLINE 10:00 PM") && rows.contains("126-9") && rows.contains("STARLINE 11:00 AM"));
        // SUNRISE DAY must be absent: the Starline list holds only Starline markets.
        assertTrue(rows, !rows.contains("SUNRISE DAY"));
        // The rates the dashboard saved head the screen.
        assertEquals("10-95", ((TextView) starline.findViewById(R.id.star_time1)).getText().toString());

        // The card itself opens the market's chart.
        String charted = cardsChart(starline, list, "STARLINE 10:00 PM");
        assertTrue(charted, charted.contains("STARLINE 10:00 PM") && !charted.contains("STARLINE 11:00 AM") && !charted.contains("SUNRISE DAY"));
    }

    /** Taps a market's card in a list: the chart it opens, titled with the market, and the rows it lists. */
    static String cardsChart(Activity from, RecyclerView list, String market) throws InterruptedException {
        View card = withText(list, market);
        // withText gives the text view inside a row; the loop climbs its parents until one
        // contains the card's clickable layout.
        while (card.findViewById(R.id.linear_r_newstartmain) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.linear_r_newstartmain).performClick();
        chartsss chart = follow(from, chartsss.class);
        // The chart's title is the market name followed by " Chart", which proves the right market
        // was opened.
        assertEquals(market + " Chart", ((TextView) chart.findViewById(R.id.txtlogo)).getText().toString());
        // The chart's list is found by raw resource id.
        return listed(chart.findViewById(2131297352));
    }

    @Test
    public void aGaliCardOpensThatMarketsChart() throws Exception {
        signIn("9000000604", 100);
        Main_Screen dashboard = dashboard();
        dashboard.findViewById(R.id.tileGali).performClick();
        GaliDesawar markets = follow(dashboard, GaliDesawar.class);
        listed(markets.recyclerView);
        String charted = cardsChart(markets, markets.recyclerView, "DESAWAR");
        // Only DESAWAR's rows may appear, not GALI's or another section's.
        assertTrue(charted, charted.contains("DESAWAR") && !charted.contains("GALI") && !charted.contains("SUNRISE DAY"));
    }

    @Test
    public void theTimetableAndTheChartsListTheMarketsAndAChartCellOpensItsPage() throws Exception {
        signIn("9000000602", 100);
        Main_Screen dashboard = dashboard();
        dashboard.findViewById(R.id.menuTimetable).performClick();
        Timetable timetable = follow(dashboard, Timetable.class);
        String times = listed(timetable.recyclerView);
        assertTrue(times, times.contains("CITY EVENING") && times.contains("05:00 PM") && times.contains("07:00 PM"));

        dashboard.findViewById(R.id.tileGaliChart).performClick();
        chartsss charts = follow(dashboard, chartsss.class);
        RecyclerView list = charts.findViewById(2131297352);
        String rows = listed(list);
        assertTrue(rows, rows.contains("GALI") && rows.contains("DESAWAR") && !rows.contains("SUNRISE DAY"));
        View name = withText(list, "DESAWAR");
        ((View) name.getParent()).findViewById(R.id.txt_ddtime_od).performClick();
        Intent page = shadowOf(charts).getNextStartedActivity();
        assertEquals(webactivity.class.getName(), page.getComponent().getClassName());
        assertEquals("DESAWAR", page.getStringExtra("gamenames"));
        assertNull(page.getStringExtra("gamename"));
    }

    @Test
    public void gameRatesShowWhatEachGamePaysAsTheDashboardGaveThem() throws Exception {
        signIn("9000000603", 100);
        Main_Screen dashboard = dashboard();
        dashboard.findViewById(R.id.tileRates).performClick();
        GameRates rates = follow(dashboard, GameRates.class);
        // The rows are read without waiting, so GameRates fills its list from the values the
        // dashboard already saved.
        String rows = texts(rates.findViewById(R.id.rateList));
        assertTrue(rows, rows.contains("Single Digit : 10-95") && rows.contains("Triple Panna : 10-7000"));
    }
}
