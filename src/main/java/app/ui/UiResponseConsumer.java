/*
 * Handles JSON replies for two screens, and kind picks both how target is cast and which handler
 * runs. Kind 0 applies a challenge selection reply to ChallengeGameActivity, updating the wallet
 * and challenge state or showing an error. Kind 1 re-enables the rechallenge button, reports
 * whether the request was sent, and schedules a refresh on success. Any other kind rebuilds the
 * SupportTicketsActivity ticket list. It shows an error text when tickets is missing and an
 * empty-state card when the array is empty. Otherwise it adds one card per ticket with status,
 * category and priority chips.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;
import com.zenvetec.bbazjannnat777sss.SupportTicketsActivity;

import java.util.Locale;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

import util.AnimationStarter;
import com.zenvetec.bbazjannnat777sss.R;

/** Response handlers for challenge selection, rechallenge requests and the support ticket list. */
public final class UiResponseConsumer implements Consumer<JSONObject> {
    /**
     * Must match the type of target: 0 and 1 cast it to ChallengeGameActivity, any other value
     * casts it to SupportTicketsActivity, and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final AppCompatActivity target;

    public UiResponseConsumer(AppCompatActivity screen, int i) {
        kind = i;
        this.target = screen;
    }

    @Override
    public void accept(JSONObject res) {
        switch (kind) {
            case 0:
                final ChallengeGameActivity game = (ChallengeGameActivity) target;
                game.getClass();
                if (res.optBoolean("ok")) {
                    // A reply without wallet_balance saves the current balance again.
                    game.saveWallet(res.optString("wallet_balance", game.walletBalance));
                    JSONObject challenge = res.optJSONObject("challenge");
                    // A successful reply with no challenge object updates only the wallet.
                    if (challenge != null) {
                        game.applyState(challenge);
                    }
                } else {
                    game.showError(res.optString("error", "Unable to select"));
                }

                return;
            case 1:
                ChallengeGameActivity challengeGameActivity = (ChallengeGameActivity) target;
                // Re-enabled before the result is checked, so the user can try again after a
                // failure as well.
                challengeGameActivity.rechallengeButton.setEnabled(true);
                if (res.optBoolean("ok")) {
                    challengeGameActivity.rechallengeButton.setText(LocalizedText.of("REQUEST SENT"));
                    Toast.makeText(challengeGameActivity, "Rechallenge request sent", 0).show();
                    challengeGameActivity.scheduleRefresh(700);
                } else {
                    challengeGameActivity.showError(res.optString("error", "Unable to send rechallenge"));
                }

                return;
            default:
                SupportTicketsActivity activity = (SupportTicketsActivity) target;
                activity.getClass();
                JSONArray tickets = res.optJSONArray("tickets");
                // Old views are removed first, so every outcome, including a missing list,
                // replaces what was shown before.
                activity.ticketList.removeAllViews();
                // optJSONArray gives null both for a missing key and for a value that is not an
                // array; the list then stays empty and only the status text changes.
                if (tickets == null) {
                    activity.statusText.setText(LocalizedText.of("Unable to load tickets"));
                    return;
                }

                if (tickets.length() == 0) {
                    activity.statusText.setText(LocalizedText.of("No support tickets"));
                    final LinearLayout emptyCard = new LinearLayout(activity);
                    // Orientation 1 is vertical and gravity 17 centers, so the check mark, title
                    // and hint stack in the middle of the card.
                    emptyCard.setOrientation(1);
                    emptyCard.setGravity(17);
                    emptyCard.setPadding(activity.dp(20), activity.dp(30), activity.dp(20), activity.dp(30));
                    emptyCard.setBackgroundResource(R.drawable.ticket_card_bg);
                    emptyCard.setElevation(activity.dp(7));
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the card takes the full width
                    // and the height of its content.
                    android.widget.LinearLayout.LayoutParams emptyCardLp = new android.widget.LinearLayout.LayoutParams(-1, -2);
                    emptyCardLp.setMargins(activity.dp(16), activity.dp(10), activity.dp(16), activity.dp(10));
                    emptyCard.setLayoutParams(emptyCardLp);
                    TextView checkMark = new TextView(activity);
                    checkMark.setText(LocalizedText.of("✓"));
                    checkMark.setGravity(17);
                    checkMark.setTextSize(30.0F);
                    checkMark.setTextColor(Color.parseColor("#0B9B83"));
                    TextView emptyTitle = new TextView(activity);
                    emptyTitle.setText(LocalizedText.of("You're all caught up"));
                    emptyTitle.setTextSize(17.0F);
                    emptyTitle.setTextColor(Color.parseColor("#183D36"));
                    emptyTitle.setTypeface(Typeface.DEFAULT, 1);
                    emptyTitle.setGravity(17);
                    TextView emptyHint = new TextView(activity);
                    emptyHint.setText(LocalizedText.of("Create a ticket whenever you need help."));
                    emptyHint.setTextSize(12.0F);
                    emptyHint.setTextColor(Color.parseColor("#778883"));
                    emptyHint.setGravity(17);
                    emptyHint.setPadding(0, activity.dp(6), 0, 0);
                    emptyCard.addView(checkMark);
                    emptyCard.addView(emptyTitle);
                    emptyCard.addView(emptyHint);
                    activity.ticketList.addView(emptyCard);
                    return;
                }

                // Counts every array entry, including entries skipped below because they are not
                // objects. Example: a length of 1 gives "1 support ticket", and 3 gives "3 support
                // tickets".
                activity.statusText.setText(tickets.length() + (tickets.length() == 1 ? " support ticket" : " support tickets"));
                int i = 0;

                // The loop ends only through the return at its top, so each branch below must
                // advance i.
                while (true) {
                    if (i >= tickets.length()) {
                        return;
                    }

                    JSONObject values = tickets.optJSONObject(i);
                    // Entries that are not JSON objects are skipped without a card.
                    if (values == null) {
                        ++i;
                    } else {
                        final LinearLayout card = new LinearLayout(activity);
                        card.setOrientation(1);
                        card.setPadding(activity.dp(17), activity.dp(16), activity.dp(17), activity.dp(16));
                        card.setBackgroundResource(R.drawable.ticket_card_bg);
                        card.setElevation(activity.dp(7));
                        android.widget.LinearLayout.LayoutParams cardLp = new android.widget.LinearLayout.LayoutParams(-1, -2);
                        cardLp.setMargins(activity.dp(16), activity.dp(7), activity.dp(16), activity.dp(7));
                        card.setLayoutParams(cardLp);
                        LinearLayout top = new LinearLayout(activity);
                        top.setOrientation(0);
                        top.setGravity(16);
                        String ticket = values.optString("ticket_no", "Ticket");
                        // One leading # is removed before the # prefix is added back, so "#A12"
                        // and "A12" both show as "#A12".
                        if (ticket.startsWith("#")) {
                            ticket = ticket.substring(1);
                        }

                        TextView number = new TextView(activity);
                        String status = LocalizedText.of("#");
                        number.setText(status + ticket);
                        number.setTextSize(15.0F);
                        number.setTextColor(Color.parseColor("#173C36"));
                        number.setTypeface(Typeface.DEFAULT, 1);
                        // Width 0 with weight 1 gives the number all the space left beside the
                        // status chip, which pushes the chip to the right end of the row.
                        number.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, -2, 1.0F));
                        status = values.optString("status", "open");
                        // The chip shows the status text as received; only the style choice below
                        // uses the lower-cased copy.
                        TextView tvStatus = activity.makeChip(status);
                        // Locale.US keeps the lower-casing the same whatever the device language,
                        // so the substring tests below behave the same on every device.
                        status = status == null ? "" : status.toLowerCase(Locale.US);
                        final GradientDrawable bg = new GradientDrawable();
                        bg.setCornerRadius((float) activity.dp(50));
                        // Matching is by substring: text containing close or resolve, such as
                        // "Closed" or "resolved", gets the first style. Otherwise text containing
                        // pending gets the second, and every other value, including the default
                        // open, gets the third.
                        if (!status.contains("close") && !status.contains("resolve")) {
                            if (status.contains("pending")) {
                                bg.setColor(Color.parseColor("#F7D978"));
                                bg.setStroke(activity.dp(1), Color.parseColor("#F7D978"));
                                tvStatus.setTextColor(Color.parseColor("#A86F18"));
                            } else {
                                bg.setColor(Color.parseColor("#E3F8F3"));
                                bg.setStroke(activity.dp(1), Color.parseColor("#9DDECF"));
                                tvStatus.setTextColor(Color.parseColor("#087764"));
                            }
                        } else {
                            bg.setColor(Color.parseColor("#EAF8EE"));
                            bg.setStroke(activity.dp(1), Color.parseColor("#B6E4C4"));
                            tvStatus.setTextColor(Color.parseColor("#287847"));
                        }

                        tvStatus.setBackground(bg);
                        top.addView(number);
                        top.addView(tvStatus);
                        TextView subject = new TextView(activity);
                        subject.setText(values.optString("subject", "Support request"));
                        subject.setTextSize(15.0F);
                        subject.setTextColor(Color.parseColor("#263C37"));
                        subject.setTypeface(Typeface.DEFAULT, 1);
                        subject.setPadding(0, activity.dp(13), 0, activity.dp(10));
                        LinearLayout metaRow = new LinearLayout(activity);
                        metaRow.setOrientation(0);
                        String category = values.optString("category", "general");
                        TextView tvCategory = activity.makeChip(category);
                        GradientDrawable categoryBg = new GradientDrawable();
                        categoryBg.setCornerRadius((float) activity.dp(50));
                        categoryBg.setColor(Color.parseColor("#F8F2E3"));
                        categoryBg.setStroke(activity.dp(1), Color.parseColor("#F8F2E3"));
                        tvCategory.setTextColor(Color.parseColor("#52645F"));
                        tvCategory.setBackground(categoryBg);
                        metaRow.addView(tvCategory);
                        // status is reused for the priority text from here on.
                        status = values.optString("priority", "normal");
                        TextView tvPriority = activity.makeChip(status);
                        GradientDrawable priorityBg = new GradientDrawable();
                        priorityBg.setCornerRadius((float) activity.dp(50));
                        status = status == null ? "" : status.toLowerCase(Locale.US);
                        // Priorities containing high or urgent get the alert style; every other
                        // value, including the default normal, gets the other style.
                        if (!status.contains("high") && !status.contains("urgent")) {
                            priorityBg.setColor(Color.parseColor("#F0C95B"));
                            priorityBg.setStroke(activity.dp(1), Color.parseColor("#F0C95B"));
                            tvPriority.setTextColor(Color.parseColor("#7152A0"));
                        } else {
                            priorityBg.setColor(Color.parseColor("#FFF0F0"));
                            priorityBg.setStroke(activity.dp(1), Color.parseColor("#F2BABA"));
                            tvPriority.setTextColor(Color.parseColor("#B33D3D"));
                        }

                        tvPriority.setBackground(priorityBg);
                        metaRow.addView(tvPriority);
                        TextView updated = new TextView(activity);
                        String updatedAt = values.optString("updated_at", "");
                        // An empty or missing updated_at shows "Recently updated" instead.
                        updated.setText(TextUtils.isEmpty(updatedAt) ? "Recently updated" : AnimationStarter.concat("Updated ", updatedAt));
                        updated.setTextSize(11.0F);
                        updated.setTextColor(Color.parseColor("#7B8A86"));
                        updated.setPadding(0, activity.dp(12), 0, 0);
                        // The card stacks, top to bottom: the number and status row, the subject,
                        // the category and priority row, and the update line.
                        card.addView(top);
                        card.addView(subject);
                        card.addView(metaRow);
                        card.addView(updated);
                        activity.ticketList.addView(card);
                        ++i;
                    }
                }
        }
    }
}
