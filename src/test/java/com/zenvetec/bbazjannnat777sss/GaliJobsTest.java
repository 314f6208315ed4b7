/*
 * Tests for the Gali Desawar flow: the market list opened from the dashboard, a market's game-type
 * menu, and the bid screens behind it. The class reuses the server and helpers of BidJobsTest, so
 * both classes share one server and one sign-in path. openGaliMarket walks from the dashboard to
 * GGameStage. openJodiGrid and submit wrap the set-up and submission shared by the three grid
 * tabs. Each test signs in its own phone with 400 points, so every wallet check works from that
 * starting balance.
 */
package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.follow;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.root;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.signIn;
import static com.zenvetec.bbazjannnat777sss.BidJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The Gali Desawar markets of the dashboard, their game-type menu and the gali bid screens. */
@RunWith(RobolectricTestRunner.class)
public class GaliJobsTest {
    /**
     * The same instance as BidJobsTest.server, assigned in startServer.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The start is delegated to BidJobsTest so that both classes use one server set up once.
        BidJobsTest.startServer();
        server = BidJobsTest.server;
    }

    /** The dashboard's Gali Desawar tile, then the market's card: its game-type menu. */
    static GGameStage openGaliMarket(String market) throws InterruptedException {
        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class).setup().get();
        dashboard.findViewById(R.id.tileGali).performClick();
        GaliDesawar markets = follow(dashboard, GaliDesawar.class);
        RecyclerView list = markets.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // withText returns the view showing the market's name. The loop below climbs from that
        // view to the card whose details row opens the market.
        View card = withText(list, market);
        // findViewById also searches the view's descendants, so the climb stops at the first
        // ancestor that holds linear_r_startdetails, or at the card root linear_r_newstartmain.
        while (card.getId() != R.id.linear_r_newstartmain && card.findViewById(R.id.linear_r_startdetails) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.linear_r_startdetails).performClick();
        return follow(markets, GGameStage.class);
    }

    @Test
    public void leftDigitBidsOnAGaliMarketLowerTheWalletAndReturnToTheList() throws Exception {
        signIn("9000000401", 400);
        GGameStage menu = openGaliMarket("GALI");
        withText(root(menu), "Left Digit").performClick();
        GGameFinal screen = follow(menu, GGameFinal.class);
        screen.gameInput.performClick();
        // Lets the digit picker dialog show before the test reads its list.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Clicking the rows at positions 3 and 7 selects the digits 3 and 7, which the input then
        // shows as "3,7".
        choices.performItemClick(choices.getChildAt(3), 3, 3);
        choices.performItemClick(choices.getChildAt(7), 7, 7);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Spaces are removed so the check does not depend on how the field separates the digits.
        assertEquals("3,7", screen.gameInput.getText().toString().replace(" ", ""));
        screen.amountInput.setText("25");
        screen.submitButton.performClick();

        waitFor(() -> "Bid placed successfully".equals(ShadowToast.getTextOfLatestToast()));
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(GaliDesawar.class.getName(), back.getComponent().getClassName());
        // After a bid, the screen returns to the market list and asks it to reload the wallet.
        assertTrue(back.getBooleanExtra("REFRESH_WALLET", false));
        // Two digits at 25 points each cost 50, so 400 becomes 350.
        assertEquals(350, server.users.byPhone("9000000401").wallet);
        List<StandInServer.Request> sent = server.received(StandInServer.API + "gali_bids");
        JsonObject last = sent.get(sent.size() - 1).json();
        // The Left Digit screen is expected to send game "8", with the chosen digits in
        // open_digit.
        assertEquals("8", last.get("game").getAsString());
        assertEquals("3,7", last.get("open_digit").getAsString());
    }

    /** The market's "Jodi Grid", on the tab a user taps. */
    static NewGameFinal openJodiGrid(String phone, String tab) throws InterruptedException {
        signIn(phone, 400);
        GGameStage menu = openGaliMarket("GALI");
        withText(root(menu), "Jodi Grid").performClick();
        NewGameFinal grid = follow(menu, NewGameFinal.class);
        // Lets 200 ms of posted main-looper work run before the tab is tapped.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        withText(root(grid), tab).performClick();
        return grid;
    }

    /** Submits the grid and waits for the stand-in's answer: the last gali bid it received. */
    static JsonObject submit(NewGameFinal grid) throws InterruptedException {
        withText(root(grid), "Submit").performClick();
        waitFor(() -> "Game placed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submission also closes the grid screen.
        assertTrue(grid.isFinishing());
        List<StandInServer.Request> sent = server.received(StandInServer.API + "gali_bids");
        // The bid just sent is the newest request recorded for gali_bids.
        return sent.get(sent.size() - 1).json();
    }

    @Test
    public void theJodiTabSendsEachFilledFieldAsABidOfItsNumberForTheGridsTotal() throws Exception {
        NewGameFinal grid = openJodiGrid("9000000402", "Jodi");
        // The fields are numbered from one, so firstFieldIds[14] is number 15; with 20 in it, it
        // is sent as "15-20".
        EditText cell = grid.findViewById(grid.firstFieldIds[14]);
        cell.setText("20");
        ((EditText) grid.findViewById(grid.secondFieldIds[2])).setText("10");
        assertTrue(cell.isShown());
        // The running total shown is the sum of the filled fields: 20 + 10 = 30.
        assertEquals("30", ((TextView) grid.findViewById(R.id.textView6)).getText().toString());

        JsonObject last = submit(grid);
        // The grid's total of 30 is debited: 400 - 30 = 370.
        assertEquals(370, server.users.byPhone("9000000402").wallet);
        assertEquals("1", last.get("game").getAsString());
        assertEquals("15-20", last.get("open_digit").getAsString());
        // secondFieldIds[2] is number 3, so its 10 points are sent in open_panna as "3-10".
        assertEquals("3-10", last.get("open_panna").getAsString());
        assertEquals("30", last.get("points").getAsString());
    }

    @Test
    public void theCrossingTabBidsTheAmountOnEachTypedDigit() throws Exception {
        NewGameFinal grid = openJodiGrid("9000000403", "Crossing");
        EditText digits = grid.findViewById(R.id.edittext);
        assertTrue(digits.isShown());
        digits.setText("123");
        ((EditText) grid.findViewById(R.id.full)).setText("10000000000");
        assertEquals("Invalid amount format", ShadowToast.getTextOfLatestToast());
        ((EditText) grid.findViewById(R.id.full)).setText("10");

        JsonObject last = submit(grid);
        assertEquals(370, server.users.byPhone("9000000403").wallet);
        assertEquals("2", last.get("game").getAsString());
        // Each typed digit becomes a digit-amount pair: "123" at 10 points gives three pairs, 30
        // points in total.
        assertEquals("1-10,2-10,3-10", last.get("open_digit").getAsString());
        assertEquals("30", last.get("points").getAsString());
    }

    @Test
    public void thePairTabBidsTheAmountOnEachTypedPairOnceAPatiIsChosen() throws Exception {
        NewGameFinal grid = openJodiGrid("9000000404", "Pair");
        ((EditText) grid.findViewById(R.id.edittext)).setText("1234");
        ((EditText) grid.findViewById(R.id.full)).setText("15");
        // The first submit is made before any pati is chosen and must be refused with a "Select
        // Pati" toast.
        withText(root(grid), "Submit").performClick();
        assertTrue(ShadowToast.showedToast("Select Pati"));
        withText(root(grid), "Pati 1").performClick();

        JsonObject last = submit(grid);
        assertEquals(370, server.users.byPhone("9000000404").wallet);
        assertEquals("3", last.get("game").getAsString());
        // "1234" is split into the pairs 12 and 34, each at 15 points, which gives 30 points in
        // total.
        assertEquals("12-15,34-15", last.get("open_panna").getAsString());
        assertEquals("30", last.get("points").getAsString());
    }
}
