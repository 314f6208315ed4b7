/*
 * Turns one JSON reply or network error into screen updates, with target cast to the screen class
 * that kind names. onSuccess first reads the shared "ok" flag and "messages" array. Each branch
 * then shows the server's "error" text or rebuilds its own list. onError shows a fixed text per
 * kind. The two static helpers, showStatus and addRow, build the visible status and the rows.
 */
package callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zenvetec.bbazjannnat777sss.SupportCallHistoryActivity;
import com.zenvetec.bbazjannnat777sss.SupportDocumentPreviewActivity;
import com.zenvetec.bbazjannnat777sss.SupportInfoActivity;
import com.zenvetec.bbazjannnat777sss.SupportMediaGalleryActivity;
import com.zenvetec.bbazjannnat777sss.SupportPhotoViewerActivity;
import com.zenvetec.bbazjannnat777sss.SupportPrivacyActivity;
import com.zenvetec.bbazjannnat777sss.SupportSearchActivity;
import com.zenvetec.bbazjannnat777sss.model.SupportCallHistoryItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

import app.ui.ResponseCallback;

/**
 * Replies of the secondary support screens, chosen by kind: 24 call history, 25 support status,
 * 26 media gallery, 27 privacy request, 28 chat search.
 */
public final class JsonResponseCallback implements ResponseCallback {
    /**
     * Any kind other than 24 to 27 goes to the search branch, so target must be the screen
     * matching kind or the cast throws.
     */
    public final int kind;
    public final Object target;

