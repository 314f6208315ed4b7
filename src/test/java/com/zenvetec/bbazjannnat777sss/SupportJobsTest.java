package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.B1_2;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.SupportArea;

/** The live support chat, reached from the dashboard's support tile. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    /** A signed-in user: the saved USERNAME and TOKEN that the login leaves. */
    static String signIn(String phone) {
        server.users.register("Support User", phone, "secret1");
        String token = server.users.login(phone, "secret1");
        B1_2.s(RuntimeEnvironment.getApplication(), "USERNAME", phone);
        B1_2.s(RuntimeEnvironment.getApplication(), "TOKEN", token);
        return token;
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void chatSendsAMessageAndShowsSupportsReply() throws Exception {
        signIn("9000000101");
        Support chat = openChat();
        waitFor(() -> chat.sessionReady && !chat.loadingMessages);
        assertEquals(View.VISIBLE, chat.attachmentPanel.getVisibility());

        chat.messageInput.setText("My withdrawal is late");
        chat.sendButton.performClick();
        waitFor(() -> chat.messages.size() == 1);
        assertEquals("My withdrawal is late", server.received("user/messages.php").stream()
                .filter(r -> r.json().get("action").getAsString().equals("send")).findFirst().get().json().get("message").getAsString());
        assertEquals("", chat.messageInput.getText().toString());

        SupportArea.adminSays("9000000101", "We are checking it");
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        waitFor(() -> chat.messages.size() == 2);
        assertEquals("My withdrawal is late", row(chat.messageList, 0, R.id.txt_message));
        assertEquals("We are checking it", row(chat.messageList, 1, R.id.txt_message_admin));
    }

    /** All the texts under view, in order, one string. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void ticketsAreCreatedAndListed() throws Exception {
        signIn("9000000102");
        Support chat = openChat();
        waitFor(() -> chat.sessionReady);
        chat.reconnectButton.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        SupportTicketsActivity tickets = Robolectric.buildActivity(SupportTicketsActivity.class, next).setup().get();
        waitFor(() -> tickets.statusText.getText().toString().equals("No support tickets"));

        tickets.findViewById(R.id.tvCreateTicket).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(2131296657).performClick();
        assertEquals("Please describe the issue", ((EditText) dialog.findViewById(2131297585)).getError().toString());

        ((EditText) dialog.findViewById(2131297585)).setText("Deposit not credited");
        dialog.findViewById(2131296657).performClick();
        waitFor(() -> tickets.statusText.getText().toString().equals("1 support ticket"));
        assertEquals("Ticket created", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
        String card = texts(tickets.ticketList);
        assertTrue(card, card.contains("Deposit not credited") && card.toLowerCase().contains("open"));
    }
}
