package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.WalletJobsTest.assertOpens;
import static com.zenvetec.bbazjannnat777sss.WalletJobsTest.signIn;
import static com.zenvetec.bbazjannnat777sss.WalletJobsTest.tap;
import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.SavedValues;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dev.shreyaspatil.easyupipayment.ui.PaymentUiActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import payment.TransactionStatus;
import standin.StandInServer;
import standin.StartArea;
import standin.Users;

/** Adding points: the UPI payment and its report to the server, the deposit limits and the web deposit page. */
@RunWith(RobolectricTestRunner.class)
public class AddPointJobsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Both test classes then point at the same server object, so the helpers taken from
        // WalletJobsTest talk to the server this class inspects.
        server = WalletJobsTest.server = StandInServer.shared();
    }

    // What a test's admin changed goes back for the next test.
    private final Map<String, String> settings = new LinkedHashMap<>(StartArea.SETTINGS);

    @After
    public void restoreSettings() {
        // putAll writes back only the copied keys, so a key that a test added and the copy lacks
        // stays in the settings.
        StartArea.SETTINGS.putAll(settings);
    }

    /** The deposit screen that the dashboard's Add Money tile opens, once the dashboard has saved its settings. */
    static <T extends Activity> T depositScreen(Class<T> deposit) throws Exception {
        Main_Screen home = Robolectric.buildActivity(Main_Screen.class).setup().get();
        // The tile is tapped only after the dashboard's saved "MDA" value matches the server's
        // "mad" setting, that is, once its settings are stored.
        waitFor(() -> StartArea.SETTINGS.get("mad").equals(SavedValues.get(home, "MDA")));
        home.findViewById(R.id.tileAddMoney).performClick();
        Intent[] next = new Intent[1];
        // The first intent found is kept in the array, because getNextStartedActivity removes an
        // intent from the queue and a second poll would return null.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertOpens(deposit, next[0]);
        return Robolectric.buildActivity(deposit, next[0]).setup().get();
    }

    @Test
    public void paidUpiDepositRaisesTheWallet() throws Exception {
        Users.User user = signIn("9840000001", 0);
        AddPoint screen = depositScreen(AddPoint.class);
        // Chip 4 picks the 500 amount that the toast and the wallet are checked against below.
        screen.amountChip4.performClick();
        // The result is set before the payment activity is built, so the payment reports success
        // as soon as it starts.
        PaymentUiActivity.setNextResult(TransactionStatus.SUCCESS);
        Intent toUpi = tap(screen, R.id.contact);
        assertOpens(PaymentUiActivity.class, toUpi);
        Robolectric.buildActivity(PaymentUiActivity.class, toUpi).setup();

        // The report to the server is asynchronous, so the test waits for the success toast before
        // it reads the wallet.
        waitFor(() -> "500 points added to your wallet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, user.wallet);
        List<StandInServer.Request> reports = server.received(StandInServer.API + "add_fund");
        // The most recent add_fund request must carry the transaction id that the screen generated
        // for this payment.
        assertEquals(screen.extraValue, reports.get(reports.size() - 1).json().get("transaction_id").getAsString());
    }

    @Test
    public void cancelledPaymentAddsNothing() throws Exception {
        Users.User user = signIn("9840000002", 0);
        AddPoint screen = depositScreen(AddPoint.class);
        int sent = server.received(StandInServer.API + "add_fund").size();
        // No result is preset here. The test expects the payment to end as cancelled, the add_fund
        // count to stay unchanged and the wallet to stay at 0.
        Robolectric.buildActivity(PaymentUiActivity.class, tap(screen, R.id.contact)).setup();

        assertEquals("Payment cancelled by user.", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.received(StandInServer.API + "add_fund").size());
        assertEquals(0, user.wallet);
    }

    @Test
    public void depositLimitsAreCheckedBeforePaying() throws Exception {
        signIn("9840000003", 0);
        AddPoint screen = depositScreen(AddPoint.class);
        // The three inputs are tried in turn: 99 is below the 100 minimum, 50001 is above the
        // 50000 maximum, and an empty field asks for an amount. None of them may start another
        // screen.
        screen.amountInput.setText("99");
        screen.findViewById(R.id.contact).performClick();
        assertEquals("Minimum Deposit amount is ₹100", ShadowToast.getTextOfLatestToast());
        screen.amountInput.setText("50001");
        screen.findViewById(R.id.contact).performClick();
        assertEquals("Maximum Deposit amount is ₹50000", ShadowToast.getTextOfLatestToast());
        screen.amountInput.setText("");
        screen.findViewById(R.id.contact).performClick();
        assertEquals("Enter deposit amount", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withoutAUpiPayeeTheWebDepositPageOpens() throws Exception {
        signIn("9840000004", 0);
        SavedValues.put(WalletJobsTest.context(), "upi", "");
        Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
        // Here AddPoint is reached through the wallet's top-left button rather than the dashboard
        // tile.
        AddPoint screen = Robolectric.buildActivity(AddPoint.class, tap(wallet, R.id.top_left)).setup().get();
        Intent toWeb = tap(screen, R.id.contact);
        assertOpens(WebViewActivityes.class, toWeb);

        WebViewActivityes page = Robolectric.buildActivity(WebViewActivityes.class, toWeb).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview_holder)).getLastLoadedUrl();
        // With no amount chosen, the loaded URL carries the server base, the mobile number and an
        // amount of 100.
        assertEquals(server.baseUrl() + "9840000004&amount=100", url);
    }

    @Test
    public void withAManualUpiIdAddPointsShowsItsQrDeposit() throws Exception {
        signIn("9840000005", 0);
        StartArea.setting("extra1", "shop@upi");
        StartArea.setting("notification123", "Pay to the QR, then upload the receipt");
        AddPoint screen = depositScreen(AddPoint.class);
        // With a manual UPI id set, the UPI layout is hidden and the note shows the
        // notification123 text.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_upi).getVisibility());
        assertEquals("Pay to the QR, then upload the receipt", ((TextView) screen.findViewById(R.id.note)).getText().toString());
        screen.amountChip4.performClick();
        Intent toQr = tap(screen, R.id.contact);
        assertOpens(PointView.class, toQr);

        PointView qr = Robolectric.buildActivity(PointView.class, toQr).setup().get();
        assertEquals("₹ 500", ((TextView) qr.findViewById(R.id.amountTextView)).getText().toString());
        Intent pay = tap(qr, R.id.upicard).getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's inner intent is read from EXTRA_INTENT. Its link carries the payee from
        // extra1, the app's name string and the 500 amount.
        assertEquals("upi://pay?pa=shop@upi&pn=" + qr.getString(R.string.ncd) + "&am=500", pay.getDataString());
    }

    @Test
    public void withTheGatewayOnAddPointsOpensTheGatewayPage() throws Exception {
        signIn("9840000006", 0);
        StartArea.setting("gateway", "true");
        GatewayActivity screen = depositScreen(GatewayActivity.class);
        // 10000000000 is beyond the int range (2147483647), and the test expects the
        // maximum-points toast for it.
        screen.pointsInput.setText("10000000000");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Maximum Deposit points is 50000 Rs", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.amountChip2).performClick();
        Intent toWeb = tap(screen, R.id.submit);
        assertOpens(WebViewActivityes.class, toWeb);

        WebViewActivityes page = Robolectric.buildActivity(WebViewActivityes.class, toWeb).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview_holder)).getLastLoadedUrl();
        // Chip 2 is expected to pick 1000, which the gateway URL carries after the mobile number.
        assertEquals(server.baseUrl() + "9840000006&amount=1000", url);
    }
}
