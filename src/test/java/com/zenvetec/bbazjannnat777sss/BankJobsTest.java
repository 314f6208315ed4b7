/*
 * Drives the Bank and PaymentPage activities under Robolectric and checks that submitted details
 * reach both the server's profile map, StartArea.PROFILES, and the device's SavedValues. It also
 * checks that bad input is refused with a toast and sends no update request. Each test signs in
 * its own phone number so profile entries from other tests don't mix. It reaches each screen by
 * building the activity that opens it and rebuilding the intent that WalletJobsTest.tap returns.
 * startServer runs before any test and points WalletJobsTest's server field at the same instance.
 */
package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.WalletJobsTest.signIn;
import static com.zenvetec.bbazjannnat777sss.WalletJobsTest.tap;
import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.SavedValues;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StartArea;

/** The details that withdrawals are paid to: the bank account and the Paytm, PhonePe and Google Pay numbers. */
@RunWith(RobolectricTestRunner.class)
public class BankJobsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Both fields get the same instance, so helpers in WalletJobsTest that read their own
        // field see the server these assertions inspect.
        server = WalletJobsTest.server = StandInServer.shared();
    }

    /**
     * Sets the text directly, as if typed; the activity reads it when submit is clicked. A view
     * under id that is not an EditText throws ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Bank bankScreen() {
        // Wallet is built first because Bank is opened with the intent that Wallet's bottom_middle
        // tap produces, with whatever extras Wallet puts on it.
        Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
        return Robolectric.buildActivity(Bank.class, tap(wallet, R.id.bottom_middle)).setup().get();
    }

    @Test
    public void bankDetailsAreSavedOnTheServerAndTheDevice() throws Exception {
        // A number unused by the other tests keeps this profile's keys its own.
        signIn("9830000001", 0);
        Bank bank = bankScreen();
        type(bank, R.id.holderName, "Asha Rao");
        // Only retypeAccountNumber is typed and accountNumber stays empty, yet the assertion below
        // expects account_number to equal the typed value.
        type(bank, R.id.retypeAccountNumber, "123456789012");
        // The IFSC is typed in lower case and the server is expected to hold it in upper case, so
        // the screen upper-cases it before sending.
        type(bank, R.id.ifsccode, "sbin0001234");
        type(bank, R.id.bankName, "State Bank");
        type(bank, R.id.branchName, "Fort");
        bank.findViewById(R.id.submit).performClick();

        // Polls until the success toast shows, so the saved values are read only after the update
        // has completed.
        waitFor(() -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456789012", StartArea.PROFILES.get("9830000001").get("account_number"));
        assertEquals("SBIN0001234", StartArea.PROFILES.get("9830000001").get("ifsc"));
        // Bank and branch names are read back from the device store; the account number and IFSC
        // were read from the server profile.
        assertEquals("State Bank", SavedValues.get(bank, "BANKNAME"));
        assertEquals("Fort", SavedValues.get(bank, "BRANCH"));
    }

    @Test
    public void bankDetailsNeedEveryFieldAndMatchingNumbers() {
        signIn("9830000002", 0);
        Bank bank = bankScreen();
        // Counts the update requests received so far, so the last assertion proves that none of
        // the three refused submits reached the server.
        int sent = server.received(StandInServer.API + "update").size();
        bank.findViewById(R.id.submit).performClick();
        // With every field empty, the holder name message comes first.
        assertEquals("Fill Account Holder Name", ShadowToast.getTextOfLatestToast());

        type(bank, R.id.holderName, "Asha Rao");
        type(bank, R.id.retypeAccountNumber, "123456789012");
        // accountNumber differs from retypeAccountNumber in its last two digits, which gives the
        // mismatch message.
        type(bank, R.id.accountNumber, "123456789099");
        type(bank, R.id.ifsccode, "SBIN0001234");
        type(bank, R.id.bankName, "State Bank");
        type(bank, R.id.branchName, "Fort");
        bank.findViewById(R.id.submit).performClick();
        assertEquals("Account Number & Confirm Account Number Not Match", ShadowToast.getTextOfLatestToast());

        // The two numbers still differ, yet the toast is the branch message, so the empty-field
        // checks run before the number match.
        type(bank, R.id.retypeAccountNumber, "123456789012");
        type(bank, R.id.branchName, "");
        bank.findViewById(R.id.submit).performClick();
        assertEquals("Fill Branch Name", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.received(StandInServer.API + "update").size());
    }

    @Test
    public void paymentNumberIsSavedAndThePageCloses() throws Exception {
        signIn("9830000003", 0);
        WithdrawPoint withdraw = Robolectric.buildActivity(WithdrawPoint.class).setup().get();
        // PaymentPage is opened with the intent produced by tapping continue_dia1 on
        // WithdrawPoint.
        PaymentPage page = Robolectric.buildActivity(PaymentPage.class, tap(withdraw, R.id.continue_dia1)).setup().get();
        // Nine digits is refused as an invalid phone number.
        type(page, R.id.upiid, "981234567");
        page.findViewById(R.id.button2).performClick();
        assertEquals("Invalid Phone Number", ShadowToast.getTextOfLatestToast());
        // getOrDefault with an empty map avoids a NullPointerException when this phone has no
        // profile yet.
        assertNull(StartArea.PROFILES.getOrDefault("9830000003", java.util.Map.of()).get("phonepe"));

        type(page, R.id.upiid, "9812345678");
        page.findViewById(R.id.button2).performClick();
        // Success is seen when the page finishes, not through a toast.
        waitFor(page::isFinishing);
        assertEquals("9812345678", StartArea.PROFILES.get("9830000003").get("phonepe"));
        assertEquals("9812345678", SavedValues.get(page, "PHONEPE"));
        // Only the phonepe key is written; paytm stays absent.
        assertTrue(StartArea.PROFILES.get("9830000003").get("paytm") == null);
    }
}
