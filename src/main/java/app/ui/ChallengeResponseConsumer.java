/*
 * Handles JSON replies for the challenge screen; mode picks which reply is expected. Mode 0 opens
 * a tutorial video link. Mode 1 fills the challenge list for the current tab. Any other mode fills
 * the history view. Each branch first hides the activity's progress bar and then checks "ok". The
 * list branches clear the activity's shared challenges list, refill it, and then notify
 * challengeAdapter, so the adapter sees the finished list.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Raw Consumer: accept casts its argument to JSONObject in every mode, so any other type throws
 * ClassCastException.
 */
public final class ChallengeResponseConsumer implements Consumer {
    /**
     * 0 means the tutorial link, 1 means the open or joined challenge list, and any other value
     * means history.
     */
    public final int mode;
    public final ChallengeActivity activity;

    public ChallengeResponseConsumer(ChallengeActivity challengeActivity, int mode){
        this.mode = mode;
        this.activity = challengeActivity;
    }
    
    @Override
    public final void accept(Object object){
        switch (mode) {
            case 0:
                ChallengeActivity challengeActivity = this.activity;
                JSONObject jSONObject = (JSONObject) object;
                challengeActivity.progressBar.setVisibility(View.GONE);
                // optBoolean gives false when "ok" is missing or not a boolean, so a malformed
                // reply counts as a failure.
                if (!jSONObject.optBoolean("ok")) {
                    Toast.makeText(challengeActivity, "Tutorial video is not available", Toast.LENGTH_SHORT).show();
                } else {
                    // A missing key yields the "" default. Once trimmed, an empty or blank link
                    // falls through to the "not configured" toast.
                    String trim = jSONObject.optString("youtube_url", "").trim();
                    if (!TextUtils.isEmpty(trim)) {
                        // Only http(s) links to YouTube hosts are opened
                        boolean allowed;
                        try {
                            Uri parse = Uri.parse(trim);
                            String scheme = parse.getScheme();
                            String host = parse.getHost();
                            // Both a scheme and a host are required. A bare
                            // "youtube.com/watch?v=x" parses with no scheme and no host, so it is
                            // rejected.
                            if (scheme == null || host == null || (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme))) {
                                allowed = false;
                            } else {
                                // Locale.US keeps the lowercasing independent of the device
                                // language. The host must match exactly, so "music.youtube.com" or
                                // "youtube.com.example" is rejected.
                                String lowerCase = host.toLowerCase(Locale.US);
                                allowed = lowerCase.equals("youtube.com") || lowerCase.equals("www.youtube.com") || lowerCase.equals("m.youtube.com") || lowerCase.equals("youtu.be");
                            }
                        } catch (Exception ignored) {
                            // Any exception while parsing is treated as a disallowed link rather
                            // than a crash.
                            allowed = false;
                        }
                        if (allowed) {
                            try {
                                // startActivity throws if no installed app handles the view
                                // intent; the catch turns that into a toast.
                                challengeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trim)));
                                return;
                            } catch (Exception unused) {
                                Toast.makeText(challengeActivity, "Unable to open tutorial video", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    // Reached when the link is blank or fails the host check.
                    Toast.makeText(challengeActivity, "Tutorial video link is not configured", Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                ChallengeActivity challengeActivity2 = this.activity;
                JSONObject jSONObject2 = (JSONObject) object;
                challengeActivity2.progressBar.setVisibility(View.GONE);
                SwipeRefreshLayout swipeRefreshLayout = challengeActivity2.swipeRefresh;
                // swipeRefresh is checked for null before use, since the progress bar alone may be
                // showing.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // On failure the method returns before clear(), so the list and adapter keep their
                // previous items and only the empty text is shown.
                if (!jSONObject2.optBoolean("ok")) {
                    challengeActivity2.emptyText.setText(LocalizedText.translate("Unable to load challenges"));
                    challengeActivity2.emptyText.setVisibility(View.VISIBLE);
                    return;
                }
                challengeActivity2.updateWallet(jSONObject2);
                ArrayList arrayList = challengeActivity2.challenges;
                arrayList.clear();
                JSONArray optJSONArray = jSONObject2.optJSONArray("challenges");
                // i3 counts open challenges. i4 counts joined or playing challenges that the user
                // joined or hosts. Both are counted for every item, whatever the current tab, so
                // the info line can show both numbers.
                int i3 = 0;
                int i4 = 0;
                if (optJSONArray != null) {
                    for (int i5 = 0; i5 < optJSONArray.length(); i5++) {
                        JSONObject optJSONObject = optJSONArray.optJSONObject(i5);
                        if (optJSONObject != null) {
                            ChallengeItem challengeItem = new ChallengeItem(optJSONObject);
                            // Completed and cancelled items are skipped here; only the history
                            // mode shows them.
                            if (!"completed".equals(challengeItem.status) && !"cancelled".equals(challengeItem.status)) {
                                if ("open".equals(challengeItem.status)) {
                                    i3++;
                                }
                                if (("joined".equals(challengeItem.status) || "playing".equals(challengeItem.status)) && (challengeItem.joined || challengeItem.hosted)) {
                                    i4++;
                                }
                                // Tab 0 keeps open items and tab 1 keeps joined or playing items
                                // with joined or hosted set; any other tab value adds nothing. For
                                // example, items open, open, playing (joined), completed on tab 0
                                // give two list rows and the text "2 available  •  1 joined".
                                int i6 = challengeActivity2.currentTab;
                                if (i6 == 0) {
                                    if ("open".equals(challengeItem.status)) {
                                        arrayList.add(challengeItem);
                                    }
                                } else if (i6 == 1 && ("joined".equals(challengeItem.status) || "playing".equals(challengeItem.status))
                                        && (challengeItem.joined || challengeItem.hosted)) {
                                    arrayList.add(challengeItem);
                                }
                            }
                        }
                    }
                }
                // The adapter is notified once, after the list is rebuilt, and before the empty
                // text is toggled from the list size.
                challengeActivity2.challengeAdapter.notifyDataSetChanged();
                if (challengeActivity2.currentTab == 0) {
                    challengeActivity2.emptyText.setText(LocalizedText.translate("No available challenges"));
                    challengeActivity2.infoText.setText(i3 + " available  •  " + i4 + " joined");
                } else {
                    challengeActivity2.emptyText.setText(LocalizedText.translate("You have no joined challenges"));
                    challengeActivity2.infoText.setText(i4 + " joined / active");
                }
                // The empty message set above is visible only when no item passed the tab filter.
                challengeActivity2.emptyText.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            default:
                ChallengeActivity challengeActivity3 = this.activity;
                JSONObject jSONObject3 = (JSONObject) object;
                challengeActivity3.progressBar.setVisibility(View.GONE);
                SwipeRefreshLayout swipeRefreshLayout2 = challengeActivity3.swipeRefresh;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                }
                if (!jSONObject3.optBoolean("ok")) {
                    challengeActivity3.emptyText.setText(LocalizedText.translate("Unable to load history"));
                    challengeActivity3.emptyText.setVisibility(View.VISIBLE);
                    return;
                }
                challengeActivity3.updateWallet(jSONObject3);
                // The three counters show played, wins and losses from "stats". A missing stats
                // object or missing key shows 0.
                JSONObject optJSONObject2 = jSONObject3.optJSONObject("stats");
                challengeActivity3.availableCountText.setText(String.valueOf(optJSONObject2 == null ? 0 : optJSONObject2.optInt("played", 0)));
                challengeActivity3.joinedCountText.setText(String.valueOf(optJSONObject2 == null ? 0 : optJSONObject2.optInt("wins", 0)));
                challengeActivity3.historyCountText.setText(String.valueOf(optJSONObject2 == null ? 0 : optJSONObject2.optInt("losses", 0)));
                ArrayList arrayList2 = challengeActivity3.challenges;
                arrayList2.clear();
                // Entries that are not JSON objects come back null from optJSONObject and are
                // skipped.
                JSONArray optJSONArray2 = jSONObject3.optJSONArray("challenges");
                if (optJSONArray2 != null) {
                    for (int i8 = 0; i8 < optJSONArray2.length(); i8++) {
                        JSONObject optJSONObject3 = optJSONArray2.optJSONObject(i8);
                        if (optJSONObject3 != null) {
                            ChallengeItem challengeItem2 = new ChallengeItem(optJSONObject3);
                            // This mode keeps only completed and cancelled challenges, the reverse
                            // of the filter in mode 1.
                            if ("completed".equals(challengeItem2.status) || "cancelled".equals(challengeItem2.status)) {
                                arrayList2.add(challengeItem2);
                            }
                        }
                    }
                }
                // Same order as mode 1: refill the list, notify the adapter, then set the empty
                // text from the list size.
                challengeActivity3.challengeAdapter.notifyDataSetChanged();
                challengeActivity3.emptyText.setText(LocalizedText.translate("No completed challenges yet"));
                challengeActivity3.emptyText.setVisibility(arrayList2.isEmpty() ? View.VISIBLE : View.GONE);
                challengeActivity3.infoText.setText(LocalizedText.translate("Your previous challenge results"));
                return;
        }
    }
}
