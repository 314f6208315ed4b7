/*
 * Robolectric tests walk the leaderboard, social and challenge screens as several players in turn
 * against the shared StandInServer. signIn writes one player's session into SavedValues and clears
 * the social preferences, so changing player means signing in again and opening a fresh screen.
 * SocialArea and StartArea change scores, approvals and settings on the server between steps.
 * openLeaderboard and openChallenges go through the dashboard, create and row work the challenge
 * lobby, and play runs a whole coin-flip challenge between two players. play returns both game
 * controllers so that switchTo can pause one and resume the other.
 */
package com.zenvetec.bbazjannnat777sss;

import static com.zenvetec.bbazjannnat777sss.BidJobsTest.follow;
import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.nextStarted;
import static com.zenvetec.bbazjannnat777sss.HistoryJobsTest.texts;
import static com.zenvetec.bbazjannnat777sss.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.SavedValues;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ui.GameItemViewHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.SocialArea;
import standin.StandInServer;
import standin.StartArea;

/** The leaderboard and the social screens it leads to: profiles, follows and direct messages. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
    /**
     * Set once before the tests and read by them and by every helper below.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    /** Registers a player once; a later call signs the app in as that player (a new login, no social token yet). */
    static void signIn(String name, String phone) {
        // Registers only on the first call for a phone, always with the same password, so later
        // calls reuse the account and can log in with it.
        if (server.users.byPhone(phone) == null) {
            server.users.register(name, phone, "secret1");
        }
        // Values are written on the application context, so activities built afterwards read this
        // player's session.
        android.content.Context app = RuntimeEnvironment.getApplication();
        SavedValues.put(app, "USERNAME", phone);
        // Each call gets a fresh login token; the social preference file is then emptied so
        // nothing from the previous player's social session carries over.
        SavedValues.put(app, "TOKEN", server.users.login(phone, "secret1"));
        app.getSharedPreferences("ratan_v17_social", 0).edit().clear().commit();
    }

    /** The dashboard's leaderboard tile opens today's board: the best player on the podium, then the list. */
    static LeaderboardActivity openLeaderboard() throws InterruptedException {
        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class).setup().get();
        dashboard.findViewById(R.id.tileLeaderboard).performClick();
        LeaderboardActivity board = follow(dashboard, LeaderboardActivity.class);
        // A userId above zero shows the board has resolved the signed-in player; the hidden
        // progress bar shows its load has ended.
        waitFor(() -> board.progressBar.getVisibility() == View.GONE && board.userId > 0);
        return board;
    }

    @Test
    public void leaderboardRanksTodaysPointsAndOpensAPlayersProfileToFollow() throws Exception {
        signIn("Asha", "9000000201");
        signIn("Bela", "9000000202");
        // Bela outscores Asha today, while Bela's 5000 from 400 days ago falls outside today's
        // board. The All tab adds it: 3,000,000 + 5,000 = 3,005,000.
        SocialArea.score(server, "9000000201", LocalDate.now(), 2000000);
        SocialArea.score(server, "9000000202", LocalDate.now(), 3000000);
        SocialArea.score(server, "9000000202", LocalDate.now().minusDays(400), 5000);
        // Asha signs in last, so the board is seen from Asha's side and Asha is the one who
        // follows.
        signIn("Asha", "9000000201");
        LeaderboardActivity board = openLeaderboard();
        assertEquals("Bela", board.firstPlayerName.getText().toString());
        assertEquals("3,000,000 PTS", board.firstPlayerPoints.getText().toString());
        assertEquals("Asha", board.secondPlayerName.getText().toString());

        board.allTab.performClick();
        // Waits for a request with period all rather than only for the hidden bar, which is
        // already hidden after the first load.
        waitFor(() -> server.received("v17/user/leaderboard.php").stream().anyMatch(r -> "all".equals(r.query.get("period")))
                && board.progressBar.getVisibility() == View.GONE);
        assertEquals("3,005,000 PTS", board.firstPlayerPoints.getText().toString());

        board.firstAvatar.performClick();
        SocialProfileActivity profile = follow(board, SocialProfileActivity.class);
        waitFor(() -> "Bela".contentEquals(profile.nameView.getText()));
        assertEquals("FOLLOW", profile.followButton.getText().toString());

        profile.followButton.performClick();
        waitFor(() -> "FOLLOWING".equals(profile.followButton.getText().toString()) && profile.followButton.isEnabled());
        // The follow action is read from the JSON body the profile sent to social.php.
        assertEquals("follow", server.received("v17/user/social.php").get(0).json().get("action").getAsString());

        profile.followersLink.performClick();
        // Posted work on the main looper runs for 300 ms before the started screen is looked for.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SocialFollowListActivity list = follow(profile, SocialFollowListActivity.class);
        waitFor(() -> list.loadingBar.getVisibility() == View.GONE);
        // Asha has just followed Bela, so Asha must be in Bela's follower list.
        assertTrue(texts(list.listView), texts(list.listView).contains("Asha"));
    }

    @Test
    public void directMessagesNeedSevenTopTenDaysAndApprovalThenReachTheInbox() throws Exception {
        signIn("Chen", "9000000203");
        signIn("Dev", "9000000204");
        // Dev scores on each of the seven days before today, the seven top-ten days the test name
        // asks for; Chen's 1,000,000 today puts Chen on the podium.
        for (int day = 1; day <= 7; day++) {
            SocialArea.score(server, "9000000204", LocalDate.now().minusDays(day), 100);
        }
        SocialArea.score(server, "9000000203", LocalDate.now(), 1000000);
        LeaderboardActivity board = openLeaderboard();
        // Chen is on the podium: first, or third after players of other tests.
        (board.firstPlayerName.getText().toString().equals("Chen") ? board.firstPlayerName : board.thirdPlayerName).performClick();
        SocialProfileActivity profile = follow(board, SocialProfileActivity.class);
        waitFor(() -> "Chen".contentEquals(profile.nameView.getText()));
        // Before approval, Dev sees a button that points to support instead of one that opens a
        // chat.
        assertEquals("ACTIVATE VIA SUPPORT", profile.messageButton.getText().toString());

        SocialArea.approveMessaging(server, "9000000204");
        // Approval changes only server state, so a new profile screen is built from the same
        // Intent to load it again.
        SocialProfileActivity approved = Robolectric.buildActivity(SocialProfileActivity.class, profile.getIntent()).setup().get();
        waitFor(() -> "MESSAGE".contentEquals(approved.messageButton.getText()));
        approved.messageButton.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SocialDirectMessageActivity chat = follow(approved, SocialDirectMessageActivity.class);
        waitFor(() -> chat.messagingEnabled && chat.messageInput.isEnabled());
        chat.messageInput.setText("Good game yesterday");
        chat.sendButton.performClick();
        waitFor(() -> texts(chat.messageContainer).contains("Good game yesterday"));
        // A sent message clears the input.
        assertEquals("", chat.messageInput.getText().toString());

        // Chen signs in to read what Dev sent, through Chen's own profile on the board.
        signIn("Chen", "9000000203");
        LeaderboardActivity own = openLeaderboard();
        own.profileView.performClick();
        SocialProfileActivity mine = follow(own, SocialProfileActivity.class);
        waitFor(() -> "MESSAGES".contentEquals(mine.messageButton.getText()));
        mine.messageButton.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SocialInboxActivity inbox = follow(mine, SocialInboxActivity.class);
        // Exactly one thread, the one Dev started.
        waitFor(() -> inbox.threads.size() == 1);
        String rows = texts(inbox.inboxList);
        assertTrue(rows, rows.contains("Dev") && rows.contains("Good game yesterday") && rows.contains("1"));
        // Chen can read but not send, as the title states.
        assertEquals("Read-only inbox · sending unlocks at All-Time Top 10", inbox.titleText.getText().toString());
    }

    /** The dashboard's challenge tile, once the session and the list have loaded. */
    static ChallengeActivity openChallenges() throws InterruptedException {
        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class).setup().get();
        dashboard.findViewById(R.id.tileChallenge).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ChallengeActivity lobby = follow(dashboard, ChallengeActivity.class);
        // Also waits for a challenges.php request, since the progress bar can already be hidden
        // before the first load starts.
        waitFor(() -> lobby.progressBar.getVisibility() == View.GONE && !server.received("v17/user/challenges.php").isEmpty());
        return lobby;
    }

    /** Creates a challenge of points from the lobby's create dialog. */
    static void create(ChallengeActivity lobby, String points) throws InterruptedException {
        // Clicking the list layout opens the create dialog, and the stake is typed into its
        // message field.
        lobby.listLayout.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.challengeMessageInput)).setText(points);
        create.findViewById(R.id.challengeMessageSend).performClick();
        // The create request is asynchronous; the toast marks the server's acceptance.
        waitFor(() -> "Challenge created successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The lobby's row of the challenge that creator made, once the list holds it. */
    static GameItemViewHolder row(ChallengeActivity lobby, String creator) throws InterruptedException {
        // Each poll scans the whole list and keeps the last index whose creator matches, so if one
        // creator made several challenges the last in list order wins; -1 means not listed yet.
        int[] row = {-1};
        waitFor(() -> {
            for (int i = 0; i < lobby.challenges.size(); i++) {
                row[0] = creator.equals(((app.ui.ChallengeItem) lobby.challenges.get(i)).creatorName) ? i : row[0];
            }
            return row[0] >= 0;
        });
        // The text is unused; the call comes before the holder lookup, which finds a holder only
        // for a row that is laid out.
        texts(lobby.recyclerView);
        return (GameItemViewHolder) lobby.recyclerView.findViewHolderForAdapterPosition(row[0]);
    }

    /** The action button (JOIN, PLAY) of the lobby's row of the challenge that creator made. */
    static View actionButton(ChallengeActivity lobby, String creator) throws InterruptedException {
        return row(lobby, creator).actionButton;
    }

    /** The JSON of the last POST to the challenges path. */
    static JsonObject lastPost() {
        List<StandInServer.Request> posts = server.received("v17/user/challenges.php");
        // Requests that are not POSTs, such as list loads, are dropped so the last element is the
        // latest POST; with none left, get(-1) throws.
        posts.removeIf(request -> !request.method.equals("POST"));
        return posts.get(posts.size() - 1).json();
    }

    @Test
    public void aCreatedChallengeTakesTheStakeAndAnotherPlayerJoinsIt() throws Exception {
        signIn("Esha", "9000000205");
        // Wallets are set directly on the server records so the stake arithmetic starts from known
        // amounts.
        server.users.byPhone("9000000205").wallet = 500;
        ChallengeActivity lobby = openChallenges();
        create(lobby, "200");
        // Creating takes the stake at once: 500 - 200 = 300, and the lobby shows the new balance.
        assertEquals(300, server.users.byPhone("9000000205").wallet);
        assertTrue(lobby.walletText.getText().toString(), lobby.walletText.getText().toString().endsWith("300"));

        signIn("Farid", "9000000206");
        server.users.byPhone("9000000206").wallet = 250;
        ChallengeActivity other = openChallenges();
        actionButton(other, "Esha").performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The join dialog shows the creator's stake as the fee to match.
        assertEquals("200 COINS", ((TextView) confirm.findViewById(R.id.tvConfirmFee)).getText().toString());
        confirm.findViewById(R.id.btnProceed).performClick();
        // Joining takes the same stake: 250 - 200 = 50.
        waitFor(() -> server.users.byPhone("9000000206").wallet == 50);
        waitFor(() -> other.walletText.getText().toString().endsWith("50"));
    }

    @Test
    public void aJoinedChallengeShowsItsWaitThenEitherPlayerCancelsItAndBothStakesReturn() throws Exception {
        // The server-side wait before a joined challenge may be cancelled; the finally block below
        // restores it to 600.
        StartArea.setting("challenge_wait", "90");
        try {
            signIn("Mira", "9000000213");
            server.users.byPhone("9000000213").wallet = 500;
            create(openChallenges(), "100");
            signIn("Nikhil", "9000000214");
            server.users.byPhone("9000000214").wallet = 300;
            ChallengeActivity joiner = openChallenges();
            actionButton(joiner, "Mira").performClick();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnProceed).performClick();
            // After the join the lobby switches to tab 1, whose first challenge must be in the
            // joined state.
            waitFor(() -> joiner.currentTab == 1 && "joined".equals(((app.ui.ChallengeItem) joiner.challenges.get(0)).status));
            GameItemViewHolder waiting = row(joiner, "Mira");
            assertEquals("JOINED • cancel in ~2m", waiting.timeText.getText().toString());
            // While the wait runs, the row offers no cancel button.
            assertEquals(View.GONE, waiting.secondaryButton.getVisibility());

            // The wait is over: the creator's Joined tab offers CANCEL.
            StartArea.setting("challenge_wait", "0");
            signIn("Mira", "9000000213");
            ChallengeActivity creator = openChallenges();
            creator.joinedTab.performClick();
            waitFor(() -> !creator.challenges.isEmpty() && "joined".equals(((app.ui.ChallengeItem) creator.challenges.get(0)).status));
            row(creator, "Mira").secondaryButton.performClick();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Dialog cancel = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) cancel.findViewById(R.id.dialog_message)).getText().toString().startsWith("The challenge is joined."));

            // The admin lengthens the wait before the confirm: the server refuses and no stake moves.
            StartArea.setting("challenge_wait", "90");
            cancel.findViewById(R.id.dialog_confirm).performClick();
            waitFor(() -> ((TextView) cancel.findViewById(R.id.dialog_message)).getText().toString().startsWith("Only an open challenge"));
            // Both stakes are still held: 500 - 100 = 400 and 300 - 100 = 200.
            assertEquals(400, server.users.byPhone("9000000213").wallet);
            assertEquals(200, server.users.byPhone("9000000214").wallet);

            StartArea.setting("challenge_wait", "0");
            cancel.findViewById(R.id.dialog_confirm).performClick();
            waitFor(() -> "Challenge cancelled".equals(ShadowToast.getTextOfLatestToast()));
            // Cancelling returns both stakes in full, to 500 and 300.
            assertEquals(500, server.users.byPhone("9000000213").wallet);
            assertEquals(300, server.users.byPhone("9000000214").wallet);
            waitFor(() -> creator.progressBar.getVisibility() == View.GONE);
            // The cancelled challenge moves to the history tab.
            creator.historyTab.performClick();
            waitFor(() -> !creator.challenges.isEmpty() && "cancelled".equals(((app.ui.ChallengeItem) creator.challenges.get(0)).status));
            assertEquals("CANCELLED", row(creator, "Mira").timeText.getText().toString());
        } finally {
            // Runs even when an assertion fails, so later tests see the wait as 600.
            StartArea.setting("challenge_wait", "600");
        }
    }

    /**
     * A challenge of 100 that creator makes (wallet 500) and opponent joins (wallet 300) from the
     * lobby; the opponent chooses heads first and the challenge stays joined; then the creator
     * confirms the tails left and the coin falls. The creator's game screen stays resumed, the
     * opponent's paused.
     */
    static List<ActivityController<ChallengeGameActivity>> play(String creator, String creatorPhone, String opponent, String opponentPhone)
            throws InterruptedException {
        // Sets the flip time to zero so the coin falls without a delay to wait out.
        SocialArea.flipMillis = 0;
        signIn(creator, creatorPhone);
        server.users.byPhone(creatorPhone).wallet = 500;
        create(openChallenges(), "100");
        signIn(opponent, opponentPhone);
        server.users.byPhone(opponentPhone).wallet = 300;
        ChallengeActivity lobby = openChallenges();
        actionButton(lobby, creator).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnProceed).performClick();
        // The join starts the game screen; it is kept as a controller so it can be paused and
        // resumed later.
        ActivityController<ChallengeGameActivity> second = Robolectric.buildActivity(ChallengeGameActivity.class, nextStarted(lobby)).setup();
        ChallengeGameActivity game = second.get();
        waitFor(() -> "Choose your side".contentEquals(game.statusText.getText()));
        game.headsButton.performClick();
        waitFor(() -> "Waiting for opponent…".contentEquals(game.statusText.getText()));
        assertEquals("joined", game.status);
        assertEquals("heads", lastPost().get("choice").getAsString());
        // The opponent's screen is paused and its queued requests dropped before the creator signs
        // in.
        pause(second);

        signIn(creator, creatorPhone);
        ChallengeActivity own = openChallenges();
        own.joinedTab.performClick();
        // On the Joined tab, the creator's own row leads into the game.
        actionButton(own, creator).performClick();
        ActivityController<ChallengeGameActivity> first = Robolectric.buildActivity(ChallengeGameActivity.class, nextStarted(own)).setup();
        ChallengeGameActivity mine = first.get();
        // The opponent took heads, so the creator can only confirm tails.
        waitFor(() -> "CONFIRM TAILS".contentEquals(mine.tailsButton.getText()));
        mine.tailsButton.performClick();
        waitFor(() -> "Both players locked in".contentEquals(mine.statusText.getText()));
        waitFor(() -> "completed".equals(mine.status));
        // The creator's controller comes first and the opponent's second; the tests index them in
        // that order.
        return List.of(first, second);
    }

    /** Pauses a game screen, its replies still on the way dropped: they would poll again as the next player signed in. */
    static void pause(ActivityController<ChallengeGameActivity> game) {
        game.pause();
        // Every queued request is cancelled, whatever its tag.
        game.get().requestQueue.cancelAll(request -> true);
    }

    /** Pauses one player's game screen and resumes the other's, that player signed in again through the lobby. */
    static ChallengeGameActivity switchTo(ActivityController<ChallengeGameActivity> from, ActivityController<ChallengeGameActivity> to,
                                          String name, String phone) throws InterruptedException {
        pause(from);
        signIn(name, phone);
        // The lobby is opened under the new session before the paused screen resumes and polls
        // again.
        openChallenges();
        return to.resume().get();
    }

    @Test
    public void aPlayedChallengePaysTheWinnerTwiceTheStakeLessTwentyPercent() throws Exception {
        List<ActivityController<ChallengeGameActivity>> games = play("Gita", "9000000207", "Hari", "9000000208");
        ChallengeGameActivity creator = games.get(0).get();
        // The coin picks either player, so the test follows whichever side won.
        boolean creatorWon = creator.winnerUserId == creator.myUserId;
        // When the opponent won, the opponent's screen is resumed so it reaches the completed
        // state and shows its result dialog.
        if (!creatorWon) {
            ChallengeGameActivity opponent = switchTo(games.get(0), games.get(1), "Hari", "9000000208");
            waitFor(() -> "completed".equals(opponent.status));
        }
        // Each player paid 100, so the pot is 200; the winner gets 180, the pot less 20% of the
        // 100 won. The creator ends at 400 + 180 = 580 or stays at 400, the opponent at 200 + 180
        // = 380 or stays at 200.
        assertEquals("+180 COINS", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogCoinsWon)).getText().toString());
        assertEquals(creatorWon ? 580 : 400, server.users.byPhone("9000000207").wallet);
        assertEquals(creatorWon ? 200 : 380, server.users.byPhone("9000000208").wallet);
    }

    /**
     * Waits for an offer of a rechallenge newer than after on the game screen (a reply sent before a
     * decline may show the declined one again), answers it with the button answer, and gives its id.
     */
    static long answerOffer(ChallengeGameActivity game, long after, int answer) throws InterruptedException {
        // The id must be above after: a reply sent before a decline can still show the older
        // offer.
        waitFor(() -> game.pendingChallengeId > after && ShadowDialog.getLatestDialog().isShowing());
        // The offer text is found by raw resource id.
        TextView offer = ShadowDialog.getLatestDialog().findViewById(2131297349);
        assertEquals("Indu wants another 100 coin challenge.", offer.getText().toString());
        // answer is the raw id of the dialog button the caller chooses.
        ShadowDialog.getLatestDialog().findViewById(answer).performClick();
        return game.pendingChallengeId;
    }

    @Test
    public void aRechallengeDeclinedThenAcceptedStartsALinkedChallengeWithBothStakes() throws Exception {
        List<ActivityController<ChallengeGameActivity>> games = play("Indu", "9000000209", "Jay", "9000000210");
        ChallengeGameActivity requester = games.get(0).get();
        // The played challenge's id is the lower bound for the first offer.
        long played = requester.challengeId;
        requester.rechallengeButton.performClick();
        waitFor(() -> "Rechallenge request sent".equals(ShadowToast.getTextOfLatestToast()));

        ChallengeGameActivity other = switchTo(games.get(0), games.get(1), "Jay", "9000000210");
        // This answer must decline, as the toast and the rechallenge_reject post then confirm.
        long declined = answerOffer(other, played, 2131296278);
        waitFor(() -> "Rechallenge declined".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("rechallenge_reject", lastPost().get("action").getAsString());

        switchTo(games.get(1), games.get(0), "Indu", "9000000209");
        // After the decline, the requester's button is back to RECHALLENGE and enabled.
        waitFor(() -> "RECHALLENGE".contentEquals(requester.rechallengeButton.getText()) && requester.rechallengeButton.isEnabled());
        requester.rechallengeButton.performClick();
        waitFor(() -> "Rechallenge request sent".equals(ShadowToast.getTextOfLatestToast()));
        // Wallets are recorded before the accept so that exactly one stake of 100 can be checked
        // on each side.
        long indu = server.users.byPhone("9000000209").wallet;
        long jay = server.users.byPhone("9000000210").wallet;

        switchTo(games.get(0), games.get(1), "Jay", "9000000210");
        // Only an offer newer than the declined one is answered.
        long offer = answerOffer(other, declined, 2131296640);
        // Accepting moves this screen to the new challenge, which starts again at side choice.
        waitFor(() -> other.challengeId == offer);
        waitFor(() -> "Choose your side".contentEquals(other.statusText.getText()));
        assertEquals("rechallenge_accept", lastPost().get("action").getAsString());
        assertEquals(indu - 100, server.users.byPhone("9000000209").wallet);
        assertEquals(jay - 100, server.users.byPhone("9000000210").wallet);

        switchTo(games.get(1), games.get(0), "Indu", "9000000209");
        // The requester's screen, once resumed, follows to the same linked challenge.
        waitFor(() -> requester.challengeId == other.challengeId);
    }

    @Test
    public void theLobbysHowToPlayOpensTheSetVideoOrSaysItIsNotAvailable() throws Exception {
        signIn("Lata", "9000000212");
        ChallengeActivity lobby = openChallenges();
        lobby.headerView.performClick();
        // With no challenge_video setting, the header only shows a toast.
        waitFor(() -> "Tutorial video is not available".equals(ShadowToast.getTextOfLatestToast()));
        StartArea.SETTINGS.put("challenge_video", "https://youtu.be/coinflip");
        try {
            lobby.headerView.performClick();
            Intent video = nextStarted(lobby);
            assertEquals(Intent.ACTION_VIEW, video.getAction());
            assertEquals("https://youtu.be/coinflip", video.getDataString());
        } finally {
            // Removed in finally so later tests again see no video set.
            StartArea.SETTINGS.remove("challenge_video");
        }
    }

    @Test
    public void aiStatsTileShowsEachOpenMarketsLastResultsAsSets() throws Exception {
        signIn("Kiran", "9000000211");
        // The result is dated by the Asia/Kolkata calendar day, three days back.
        server.markets.declare("CITY EVENING", LocalDate.now(ZoneId.of("Asia/Kolkata")).minusDays(3), "346-35-230");
        Main_Screen dashboard = Robolectric.buildActivity(Main_Screen.class).setup().get();
        dashboard.findViewById(R.id.tileAiStats).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AiStatsActivity stats = follow(dashboard, AiStatsActivity.class);
        waitFor(() -> stats.progressBar.getVisibility() == View.GONE && !stats.adapter.stats.isEmpty());
        String cards = texts(stats.recyclerView);
        // CITY EVENING's results, newest first: 589-21-290 yesterday, then 346-35-230.
        assertTrue(cards, cards.contains("CITY EVENING\n") && cards.contains("\n2\n21\n589\n3\n35\n346\n--\n"));
        assertTrue(stats.dateText.getText().toString().startsWith("TODAY • "));
        List<StandInServer.Request> sent = server.received(StandInServer.API + "ai_stats");
        // The last ai_stats request must carry the signed-in player's phone as username.
        assertEquals("9000000211", sent.get(sent.size() - 1).json().get("username").getAsString());
    }
}
