/*
 * Walks each remaining bid screen from the SUNRISE DAY menu, adds bids through one shared helper,
 * and checks the totals shown and the bids and balance the server ends with. It reuses
 * BidJobsTest's helpers and server. add resets toasts before each click, so a click that shows no
 * toast reads as null rather than an older message. submit returns the newest bids request once
 * the given success toast appears.
 */
package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.BidJobsTest.follow;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.openMarket;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.root;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.signIn;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.withText;
import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The bid screens of the game-type menu that BidJobsTest leaves: each from its menu item to the bids the server took. */
@RunWith(RobolectricTestRunner.class)
public class BidScreensJobsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Calling it rather than copying the field also sets the default time zone the screens
        // compare times in.
        BidJobsTest.startServer();
        server = BidJobsTest.server;
    }

    /** Taps the game's item in the market's menu and opens its bid screen. */
    static <T extends Activity> T game(String market, String item, Class<T> type) throws InterruptedException {
        GameStage menu = openMarket(market);
        withText(root(menu), item).performClick();
        return follow(menu, type);
    }

    /** Types a number and points and taps the screen's add button: the toast it shows, if any. */
    static String add(Activity screen, String number, String points) {
        // Without this reset, an add that shows no toast would return the previous add's message.
        ShadowToast.reset();
        ((TextView) screen.findViewById(R.id.numberInput)).setText(number);
        ((TextView) screen.findViewById(R.id.pointsInput)).setText(points);
        // These screens share the ids numberInput, pointsInput and addBid, so one helper serves
        // them all.
        screen.findViewById(R.id.addBid).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Proceed, then Submit on the confirm sheet; waits for the toast and returns what the server received. */
    static JsonObject submit(Activity screen, String toast) throws InterruptedException {
        withText(root(screen), "Proceed").performClick();
        withText(root(screen), "Submit").performClick();
        // The caller passes the toast text because screens differ on the space before "!".
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        List<StandInServer.Request> bids = server.received(StandInServer.API + "bids");
        return bids.get(bids.size() - 1).json();
    }

    /**
     * Throws ClassCastException if id is not a TextView.
     */
    static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void jodiDigitTakesTwoDigitJodisAndSubmitsThem() throws Exception {
        signIn("9000000311", 500);
        jodidigit screen = game("SUNRISE DAY", "Jodi Digit", jodidigit.class);
        // 4 has one digit and is refused, with the panna message this screen uses.
        assertEquals("Fill Panna Properly", add(screen, "4", "30"));
        add(screen, "47", "30");
        add(screen, "09", "20");
        // The same jodi again, then its row is removed: only that bid leaves the list.
        add(screen, "47", "15");
        ((ViewGroup) screen.bidListContainer.getChildAt(2)).getChildAt(3).performClick();
        // The rows are 47 for 30, 09 for 20 and 47 for 15. Clicking the fourth child of the third
        // row removes the 15, leaving 30 + 20 = 50 and 500 − 50 = 450.
        assertEquals("50", shown(screen, R.id.totalpoints));
        assertEquals("450", shown(screen, R.id.remainingBalance));

        JsonObject sent = submit(screen, "Successfully Bid !");
        assertEquals(450, server.users.byPhone("9000000311").wallet);
        // 09 keeps its leading zero, so the jodis are sent as text.
        assertEquals("47,09", sent.get("close_digit").getAsString());
        assertEquals("30,20", sent.get("points").getAsString());
        // Jodi Digit bids are sent with game 2.
        assertEquals("2", sent.get("game").getAsString());
    }

    @Test
    public void singlePannaTakesOnlyPannasOfThreeDifferentDigits() throws Exception {
        signIn("9000000312", 500);
        singlepanna screen = game("SUNRISE DAY", "Single Panna", singlepanna.class);
        // 112 repeats a digit and is refused.
        assertEquals("Invalid Panna", add(screen, "112", "40"));
        add(screen, "123", "40");
        add(screen, "590", "60");
        // Two bids, 40 + 60 = 100, so the wallet ends at 400.
        assertEquals("2", shown(screen, R.id.totalbids));
        assertEquals("100", shown(screen, R.id.totalpoints));

        JsonObject sent = submit(screen, "Successfully Bid!");
        assertEquals(400, server.users.byPhone("9000000312").wallet);
        assertEquals("123,590", sent.get("close_panna").getAsString());
        assertEquals("40,60", sent.get("points").getAsString());
    }

    @Test
    public void doublePannaTakesOnlyPannasWithTwoEqualDigits() throws Exception {
        signIn("9000000313", 500);
        doublepanna screen = game("SUNRISE DAY", "Double Panna", doublepanna.class);
        // 123 has no repeated digit and this screen refuses it; 112 has two equal digits and is
        // accepted.
        assertEquals("Fill Panna Properly", add(screen, "123", "50"));
        add(screen, "112", "50");
        assertEquals("50", shown(screen, R.id.totalpoints));

        JsonObject sent = submit(screen, "Successfully Bid !");
        assertEquals(450, server.users.byPhone("9000000313").wallet);
        assertEquals("112", sent.get("close_panna").getAsString());
        assertEquals("50", sent.get("points").getAsString());
    }

    @Test
    public void pannaFamilyBidsEveryPannaOfTheFamily() throws Exception {
        signIn("9000000314", 500);
        spdptp2 screen = game("SUNRISE DAY", "Panna Family", spdptp2.class);
        // 123's family: each digit as itself or its cut (the digit plus 5), eight pannas.
        add(screen, "123", "10");
        assertEquals("8", shown(screen, R.id.totalbids));
        // 8 × 10 = 80, and 500 − 80 = 420.
        assertEquals("80", shown(screen, R.id.totalpoints));

        JsonObject sent = submit(screen, "Successfully Bid!");
        assertEquals(420, server.users.byPhone("9000000314").wallet);
        // Each panna's digits are sorted and the list is ascending; for example 1, 2 and the cut
        // of 3, which is 8, give 128.
        assertEquals("123,128,137,178,236,268,367,678", sent.get("close_panna").getAsString());
    }

    @Test
    public void jodiFamilyBidsEveryJodiOfTheFamilyAndABoxAddsItsGroup() throws Exception {
        signIn("9000000315", 500);
        spdptp3 screen = game("SUNRISE DAY", "Jodi Family", spdptp3.class);
        // Digits 1 and 2, each as itself or its cut 6 or 7, in both orders, give 8 jodis.
        add(screen, "12", "10");
        assertEquals("8", shown(screen, R.id.totalbids));
        // Half Red adds the five jodis of a digit and its cut.
        ((CheckBox) screen.findViewById(R.id.thirdOption)).setChecked(true);
        // The box adds five jodis: 8 + 5 = 13 bids, 130 points, and 500 − 130 = 370.
        assertEquals("13", shown(screen, R.id.totalbids));
        assertEquals("130", shown(screen, R.id.totalpoints));

        JsonObject sent = submit(screen, "Successfully Bid !");
        assertEquals(370, server.users.byPhone("9000000315").wallet);
        // The family's eight jodis come first in ascending order, then the box's group.
        assertEquals("12,17,21,26,62,67,71,76,05,16,27,38,49", sent.get("close_digit").getAsString());
    }

    @Test
    public void aStarlineMarketsBidsAreOpenOnlyAndSentAsStarline() throws Exception {
        signIn("9000000316", 500);
        // The dashboard's starline tile leads to the starline market list.
        Main_Screen dashboard = MarketListJobsTest.dashboard();
        dashboard.findViewById(R.id.tileStarline).performClick();
        Starline starline = follow(dashboard, Starline.class);
        RecyclerView list = starline.findViewById(R.id.list_view);
        MarketListJobsTest.listed(list);
        View card = withText(list, "STARLINE 11:59 PM");
        // Climbs until an ancestor holds linear_r_startdetails, the view tapped to open this
        // market's menu.
        while (card.findViewById(R.id.linear_r_startdetails) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.linear_r_startdetails).performClick();
        GameStage menu = follow(starline, GameStage.class);
        withText(root(menu), "Single Digit").performClick();
        singledigit screen = follow(menu, singledigit.class);
        // A starline market offers a single session.
        assertEquals(1, screen.modeSpinner.getCount());
        assertEquals("Open", screen.modeSpinner.getSelectedItem().toString());
        screen.digitInput.setText("9");
        screen.numberInput.setText("25");
        screen.submitButton.performClick();

        JsonObject sent = submit(screen, "Successfully Bid !");
        // 500 − 25 = 475.
        assertEquals(475, server.users.byPhone("9000000316").wallet);
        assertEquals("9", sent.get("open_digit").getAsString());
        assertEquals("open", sent.get("session").getAsString());
        // The bid is sent with session open and type starline.
        assertEquals("starline", sent.get("type").getAsString());
    }
}
