package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.WalletJobsTest.assertOpens;
import static com.zenvetec.bbazjannnat777sss.WalletJobsTest.signIn;
import static com.zenvetec.bbazjannnat777sss.WalletJobsTest.tap;
import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StartArea;
import standin.Users;

/** Withdrawals: the request, the rules the app checks before sending it and the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The same instance is also stored in WalletJobsTest.server, so both classes hold one
        // server whichever class runs first.
        server = WalletJobsTest.server = StandInServer.shared();
    }

    /** A signed-in user with a saved Paytm number, on the withdraw screen once its dashboard reply is in. */
    static WithdrawPoint withdrawScreen(Users.User user) throws Exception {
        SavedValues.put(WalletJobsTest.context(), "PAYTM", user.phone);
        StartArea.PROFILES.put(user.phone, new ConcurrentHashMap<>(Map.of("paytm", user.phone)));
        // The Wallet activity is built only for the intent its top_right tap produces, and
        // WithdrawPoint is started with that intent.
        Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
        WithdrawPoint screen = Robolectric.buildActivity(WithdrawPoint.class, tap(wallet, R.id.top_right)).setup().get();
        // The balance text fills once the dashboard reply arrives, so the screen is returned only
        // after it shows the user's wallet, e.g. "5000".
        waitFor(() -> screen.walletText.getText().toString().equals(String.valueOf(user.wallet)));
        return screen;
    }

    /**
     * method is a spinner position: these tests pick 2 to submit, and 0 and 3 to get the "Select
     * Method" and "Please add … first" refusals.
     */
    static void request(WithdrawPoint screen, String amount, int method) {
        screen.amountEdit.setText(amount);
        screen.methodSpinner.setSelection(method);
        screen.findViewById(R.id.hiistorybtn).performClick();
    }

    @Test
    public void withdrawLowersTheWalletAndListsTheRequest() throws Exception {
        Users.User user = signIn("9820000001", 5000);
        WithdrawPoint screen = withdrawScreen(user);
        request(screen, "600", 2);

        waitFor(() -> "Withdraw request of 600 points submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4400, user.wallet);
        waitFor(() -> screen.walletText.getText().toString().equals("4400"));
        RecyclerView history = screen.historyList;
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so that getChildAt(0) returns a bound row.
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        assertEquals("withdraw", ((TextView) history.getChildAt(0).findViewById(R.id.status_txt)).getText().toString());
        assertEquals("- 600", ((TextView) history.getChildAt(0).findViewById(R.id.amount_txt)).getText().toString());
    }

    @Test
    public void withdrawRulesStopTheRequestBeforeItIsSent() throws Exception {
        Users.User user = signIn("9820000002", 5000);
        WithdrawPoint screen = withdrawScreen(user);
        int sent = server.received(StandInServer.API + "withdraw").size();

        // The refusals in order: 499 is below the minimum, 50001 is above the maximum, 5001
        // exceeds the 5000 balance, position 0 picks no method, and position 3 picks a method with
        // no saved account.
        request(screen, "499", 2);
        assertEquals("Minimum Point Withdraw is 500 Rs", ShadowToast.getTextOfLatestToast());
        request(screen, "50001", 2);
        assertEquals("Maximum Point Withdraw is 50000 Rs", ShadowToast.getTextOfLatestToast());
        request(screen, "5001", 2);
        assertEquals("Wallet Balance is low", ShadowToast.getTextOfLatestToast());
        request(screen, "600", 0);
        assertEquals("Select Method", ShadowToast.getTextOfLatestToast());
        request(screen, "600", 3);
        assertEquals("Please add Google Pay first", ShadowToast.getTextOfLatestToast());
        // Picking position 3 also starts another activity with the extra appid "3".
        assertEquals("3", shadowOf(screen).getNextStartedActivity().getStringExtra("appid"));

        // A window that opens an hour from now and closes an hour later.
        SimpleDateFormat hours = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The window opens one hour ahead and closes two hours ahead (HH:mm, default locale), so
        // the current time falls before it.
        SavedValues.put(screen, "WOPEN", hours.format(new Date(System.currentTimeMillis() + 3_600_000)));
        SavedValues.put(screen, "WCLOSE", hours.format(new Date(System.currentTimeMillis() + 7_200_000)));
        request(screen, "600", 2);
        // Only the prefix is checked, because the rest of the message holds clock-dependent times.
        assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("Withdraw Will be possible from "));
        assertEquals("\u25cf CLOSED", screen.openStatusText.getText().toString());

        assertEquals(sent, server.received(StandInServer.API + "withdraw").size());
        assertEquals(5000, user.wallet);
    }

    @Test
    public void serverRefusalAndFailureLeaveTheWallet() throws Exception {
        Users.User user = signIn("9820000003", 5000);
        WithdrawPoint screen = withdrawScreen(user);
        // Points spent elsewhere since the screen read the wallet.
        user.wallet = 550;
        // The screen still shows 5000, so the device checks pass and the server refuses because
        // 600 > 550.
        request(screen, "600", 2);

        waitFor(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(550, user.wallet);
        assertEquals("600", screen.amountEdit.getText().toString());

        // The server answers withdraw with status 503 until the finally block resets it, so later
        // tests get the normal handler even if the wait fails.
        server.answer(StandInServer.API + "withdraw", 503);
        try {
            request(screen, "500", 2);
            waitFor(() -> "Withdrawal failed".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.answer(StandInServer.API + "withdraw", null);
        }
        assertEquals(550, user.wallet);
        // After the failure the progress overlay is hidden again.
        assertEquals(android.view.View.GONE, screen.progressLayout.getVisibility());
    }

    @Test
    public void noticeSetByTheAdminShowsOnTheNextWithdrawScreen() throws Exception {
        Users.User user = signIn("9820000004", 5000);
        // The notice holds HTML tags, and the text read back is expected without them.
        StartArea.setting("notification2", "Withdrawals paid <b>within 2 hours</b>");
        try {
            // The first screen is discarded, and only the screen opened second is checked.
            withdrawScreen(user);
            WithdrawPoint screen = withdrawScreen(user);
            assertEquals(android.view.View.VISIBLE, screen.notificationText.getVisibility());
            assertEquals("Withdrawals paid within 2 hours", screen.notificationText.getText().toString());
        } finally {
            // SETTINGS is shared, so the notice is removed even when an assertion fails.
            StartArea.SETTINGS.remove("notification2");
        }
    }
}
