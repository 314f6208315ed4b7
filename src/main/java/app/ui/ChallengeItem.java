package app.ui;

import org.json.JSONObject;

/**
 * One challenge of the lobby, read from an entry of the challenges.php list or history reply. The
 * server decides what the viewer may do with it (join, play, cancel) and words its labels.
 */
public final class ChallengeItem {
    public final long id;
    /** The creator's user id, opened by the creator's avatar and name. */
    public final long hostId;
    /** The opponent's user id, opened by the opponent's avatar and name; 0 until someone joins. */
    public final long ownerId;
    public final long opponentId;
    public final long winnerId;
    /** open, joined, playing, completed or cancelled. */
    public final String status;
    public final String statusLabel;
    public final String resultLabel;
    public final String title;
    public final String creatorName;
    public final String creatorAvatar;
    public final String opponentName;
    public final String opponentAvatar;
    /** The stake; entryFee is the same amount as the join dialog shows it. */
    public final String points;
    public final String entryFee;
    public final boolean isCreator;
    public final boolean isOpponent;
    public final boolean hosted;
    public final boolean joined;
    public final boolean canJoin;
    public final boolean canPlay;
    public final boolean canCancel;
    /** Seconds until a joined challenge may be cancelled. */
    public final int cancelSeconds;

    public ChallengeItem(JSONObject json) {
        id = json.optLong("id", 0L);
        hostId = json.optLong("creator_user_id", 0L);
        ownerId = json.optLong("opponent_user_id", 0L);
        opponentId = ownerId;
        winnerId = json.optLong("winner_user_id", 0L);
        status = json.optString("status", "open");
        statusLabel = json.optString("status_label", status);
        resultLabel = json.optString("result_label", "");
        creatorName = json.optString("creator_name", "Player");
        title = json.optString("title", creatorName);
        creatorAvatar = json.optString("creator_avatar", "");
        opponentName = json.optString("opponent_name", "");
        opponentAvatar = json.optString("opponent_avatar", "");
        points = json.optString("challenge_points", "0");
        entryFee = points;
        isCreator = json.optBoolean("me_is_creator", false);
        isOpponent = json.optBoolean("me_is_opponent", false);
        hosted = isCreator;
        joined = isOpponent;
        canJoin = json.optBoolean("can_join", false);
        canPlay = json.optBoolean("can_play", false);
        canCancel = json.optBoolean("can_cancel", false);
        cancelSeconds = json.optInt("cancel_seconds", 0);
    }

    /** True when the winner is the viewer's side; asked only of challenges the viewer played. */
    public boolean isWin() {
        return winnerId > 0L && winnerId == (isCreator ? hostId : ownerId);
    }
}
