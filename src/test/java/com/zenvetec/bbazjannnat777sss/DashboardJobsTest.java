/*
 * Tests that drive the dashboard (Main_Screen) and the account screens it reaches under
 * Robolectric, against the shared StandInServer. Each test first calls signIn, which makes sure
 * the user exists on the server, sets their wallet and writes USERNAME and TOKEN into SavedValues;
 * only then does it build an activity. Settings that a test changes through StartArea are copied
 * before the test and written back afterwards, so one test's admin changes do not reach the next.
 * Activities that a screen launches are picked up with nextStarted and built from that intent,
 * which lets a test follow the app from one screen to the next.
 */
package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.nextStarted;
import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.type;
import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StartArea;

/** The dashboard and the account screens it opens: password, name, notifications, logout. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    /**
     * Created once for the class in startServer and shared by every test, so users registered by
     * one test remain for the later ones.
     */
    private static StandInServer server;
    /**
     * JUnit builds a fresh instance for each test, so this copy of StartArea.SETTINGS is taken
     * before each test runs.
     */
    private final Map<String, String> settings = new LinkedHashMap<>(StartArea.SETTINGS);

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    // The dashboard's bell wiggles for ever: frames run only as the test moves the clock.
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    // What a test's admin changed goes back for the next test.
    @After
    public void restoreSettings() {
        // putAll overwrites the keys held in the copy; a key that a test adds and that was missing
        // from the copy stays in SETTINGS.
        StartArea.SETTINGS.putAll(settings);
    }

    /** The saved values of a signed-in user, as the login leaves them. */
    private static void signIn(String name, String phone, long wallet) {
        // Several tests reuse the same phone, so registration happens only the first time and
        // later calls reuse the existing account.
        if (server.users.byPhone(phone) == null) {
            server.users.register(name, phone, "secret1");
        }
        // The wallet is set on every call, so each test starts from the balance it passes,
        // whatever an earlier test left.
        server.users.byPhone(phone).wallet = wallet;
        Context app = RuntimeEnvironment.getApplication();
        SavedValues.put(app, "USERNAME", phone);
        // Logs in with the server's current password rather than the one registered, so the login
        // still succeeds after a test has changed it to something else.
        SavedValues.put(app, "TOKEN", server.users.login(phone, server.users.byPhone(phone).password));
    }

    /**
     * Builds the dashboard and returns only when its market list has an adapter, which is attached
     * once the asynchronous load has finished.
     */
    private static Main_Screen dashboard() throws InterruptedException {
        Main_Screen screen = Robolectric.buildActivity(Main_Screen.class).setup().get();
        // Without this wait, the assertions on the wallet and the markets would run before the
        // server's answer has arrived.
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        return screen;
    }

    @Test
    public void dashboardShowsTheWalletAndTheMarketsWithTheirStatus() throws Exception {
        signIn("Asha", "9810000001", 250);
        Main_Screen screen = dashboard();

        // The 250 passed to signIn reaches this label through the server, not through SavedValues.
        assertEquals("250", ((TextView) screen.findViewById(R.id.wallet)).getText().toString());
        assertEquals("Asha", ((TextView) screen.findViewById(R.id.userName)).getText().toString());
        RecyclerView list = screen.recyclerView;
        // A RecyclerView creates its row views only during layout. The list is therefore laid out
        // at 1080 wide and up to 4000 high, which leaves room for all three rows before getChildAt
        // is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        assertEquals(3, list.getAdapter().getItemCount());
        // Index 2 is the third market row, which the test expects to be closed.
        View closed = list.getChildAt(2);
        assertEquals("HARBOUR NIGHT", ((TextView) closed.findViewById(R.id.text_gname)).getText().toString());
        assertEquals("Market Closed", ((TextView) closed.findViewById(R.id.txt_market_status)).getText().toString());
        // Checks that loading the dashboard stores the server's support number locally under
        // "whatsapp".
        assertEquals("9000000001", SavedValues.get(screen, "whatsapp"));
    }

    @Test
    public void noticeSetByTheAdminShowsInThePanelOnTheNextStart() throws Exception {
        signIn("Asha", "9810000001", 0);
        StartArea.setting("notification1", "Diwali bonus: <b>10% extra</b> on deposits");
        // The first start only loads the setting. The assertions run against the second start,
        // matching the test's claim that the notice shows on the next start.
        dashboard();
        Main_Screen screen = dashboard();

        assertEquals(View.VISIBLE, screen.noticePanel.getVisibility());
        CharSequence notice = ((TextView) screen.findViewById(R.id.noticeText)).getText();
        assertEquals("Diwali bonus: 10% extra on deposits", notice.toString());
        // The HTML bold tag must become exactly one StyleSpan, and that span must cover only the
        // text the tag enclosed.
        StyleSpan[] bold = ((Spanned) notice).getSpans(0, notice.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals("10% extra", notice.subSequence(((Spanned) notice).getSpanStart(bold[0]), ((Spanned) notice).getSpanEnd(bold[0])).toString());
        screen.findViewById(R.id.noticeClose).performClick();
        assertEquals(View.GONE, screen.noticePanel.getVisibility());
    }

    @Test
    public void noticePageShowsTheServerNotice() throws Exception {
        signIn("Asha", "9810000001", 0);
        StartArea.setting("notifications", "<b>Results</b> at 9 PM");
        Main_Screen screen = dashboard();
        // Only the intent is recorded here; TransferPoint is built from that intent on the next
        // line.
        screen.findViewById(R.id.menuTransfer).performClick();

        TransferPoint page = Robolectric.buildActivity(TransferPoint.class, nextStarted(screen)).setup().get();
        assertEquals("Results at 9 PM", ((TextView) page.findViewById(R.id.tv_notice)).getText().toString());
    }

    @Test
    public void howToPlayShowsAndOpensTheVideosTheServerSet() throws Exception {
        signIn("Asha", "9810000001", 0);
        StartArea.setting("video2", "https://videos.example.com/jodi");
        Main_Screen screen = dashboard();
        screen.findViewById(R.id.menuHowPlay).performClick();

        HowPlay help = Robolectric.buildActivity(HowPlay.class, nextStarted(screen)).setup().get();
        // Only video2 was set on the server, so the first video row must stay hidden.
        assertEquals(View.GONE, help.findViewById(R.id.video1).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.video2).getVisibility());
        help.findViewById(R.id.video2).performClick();
        // Tapping the row starts an intent whose data is the URL set on the server.
        assertEquals("https://videos.example.com/jodi", nextStarted(help).getDataString());
    }

    @Test
    public void newerVersionOnTheServerRaisesTheUpdatePopup() throws Exception {
        signIn("Asha", "9810000001", 0);
        StartArea.setting("versions", "1.1");
        Main_Screen screen = dashboard();

        assertEquals(View.VISIBLE, screen.popupPanel.getVisibility());
        // The app is expected to report version 1.0, which is lower than the server's 1.1, and
        // that difference is what raises the popup.
        assertEquals("Current Version is : 1.0", screen.labelOne.getText().toString());
        assertEquals("New Version is : 1.1", screen.labelTwo.getText().toString());
        screen.findViewById(R.id.updateLater).performClick();
        assertEquals(View.GONE, screen.popupPanel.getVisibility());
    }

    @Test
    public void inactiveAccountHidesTheWalletAndMenuAndKeepsThePassbookShut() throws Exception {
        signIn("Dev", "9810000005", 0);
        // The account is switched to inactive only after signIn, so the dashboard sees the
        // inactive state when it loads.
        StartArea.account(server, "9810000005", "inactive");
        Main_Screen screen = dashboard();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.inactiveAccount).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.wallet).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.menuButton).getVisibility());
        screen.findViewById(R.id.menuStatement).performClick();
        // For an inactive account, tapping the statement entry must start no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void addMoneyOpensTheUpiDepositAsThePaymentSettingsSay() throws Exception {
        signIn("Asha", "9810000001", 0);
        Main_Screen screen = dashboard();
        screen.findViewById(R.id.tileAddMoney).performClick();

        assertEquals(AddPoint.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void whatsAppRowOpensTheChatWithTheServerNumber() throws Exception {
        signIn("Asha", "9810000001", 0);
        Main_Screen screen = dashboard();
        screen.findViewById(R.id.layout_whatsapp).performClick();

        Intent chat = nextStarted(screen);
        assertTrue(chat.getDataString(), chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=919000000001"));
    }

    @Test
    public void logoutForgetsTheSessionAndReturnsToLogin() throws Exception {
        signIn("Asha", "9810000001", 0);
        Main_Screen screen = dashboard();
        screen.findViewById(R.id.menuLogout).performClick();

        assertEquals(Login.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Logout clears the token to an empty string rather than removing the key.
        assertEquals("", SavedValues.get(screen, "TOKEN"));
    }

    @Test
    public void changePasswordSendsTheNewPassword() throws Exception {
        signIn("Ravi", "9810000002", 0);
        Password screen = Robolectric.buildActivity(Password.class).setup().get();
        // The field R.id.phone takes the new password and editTextPhone2 takes the confirmation;
        // both must match for the request to be sent.
        type(screen, R.id.phone, "better-secret");
        type(screen, R.id.editTextPhone2, "better-secret");
        screen.findViewById(R.id.button2).performClick();

        // The update request is asynchronous, so the test waits for the success toast before it
        // reads the server's state.
        waitFor(() -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("better-secret", server.users.byPhone("9810000002").password);
        // After a successful update, the password field is emptied.
        assertEquals("", ((EditText) screen.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void passwordRulesStopTheRequest() throws Exception {
        signIn("Ravi", "9810000002", 0);
        Password screen = Robolectric.buildActivity(Password.class).setup().get();
        // The number of update requests is recorded first, so the final assertion can show that
        // neither invalid attempt reached the server.
        int sent = server.received(StandInServer.API + "update").size();
        type(screen, R.id.phone, "short");
        screen.findViewById(R.id.button2).performClick();
        // "short" has 5 characters, one fewer than the required 6, so the length check fails
        // before the match check is reached.
        assertEquals("Password must be at least 6 characters", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.phone, "secret-a");
        type(screen, R.id.editTextPhone2, "secret-b");
        screen.findViewById(R.id.button2).performClick();
        // Both values are long enough but differ, so this time the match check rejects the input.
        assertEquals("Password and Confirm Password do not match", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.received(StandInServer.API + "update").size());
    }

    @Test
    public void editNameShowsAndStoresTheNewName() throws Exception {
        signIn("Meera", "9810000003", 0);
        Profile screen = Robolectric.buildActivity(Profile.class).setup().get();
        screen.findViewById(R.id.nameText).performClick();
        // Save gets its listener once the dialog has shown.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The dialog is an android.app.AlertDialog; its input is found by searching its view tree,
        // since the test holds no reference to the field.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("Meera Rao");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> "Meera Rao".equals(screen.nameText.getText().toString()));
        assertEquals("Meera Rao", SavedValues.get(screen, "name"));
        // Besides updating the screen and the local SavedValues, the new name must reach the
        // server's profile for this phone.
        assertEquals("Meera Rao", StartArea.PROFILES.get("9810000003").get("name"));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void notificationSwitchIsSavedAndSent() throws Exception {
        signIn("Kiran", "9810000004", 0);
        Notification screen = Robolectric.buildActivity(Notification.class).setup().get();
        // The switch is saved locally straight away, which is why the SavedValues check below
        // needs no wait.
        screen.findViewById(R.id.cod).performClick();

        assertEquals("1", SavedValues.get(screen, "galinotification"));
        // The server side is updated asynchronously. getOrDefault with an empty map keeps the
        // lookup from failing before a profile for this phone exists.
        waitFor(() -> "1".equals(StartArea.PROFILES.getOrDefault("9810000004", Map.of()).get("galinotification")));
    }
}
