/*
 * Processes network replies for the social profile screen, and the mode given at construction
 * selects the reply type. Mode 0 handles a profile load. It hides the spinner, copies flags and
 * counters from the JSON into SocialProfileActivity fields, and rebuilds the award, rank-history
 * and challenge lists. It queues the avatar image request and finally runs staggered entrance
 * animations. Other modes handle a follow-toggle reply: they re-enable the follow button, update
 * the follow flag and call loadProfile to refresh the screen. Both paths write activity fields
 * that other activity code reads, such as profileLoaded, followersLoaded and userId.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.SocialProfileActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;


import org.json.JSONArray;
import org.json.JSONObject;

import util.AnimationStarter;

public final class ProfileResponseHandler implements ResponseCallback {
    public final SocialProfileActivity activity;
    /**
     * 0 selects the profile-load handling. Any other value selects the follow-toggle handling.
     */
    public final int mode;

    public ProfileResponseHandler(SocialProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        switch (this.mode) {
            case 0:
                SocialProfileActivity SocialActivity = activity;
                // 8 is View.GONE and a toast duration of 0 is the short length. On a load error,
                // content already on screen is left unchanged.
                SocialActivity.loadingBar.setVisibility(8);
                Toast.makeText(SocialActivity, "Connection problem", 0).show();
                break;
            default:
                SocialProfileActivity SocActivity = activity;
                // A failed follow request re-enables the follow button so the user can try again.
                SocActivity.followButton.setEnabled(true);
                Toast.makeText(SocActivity, "Connection problem", 0).show();
        }
    }

    @Override
    public final void onSuccess(JSONObject json, int requestCode) {
        switch (this.mode) {
            case 0:
                SocialProfileActivity SocialActivity = activity;

                // The spinner is hidden before ok is checked, so it disappears for both success
                // and failure payloads.
                SocialActivity.loadingBar.setVisibility(8);
                // optBoolean gives false when "ok" is missing, so a reply without the flag counts
                // as unavailable. A reply with ok but no profile object changes nothing beyond
                // hiding the spinner.
                if (!json.optBoolean("ok")) {
                    Toast.makeText(SocialActivity, "Profile unavailable", 0).show();
                } else {
                    JSONObject profile = json.optJSONObject("profile");
                    if (profile != null) {
                        // userId keeps its current value when the reply carries no id.
                        SocialActivity.userId = profile.optLong("id", SocialActivity.userId);
                        // These fields hold, in order: is_self, whether the viewer follows this
                        // profile, and whether this profile follows the viewer. Each defaults to
                        // false. The layout choices below read them with exactly these meanings.
                        SocialActivity.profileLoaded = profile.optBoolean("is_self", false);
                        SocialActivity.followersLoaded = profile.optBoolean("viewer_follows", false);
                        SocialActivity.followingLoaded = profile.optBoolean("follows_viewer", false);

                        String displayName = profile.optString("display_name", "Player"); //Player
                        String externalUserId = profile.optString("external_user_id", "");

                        SocialActivity.nameView.setText(displayName);
                        // An empty external id shows a fixed caption. Otherwise the line is built
                        // from "@" and the id.
                        SocialActivity.levelView.setText(
                                TextUtils.isEmpty(externalUserId) ? "Playzone Player"
                                        : AnimationStarter.concat("@", externalUserId));

                        // The formatted count and its label are joined by a newline, so each link
                        // shows the number above the word.
                        SocialActivity.followersLink.setText(SocialProfileActivity.formatCount(SocialActivity,
                                profile.optLong("followers", 0L)) + "\nFollowers");

                        SocialActivity.followingLink.setText(SocialProfileActivity.formatCount(SocialActivity,
                                profile.optLong("following", 0L)) + "\nFollowing");

                        String avatar = profile.optString("avatar_url", "");
                        if (TextUtils.isEmpty(avatar)) {
                            SocialActivity.avatarView.setImageResource(R.drawable.ic_person);
                        } else {
                            CircleImageView avatarView = SocialActivity.avatarView;
                            // Volley's ImageRequest decodes the avatar to at most 700×700 with
                            // centre crop in RGB_565, which uses 2 bytes per pixel and has no
                            // alpha. The request runs only after it is added to requestRegistry.
                            // AvatarImageCallback with 0 receives the bitmap, and
                            // ProfileLoadCallback receives any failure.
                            AvatarImageCallback listener = new AvatarImageCallback(avatarView, 0);
                            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                            Bitmap.Config config = Bitmap.Config.RGB_565;
                            ProfileLoadCallback errorListener = new ProfileLoadCallback(SocialActivity);
                            ImageRequest request = new ImageRequest(avatar, listener, 700, 700, scaleType, config, errorListener);
                            SocialActivity.requestRegistry.add(request);
                        }

                        JSONObject messaging = json.optJSONObject("viewer_messaging");
                        // rankLoaded reads "enabled" and falls back to "eligible" only when
                        // "enabled" is absent. Without viewer_messaging, all three flags are false
                        // and the progress pair defaults to 0 of 7 days.
                        SocialActivity.rankLoaded = messaging != null && messaging.optBoolean("enabled",
                                messaging.optBoolean("eligible", false));
                        SocialActivity.statsLoaded = messaging != null && messaging.optBoolean("rank_qualified", false);
                        SocialActivity.actionsLoaded = messaging != null && messaging.optBoolean("admin_approved", false);
                        SocialActivity.totalCards = messaging == null ? 0
                                : messaging.optInt("days_qualified", 0);
                        SocialActivity.loadedCards = messaging == null ? 7
                                : messaging.optInt("days_required", 7);

                        JSONObject stats = json.optJSONObject("stats");
                        JSONObject all = stats == null ? null : stats.optJSONObject("all");

                        // score_points stays a string for formatWithCommas. Missing "stats" or
                        // "all" gives "0" and rank 0.
                        String points = all == null ? "0" : all.optString("score_points", "0");
                        int rank = all == null ? 0 : all.optInt("rank", 0);

                        SocialActivity.pointsView.setText(LocalizedText.localize("Score: ")
                                + SocialProfileActivity.formatWithCommas(points));

                        // A rank of 0 or less, including an absent rank, shows "Not ranked".
                        SocialActivity.rankView.setText(
                                rank > 0 ? AnimationStarter.prefixed(rank, "All Time  #")
                                        : "Not ranked");

                        SocialActivity.statusView.setText(LocalizedText.localize("\u2713 Playzone Player"));

                        // profileLoaded holds is_self, so this chooses between the owner's own
                        // view and a visitor's view.
                        if (SocialActivity.profileLoaded) {
                            SocialActivity.followButton.setVisibility(8);

                            SocialActivity.messageButton
                                    .setText(LocalizedText.localize("MESSAGES"));
                            SocialActivity.messageButton.setEnabled(true);
                            SocialActivity.messageButton.setAlpha(1f);

                            // The status line picks the first matching state: messaging active,
                            // then ranking met but approval pending, then still locked.
                            if (SocialActivity.rankLoaded) {
                                SocialActivity.usernameView
                                        .setText(LocalizedText.localize("Your public profile \u00b7 Messaging active"));
                            } else if (SocialActivity.statsLoaded) {
                                SocialActivity.usernameView
                                        .setText(LocalizedText.localize(
                                                "7-day Top 10 complete \u00b7 Customer Support approval required"));
                            } else {
                                // Example: days_qualified 3 and days_required 7 give "Messaging
                                // locked · Top 10 for 7 completed days required (3/7)".
                                SocialActivity.usernameView.setText(
                                        LocalizedText.localize("Messaging locked \u00b7 Top 10 for ")
                                                + SocialActivity.loadedCards + " completed days required ("
                                                + SocialActivity.totalCards + "/" + SocialActivity.loadedCards + ")"
                                );
                            }
                        } else {
                            // 0 is View.VISIBLE, so visitors see the follow button that owners
                            // have hidden.
                            SocialActivity.followButton.setVisibility(0);

                            // The visitor button label follows the same three states as the
                            // owner's status line.
                            if (SocialActivity.rankLoaded) {
                                SocialActivity.messageButton
                                        .setText(LocalizedText.localize("MESSAGE"));
                            } else if (SocialActivity.statsLoaded) {
                                SocialActivity.messageButton
                                        .setText(LocalizedText.localize("ACTIVATE VIA SUPPORT"));
                            } else {
                                SocialActivity.messageButton
                                        .setText(LocalizedText.localize("7-DAY TOP 10"));
                            }

                            SocialActivity.messageButton.setEnabled(true);
                            // The button stays enabled in every state. Only the messaging-enabled
                            // state is at full opacity, and the other two are dimmed to 0.78.
                            SocialActivity.messageButton.setAlpha(
                                    SocialActivity.rankLoaded ? 1f : 0.78f);

                            // The labels combine both flags. Viewer follows and is followed back
                            // gives "FOLLOWING ✓". Viewer follows only gives "FOLLOWING". Only the
                            // profile follows the viewer gives "FOLLOW BACK". Neither gives
                            // "FOLLOW".
                            if (SocialActivity.followersLoaded) {
                                SocialActivity.followButton
                                        .setText(SocialActivity.followingLoaded
                                                ? "FOLLOWING \u2713"
                                                : "FOLLOWING");
                            } else {
                                SocialActivity.followButton
                                        .setText(SocialActivity.followingLoaded
                                                ? "FOLLOW BACK"
                                                : "FOLLOW");
                            }

                            // The line is empty unless the profile follows the viewer. It reads
                            // "You follow each other" only when both flags are true.
                            SocialActivity.usernameView.setText(
                                    SocialActivity.followersLoaded && SocialActivity.followingLoaded
                                            ? "You follow each other"
                                            : SocialActivity.followingLoaded
                                                ? "Follows you"
                                                : ""
                            );
                        }

                        JSONArray awards = json.optJSONArray("awards");
                        // Earlier award cards are removed first, so a reload replaces the list
                        // instead of appending to it.
                        SocialActivity.statsLayout.removeAllViews();

                            int awardCount = awards == null ?
                                    0 : awards.length();

                        // The bio view appears only when there are no awards, whether the array is
                        // missing or empty.
                        SocialActivity.bioView
                                .setVisibility(awardCount == 0 ? 0 : 8);

                        if (awards != null) {
                            for (int index = 0; index < awards.length(); index++) {
                                JSONObject award = awards.optJSONObject(index);

                                // Entries that are not JSON objects are skipped without a card.
                                if (award != null) {
                                    String iconCode = award.optString("icon_code", "badge");

                                    // This medal is the fallback for the default "badge" code and
                                    // any unrecognised code. "platinum" and "shield" map to the
                                    // same shield symbol.
                                    String icon = "\ud83c\udf96"; // 🎖

                                    switch (iconCode) {
                                        case "diamond":
                                            icon = "\ud83d\udc8e"; // 💎
                                            break;
                                        case "gold":
                                            icon = "\ud83c\udfc6"; // 🏆
                                            break;
                                        case "platinum":
                                            icon = "\ud83d\udee1"; // 🛡
                                            break;
                                        case "crown":
                                            icon = "\ud83d\udc51"; // 👑
                                            break;
                                        case "silver":
                                            icon = "\ud83e\udd48"; // 🥈
                                            break;
                                        case "bronze":
                                            icon = "\ud83e\udd49"; // 🥉
                                            break;
                                        case "star":
                                            icon = "\u2b50"; // ⭐
                                            break;
                                        case "shield":
                                            icon = "\ud83d\udee1"; // 🛡
                                            break;
                                        case "medal":
                                            icon = "\ud83c\udfc5"; // 🏅
                                            break;
                                        default:
                                            break;
                                    }

                                    LinearLayout awardCard = new LinearLayout(SocialActivity);
                                    awardCard.setOrientation(LinearLayout.VERTICAL);
                                    awardCard.setGravity(Gravity.CENTER);
                                    // All sizes are given in dp and converted through dpToPx, so
                                    // the cards scale with screen density.
                                    awardCard.setPadding(
                                            SocialActivity.dpToPx(10),
                                            SocialActivity.dpToPx(12),
                                            SocialActivity.dpToPx(10),
                                            SocialActivity.dpToPx(10)
                                    );

                                    // A vertical gradient from white to a cream tone, with 18 dp
                                    // rounded corners and a 1 dp gold stroke, forms the card face.
                                    GradientDrawable cardBackground = new GradientDrawable(
                                            GradientDrawable.Orientation.TOP_BOTTOM,
                                            new int[]{
                                                    Color.WHITE,
                                                    Color.parseColor("#F4EEDC")
                                            }
                                    );
                                    cardBackground.setCornerRadius(SocialActivity.dpToPx(18));
                                    cardBackground.setStroke(
                                            SocialActivity.dpToPx(1),
                                            Color.parseColor("#F7D978")
                                    );

                                    awardCard.setBackground(cardBackground);
                                    awardCard.setElevation(SocialActivity.dpToPx(5));

                                    // Each card has a fixed 126×138 dp size, and a 10 dp right
                                    // margin spaces consecutive cards.
                                    LinearLayout.LayoutParams cardParams =
                                            new LinearLayout.LayoutParams(
                                                    SocialActivity.dpToPx(126),
                                                    SocialActivity.dpToPx(138)
                                            );
                                    cardParams.setMargins(0, 0, SocialActivity.dpToPx(10), 0);
                                    awardCard.setLayoutParams(cardParams);

                                    TextView iconView = new TextView(SocialActivity);
                                    iconView.setGravity(Gravity.CENTER);
                                    iconView.setTextSize(32f);
                                    iconView.setText(icon);

                                    TextView titleView = new TextView(SocialActivity);
                                    titleView.setGravity(Gravity.CENTER);
                                    titleView.setTextSize(13f);
                                    titleView.setTextColor(Color.parseColor("#041A30"));
                                    titleView.setTypeface(null, Typeface.BOLD);
                                    titleView.setMaxLines(2);
                                    titleView.setText(
                                            award.optString("title", "Award")
                                    );

                                    TextView subtitleView = new TextView(SocialActivity);
                                    subtitleView.setGravity(Gravity.CENTER);
                                    subtitleView.setTextSize(10f);
                                    subtitleView.setTextColor(Color.parseColor("#7C827F"));
                                    subtitleView.setMaxLines(2);
                                    subtitleView.setText(
                                            award.optString("subtitle", "")
                                    );

                                    // The three text slots have fixed heights of 50, 38 and 34 dp,
                                    // so every card keeps the same inner layout whatever the title
                                    // length. Title and subtitle are capped at two lines.
                                    awardCard.addView(
                                            iconView,
                                            new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    SocialActivity.dpToPx(50)
                                            )
                                    );

                                    awardCard.addView(
                                            titleView,
                                            new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    SocialActivity.dpToPx(38)
                                            )
                                    );

                                    awardCard.addView(
                                            subtitleView,
                                            new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    SocialActivity.dpToPx(34)
                                            )
                                    );

                                    SocialActivity.statsLayout.addView(awardCard);
                                }
                            }
                        }

                        // The history is read before rankContainer is cleared. The period cards
                        // and history rows are then rebuilt in order.
                        JSONArray rankHistory = json.optJSONArray("rank_history");
                        SocialActivity.rankContainer.removeAllViews();

                        if (stats != null) {
                            // Four period cards are added in the order day, week, month, all, with
                            // start delays of 0, 90, 180 and 270 ms. A missing period object is
                            // passed to addRankCard as null.
                            SocialActivity.addRankCard("Today", stats.optJSONObject("day"), "TODAY", 0L);

                            SocialActivity.addRankCard("This Week", stats.optJSONObject("week"), "WEEK", 90L);

                            SocialActivity.addRankCard("This Month", stats.optJSONObject("month"), "MONTH", 180L);

                            SocialActivity.addRankCard("All Time", stats.optJSONObject("all"), "ALL TIME", 270L);
                        }

                        // The "Best Ranks" heading is added only when the history has at least one
                        // entry, so it never appears above an empty list.
                        if (rankHistory != null && rankHistory.length() > 0) {
                            TextView heading = new TextView(SocialActivity);
                            heading.setText(LocalizedText.localize("Best Ranks"));
                            heading.setTextSize(15f);
                            heading.setTextColor(Color.parseColor("#17354B"));
                            heading.setTypeface(null, Typeface.BOLD);
                            heading.setPadding(
                                    SocialActivity.dpToPx(4),
                                    SocialActivity.dpToPx(14),
                                    SocialActivity.dpToPx(4),
                                    SocialActivity.dpToPx(8)
                            );
                            SocialActivity.rankContainer.addView(heading);

                            // At most six history rows are shown. Their delays continue after the
                            // period cards at 330, 400, 470 and so on, up to 680 ms for index 5.
                            int limit = Math.min(6, rankHistory.length());
                            for (int index = 0; index < limit; index++) {
                                JSONObject entry = rankHistory.optJSONObject(index);
                                if (entry != null) {
                                    String periodType = entry.optString("period_type", "");
                                    String periodKey = entry.optString("period_key", "");
                                    int bestRank = entry.optInt("best_rank", 0);
                                    String score = entry.optString("score_points", "0");
                                    long delay = 330 + (index * 70L);

                                    LinearLayout row = new LinearLayout(SocialActivity);
                                    row.setOrientation(LinearLayout.HORIZONTAL);
                                    row.setGravity(Gravity.CENTER_VERTICAL);
                                    row.setPadding(
                                            SocialActivity.dpToPx(12),
                                            SocialActivity.dpToPx(10),
                                            SocialActivity.dpToPx(12),
                                            SocialActivity.dpToPx(10)
                                    );
                                    row.setBackgroundResource(R.drawable.bg_earnings_chip);

                                    LinearLayout.LayoutParams rowParams =
                                            new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    SocialActivity.dpToPx(58)
                                            );
                                    rowParams.setMargins(0, 0, 0, SocialActivity.dpToPx(7));
                                    row.setLayoutParams(rowParams);

                                    TextView leftText = new TextView(SocialActivity);
                                    // Only the first letter is upper-cased, using the default
                                    // locale, so "week" becomes "Week". An empty type yields an
                                    // empty prefix instead of failing on substring.
                                    String capitalizedPeriodType =
                                            TextUtils.isEmpty(periodType) ?
                                                    "" :
                                                    periodType.substring(0, 1).toUpperCase() +
                                                            periodType.substring(1);
                                    leftText.setText(
                                            capitalizedPeriodType +
                                                    (TextUtils.isEmpty(periodKey) ?
                                                            "" :
                                                            AnimationStarter.concat("  \u2022  ", periodKey))
                                    );
                                    leftText.setTextSize(12f);
                                    leftText.setTextColor(Color.parseColor("#082E4B"));
                                    leftText.setTypeface(null, Typeface.BOLD);

                                    TextView rightText = new TextView(SocialActivity);
                                    // A best_rank of 0 or less, including an absent one, shows
                                    // "Not ranked". Otherwise the text is "Best #" with the rank,
                                    // a separator, the comma-formatted score and " PTS".
                                    rightText.setText(
                                            bestRank > 0 ?
                                                    "Best #" + bestRank
                                                            + "  \u00b7  "
                                                            + SocialProfileActivity.formatWithCommas(score)
                                                            + " PTS" :
                                                    "Not ranked"
                                    );
                                    rightText.setTextSize(12f);
                                    rightText.setTextColor(Color.parseColor("#17354B"));
                                    rightText.setTypeface(null, Typeface.BOLD);
                                    rightText.setGravity(Gravity.END);

                                    // The left label gets width 0 with weight 1, so it takes all
                                    // the space the right label leaves. The right label wraps its
                                    // content and is end-aligned.
                                    row.addView(
                                            leftText,
                                            new LinearLayout.LayoutParams(
                                                    0,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    1
                                            )
                                    );
                                    row.addView(
                                            rightText,
                                            new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                            )
                                    );

                                    SocialActivity.rankContainer.addView(row);
                                    // fadeInCard receives the row together with its staggered
                                    // delay computed above.
                                    SocialActivity.fadeInCard(row, delay);
                                }
                            }
                        }

                        JSONObject challengeStats = json.optJSONObject("challenge_stats");
                        JSONArray challenges = json.optJSONArray("challenges");
                        // The challenge list is cleared before rebuilding so a reload does not
                        // duplicate rows.
                        SocialActivity.actionsLayout.removeAllViews();

                        // Each counter falls back to 0 when challenge_stats or its key is missing.
                        int createdCount =
                                challengeStats == null
                                        ? 0
                                        : challengeStats.optInt("created_count", 0);

                        int joinedCount =
                                challengeStats == null
                                        ? 0
                                        : challengeStats.optInt("joined_count", 0);

                        int winsCount =
                                challengeStats == null
                                        ? 0
                                        : challengeStats.optInt("wins_count", 0);

                        int lossesCount =
                                challengeStats == null
                                        ? 0
                                        : challengeStats.optInt("losses_count", 0);

                        // Example: counts 2, 5, 3 and 1 give "2 created · 5 joined · 3 wins · 1
                        // losses".
                        SocialActivity.emailView.setText(
                                createdCount +
                                        " created \u00b7 " +
                                        joinedCount +
                                        " joined \u00b7 " +
                                        winsCount +
                                        " wins \u00b7 " +
                                        lossesCount +
                                        " losses"
                        );

                        int challengeCount =
                                challenges == null
                                        ? 0
                                        : challenges.length();

                        // The empty-state view shows only when the challenge array is missing or
                        // empty.
                        SocialActivity.joinedView.setVisibility(challengeCount == 0 ? 0 : 8);

                        if (challenges != null) {
                            // At most twelve challenges are listed, even if the reply contains
                            // more.
                            int limit = Math.min(12, challenges.length());

                            for (int index = 0; index < limit; index++) {
                                JSONObject challenge =
                                        challenges.optJSONObject(index);

                                if (challenge != null) {
                                    long opponentUserId =
                                            challenge.optLong(
                                                    "opponent_user_id",
                                                    0L
                                            );

                                    String creatorName =
                                            challenge.optString(
                                                    "creator_name",
                                                    "Player"
                                            );

                                    // An opponent id of 0 or less means the slot is open, so
                                    // "Waiting…" is shown whatever opponent_name contains.
                                    String opponentName =
                                            opponentUserId > 0L
                                                    ? challenge.optString(
                                                            "opponent_name",
                                                            "Player"
                                                    )
                                                    : "Waiting\u2026";

                                    String challengePoints =
                                            SocialProfileActivity.formatWithCommas(
                                                    challenge.optString(
                                                            "challenge_points",
                                                            "0"
                                                    )
                                            ) +
                                                    " PTS";

                                    // Locale.US keeps upper-casing the same on every device
                                    // locale. Example: status "settled", result_side "creator" and
                                    // winner_name "A" give "SETTLED · CREATOR · Winner A".
                                    String status =
                                            challenge
                                                    .optString(
                                                            "status",
                                                            "open"
                                                    )
                                                    .toUpperCase(Locale.US);

                                    String resultSide =
                                            challenge.optString(
                                                    "result_side",
                                                    ""
                                            );

                                    String winnerName =
                                            challenge.optString(
                                                    "winner_name",
                                                    ""
                                            );

                                    if (!TextUtils.isEmpty(resultSide)) {
                                        status +=
                                                " \u00b7 " +
                                                        resultSide.toUpperCase(Locale.US);
                                    }

                                    if (!TextUtils.isEmpty(winnerName)) {
                                        status +=
                                                " \u00b7 Winner " +
                                                        winnerName;
                                    }

                                    // Rows start 70 ms apart, with the first starting at once.
                                    long delay = index * 70L;

                                    LinearLayout row =
                                            new LinearLayout(SocialActivity);

                                    row.setOrientation(LinearLayout.VERTICAL);
                                    row.setPadding(
                                            SocialActivity.dpToPx(12),
                                            SocialActivity.dpToPx(10),
                                            SocialActivity.dpToPx(12),
                                            SocialActivity.dpToPx(10)
                                    );
                                    row.setBackgroundResource(
                                            R.drawable.bg_soft_card
                                    );

                                    LinearLayout.LayoutParams rowParams =
                                            new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                            );
                                    rowParams.setMargins(
                                            0,
                                            0,
                                            0,
                                            SocialActivity.dpToPx(8)
                                    );
                                    row.setLayoutParams(rowParams);

                                    TextView title =
                                            new TextView(SocialActivity);
                                    title.setText(
                                            creatorName +
                                                    "  VS  " +
                                                    opponentName
                                    );
                                    title.setTextSize(13f);
                                    title.setTextColor(
                                            Color.parseColor(
                                                    "#17354B"
                                            )
                                    );
                                    title.setTypeface(null, Typeface.BOLD);

                                    TextView subtitle =
                                            new TextView(SocialActivity);
                                    subtitle.setText(
                                            challengePoints +
                                                    "  \u00b7  " +
                                                    status
                                    );
                                    subtitle.setTextSize(11f);
                                    subtitle.setTextColor(
                                            Color.parseColor(
                                                    "#0A6B76"
                                            )
                                    );
                                    subtitle.setPadding(
                                            0,
                                            SocialActivity.dpToPx(4),
                                            0,
                                            0
                                    );

                                    row.addView(title);
                                    row.addView(subtitle);
                                    SocialActivity.actionsLayout.addView(row);
                                    // The row starts transparent and 24 dp to the right, then
                                    // slides into place over 300 ms after its delay.
                                    row.setAlpha(0f);
                                    row.setTranslationX(
                                            SocialActivity.dpToPx(24)
                                    );

                                    AnimationStarter.start(row.animate()
                                            .alpha(1f)
                                            .translationX(0f)
                                            .setStartDelay(delay)
                                            .setDuration(300L));
                                }
                            }
                        }

                        // The six section cards animate to full opacity and no vertical offset
                        // from whatever state they are currently in.
                        View[] cards = {
                                SocialActivity.headerCard,
                                SocialActivity.aboutCard,
                                SocialActivity.rankCard,
                                SocialActivity.followCard,
                                SocialActivity.linksCard,
                                SocialActivity.footerCard
                        };

                        long extraDelay = 0;
                        // Null cards are skipped without using a delay slot, so present cards
                        // always start 70 ms apart.
                        for (View card : cards) {
                            if (card != null) {
                                card.animate()
                                        .alpha(1f)
                                        .translationY(0f)
                                        .setStartDelay(extraDelay)
                                        .setDuration(320)
                                        .setInterpolator(
                                                new DecelerateInterpolator()
                                        )
                                        .start();
                                extraDelay += 70;
                            }
                        }

                        // The avatar grows from 88% to full size, starting 90 ms in and lasting
                        // 420 ms, shortly after the header card.
                        SocialActivity.avatarView.setScaleX(0.88f);
                        SocialActivity.avatarView.setScaleY(0.88f);
                        AnimationStarter.start(SocialActivity.avatarView.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setStartDelay(90)
                                .setDuration(420));
                    }
                }
                break;
            default:
                SocialProfileActivity SocActivity = activity;

                SocActivity.followButton.setEnabled(true);
                if (json.optBoolean("ok")) {
                    // If the reply lacks "following", the current flag is inverted. loadProfile
                    // then refreshes the whole screen from the server.
                    SocActivity.followersLoaded = json.optBoolean("following", !SocActivity.followersLoaded);
                    SocActivity.loadProfile();
                } else {
                    // The server's error text is shown when present; otherwise a generic message
                    // is shown.
                    Toast.makeText(SocActivity, json.optString("error", "Unable to update follow"), 0).show();
                }
                break;
        }
    }
}
