/*
 * Handles JSON replies from the support chat server for a Support screen, with the step fixed at
 * construction naming which request the reply answers. Step 0 is a message load, 1 a text send, 2
 * a reply carrying presence, 3 an attachment upload, and any other step a call-status check. The
 * load, send and upload handlers clear their in-flight flag on Support (loadingMessages,
 * uploading, attaching) before looking at the result. The send and upload handlers end with
 * updateSendState whatever the outcome, and on success they call loadMessages(false).
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.UserIncomingCallActivity;
import com.zenvetec.bbazjannnat777sss.model.MessageModel;

import java.util.ArrayList;
import java.util.Locale;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SupportResponseConsumer implements Consumer {
    public final int step;

    public SupportResponseConsumer(Support support, int step) {
        this.step = step;
        this.support = support;
    }

    public final Support support;

    @Override
    public final void accept(Object inboundPayload) {
        String callStateString;
        switch (this.step) {
            case 0:
                Support context = this.support;
                JSONObject res = (JSONObject) inboundPayload;
                // The loading flag and spinner are reset before the ok check, so a failed load
                // also ends the loading state.
                context.loadingMessages = false;
                context.progressBar.setVisibility(8);
                if (!res.optBoolean("ok")) {
                    context.showStatus(res.optString("error", "Unable to load chat"));
                    return;
                }
                // A successful load resets the failure counter that SupportUiRunnable step 1
                // increments, and zeroes the unread count.
                context.retryCount = 0;
                context.statusCard.setVisibility(8);
                chat.UnreadCounter.set(context, 0);
                JSONArray messagesArray = res.optJSONArray("messages");
                // A missing messages array is treated as empty, which clears the list and shows
                // attachmentPanel below.
                if (messagesArray == null) {
                    messagesArray = new JSONArray();
                }
                ArrayList<MessageModel> extracted = new ArrayList<>();
                for (int i = 0; i < messagesArray.length(); i++) {
                    JSONObject item = messagesArray.optJSONObject(i);
                    // Entries that are not objects are skipped, so the list can be shorter than
                    // the array.
                    if (item != null) {
                        String type = item.optString("message_type", "text");
                        String text = item.optString("message", "");
                        if ("call".equals(type)) {
                            String callType = item.optString("call_type", "audio");
                            String status = item.optString("call_status", "ringing");
                            int duration = item.optInt("call_duration", 0);
                            // Call entries get a summary instead of their text. A video call that
                            // ended after 125 seconds reads "Video call · ended · 02:05", and a
                            // zero duration drops the time part.
                            text = (("video".equals(callType) ? "Video" : "Audio") + " call · " + status) + (duration > 0 ? " · " + String.format(Locale.US, "%02d:%02d", duration / 60, duration % 60) : "");
                        }
                        // Any sender_type other than "user", including a missing one, is shown as
                        // "admin".
                        extracted.add(new MessageModel(text, "user".equals(item.optString("sender_type")) ? "user" : "admin", type, item.optString("media_url"), item.optString("created_at"), item.optString("file_name"), item.optString("file_mime")));
                    }
                }
                RecyclerView.LayoutManager lm = context.messageList.getLayoutManager();
                // This must be computed before the list is replaced, because it compares findLastVisibleItemPosition() with
                // the old size minus 3. Layout managers other than LinearLayoutManager always
                // count as at the bottom.
                boolean scrollToBottom = !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= Math.max(0, context.messages.size() - 3);
                context.messages.clear();
                context.messages.addAll(extracted);
                context.chatAdapter.notifyDataSetChanged();
                // The scroll is posted as SupportUiRunnable step 6 on the list's queue, where the
                // list is known to be non-empty. autoScroll forces the scroll even when the reader
                // had scrolled up, and it is reset right after.
                if ((context.autoScroll || scrollToBottom) && !context.messages.isEmpty()) {
                    context.messageList.post(new SupportUiRunnable(context, 6));
                }
                context.autoScroll = false;
                // attachmentPanel is visible only while the list is empty.
                context.attachmentPanel.setVisibility(context.messages.isEmpty() ? 0 : 8);
                JSONObject presencePayload = res.optJSONObject("presence");
                if (presencePayload == null) {
                    // A missing presence object blanks the typing line and passes an empty
                    // last-seen and offline to setPresence.
                    presencePayload = new JSONObject();
                }
                context.typingText.setText(presencePayload.optInt("admin_typing", 0) == 1 ? "Support is typing…" : "");
                context.setPresence(presencePayload.optString("admin_last_seen", ""), presencePayload.optInt("admin_online", 0) == 1);
                return;

            case 1:
                Support uploadContext = this.support;
                JSONObject uploadRes = (JSONObject) inboundPayload;
                // uploading is cleared on both outcomes. On success the input is emptied,
                // connecting is reset and typing is turned off before the chat is reloaded.
                uploadContext.uploading = false;
                if (uploadRes.optBoolean("ok")) {
                    uploadContext.messageInput.setText(LocalizedText.of(""));
                    uploadContext.connecting = false;
                    uploadContext.sendTyping(false);
                    uploadContext.loadMessages(false);
                    // The keyboard is hidden only when some view in the window has focus, since
                    // its window token is needed.
                    View view = uploadContext.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) uploadContext.getSystemService("input_method");
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                } else {
                    uploadContext.showToast(uploadRes.optString("error", "Message not sent"));
                }
                uploadContext.updateSendState();
                return;

            case 2:
                Support syncContext = this.support;
                JSONObject pingRes = (JSONObject) inboundPayload;
                boolean _fg = Support.isForeground;
                JSONObject syncPresence = pingRes.optJSONObject("presence");
                // Without a presence object, the typing line and presence are left as they were,
                // unlike step 0, which resets them.
                if (syncPresence != null) {
                    syncContext.typingText.setText(syncPresence.optInt("admin_typing", 0) == 1 ? "Support is typing…" : "");
                    syncContext.setPresence(syncPresence.optString("admin_last_seen", ""), syncPresence.optInt("admin_online", 0) == 1);
                }
                return;

            case 3:
                Support attachContext = this.support;
                JSONObject mediaRes = (JSONObject) inboundPayload;
                attachContext.attaching = false;
                attachContext.attachButton.setAlpha(1.0f);
                if (mediaRes.optBoolean("ok")) {
                    attachContext.messageInput.setText(LocalizedText.of(""));
                    attachContext.loadMessages(false);
                } else {
                    // The server's "message" field is preferred over "error" for the toast.
                    attachContext.showToast(mediaRes.optString("message", mediaRes.optString("error", "Upload failed")));
                }
                attachContext.updateSendState();
                return;

            default:
                Support callerContext = this.support;
                JSONObject callInfoPayload = (JSONObject) inboundPayload;
                boolean _VFXDefaults = Support.isForeground;
                JSONObject callData = callInfoPayload.optJSONObject("call");
                if (callData == null) {
                    // With no active call in the reply, any call id still tracked in
                    // "support_realtime_v6" is passed to AppNotifications.n. An id of 0 means nothing is
                    // tracked.
                    long trackedCallId = callerContext.getSharedPreferences("support_realtime_v6", 0).getLong("active_incoming_call_id", 0L);
                    if (trackedCallId > 0) {
                        com.google.android.gms.internal.measurement.AppNotifications.stopCallRinging(callerContext, trackedCallId);
                    }
                } else {
                    long cId = callData.optLong("id");
                    callStateString = callData.optString("status", "");
                    // An incoming call is announced only once per id. lastPresenceTime holds the
                    // last call id announced, so repeated polls of the same ringing call do
                    // nothing, while a new id is announced again.
                    if ("admin".equals(callData.optString("initiator")) && "ringing".equals(callStateString) && cId > 0 && callerContext.lastPresenceTime != cId) {
                        callerContext.lastPresenceTime = cId;
                        String callModuleStr = callData.optString("call_type", "audio");
                        // Both a notification and UserIncomingCallActivity are raised for the same
                        // call id and type.
                        com.google.android.gms.internal.measurement.AppNotifications.showIncomingCall(callerContext, cId, callModuleStr);
                        Intent pipelineIntent = new Intent(callerContext, UserIncomingCallActivity.class);
                        pipelineIntent.putExtra("call_id", cId);
                        pipelineIntent.putExtra("call_type", callModuleStr);
                        pipelineIntent.addFlags(872415232);
                        callerContext.startActivity(pipelineIntent);
                    } else if (cId > 0 && !"ringing".equals(callStateString)) {
                        com.google.android.gms.internal.measurement.AppNotifications.stopCallRinging(callerContext, cId);
                    }
                }
                return;
        }
    }
}
