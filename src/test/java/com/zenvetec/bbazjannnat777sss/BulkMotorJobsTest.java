/*
 * Covers the bulk and motor bid screens. It chooses digits or pannas by tapping grid cells or
 * typing, then checks the bid counts and totals the screens derive, and that the server got the
 * expected comma lists and charged the wallet. Every screen is opened from SUNRISE DAY's menu
 * through BidJobsTest's helpers, except the last test's dpmotor, which bidScreen opens directly.
 * The local submit helper also checks that the screen starts the given next activity after a
 * successful bid.
 */
package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.BidJobsTest.follow;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.openMarket;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.root;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.signIn;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.withText;
import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The bulk and motor bid screens of a market's game-type menu, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BulkMotorJobsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        BidJobsTest.startServer();
        server = BidJobsTest.server;
    }

    // Jodi Bulk's title floats for ever: frames run only as the test moves the clock.
    @Before
    public void pauseFrames() {
        // It runs before every test, so each test starts with frames paused whatever an earlier
        // test left.
        ShadowChoreographer.setPaused(true);
    }

    /** The menu item label of SUNRISE DAY's game-type menu, tapped: its bid screen. */
    static <T extends Activity> T open(String label, Class<T> type) throws InterruptedException {
        GameStage menu = openMarket("SUNRISE DAY");
        withText(root(menu), label).performClick();
        return follow(menu, type);
    }

    /** Proceed, Submit, the success toast and the next screen: what the stand-in received last. */
    static JsonObject submit(BidScreen screen, Class<?> next) throws InterruptedException {
        withText(root(screen), "Proceed").performClick();
        View submit = withText(root(screen), "Submit");
        // performClick runs a listener even on a disabled view, so the button being enabled is
        // checked separately.
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(() -> "Successfully Bid !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        List<StandInServer.Request> bids = server.received(StandInServer.API + "bids");
        return bids.get(bids.size() - 1).json();
    }

    static void tapDigit(BidScreen screen, String digit) {
        // Searching only within digitGrid keeps a digit shown elsewhere, such as in a total, from
        // being tapped instead.
        withText(screen.findViewById(R.id.digitGrid), digit).performClick();
    }

    @Test
    public void singleDigitBulkAddsThePointsToEachTappedDigit() throws Exception {
        signIn("9000000901", 500);
        singledigitbulk screen = open("Single Digit Bulk", singledigitbulk.class);
        screen.amountInput.setText("20");
        // Tapping cell 3 twice adds 20 twice, so its badge reads 40. Cells 3 and 7 make two bids
        // totalling 60.
        screen.digitCells[3].performClick();
        screen.digitCells[3].performClick();
        screen.digitCells[7].performClick();
        assertEquals("40", screen.amountBadges[3].getText().toString());
        assertEquals("2", screen.countText.getText().toString());
        assertEquals("60", screen.totalText.getText().toString());

        withText(root(screen), "Proceed").performClick();
        // This screen confirms in a Dialog, a separate window, so Confirm is searched in the
        // dialog's decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), "Confirm").performClick();
        waitFor(() -> "Successfully Bid !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Main_Screen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // 500 − 60 = 440; points follow the cells, 40 for 3 and 20 for 7.
        assertEquals(440, server.users.byPhone("9000000901").wallet);
        List<StandInServer.Request> bids = server.received(StandInServer.API + "bids");
        JsonObject sent = bids.get(bids.size() - 1).json();
        assertEquals("3,7", sent.get("close_digit").getAsString());
        assertEquals("40,20", sent.get("points").getAsString());
    }

    @Test
    public void jodiBulkAddsEachJodiAsSoonAsItHasTwoDigits() throws Exception {
        signIn("9000000902", 500);
        jodibulk screen = open("Jodi Bulk", jodibulk.class);
        screen.amountInput.setText("25");
        // Each text that reaches two digits is added as a bid and the input is cleared, so setting
        // 12 then 47 adds two bids.
        screen.jodiInput.setText("12");
        screen.jodiInput.setText("47");
        assertEquals("", screen.jodiInput.getText().toString());
        // The same jodi again for other points, then its chip is removed: only that bid leaves.
        screen.amountInput.setText("10");
        screen.jodiInput.setText("12");
        ((ViewGroup) screen.chipsLayout.getChildAt(2)).getChildAt(3).performClick();
        // The chips are 12 for 25, 47 for 25 and 12 for 10. Removing the third leaves 25 + 25 =
        // 50.
        assertEquals("50", ((TextView) screen.findViewById(R.id.totalpoints)).getText().toString());

        JsonObject sent = submit(screen, Main_Screen.class);
        assertEquals(450, server.users.byPhone("9000000902").wallet);
        assertEquals("12,47", sent.get("close_digit").getAsString());
        assertEquals("25,25", sent.get("points").getAsString());
    }

    @Test
    public void singlePannaBulkBidsEveryPannaOfTheCheckedKindsForTheDigit() throws Exception {
        signIn("9000000903", 500);
        singlepanabulk screen = open("Single Panna Bulk", singlepanabulk.class);
        // Only option 0 stays checked. For digit 5 it gives 12 pannas, each with three different
        // digits, so 12 × 10 = 120 and 500 − 120 = 380.
        screen.options[1].setChecked(false);
        screen.options[2].setChecked(false);
        ((TextView) screen.findViewById(R.id.pointsInput)).setText("10");
        tapDigit(screen, "5");
        assertEquals(12, screen.bidCount);
        assertEquals("120", ((TextView) screen.findViewById(R.id.totalpoints)).getText().toString());

        JsonObject sent = submit(screen, Main_Screen.class);
        assertEquals(380, server.users.byPhone("9000000903").wallet);
        for (String panna : sent.get("close_panna").getAsString().split(",")) {
            assertEquals(panna, 5, panna.chars().map(c -> c - '0').sum() % 10);
            assertEquals(panna, 3, panna.chars().distinct().count());
        }
    }

    @Test
    public void doublePannaBulkBidsEveryDoublePannaOfTheDigit() throws Exception {
        signIn("9000000904", 500);
        doublepanabulk screen = open("Double Panna Bulk", doublepanabulk.class);
        // 10000000000 is larger than the int maximum of 2147483647. It is refused with "Invalid
        // amount", and no bid is added.
        screen.amountInput.setText("10000000000");
        tapDigit(screen, "5");
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast());
        screen.amountInput.setText("10");
        tapDigit(screen, "5");
        // 9 double pannas at 10 each make 90, so the wallet ends at 500 − 90 = 410.
        assertEquals(9, screen.bidCount);
        assertEquals("90", screen.totalText.getText().toString());

        JsonObject sent = submit(screen, Main_Screen.class);
        assertEquals(410, server.users.byPhone("9000000904").wallet);
        String[] pannas = sent.get("close_panna").getAsString().split(",");
        assertEquals(9, pannas.length);
        for (String panna : pannas) {
            assertEquals(panna, 5, panna.chars().map(c -> c - '0').sum() % 10);
            assertEquals(panna, 2, panna.chars().distinct().count());
        }
    }

    @Test
    public void spMotorBidsEverySinglePannaOfTheTypedDigits() throws Exception {
        signIn("9000000905", 500);
        spmotor screen = open("SP Motor", spmotor.class);
        // The three-digit combinations of 1234 number 4, each with its digits in ascending order,
        // so at 10 points each the total is 40.
        screen.digitInput.setText("1234");
        screen.pointsInput.setText("10");
        screen.findViewById(R.id.addBid).performClick();
        assertEquals("40", screen.totalPointsLabel.getText().toString());

        JsonObject sent = submit(screen, Main_Screen.class);
        assertEquals(460, server.users.byPhone("9000000905").wallet);
        assertEquals("123,124,134,234", sent.get("close_panna").getAsString());
        assertEquals("10,10,10,10", sent.get("points").getAsString());
    }

    @Test
    public void dpMotorBidsEveryDoublePannaOfTheTypedDigits() throws Exception {
        signIn("9000000906", 500);
        dpmotor screen = open("DP Motor", dpmotor.class);
        screen.digitInput.setText("1234");
        screen.pointsInput.setText("10");
        screen.findViewById(R.id.addBid).performClick();
        // Any of the 4 digits can be doubled and paired with one of the 3 others: 12 bids, 120
        // points, and 500 − 120 = 380.
        assertEquals(12, screen.bidCount);

        JsonObject sent = submit(screen, Main_Screen.class);
        assertEquals(380, server.users.byPhone("9000000906").wallet);
        for (String panna : sent.get("close_panna").getAsString().split(",")) {
            assertEquals(panna, 2, panna.chars().distinct().count());
            // Removing every typed digit leaves nothing, so each panna uses only the digits 1 to
            // 4.
            assertEquals(panna, "", panna.replaceAll("[1234]", ""));
        }
    }

    @Test
    public void aMotorTakesFourDifferentDigitsAndNoMoreThanTheWalletPays() {
        signIn("9000000907", 100);
        // Opened directly with a past open time and the close session, skipping the menu.
        dpmotor screen = BidJobsTest.bidScreen(dpmotor.class, "00:00", "disable");
        // A repeated digit is dropped as it is typed.
        screen.digitInput.setText("1123");
        assertEquals("123", screen.digitInput.getText().toString());
        screen.pointsInput.setText("10");
        screen.findViewById(R.id.addBid).performClick();
        ShadowLooper.idleMainLooper();
        // Three different digits are too few for a motor.
        assertEquals("Fill Digit at least 4 length", ShadowToast.getTextOfLatestToast());
        screen.digitInput.setText("1234");
        screen.findViewById(R.id.addBid).performClick();
        ShadowLooper.idleMainLooper();
        // At 10 points, 1234's 12 pannas need 120 against a 100 wallet, so the screen refuses and
        // adds no bid.
        assertEquals("Wallet Balance is low. Required: 120 Rs", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.bidCount);
    }
}
