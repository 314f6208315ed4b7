/*
 * Robolectric tests drive the first screens against a shared StandInServer: each test builds an
 * activity, types into its fields by view id, clicks, and follows the started Intent into the next
 * activity. Work finished off the main thread is awaited with waitFor, which alternates running
 * main-looper work and sleeping until a condition holds. nextStarted builds on waitFor to catch an
 * activity that starts only after a server reply. Results are checked in three places: the next
 * started activity, values kept in SavedValues or shared preferences, and the server's user
 * records. Tests that register users each use their own phone number.
 */
package com.zenvetec.bbazjannnat777sss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.SavedValues;

import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StartArea;

/** The jobs of the first screens: language, login, registration and the password reset. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Set once in startServer before any test runs, then read by every test in the class.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    // The login screens bob their logo for ever: frames run only as the test moves the clock.
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Checks the condition once, then runs up to 250 rounds that advance the main looper 10 ms and
     * sleep 20 ms of real time before checking again. That gives background threads about 5
     * seconds to reply before the assertion fails with "timed out". The idle delivers callbacks
     * they posted to the main thread, and the sleep gives them time to finish.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 250 && !met; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in a
        // one-slot array rather than calling it again after the wait; the array is needed because
        // a lambda can only capture effectively final locals.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Replaces the whole text of the EditText with that id; a null from findViewById ends in a
     * NullPointerException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void languageChoiceIsSavedAndLoginFollows() throws Exception {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Both views are clicked by raw resource id; after the two clicks the stored language must
        // be mr and Logins must be the started activity.
        activity.findViewById(2131297028).performClick();
        activity.findViewById(2131296485).performClick();

        SharedPreferences prefs = activity.getSharedPreferences("app_language_pref", 0);
        assertEquals("mr", prefs.getString("selected_language", ""));
        assertTrue(prefs.getBoolean("language_selected_once", false));
        // Read without waiting, so Logins has to be started synchronously inside the click.
        assertEquals(Logins.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginStoresTheSessionAndOpensTheDashboard() throws Exception {
        // The account is put straight into the server's user store, so the login flow meets an
        // existing user without going through registration.
        server.users.register("Asha", "9800000001", "secret1");
        Logins logins = Robolectric.buildActivity(Logins.class).setup().get();
        type(logins, R.id.phoneET, "9800000001");
        logins.findViewById(R.id.submit_code).performClick();
        // Submitting the phone starts Login at once; its Intent is reused below so Login receives
        // what Logins put in it.
        Intent toLogin = shadowOf(logins).getNextStartedActivity();
        assertEquals(Login.class.getName(), toLogin.getComponent().getClassName());

        Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
        type(login, R.id.codeET, "secret1");
        login.findViewById(R.id.submit_code).performClick();

        // Login's request is answered asynchronously, so nextStarted waits for Main_Screen to be
        // started.
        assertEquals(Main_Screen.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("9800000001", SavedValues.get(login, "USERNAME"));
        // The saved token must be one the server accepts for this phone: check must give back a
        // record whose phone matches.
        assertEquals("9800000001", server.users.check("9800000001", SavedValues.get(login, "TOKEN")).phone);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServerMessage() throws Exception {
        server.users.register("Ravi", "9800000002", "secret2");
        // Login is opened directly with the number extra, skipping Logins.
        Login login = Robolectric.buildActivity(Login.class, new Intent().putExtra("number", "9800000002")).setup().get();
        type(login, R.id.codeET, "wrong");
        login.findViewById(R.id.submit_code).performClick();

        // The toast must carry the server's own refusal text, which only appears once the reply
        // has arrived.
        waitFor(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // An absent and an empty token both count as no session being stored.
        assertTrue(SavedValues.get(login, "TOKEN") == null || SavedValues.get(login, "TOKEN").isEmpty());
    }

    @Test
    public void registrationSignsTheNewUserIn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(activity, R.id.register_name, "Meera");
        type(activity, R.id.register_phone, "9800000003");
        type(activity, R.id.register_password, "secret3");
        type(activity, R.id.confirmation_number, "secret3");
        // Name, phone, password and a matching confirmation are all filled, so every rule passes
        // and the request is sent.
        activity.findViewById(R.id.submit_btn).performClick();

        assertEquals(Main_Screen.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The server must have created the user under the typed name, and the app must have saved
        // the phone as the signed-in user.
        assertEquals("Meera", server.users.byPhone("9800000003").name);
        assertEquals("9800000003", SavedValues.get(activity, "USERNAME"));
    }

    @Test
    public void registrationRulesStopTheRequest() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The request log is shared with earlier tests, so the number of register requests is
        // counted first and must be unchanged at the end.
        int sent = server.received(StandInServer.API + "register").size();
        // Each rule is set off in turn, the field fixed before the next click: a name with "!",
        // then a five-digit phone, then an empty password.
        type(activity, R.id.register_name, "Meera!");
        activity.findViewById(R.id.submit_btn).performClick();
        // The toast is read without waiting, so validation happens synchronously in the click.
        assertEquals("Enter Valid Name", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_name, "Meera");
        type(activity, R.id.register_phone, "98000");
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("Invalid Phone Number", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_phone, "9800000005");
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("Fill Password", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.received(StandInServer.API + "register").size());
    }

    @Test
    public void supportCardOpensWhatsAppWithTheServerNumber() throws Exception {
        Logins logins = Robolectric.buildActivity(Logins.class).setup().get();
        // The card gets its click listener only after something asynchronous has finished, so the
        // click waits for the listener.
        waitFor(() -> logins.cardWhatsApp.hasOnClickListeners());
        logins.cardWhatsApp.performClick();

        // The expected link prefixes +91 to the WhatsApp number held in StartArea.SETTINGS and
        // adds a fixed support text.
        assertEquals("https://api.whatsapp.com/send?phone=+91" + StartArea.SETTINGS.get("whatsapp") + "&text=Hello+I+want+support",
                shadowOf(logins).getNextStartedActivity().getDataString());
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordWithTheSentCode() throws Exception {
        server.users.register("Kiran", "9800000004", "old-secret");
        Logins logins = Robolectric.buildActivity(Logins.class).setup().get();
        logins.findViewById(R.id.forget_password).performClick();
        type(logins, R.id.phoneDashbordET, "9800000004");
        logins.findViewById(R.id.login_Dashbord).performClick();
        // The reset request is asynchronous: the test waits until the phone card is shown and the
        // server has stored a code for the number, then types that code back.
        waitFor(() -> logins.cardPhone.getVisibility() == View.VISIBLE && StartArea.RESET_CODES.containsKey("9800000004"));

        type(logins, R.id.Pin, StartArea.RESET_CODES.get("9800000004"));
        type(logins, R.id.nameET, "new-secret");
        type(logins, R.id.passwordET, "new-secret");
        logins.findViewById(R.id.apply_submit).performClick();

        waitFor(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Success is checked on the server record, not only through the toast.
        assertEquals("new-secret", server.users.byPhone("9800000004").password);
    }

    @Test
    public void chosenLanguageReachesTheLoginRegistrationAndDashboardTexts() throws Exception {
        server.users.register("Sita", "9800000006", "secret6");
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The \A delimiter matches only at the start of input, so next() returns the whole raw
        // resource as one string; the keys of this JSON table are the English texts that must not
        // remain on screen.
        JSONObject table = new JSONObject(new Scanner(language.getResources().openRawResource(R.raw.localized_text), "UTF-8").useDelimiter("\\A").next());
        language.findViewById(2131297026).performClick();
        // The second id is the same confirming click used in languageChoiceIsSavedAndLoginFollows,
        // and the Intent it starts carries the choice into Logins.
        language.findViewById(2131296485).performClick();
        Logins logins = Robolectric.buildActivity(Logins.class, shadowOf(language).getNextStartedActivity()).setup().get();
        assertEquals("पासवर्ड भूल गए?", ((TextView) logins.findViewById(R.id.forget_password)).getText().toString());
        assertNoEnglishLeft(table, logins.getWindow().getDecorView());

        type(logins, R.id.phoneET, "9800000006");
        logins.findViewById(R.id.submit_code).performClick();
        Login login = Robolectric.buildActivity(Login.class, shadowOf(logins).getNextStartedActivity()).setup().get();
        assertNoEnglishLeft(table, login.getWindow().getDecorView());
        login.findViewById(R.id.register_new_account).performClick();
        // Registration is reached from Login's link, so the language must also carry through that
        // hop.
        MainActivity registration = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("नाम", ((TextView) registration.findViewById(R.id.register_name)).getHint().toString());
        assertNoEnglishLeft(table, registration.getWindow().getDecorView());

        // The test goes back to the Login activity built earlier and signs in from it.
        type(login, R.id.codeET, "secret6");
        login.findViewById(R.id.submit_code).performClick();
        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class, nextStarted(login)).setup().get();
        waitFor(() -> dashboard.recyclerView.getAdapter() != null);
        // The list has no window size under Robolectric, so it is measured 1080 wide and up to
        // 4000 high and laid out. The looper then runs a second so rows are bound before the first
        // row's time text is read.
        dashboard.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        dashboard.recyclerView.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((TextView) dashboard.recyclerView.getChildAt(0).findViewById(R.id.txt_tttime)).getText().toString().startsWith("ओपन "));
        assertNoEnglishLeft(table, dashboard.getWindow().getDecorView());
        // Back on the dashboard opens an exit dialog, whose buttons must also be translated.
        dashboard.onBackPressed();
        View exit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("हाँ", ((TextView) exit.findViewById(R.id.bt_yes)).getText().toString());
        assertNoEnglishLeft(table, exit);
    }

    /** No text or hint under view, shown or hidden, is still one of the English keys of the translation table. */
    private static void assertNoEnglishLeft(JSONObject table, View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The content of an EditText is exempt because it holds input rather than a label;
            // hints are checked on every TextView.
            assertTrue(text.getText().toString(), !table.has(text.getText().toString()) || text instanceof EditText);
            assertTrue(String.valueOf(text.getHint()), text.getHint() == null || !table.has(text.getHint().toString()));
        }
        // Recurses into every child, whatever its visibility, so hidden views are checked as well;
        // for a view that is not a ViewGroup the loop stops at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertNoEnglishLeft(table, ((ViewGroup) view).getChildAt(i));
        }
    }
}
