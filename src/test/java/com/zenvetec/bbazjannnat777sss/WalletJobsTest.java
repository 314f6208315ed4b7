/*
 * Checks where the wallet and fund screens lead and what the lists loaded from the server show.
 * signIn registers a user on the shared StandInServer with a set wallet, then saves an issued
 * token and USERNAME. tap clicks a view and returns the intent it started, and assertOpens
 * compares that intent's component class. The list tests post wallet entries through WalletArea
 * and open the screen from a menu. They wait for an adapter, then lay out the RecyclerView so that
 * its rows exist before they are read.
 */
package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import standin.StartArea;
import standin.Users;
import standin.WalletArea;

/** The wallet screen and the fund menu, the passbook and the withdraw statement. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    /** A user of the server, signed in on this device as the login job leaves it, with points in the wallet. */
    static Users.User signIn(String phone, long wallet) {
        Users.User user = server.users.register("User " + phone, phone, "secret");
        // The wallet is set on the server's user record; the balance that the first test checks
        // comes instead from the saved wbalance value.
        user.wallet = wallet;
        // A token made by issue, rather than by a login request, is saved under TOKEN.
        SavedValues.put(context(), "TOKEN", server.users.issue(user));
        SavedValues.put(context(), "USERNAME", phone);
        return user;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }


    /** The screen that a tap on the view id of activity starts. */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null if the click started no activity, in which case assertOpens throws
        // NullPointerException on getComponent.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void walletShowsTheBalanceAndOpensEachJob() {
        // Only the saved wbalance string is set, with no user signed in; the wallet must show it
        // as "₹ 750".
        SavedValues.put(context(), "wbalance", "750");
        bidd bids = Robolectric.buildActivity(bidd.class).setup().get();
        Intent toWallet = tap(bids, R.id.phone_pe);
        assertOpens(Wallet.class, toWallet);

        Wallet wallet = Robolectric.buildActivity(Wallet.class, toWallet).setup().get();
        assertEquals("₹ 750", ((TextView) wallet.findViewById(R.id.txt_balance)).getText().toString());
        assertOpens(AddPoint.class, tap(wallet, R.id.top_left));
        assertOpens(WithdrawPoint.class, tap(wallet, R.id.top_right));
        assertOpens(Bank.class, tap(wallet, R.id.bottom_middle));
        assertOpens(activitypassbook.class, tap(wallet, R.id.bottom_right));
        assertOpens(WithdrawStatement.class, tap(wallet, R.id.eTable));
        assertOpens(activityfund.class, tap(wallet, R.id.btn_freehoizon));
        // The deposit and withdraw buttons are told apart only by their types extra; the class of
        // the screen they open is not checked.
        assertEquals("deposit", tap(wallet, R.id.btn_assasments).getStringExtra("types"));
        assertEquals("withdraw", tap(wallet, R.id.btn_certificates).getStringExtra("types"));
    }

    @Test
    public void fundMenuOpensEachJob() {
        signIn("9850000001", 0);
        Main_Screen home = Robolectric.buildActivity(Main_Screen.class).setup().get();
        Intent toFunds = tap(home, R.id.menuFunds);
        assertOpens(activityfund.class, toFunds);

        activityfund funds = Robolectric.buildActivity(activityfund.class, toFunds).setup().get();
        assertOpens(AddPoint.class, tap(funds, R.id.wp_lrfundadd));
        assertOpens(WithdrawPoint.class, tap(funds, R.id.wp_funderpremocode));
        assertOpens(Bank.class, tap(funds, R.id.cardbank));
        assertOpens(WithdrawStatement.class, tap(funds, R.id.lr_userverification));
        // Here the extra key is type, not types as on the wallet screen, and its values are the
        // history titles.
        assertEquals("Add Fund History", tap(funds, R.id.df_user_history).getStringExtra("type"));
        assertEquals("Withdraw History", tap(funds, R.id.tr_userverification).getStringExtra("type"));
    }

    @Test
    public void noticesListTheServersNotifications() throws Exception {
        signIn("9850000004", 0);
        Main_Screen home = Robolectric.buildActivity(Main_Screen.class).setup().get();
        MainActivityTransferPoint notices = Robolectric.buildActivity(MainActivityTransferPoint.class, tap(home, R.id.menuTransferPoint)).setup().get();
        RecyclerView list = notices.findViewById(R.id.config_recycler);
        waitFor(() -> list.getAdapter() != null);
        // measure(0, 0) passes UNSPECIFIED specs; layout then gives 1080x1920 bounds, so the first
        // children are created and getChildAt can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(StartArea.NOTICES.size(), list.getAdapter().getItemCount());
        // The first row's title must equal the ntitle of the first entry in StartArea.NOTICES, so
        // the list keeps the server's order.
        assertEquals(StartArea.NOTICES.get(0).get("ntitle"), ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(android.view.View.GONE, notices.loadingLayout.getVisibility());
    }

    @Test
    public void passbookListsEveryWalletChangeNewestFirst() throws Exception {
        Users.User user = signIn("9850000002", 0);
        // Worked numbers: +1000 and then -600 leave a balance of 400, shown on the newest row
        // beside -600, while the +1000 deposit becomes the second row.
        WalletArea.post(user, 1000, "deposit", "Deposit by UPI", "success");
        WalletArea.post(user, -600, "withdraw", "Withdraw to Paytm", "pending");

        Main_Screen home = Robolectric.buildActivity(Main_Screen.class).setup().get();
        activitypassbook passbook = Robolectric.buildActivity(activitypassbook.class, tap(home, R.id.menuPassbook)).setup().get();
        RecyclerView list = passbook.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        TextView newest = list.getChildAt(0).findViewById(R.id.report_amount);
        assertEquals("-600", newest.getText().toString());
        assertEquals("Current Balence : 400", ((TextView) list.getChildAt(0).findViewById(R.id.balence_txt)).getText().toString());
        assertEquals("+1000", ((TextView) list.getChildAt(1).findViewById(R.id.report_amount)).getText().toString());
    }

    @Test
    public void withdrawStatementListsOnlyWithdrawals() throws Exception {
        Users.User user = signIn("9850000003", 0);
        WalletArea.post(user, 2000, "deposit", "Deposit by UPI", "success");
        // Of the two entries only the withdrawal is listed, and its 700 must read "Debit 700.00",
        // with no sign and two decimals.
        WalletArea.post(user, -700, "withdraw", "Withdraw to Bank Account", "pending");

        Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
        // Wallet is built without an intent, and its eTable view leads to the statement screen.
        WithdrawStatement statement = Robolectric.buildActivity(WithdrawStatement.class, tap(wallet, R.id.eTable)).setup().get();
        RecyclerView list = statement.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Withdraw to Bank Account", ((TextView) list.getChildAt(0).findViewById(R.id.remark_txt)).getText().toString());
        assertEquals("Debit 700.00", ((TextView) list.getChildAt(0).findViewById(R.id.debit_credit_txt)).getText().toString());
    }
}