    public JsonResponseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(JSONObject json, int host) {
        // optBoolean gives false when "ok" is missing, so such replies take each branch's error
        // path.
        boolean ok = json.optBoolean("ok");
        JSONArray messages = json.optJSONArray("messages");
        // A missing or non-array "messages" becomes an empty array, so the loops below need no
        // null check.
        if (messages == null) messages = new JSONArray();
        switch (kind) {
            case 24: {
                SupportCallHistoryActivity activity = (SupportCallHistoryActivity) target;
                // The spinner is hidden before either outcome is shown.
                activity.progressBar.setVisibility(View.GONE);
                if (!ok) {
                    showStatus(activity.statusText, json.optString("error", "Unable to load call history"));
                    return;
                }
                // The list is cleared first, so reloading does not duplicate entries.
                activity.history.clear();
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject item = messages.optJSONObject(i);
                    // Only entries whose message_type is "call" become history rows; other
                    // messages in the same array are skipped.
                    if (item == null || !"call".equals(item.optString("message_type"))) continue;
                    int duration = item.optInt("call_duration", 0);
                    // Duration is split into minutes and seconds: 125 with status "answered" gives
                    // "answered · 02:05", while zero or a missing duration shows the status alone.
                    String detail = item.optString("call_status", "ended")
                            + (duration > 0 ? " · " + String.format(Locale.US, "%02d:%02d", duration / 60, duration % 60) : "");
                    // Direction comes from the sender: a call sent by "user" is outgoing, any
                    // other sender is incoming.
                    activity.history.add(new SupportCallHistoryItem(
                            "video".equals(item.optString("call_type")) ? "Video call" : "Voice call",
                            detail, item.optString("created_at"),
                            "user".equals(item.optString("sender_type")) ? "outgoing" : "incoming"));
                }
                activity.adapter.notifyDataSetChanged();
                // The empty message is shown only after the adapter refresh, so it appears
                // alongside the empty list.
                if (activity.history.isEmpty()) showStatus(activity.statusText, "No support calls yet");
                return;
            }
            case 25: {
                SupportInfoActivity activity = (SupportInfoActivity) target;
                if (!ok) {
                    activity.statusText.setText(json.optString("error", "Unable to load support status"));
                    return;
                }
                String lastSeen = json.optString("admin_last_seen", "");
                // admin_online equal to 1 wins; otherwise an empty admin_last_seen gives plain
                // "Offline".
                activity.statusText.setText(json.optInt("admin_online", 0) == 1 ? "Online • usually replies quickly"
                        : lastSeen.isEmpty() ? "Offline" : "Last seen " + lastSeen);
                return;
            }
            case 26: {
                SupportMediaGalleryActivity activity = (SupportMediaGalleryActivity) target;
                if (!ok) {
                    activity.statusText.setText(json.optString("error", "Unable to load media"));
                    return;
                }
                // Rows are added by hand, so the old ones are removed first on each load.
                activity.mediaList.removeAllViews();
                int count = 0;
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject item = messages.optJSONObject(i);
                    // Entries without a media_url are skipped before their type is checked.
                    if (item == null || item.optString("media_url").isEmpty()) continue;
                    String type = item.optString("message_type");
                    Intent open;
                    String label;
                    if ("image".equals(type)) {
                        open = new Intent(activity, SupportPhotoViewerActivity.class)
                                .putExtra("message_key", item.optString("id"))
                                .putExtra("caption", item.optString("message"))
                                .putExtra("created_at", item.optString("created_at"))
                                .putExtra("sender", item.optString("sender_type"));
                        label = "🖼 Photo";
                    } else if ("file".equals(type)) {
                        open = new Intent(activity, SupportDocumentPreviewActivity.class)
                                .putExtra("file_mime", item.optString("file_mime"));
                        label = "📎 " + item.optString("file_name", "Attachment");
                    } else {
                        // Types other than image or file are skipped and not counted.
                        continue;
                    }
                    // Both intents get the media URL and file name; only the photo intent carries
                    // id, caption, time and sender, and only the document intent carries the MIME
                    // type.
                    open.putExtra("media_url", item.optString("media_url")).putExtra("file_name", item.optString("file_name"));
                    // open is a fresh local on each pass, so every row's click starts the intent
                    // built for that row.
                    addRow(activity.mediaList, label + "\n" + item.optString("created_at")).setOnClickListener(v -> activity.startActivity(open));
                    count++;
                }
                // count tallies only rows actually added, so it can be lower than
                // messages.length().
                activity.statusText.setText(count == 0 ? "No photos or files yet" : count + " photos and files");
                return;
            }
            case 27: {
                SupportPrivacyActivity activity = (SupportPrivacyActivity) target;
                // This request only reports by toast; nothing on the screen changes.
                Toast.makeText(activity, ok ? "Request sent to support" : json.optString("error", "Request failed"), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                // Reached for kind 28 and for any unlisted kind.
                SupportSearchActivity activity = (SupportSearchActivity) target;
                if (!ok) {
                    activity.statusText.setText(json.optString("error", "Search unavailable"));
                    return;
                }
                activity.resultsContainer.removeAllViews();
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject item = messages.optJSONObject(i);
                    if (item == null) continue;
                    String text = item.optString("message");
                    // A message with no text shows its file name in its place.
                    if (text.isEmpty()) text = item.optString("file_name");
                    addRow(activity.resultsContainer, ("user".equals(item.optString("sender_type")) ? "You: " : "Support: ")
                            + text + "\n" + item.optString("created_at"));
                }
                // This count covers every array entry, including non-object entries skipped above.
                activity.statusText.setText(messages.length() == 0 ? "No messages found" : messages.length() + " messages found");
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Failures get a fixed text per kind; the error's details are not shown.
        switch (kind) {
            case 24: {
                SupportCallHistoryActivity activity = (SupportCallHistoryActivity) target;
                // The spinner is hidden on failure too, as in the success path.
                activity.progressBar.setVisibility(View.GONE);
                showStatus(activity.statusText, "Unable to load call history");
                return;
            }
            case 25:
                ((SupportInfoActivity) target).statusText.setText("Unable to load support status");
                return;
            case 26:
                ((SupportMediaGalleryActivity) target).statusText.setText("Unable to load media");
                return;
            case 27:
                Toast.makeText((SupportPrivacyActivity) target, "Request failed. Check connection.", Toast.LENGTH_SHORT).show();
                return;
            default:
                ((SupportSearchActivity) target).statusText.setText("Search unavailable");
        }
    }

    /**
     * Visibility is set as well as text, so the status appears even if the view was hidden.
     */
    static void showStatus(TextView statusText, String text) {
        statusText.setText(text);
        statusText.setVisibility(View.VISIBLE);
    }

    /** A plain text row in a code-built list, with the screens' text colour. */
    static TextView addRow(android.widget.LinearLayout list, String text) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        row.setTextSize(15);
        row.setTextColor(Color.parseColor("#111B21"));
        // Ten density-independent pixels converted to pixels: at density 2.75 this is
        // Math.round(27.5), that is 28.
        int pad = Math.round(10 * list.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        list.addView(row);
        return row;
    }
}
