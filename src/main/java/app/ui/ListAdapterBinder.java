/*
 * Feeds one of four activity lists into a RecyclerView, with kind fixing which host list is
 * counted, which row layout and holder class are built, and how a row is bound. onCreateViewHolder
 * fills a holder's view fields for that kind and onBindViewHolder casts the holder back to the
 * same class, so one adapter instance must keep one kind and a host of the matching activity type.
 * The lists are read from the host on every call rather than copied, and row taps go to
 * ChallengeClickListener, DialogClickHandler or ButtonClickListener2 with a code saying which
 * control was hit.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.LeaderboardActivity;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.SocialFollowListActivity;
import com.zenvetec.bbazjannnat777sss.SocialInboxActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

/** RecyclerView adapter over several activity data lists, selected by an integer kind. */
public final class ListAdapterBinder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 binds ChallengeActivity.challenges, 1 LeaderboardActivity.entries, 2
     * SocialFollowListActivity.items, and any other value SocialInboxActivity.threads.
     */
    public final int kind;
    public final AppCompatActivity host;

    public ListAdapterBinder(AppCompatActivity host, int kind) { this.kind = kind; this.host = host; }

    @Override public final int getItemCount() {
        switch (kind) {
            case 0: return ((ChallengeActivity) host).challenges.size();
            case 1: return ((LeaderboardActivity) host).entries.size();
            case 2: return ((SocialFollowListActivity) host).items.size();
            default: return ((SocialInboxActivity) host).threads.size();
        }
    }

    /**
     * Rows are recycled, so each branch sets every view state it may change, such as clearing
     * click listeners and hiding buttons before showing the ones this item needs.
     */
    @Override public final void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        switch (kind) {
            case 0: {
                GameItemViewHolder holder = (GameItemViewHolder) genericHolder;
                ChallengeActivity act = (ChallengeActivity) host;
                ChallengeItem item = (ChallengeItem) act.challenges.get(position);
                holder.titleText.setText(item.creatorName);
                holder.amountText.setText(ChallengeActivity.formatCoins(item.points) + " PTS");
                // Tab 2 is the finished tab; below, tab 0 offers join or cancel and tab 1 offers
                // play.
                final boolean finishedTab = act.currentTab == 2;
                String status = item.statusLabel;
                // On the finished tab a non-empty resultLabel replaces statusLabel; everywhere
                // else statusLabel is shown as is.
                if (finishedTab && !TextUtils.isEmpty(item.resultLabel)) status = item.resultLabel;
                holder.statusText.setText(status);
                ChallengeActivity.loadAvatar(act, holder.avatarImage, item.creatorAvatar);
                // logoImage and subtitleText were bound to the opponentAvatar and opponentName
                // views in onCreateViewHolder.
                de.hdodenhof.circleimageview.CircleImageView opponentAvatar = holder.logoImage;
                android.widget.TextView opponentName = holder.subtitleText;
                // Codes 0 and 1 mark taps on the creator's avatar and name, 2 and 3 on the
                // opponent's.
                holder.avatarImage.setOnClickListener(new ChallengeClickListener(this, item, 0));
                holder.titleText.setOnClickListener(new ChallengeClickListener(this, item, 1));
                // Any positive opponentId counts as an opponent being present; zero or a negative
                // id shows the waiting placeholder.
                boolean opponentAccepted = item.opponentId > 0L;
                if (opponentAccepted) {
                    String name = item.opponentName;
                    opponentName.setText(TextUtils.isEmpty(name) ? "Player" : name);
                    ChallengeActivity.loadAvatar(act, opponentAvatar, item.opponentAvatar);
                    opponentAvatar.setOnClickListener(new ChallengeClickListener(this, item, 2));
                    opponentName.setOnClickListener(new ChallengeClickListener(this, item, 3));
                } else {
                    opponentName.setText(LocalizedText.get("Waiting…"));
                    opponentAvatar.setImageResource(R.drawable.empty_avatar);
                    // Listeners are cleared so a recycled row that last showed an opponent keeps
                    // no click targets from that item.
                    opponentAvatar.setOnClickListener(null);
                    opponentName.setOnClickListener(null);
                }
                holder.actionButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);
                holder.rootView.setOnClickListener(null);
                if (finishedTab) {
                    // A finished item shows WIN or LOSS only when its status is exactly completed
                    // and the user is its creator or opponent; any other status, or a user who is
                    // neither, shows CANCELLED.
                    boolean completed = "completed".equals(item.status) && (item.isCreator || item.isOpponent);
                    if (completed) {
                        holder.timeText.setText(item.isWin() ? "WIN" : "LOSS");
                        holder.timeText.setTextColor(Color.parseColor(item.isWin() ? "#11995B" : "#C24141"));
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.actionButton.setText(LocalizedText.get("RESULT"));
                        holder.actionButton.setOnClickListener(new ChallengeClickListener(this, item, 4));
                    } else {
                        holder.timeText.setText(LocalizedText.get("CANCELLED"));
                        holder.timeText.setTextColor(Color.parseColor("#7A8190"));
                    }
                } else {
                    // Locale.US keeps the upper-casing the same on every device locale, so for
                    // example a lowercase i never becomes a dotted capital under a Turkish locale.
                    holder.timeText.setText(item.status.toUpperCase(Locale.US));
                    holder.timeText.setTextColor(Color.parseColor("#11995B"));
                    if (act.currentTab == 0) {
                        // canJoin wins over the creator's cancel button, so an item that is both
                        // joinable and the user's own open challenge shows only JOIN.
                        if (item.canJoin) {
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.actionButton.setText(LocalizedText.get("JOIN"));
                            holder.actionButton.setOnClickListener(new DialogClickHandler(this, item, holder, 0));
                        } else if (item.isCreator && "open".equals(item.status)) {
                            holder.secondaryButton.setVisibility(View.VISIBLE);
                            holder.secondaryButton.setText(LocalizedText.get("CANCEL"));
                            holder.secondaryButton.setOnClickListener(new ChallengeClickListener(this, item, 5));
                        }
                    } else if (act.currentTab == 1 && item.canPlay) {
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.actionButton.setText(LocalizedText.get("PLAY"));
                        holder.actionButton.setOnClickListener(new ChallengeClickListener(this, item, 6));
                        // The whole row is also tappable, reported with code 7 beside the PLAY
                        // button's code 6.
                        holder.rootView.setOnClickListener(new ChallengeClickListener(this, item, 7));
                        if (item.canCancel) {
                            holder.secondaryButton.setVisibility(View.VISIBLE);
                            holder.secondaryButton.setText(LocalizedText.get("CANCEL"));
                            holder.secondaryButton.setOnClickListener(new ChallengeClickListener(this, item, 8));
                        } else if ("joined".equals(item.status) && item.cancelSeconds > 0) {
                            // Round the remaining seconds up to whole minutes.
                            int cancelMinutes = (item.cancelSeconds + 59) / 60;
                            // For example 61 seconds gives (61 + 59) / 60 = 2, shown as ~2m, and
                            // 30 seconds gives 1; this text overwrites the upper-cased status set
                            // above.
                            holder.timeText.setText(LocalizedText.get("JOINED • cancel in ~") + Math.max(1, cancelMinutes) + "m");
                        }
                    }
                }
                break;
            }
            case 1: {
                RowViewHolder holder = (RowViewHolder) genericHolder;
                LeaderboardActivity act = (LeaderboardActivity) host;
                ItemRecord2 item = (ItemRecord2) act.entries.get(position);
                // In this layout nameText holds the rank view and pointsText the name view, so the
                // score goes to the rank and detail to the name.
                holder.nameText.setText(LocalizedText.get("#") + item.score);
                holder.pointsText.setText(item.detail);
                holder.levelText.setText(LeaderboardActivity.formatPoints(item.label) + " PTS");
                // A row is the user's own when item.timestamp equals the host's userId; that row
                // is labelled You and gets the highlighted background.
                boolean mine = item.timestamp == act.userId;
                holder.rankText.setText(mine ? "You" : "Community player");
                // Both backgrounds are set explicitly so a recycled row loses an earlier
                // highlight.
                holder.itemView.setBackgroundResource(mine ? R.drawable.leader_row_me : R.drawable.leader_row_bg);
                act.loadAvatar(holder.avatarImage, item.extra);
                holder.itemView.setOnClickListener(new ButtonClickListener2(6, this, item));
                break;
            }
            case 2: {
                ChallengeRowHolder holder = (ChallengeRowHolder) genericHolder;
                SocialFollowListActivity act = (SocialFollowListActivity) host;
                ItemRecord item = (ItemRecord) act.items.get(position);
                holder.nameText.setText(TextUtils.isEmpty(item.title) ? "Player" : item.title);
                // An empty summary shows View profile; otherwise it gets an @ prefix unless it has
                // one, so abc and @abc both show as @abc.
                if (TextUtils.isEmpty(item.summary)) holder.pointsText.setText(LocalizedText.get("View profile"));
                else holder.pointsText.setText(item.summary.startsWith("@") ? item.summary : "@" + item.summary);
                holder.rankText.setVisibility(item.checked ? View.VISIBLE : View.GONE);
                String imageUrl = item.url;
                // An empty URL shows the default avatar at once; otherwise a Volley ImageRequest
                // decodes at most 500 by 500 pixels, center-cropped, in RGB_565, which uses 2
                // bytes per pixel instead of 4 for ARGB_8888.
                if (TextUtils.isEmpty(imageUrl)) holder.avatarImage.setImageResource(R.drawable.default_avatar);
                else {
                    AvatarImageCallback listener = new AvatarImageCallback(holder.avatarImage, 0);
                    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                    Bitmap.Config config = Bitmap.Config.RGB_565;
                    AvatarImageCallback errorListener = new AvatarImageCallback(holder.avatarImage, 3);
                    act.requestQueue.add(new ImageRequest(imageUrl, listener, 500, 500, scaleType, config, errorListener));
                }
                // Each row fades in from 12 dp below its place over 260 ms, staggered by 45 ms per
                // position and capped at 360 ms, so position 3 waits 135 ms and position 8 onward
                // waits 360 ms.
                holder.itemView.setAlpha(0f);
                // 12 dp is converted with the screen density and rounded, for example 24 px at
                // density 2.0.
                holder.itemView.setTranslationY(Math.round(12 * act.getResources().getDisplayMetrics().density));
                holder.itemView.animate().alpha(1f).translationY(0f)
                        .setStartDelay(Math.min(position * 45L, 360L)).setDuration(260)
                        .setInterpolator(new DecelerateInterpolator()).start();
                holder.itemView.setOnClickListener(new ButtonClickListener2(16, this, item));
                break;
            }
            default: {
                LeaderboardRowHolder holder = (LeaderboardRowHolder) genericHolder;
                SocialInboxActivity act = (SocialInboxActivity) host;
                UserRecord item = (UserRecord) act.threads.get(position);
                holder.nameText.setText(item.title);
                holder.pointsText.setText(item.subtitle);
                holder.rankText.setText(item.body);
                // The count badge is hidden at 0 or below and shows 99+ above 99, so 5 shows 5 and
                // 150 shows 99+.
                holder.extraText.setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
                holder.extraText.setText(item.count > 99 ? "99+" : String.valueOf(item.count));
                String url = item.link;
                if (TextUtils.isEmpty(url)) holder.avatarImage.setImageResource(R.drawable.default_avatar);
                else {
                    AvatarImageCallback listener = new AvatarImageCallback(holder.avatarImage, 0);
                    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                    Bitmap.Config config = Bitmap.Config.RGB_565;
                    AvatarImageCallback errorListener = new AvatarImageCallback(holder.avatarImage, 4);
                    // Thread avatars are decoded at most 300 by 300 pixels, smaller than the
                    // follow-list rows, with error callback kind 4.
                    act.requestQueue.add(new ImageRequest(url, listener, 300, 300, scaleType, config, errorListener));
                }
                holder.itemView.setOnClickListener(new ButtonClickListener2(17, this, item));
                break;
            }
        }
    }

    /**
     * Rows are inflated with attachToRoot false because RecyclerView attaches them itself; kind 2
     * inflates through the parent's context, the others through the host's inflater.
     */
    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
                View view = ((ChallengeActivity) host).getLayoutInflater().inflate(R.layout.activity_main_challenge_item, parent, false);
                GameItemViewHolder holder = new GameItemViewHolder(view);
                holder.rootView = view;
                holder.avatarImage = (CircleImageView) view.findViewById(R.id.creatorAvatar);
                holder.logoImage = (CircleImageView) view.findViewById(R.id.opponentAvatar);
                holder.titleText = (TextView) view.findViewById(R.id.creatorName);
                holder.subtitleText = (TextView) view.findViewById(R.id.opponentName);
                holder.amountText = (TextView) view.findViewById(R.id.totalpoints);
                // The statusBadge view goes into timeText and the timeText view into statusText,
                // so in binding timeText carries the badge, such as WIN, LOSS or the upper-cased
                // status, and statusText carries the status or result label.
                holder.timeText = (TextView) view.findViewById(R.id.statusBadge);
                holder.statusText = (TextView) view.findViewById(R.id.timeText);
                holder.actionButton = (Button) view.findViewById(R.id.actionButton);
                holder.secondaryButton = (Button) view.findViewById(R.id.cancelButton);
                return holder;
            }
            case 1: {
                View view = ((LeaderboardActivity) host).getLayoutInflater().inflate(R.layout.activity_main_leaderboard_item, parent, false);
                RowViewHolder holder = new RowViewHolder(view);
                holder.itemView = view;
                // Field names do not follow the view ids here: nameText is the rank view,
                // pointsText the name, rankText the subtitle and levelText the points.
                holder.nameText = (TextView) view.findViewById(R.id.rank);
                holder.pointsText = (TextView) view.findViewById(R.id.name);
                holder.rankText = (TextView) view.findViewById(R.id.subtitle);
                holder.levelText = (TextView) view.findViewById(R.id.points);
                holder.avatarImage = (CircleImageView) view.findViewById(R.id.avatar);
                return holder;
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_user_item, parent, false);
                ChallengeRowHolder holder = new ChallengeRowHolder(view);
                holder.avatarImage = (CircleImageView) view.findViewById(R.id.avatar);
                holder.nameText = (TextView) view.findViewById(R.id.name);
                holder.pointsText = (TextView) view.findViewById(R.id.username);
                holder.rankText = (TextView) view.findViewById(R.id.badgeText);
                return holder;
            }
            default: {
                View view = ((SocialInboxActivity) host).getLayoutInflater().inflate(R.layout.activity_main_thread_item, parent, false);
                LeaderboardRowHolder holder = new LeaderboardRowHolder(view);
                holder.avatarImage = (CircleImageView) view.findViewById(R.id.avatar);
                holder.nameText = (TextView) view.findViewById(R.id.name);
                holder.pointsText = (TextView) view.findViewById(R.id.lastMessage);
                // rankText is bound to the timeText view and receives item.body, and extraText is
                // the badge view.
                holder.rankText = (TextView) view.findViewById(R.id.timeText);
                holder.extraText = (TextView) view.findViewById(R.id.badge);
                return holder;
            }
        }
    }
}
