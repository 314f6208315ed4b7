/*
 * Handles taps on the support chat screen, with the index chosen at construction selecting one of
 * seven branches: close, send a message, pick an attachment, start an audio or video call, open
 * tickets, or refresh. Sending and attaching check the activity's uploading, attaching and
 * sessionReady flags before doing anything.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.SupportTicketsActivity;

import org.json.JSONObject;

import util.AnimationStarter;

public final class SupportClickListener implements View.OnClickListener {
    public final Support support;
    public final int index;

    public SupportClickListener(Support support, int index) {
        this.index = index;
        this.support = support;
    }

    @Override
    public void onClick(View v) {
        Support activity = this.support;
        switch (index) {
            case 0: {
                boolean mSFin = Support.isForeground;
                activity.finish();
                break;
            }
            case 1: {
                String mSgTxt = AnimationStarter.readText(activity.messageInput);

                // A message goes out only when it is non-empty and no upload, attachment or
                // session setup is pending; uploading is set and the send state refreshed before
                // posting, so a second tap is ignored.
                if (!mSgTxt.isEmpty() && !activity.uploading && !activity.attaching && activity.sessionReady) {
                    activity.uploading = true;
                    activity.updateSendState();

                    // If building or posting the JSON throws, the flag is cleared again so the
                    // send control is not left locked.
                    try {
                        JSONObject data = Support.buildAction("send");
                        data.put("message", mSgTxt);
                        activity.postAuthorized("user/messages.php", data, new SupportResponseConsumer(activity, 1), new SupportUiRunnable(activity, 2));
                    } catch (Exception e) {
                        activity.uploading = false;
                        activity.updateSendState();
                        activity.showToast("Unable to send message");
                    }
                }

                break;
            }
            case 2: {
                if (activity.attaching || !activity.sessionReady) {
                    break;
                }

                Intent picker = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                picker.setType("*/*");
                // The wildcard type plus EXTRA_MIME_TYPES limits the picker to JPEG, PNG, WebP,
                // PDF, plain text and Word files; the pick returns to the activity's
                // onActivityResult under request code 7311.
                picker.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "application/pdf", "text/plain", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
                picker.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(picker, 7311);
                break;
            }
            case 3: {
                boolean mSFin = Support.isForeground;
                activity.startCall("audio");
                break;
            }
            case 4: {
                boolean mSFin = Support.isForeground;
                activity.startCall("video");
                break;
            }
            case 5: {
                boolean mSIns = Support.isForeground;
                activity.startActivity(new Intent(activity, SupportTicketsActivity.class));
                break;
            }
            default: {
                // The default branch reloads messages once a session exists and otherwise tries to
                // connect first.
                if (activity.sessionReady) {
                    activity.loadMessages(true);
                } else {
                    activity.connectSupport();
                }

                break;
            }
        }
    }
}
