/*
 * Drives the support chat and its side screens through Robolectric against the shared
 * StandInServer, with SupportArea acting as the agent by sending messages, typing, presence, calls
 * and posters. signIn leaves a user logged in on the device, supportSession also waits for
 * SessionStore to hold a support token, and openChat reaches Support through the dashboard tile.
 * Each test then waits with LoginJobsTest.waitFor for the asynchronous work to finish. It checks
 * both the screens and the requests that the server logged, through server.received. Each test
 * signs in with its own phone number.
 */
package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.nextStarted;
import static com.zenvetec.bbazjannnat777sss.HistoryJobsTest.texts;
import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;
import com.google.android.gms.internal.measurement.AppNotifications;
import com.zenvetec.bbazjannnat777sss.model.MessageModel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import session.SessionStore;
import standin.StandInServer;
import standin.SupportArea;

/** The live support chat, reached from the dashboard's support tile, its other screens and the realtime service. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    /**
     * Shared by every test of this class and set once in startServer.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    /** A signed-in user: the saved USERNAME and TOKEN that the login leaves. */
    static String signIn(String phone) {
        server.users.register("Support User", phone, "secret1");
        // The token from login is saved under TOKEN and also returned, so a caller can pass it on
        // to supportSession.
        String token = server.users.login(phone, "secret1");
        SavedValues.put(RuntimeEnvironment.getApplication(), "USERNAME", phone);
        SavedValues.put(RuntimeEnvironment.getApplication(), "TOKEN", token);
        return token;
    }

    /** The live-support session that the chat or the dashboard's service opens (its token in central_support). */
    static void supportSession(String phone, String token) throws InterruptedException {
        // The callback is empty, so completion is found instead by polling SessionStore until its
        // support token is non-empty.
        SavedValues.requestSupportSession(RuntimeEnvironment.getApplication(), phone, token, phone, (key, ok) -> { });
        waitFor(() -> !SessionStore.getToken(RuntimeEnvironment.getApplication()).isEmpty());
    }


    /** Taps the dashboard's support tile and opens the screen it starts. */
    static Support openChat() {
        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class).setup().get();
        dashboard.findViewById(R.id.tileSupport).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Support.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Support.class, next).setup().get();
    }

    static String row(RecyclerView list, int position, int textId) {
        // Measuring and laying out at 1080x1920 makes RecyclerView bind holders for the visible
        // positions; without it findViewHolderForAdapterPosition returns null and the next line
        // throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The text id depends on the row type: txt_message for the user's own rows and
        // txt_message_admin for the agent's, as the first chat test reads them.
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void chatSendsAMessageAndShowsSupportsReply() throws Exception {
        signIn("9000000101");
        Support chat = openChat();
        // Sending before the session is ready and the history has loaded could race with them, so
        // the test waits for both flags.
        waitFor(() -> chat.sessionReady && !chat.loadingMessages);
        assertEquals(View.VISIBLE, chat.attachmentPanel.getVisibility());

        chat.messageInput.setText("My withdrawal is late");
        chat.sendButton.performClick();
        waitFor(() -> chat.messages.size() == 1);
        // The log for user/messages.php can also hold other actions, so only the first request
        // whose action is send is checked.
        assertEquals("My withdrawal is late", server.received("user/messages.php").stream()
                .filter(r -> r.json().get("action").getAsString().equals("send")).findFirst().get().json().get("message").getAsString());
        assertEquals("", chat.messageInput.getText().toString());

        SupportArea.adminSays("9000000101", "We are checking it");
        // Main-looper time is moved ahead so that delayed work on the chat can fetch the agent's
        // reply, which must arrive as the second message.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        waitFor(() -> chat.messages.size() == 2);
        assertEquals("My withdrawal is late", row(chat.messageList, 0, R.id.txt_message));
        assertEquals("We are checking it", row(chat.messageList, 1, R.id.txt_message_admin));
    }

    @Test
    public void ticketsAreCreatedAndListed() throws Exception {
        signIn("9000000102");
        Support chat = openChat();
        waitFor(() -> chat.sessionReady);
        // The intent started by reconnectButton is built as SupportTicketsActivity without its
        // component class being checked first.
        chat.reconnectButton.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        SupportTicketsActivity tickets = Robolectric.buildActivity(SupportTicketsActivity.class, next).setup().get();
        waitFor(() -> tickets.statusText.getText().toString().equals("No support tickets"));

        tickets.findViewById(R.id.tvCreateTicket).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking this raw id while the other field is still empty must set the
        // describe-the-issue error on that field.
        dialog.findViewById(2131296657).performClick();
        assertEquals("Please describe the issue", ((EditText) dialog.findViewById(2131297585)).getError().toString());

        ((EditText) dialog.findViewById(2131297585)).setText("Deposit not credited");
        dialog.findViewById(2131296657).performClick();
        // The count text changes from "No support tickets" to the singular "1 support ticket" once
        // the created ticket is listed.
        waitFor(() -> tickets.statusText.getText().toString().equals("1 support ticket"));
        assertEquals("Ticket created", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
        String card = texts(tickets.ticketList);
        // The card text is lowercased before the check, so a status shown as OPEN or Open both
        // pass; the card itself is the failure message.
        assertTrue(card, card.contains("Deposit not credited") && card.toLowerCase().contains("open"));
    }

    @Test
    public void chatShowsTheAgentTypingOnlineAndLastSeen() throws Exception {
        signIn("9000000103");
        // Presence and typing are set before the chat opens, so the screen's first load must
        // already show both.
        SupportArea.adminOnline(true);
        SupportArea.adminTyping("9000000103", true);
        Support chat = openChat();
        waitFor(() -> chat.typingText.getText().toString().equals("Support is typing…"));
        assertEquals("Online • usually replies quickly", chat.presenceText.getText().toString());

        SupportArea.adminOnline(false);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Going offline must replace the online label with a last-seen line and clear the typing
        // text; only the prefix of that line is checked.
        waitFor(() -> chat.presenceText.getText().toString().startsWith("Last seen 20"));
        assertEquals("", chat.typingText.getText().toString());
    }

    @Test
    public void imageSentFromTheChatIsServedBackAtItsMediaUrl() throws Exception {
        signIn("9000000106");
        Support chat = openChat();
        waitFor(() -> chat.sessionReady && !chat.loadingMessages);
        // The file is written under the app's external files directory so that FileProvider can
        // give a content URI for it under the app's authority.
        File picked = new File(chat.getExternalFilesDir(null), "Download/receipt.png");
        picked.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picked);
        byte[] bytes = Files.readAllBytes(picked.toPath());
        chat.attachButton.performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        // The picker's result is delivered straight to the chat, as if the user had chosen the
        // file's content URI.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(chat, "com.zenvetec.bbazjannnat777sss.fileprovider", picked)));

        waitFor(() -> chat.messages.size() == 1);
        MessageModel sent = (MessageModel) chat.messages.get(0);
        assertEquals("image", sent.getMessageType());
        assertEquals("receipt.png", sent.getFileName());
        // Reading the media URL back and comparing it byte for byte shows that the server stored
        // exactly the picked file.
        try (InputStream in = new URL(sent.getMediaUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // row is called only for its measure and layout, so that the holder at position 0 exists;
        // the text it returns is ignored.
        row(chat.messageList, 0, R.id.txt_message);
        ImageView thumbnail = chat.messageList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_chat_attachment);
        // The thumbnail is filled later, so the test waits for its drawable instead of checking it
        // at once.
        waitFor(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void callScreenOpensOnTheConfiguredServerOnly() throws Exception {
        signIn("9000000107");
        Support chat = openChat();
        waitFor(() -> chat.sessionReady);
        // The microphone permission is granted on the application's shadow before the audio tile
        // is tapped.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.tvCallAudio).performClick();
        Intent next = nextStarted(chat);
        assertEquals(SupportCallActivity.class.getName(), next.getComponent().getClassName());
        String support = SessionStore.getToken(chat);
        // The create request must carry the support session's token from SessionStore as its
        // bearer, together with call_type audio.
        assertTrue(server.received("user/calls.php").stream().anyMatch(r -> support.equals(r.bearer())
                && r.json().get("action").getAsString().equals("create") && r.json().get("call_type").getAsString().equals("audio")));

        SupportCallActivity call = Robolectric.buildActivity(SupportCallActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A positive callId shows that the call screen took the id returned by the create request.
        assertTrue(call.callId > 0);
        // The call pages are the configured server's (here an http stand-in, which the screen
        // skips: its page needs https for the microphone), so nothing went to the coded hosts,
        // and the skipped server counts as tried.
        assertEquals(app.ui.ConfigStrings.values.length, call.attemptCount);
        assertEquals("All support call servers are unavailable", call.statusText.getText().toString());
    }

    @Test
    public void bellOpensSupportStatusAndPrivacyRequests() throws Exception {
        // The token returned by signIn goes to supportSession, so the support session exists
        // before the dashboard opens.
        supportSession("9000000104", signIn("9000000104"));
        SupportArea.adminOnline(true);
        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class).setup().get();
        dashboard.findViewById(R.id.bell).performClick();
        Notification bell = Robolectric.buildActivity(Notification.class, nextStarted(dashboard)).setup().get();
        bell.findViewById(R.id.AboutUs).performClick();
        SupportInfoActivity info = Robolectric.buildActivity(SupportInfoActivity.class, nextStarted(bell)).setup().get();
        waitFor(() -> info.statusText.getText().toString().equals("Online • usually replies quickly"));

        bell.findViewById(R.id.Privacy).performClick();
        SupportPrivacyActivity privacy = Robolectric.buildActivity(SupportPrivacyActivity.class, nextStarted(bell)).setup().get();
        // The export entry is reached by position: it is the fifth child of the first layout under
        // the content view, so reordering that layout breaks this lookup.
        TextView export = (TextView) ((ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(4);
        assertEquals("Request support-data export", export.getText().toString());
        export.performClick();
        waitFor(() -> "Request sent to support".equals(ShadowToast.getTextOfLatestToast()));
        // get(0) reads the first request that the server logged for user/privacy.php, and its
        // request_type must be export.
        assertEquals("export", server.received("user/privacy.php").get(0).json().get("request_type").getAsString());
    }

    @Test
    public void connectionTestReportsTheServerAndTheQueue() throws Exception {
        supportSession("9000000105", signIn("9000000105"));
        SupportConnectionTestActivity test = Robolectric.buildActivity(SupportConnectionTestActivity.class).setup().get();
        // Signaling is the row that is waited for; the other rows are then asserted at once, so
        // they must be filled in by that time.
        waitFor(() -> test.signalingRow.getText().toString().equals("Call signaling: ✓ OK"));
        assertEquals("API / database: ✓ OK", test.apiRow.getText().toString());
        assertEquals("Upload service: ✓ OK", test.uploadRow.getText().toString());
        assertTrue(test.realtimeRow.getText().toString().startsWith("Realtime events: ✓ OK"));
    }

    static String text(NotificationManager manager, int id) {
        android.app.Notification notification = shadowOf(manager).getNotification(id);
        // Returns "" when no notification with that id is posted, so a missing notification and an
        // empty text compare the same.
        return notification == null ? "" : String.valueOf(notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
    }

    @Test
    public void dashboardServiceRaisesTheAgentsMessageCallAndPoster() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Posting notifications requires POST_NOTIFICATIONS to be granted on the application's
        // shadow.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Chat screens of other tests are never stopped; the service notifies only while none shows.
        Support.isForeground = false;
        signIn("9000000111");
        SupportArea.adminSays("9000000111", "Hello, how can we help?");
        Robolectric.buildActivity(Main_Screen.class).setup();
        // A one-slot array lets the lambda keep the service intent it polls for, because locals
        // captured by a lambda must be effectively final.
        Intent[] start = new Intent[1];
        waitFor(() -> (start[0] = shadowOf(app).getNextStartedService()) != null);
        // Only create is run on the controller; the finally block destroys the service so that its
        // work does not outlive the test.
        ServiceController<SupportRealtimeService> service = Robolectric.buildService(SupportRealtimeService.class, start[0]).create();
        try {
            SharedPreferences realtime = app.getSharedPreferences("support_realtime_v6", 0);
            // The first polls only take the server's cursors, so the old greeting is not replayed.
            waitFor(() -> realtime.getLong("last_message_id", 0) > 0 && realtime.getLong("last_poster_id", 0) > 0);
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            // No chat notification may exist yet: the greeting posted before the service started
            // must not be shown.
            assertEquals("", text(manager, AppNotifications.CHAT_ID));

            SupportArea.adminSays("9000000111", "Your deposit is credited");
            // Each agent action is awaited on its own notification id: chat, then call, then
            // poster.
            waitFor(() -> text(manager, AppNotifications.CHAT_ID).equals("Your deposit is credited"));
            SupportArea.adminCalls("9000000111", "video");
            waitFor(() -> text(manager, AppNotifications.CALL_ID).equals("Incoming video call"));
            SupportArea.adminPosts("Festival bonus", "Double points tonight", "", "");
            waitFor(() -> text(manager, AppNotifications.POSTER_ID).equals("Double points tonight"));

            // An expired support token gets 401: the service drops it and opens a new session.
            SharedPreferences support = app.getSharedPreferences("central_support", 0);
            support.edit().putString("token", "expired").apply();
            waitFor(() -> !support.getString("token", "").isEmpty() && !support.getString("token", "").equals("expired"));
            assertTrue(server.received("user/events.php").stream().anyMatch(r -> "expired".equals(r.bearer())));
        } finally {
            service.destroy();
        }
    }
}
