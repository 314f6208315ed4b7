package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.BidJobsTest.follow;
import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.B1_2;

import java.time.LocalDate;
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

import standin.SocialArea;
import standin.StandInServer;

/** The leaderboard and the social screens it leads to: profiles, follows and direct messages. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    /** Registers a player once; a later call signs the app in as that player (a new login, no social token yet). */
    static void signIn(String name, String phone) {
        if (server.users.byPhone(phone) == null) {
            server.users.register(name, phone, "secret1");
        }
        android.content.Context app = RuntimeEnvironment.getApplication();
        B1_2.s(app, "USERNAME", phone);
        B1_2.s(app, "TOKEN", server.users.login(phone, "secret1"));
        app.getSharedPreferences("ratan_v17_social", 0).edit().clear().commit();
    }



    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            group.layout(0, 0, 1080, group.getMeasuredHeight());
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The dashboard's leaderboard tile opens today's board: the best player on the podium, then the list. */
    static LeaderboardActivity openLeaderboard() throws InterruptedException {
        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class).setup().get();
        dashboard.findViewById(R.id.tileLeaderboard).performClick();
        LeaderboardActivity board = follow(dashboard, LeaderboardActivity.class);
        waitFor(() -> board.progressBar.getVisibility() == View.GONE && board.userId > 0);
        return board;
    }

    @Test
    public void leaderboardRanksTodaysPointsAndOpensAPlayersProfileToFollow() throws Exception {
        signIn("Asha", "9000000201");
        signIn("Bela", "9000000202");
        SocialArea.score(server, "9000000201", LocalDate.now(), 2000000);
        SocialArea.score(server, "9000000202", LocalDate.now(), 3000000);
        SocialArea.score(server, "9000000202", LocalDate.now().minusDays(400), 5000);
        signIn("Asha", "9000000201");
        LeaderboardActivity board = openLeaderboard();
        assertEquals("Bela", board.firstPlayerName.getText().toString());
        assertEquals("3,000,000 PTS", board.firstPlayerPoints.getText().toString());
        assertEquals("Asha", board.secondPlayerName.getText().toString());

        board.allTab.performClick();
        waitFor(() -> server.received("v17/user/leaderboard.php").stream().anyMatch(r -> "all".equals(r.query.get("period")))
                && board.progressBar.getVisibility() == View.GONE);
        assertEquals("3,005,000 PTS", board.firstPlayerPoints.getText().toString());

        board.firstAvatar.performClick();
        SocialProfileActivity profile = follow(board, SocialProfileActivity.class);
        waitFor(() -> "Bela".contentEquals(profile.nameView.getText()));
        assertEquals("FOLLOW", profile.followButton.getText().toString());

        profile.followButton.performClick();
        waitFor(() -> "FOLLOWING".equals(profile.followButton.getText().toString()) && profile.followButton.isEnabled());
        assertEquals("follow", server.received("v17/user/social.php").get(0).json().get("action").getAsString());

        profile.followersLink.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SocialFollowListActivity list = follow(profile, SocialFollowListActivity.class);
        waitFor(() -> list.loadingBar.getVisibility() == View.GONE);
        assertTrue(texts(list.listView), texts(list.listView).contains("Asha"));
    }

    @Test
    public void directMessagesNeedSevenTopTenDaysAndApprovalThenReachTheInbox() throws Exception {
        signIn("Chen", "9000000203");
        signIn("Dev", "9000000204");
        for (int day = 1; day <= 7; day++) {
            SocialArea.score(server, "9000000204", LocalDate.now().minusDays(day), 100);
        }
        SocialArea.score(server, "9000000203", LocalDate.now(), 1000000);
        LeaderboardActivity board = openLeaderboard();
        // Chen is on the podium: first, or third after players of other tests.
        (board.firstPlayerName.getText().toString().equals("Chen") ? board.firstPlayerName : board.thirdPlayerName).performClick();
        SocialProfileActivity profile = follow(board, SocialProfileActivity.class);
        waitFor(() -> "Chen".contentEquals(profile.nameView.getText()));
        assertEquals("ACTIVATE VIA SUPPORT", profile.messageButton.getText().toString());

        SocialArea.approveMessaging(server, "9000000204");
        SocialProfileActivity approved = Robolectric.buildActivity(SocialProfileActivity.class, profile.getIntent()).setup().get();
        waitFor(() -> "MESSAGE".contentEquals(approved.messageButton.getText()));
        approved.messageButton.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SocialDirectMessageActivity chat = follow(approved, SocialDirectMessageActivity.class);
        waitFor(() -> chat.messagingEnabled && chat.messageInput.isEnabled());
        chat.messageInput.setText("Good game yesterday");
        chat.sendButton.performClick();
        waitFor(() -> texts(chat.messageContainer).contains("Good game yesterday"));
        assertEquals("", chat.messageInput.getText().toString());

        signIn("Chen", "9000000203");
        LeaderboardActivity own = openLeaderboard();
        own.profileView.performClick();
        SocialProfileActivity mine = follow(own, SocialProfileActivity.class);
        waitFor(() -> "MESSAGES".contentEquals(mine.messageButton.getText()));
        mine.messageButton.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SocialInboxActivity inbox = follow(mine, SocialInboxActivity.class);
        waitFor(() -> inbox.threads.size() == 1);
        String rows = texts(inbox.inboxList);
        assertTrue(rows, rows.contains("Dev") && rows.contains("Good game yesterday") && rows.contains("1"));
        assertEquals("Read-only inbox · sending unlocks at All-Time Top 10", inbox.titleText.getText().toString());
    }

    /** The dashboard's challenge tile, once the session and the list have loaded. */
    static ChallengeActivity openChallenges() throws InterruptedException {
        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class).setup().get();
        dashboard.findViewById(R.id.tileChallenge).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ChallengeActivity lobby = follow(dashboard, ChallengeActivity.class);
        waitFor(() -> lobby.progressBar.getVisibility() == View.GONE && !server.received("v17/user/challenges.php").isEmpty());
        return lobby;
    }

    @Test
    public void aCreatedChallengeTakesTheStakeAndAnotherPlayerJoinsIt() throws Exception {
        signIn("Esha", "9000000205");
        server.users.byPhone("9000000205").wallet = 500;
        ChallengeActivity lobby = openChallenges();
        lobby.listLayout.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        android.app.Dialog create = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) create.findViewById(R.id.challengeMessageInput)).setText("200");
        create.findViewById(R.id.challengeMessageSend).performClick();
        waitFor(() -> "Challenge created successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(300, server.users.byPhone("9000000205").wallet);
        assertTrue(lobby.walletText.getText().toString(), lobby.walletText.getText().toString().endsWith("300"));

        signIn("Farid", "9000000206");
        server.users.byPhone("9000000206").wallet = 250;
        ChallengeActivity other = openChallenges();
        waitFor(() -> !other.challenges.isEmpty());
        int row = -1;
        for (int i = 0; i < other.challenges.size(); i++) {
            row = "Esha".equals(((app.ui.ChallengeItem) other.challenges.get(i)).creatorName) ? i : row;
        }
        texts(other.recyclerView);
        other.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(2131296318).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("200 COINS", ((TextView) confirm.findViewById(R.id.tvConfirmFee)).getText().toString());
        confirm.findViewById(R.id.btnProceed).performClick();
        waitFor(() -> server.users.byPhone("9000000206").wallet == 50);
        waitFor(() -> other.walletText.getText().toString().endsWith("50"));
    }
}
