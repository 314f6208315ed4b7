/*
 * Builds markets, game-type menus and bid screens under Robolectric, enters bids, and checks the
 * totals shown, the toasts for refused input, and the bids and wallet balance the StandInServer
 * ends with. BidScreensJobsTest and BulkMotorJobsTest reuse its static helpers. signIn seeds both
 * the server and the device store. openMarket and follow walk from the dashboard through the
 * intents each screen starts, withText finds a view by its text, and bidScreen opens a bid screen
 * directly with chosen extras. startServer must run first, because it also sets the default time
 * zone that the open-time checks depend on.
 */
package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;
import com.google.gson.JsonObject;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** A market of the dashboard's list, its game-type menu and the bid screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BidJobsTest {
    /**
     * The other bid test classes copy this field after calling startServer, so every class
     * inspects one instance.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
        // The markets' times are Indian time, as on the players' phones.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    /** Registers a player with wallet points once and signs the app in as that player, with the dashboard's bid limits. */
    static void signIn(String phone, long wallet) {
        // A phone is registered only the first time it is seen, so calling signIn again for that
        // phone just resets its wallet and token.
        if (server.users.byPhone(phone) == null) {
            server.users.register("Player " + phone, phone, "secret1");
        }
        // Writes the balance straight into the server's user record, so a test sets any balance
        // without a deposit. The device copy below gets the same value.
        server.users.byPhone(phone).wallet = wallet;
        Context app = RuntimeEnvironment.getApplication();
        SavedValues.put(app, "USERNAME", phone);
        // The token comes from a real login on the server, so requests that carry it are accepted
        // as this user.
        SavedValues.put(app, "TOKEN", server.users.login(phone, "secret1"));
        // MB and MAB are the bid limits the screens enforce: 10 gives the toast "Minimum Point Bid
        // is 10 Rs", and MAB set to 300 gives "Maximum Point Bid is 300 Rs".
        SavedValues.put(app, "MB", "10");
        SavedValues.put(app, "MAB", "10000");
        // The screens check bids against this saved text, not the server's balance; the
        // insufficient-wallet test relies on the two differing.
        SavedValues.put(app, "wallet", String.valueOf(wallet));
    }


    /**
     * Robolectric records started intents instead of launching them. This takes the next one,
     * checks that it targets type, and builds that activity with setup through to resumed. Each
     * call consumes one recorded intent, and it throws NullPointerException if none was started.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The first view under root that shows text. */
    static View withText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches. The
        // search is depth-first in child order, so a text shown twice resolves to the earlier
        // view. The method returns null when nothing matches, and a caller that clicks the result
        // then throws.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View root(Activity activity) {
        // The decor view is the top view of the activity's window, so withText sees everything in
        // it. A Dialog has its own window, which is why the bulk test searches the dialog's decor
        // view instead.
        return activity.getWindow().getDecorView();
    }

    /** The dashboard, once its market list is in: the card of market is tapped and its game-type menu opens. */
    static GameStage openMarket(String market) throws InterruptedException {
        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class).setup().get();
        RecyclerView list = dashboard.recyclerView;
        // The market list fills after the activity starts, so this waits until the adapter has at
        // least one item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its rows only during layout, so it is measured and laid out at
        // 1080 wide and up to 4000 tall. Without this, no rows are bound and withText finds no
        // card.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        View card = withText(list, market);
        // Climbs from the matching TextView to the enclosing cardView, the view that takes the
        // click. A name outside every card throws when it runs out of parents.
        while (card.getId() != R.id.cardView) {
            card = (View) card.getParent();
        }
        card.performClick();
        return follow(dashboard, GameStage.class);
    }

    @Test
    public void singleDigitBidsAreSubmittedAndTakeTheTotalFromTheWallet() throws Exception {
        signIn("9000000301", 500);
        GameStage menu = openMarket("SUNRISE DAY");
        withText(root(menu), "Single Digit").performClick();
        singledigit screen = follow(menu, singledigit.class);
        // After the open time only the close session is offered.
        assertEquals("Close", screen.modeSpinner.getSelectedItem().toString());

        // Two bids, digit 5 for 40 and 7 for 60, make the total 100 and leave 500 − 100 = 400.
        screen.digitInput.setText("5");
        screen.numberInput.setText("40");
        screen.submitButton.performClick();
        screen.digitInput.setText("7");
        screen.numberInput.setText("60");
        screen.submitButton.performClick();
        assertEquals("100", screen.totalPointsLabel.getText().toString());
        assertEquals("400", ((TextView) screen.findViewById(R.id.remainingBalance)).getText().toString());

        // Proceed only shows the confirm panel; its Submit sends the bids.
        withText(root(screen), "Proceed").performClick();
        assertEquals(View.VISIBLE, screen.confirmPanel.getVisibility());
        withText(root(screen), "Submit").performClick();
        waitFor(() -> "Successfully Bid !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Main_Screen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The server charged the full total: 500 − 100 = 400.
        assertEquals(400, server.users.byPhone("9000000301").wallet);
        JsonObject sent = server.received(StandInServer.API + "bids").get(server.received(StandInServer.API + "bids").size() - 1).json();
        // All bids go in one request, with digits and points as comma lists in entry order and the
        // session in lower case.
        assertEquals("5,7", sent.get("close_digit").getAsString());
        assertEquals("40,60", sent.get("points").getAsString());
        assertEquals("close", sent.get("session").getAsString());
    }

    /** A bid screen opened as the game-type menu opens it, on the market SUNRISE DAY. */
    static <T extends Activity> T bidScreen(Class<T> type, String openTime, String disable) {
        // The tests pass "00:00" as the open time, so it has always passed. With disable set to
        // "disable" the screen bids in the close session, and with an empty value the spinner
        // starts on Open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("game", "1").putExtra("gamename", "SUNRISE DAY")
                .putExtra("opentime", openTime).putExtra("closetime", "23:59").putExtra("disable", disable).putExtra("starlines", "no");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String addDigit(singledigit screen, String digit, String points) {
        screen.digitInput.setText(digit);
        screen.numberInput.setText(points);
        screen.submitButton.performClick();
        // Idles the main looper so a toast posted by the click is shown before it is read. No
        // reset is done, so a click that shows no toast returns an earlier toast.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aBidIsAddedOnlyWithOneDigitAndPointsWithinTheWalletAndTheLimits() {
        signIn("9000000302", 500);
        // Lowers the maximum to 300 after signIn wrote 10000, so 400 points hits the maximum
        // check.
        SavedValues.put(RuntimeEnvironment.getApplication(), "MAB", "300");
        singledigit screen = bidScreen(singledigit.class, "00:00", "disable");
        assertEquals("Fill Digit Properly", addDigit(screen, "", "50"));
        assertEquals("Fill Amount", addDigit(screen, "3", "0"));
        // 600 exceeds both the 500 wallet and the 300 maximum yet gets the wallet message, so the
        // wallet check comes before the limits.
        assertEquals("Wallet Balance is low", addDigit(screen, "3", "600"));
        assertEquals("Minimum Point Bid is 10 Rs", addDigit(screen, "3", "5"));
        assertEquals("Maximum Point Bid is 300 Rs", addDigit(screen, "3", "400"));
        assertEquals(0, screen.bidCount);
        // A refused bid keeps what was typed.
        assertEquals("400", screen.numberInput.getText().toString());
        // Each bid of 200 is within 300, but the two together total 400.
        addDigit(screen, "3", "200");
        addDigit(screen, "4", "200");
        assertEquals(2, screen.bidCount);
        // The limits apply again to the total when the bids are submitted.
        withText(root(screen), "Submit").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Maximum Point Bid is 300 Rs", ShadowToast.getTextOfLatestToast());
        // No bids request carries this user, so the total check stops the submit before anything
        // is sent.
        assertTrue(server.received(StandInServer.API + "bids").stream().noneMatch(r -> r.json().get("username").getAsString().equals("9000000302")));
    }

    @Test
    public void anOpenBidAfterTheOpenTimeIsRefusedAndTheServerRefusesWhatTheWalletCannotPay() throws Exception {
        signIn("9000000303", 500);
        // Open time 00:00 has passed and disable is empty, so Open is selected and Submit answers
        // "Time Up !".
        singledigit open = bidScreen(singledigit.class, "00:00", "");
        assertEquals("Open", open.modeSpinner.getSelectedItem().toString());
        addDigit(open, "2", "100");
        withText(root(open), "Submit").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());

        // The saved wallet is older than the server's: the server refuses and the screen stays.
        server.users.byPhone("9000000303").wallet = 50;
        singledigit close = bidScreen(singledigit.class, "00:00", "disable");
        addDigit(close, "2", "100");
        withText(root(close), "Submit").performClick();
        waitFor(() -> "Insufficient wallet balance".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the loading overlay is hidden again, and the server balance stays at
        // 50.
        assertEquals(View.GONE, close.loadingOverlay.getVisibility());
        assertEquals(50, server.users.byPhone("9000000303").wallet);
    }

    @Test
    public void triplePannaTakesOnlyTriplesAndSubmitsThemAsPannas() throws Exception {
        signIn("9000000304", 300);
        GameStage menu = openMarket("SUNRISE DAY");
        withText(root(menu), "Triple Panna").performClick();
        triplepanna screen = follow(menu, triplepanna.class);
        // 123 has three different digits and is refused; 555 is accepted.
        screen.horphed.setText("123");
        screen.pointdeit.setText("50");
        screen.bidbtn.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Invalid Panna", ShadowToast.getTextOfLatestToast());
        screen.horphed.setText("555");
        screen.bidbtn.performClick();
        // One bid of 50 is the running total.
        assertEquals(50, screen.tpoint);

        withText(root(screen), "Proceed").performClick();
        withText(root(screen), "Submit").performClick();
        waitFor(() -> "Successfully Bid !".equals(ShadowToast.getTextOfLatestToast()));
        // 300 − 50 = 250.
        assertEquals(250, server.users.byPhone("9000000304").wallet);
        java.util.List<StandInServer.Request> bids = server.received(StandInServer.API + "bids");
        assertEquals("555", bids.get(bids.size() - 1).json().get("close_panna").getAsString());
    }

    @Test
    public void spDpTpBidsEveryPannaOfTheCheckedKindsForTheDigit() throws Exception {
        signIn("9000000305", 500);
        GameStage menu = openMarket("SUNRISE DAY");
        withText(root(menu), "SP DP TP").performClick();
        spdptp screen = follow(menu, spdptp.class);
        // All three kinds are checked: 31 bids a point, more than the wallet holds at 20.
        screen.digitText.setText("5");
        screen.amountText.setText("20");
        screen.findViewById(R.id.addBid).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Wallet Balance is low", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.bidCount);

        // At 10 points, 31 pannas cost 310, which is within the 500 wallet.
        screen.digitText.setText("5");
        screen.amountText.setText("10");
        screen.findViewById(R.id.addBid).performClick();
        assertEquals(31, screen.bidCount);
        // Unchecking the triple pannas drops their ten bids.
        screen.thirdOption.setChecked(false);
        assertEquals(21, screen.bidCount);
        // 21 × 10 = 210.
        assertEquals("210", screen.totalPointsLabel.getText().toString());

        withText(root(screen), "Proceed").performClick();
        withText(root(screen), "Submit").performClick();
        // This screen's success toast has no space before the "!", unlike singledigit's.
        waitFor(() -> "Successfully Bid!".equals(ShadowToast.getTextOfLatestToast()));
        // 500 − 210 = 290, so only the bids still listed after unchecking were sent and charged.
        assertEquals(290, server.users.byPhone("9000000305").wallet);
        java.util.List<StandInServer.Request> bids = server.received(StandInServer.API + "bids");
        String[] pannas = bids.get(bids.size() - 1).json().get("close_panna").getAsString().split(",");
        assertEquals(21, pannas.length);
        for (String panna : pannas) {
            // Every sent panna has a digit sum ending in 5, and none has all three digits equal,
            // so no triple was sent.
            assertEquals(panna, 5, (panna.chars().map(c -> c - '0').sum()) % 10);
            assertTrue(panna, panna.chars().distinct().count() > 1);
        }
    }
}
