/*
 * Click handler for a message's media, with its behavior fixed by action at construction. Action 0
 * asks for confirmation before saving a photo and hands the message's media URL and file name to
 * DownloadClickListener. Any other action passes the media URL to whichever app can view it.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.bbazjannnat777sss.model.MessageModel;

import java.util.concurrent.ExecutorService;

import app.ui.DismissClickListener;
import app.ui.DownloadClickListener;
import app.ui.DownloadUtil;
import app.ui.LocalizedText;

public final class MediaClickListener implements View.OnClickListener {
    public final MessageModel message;
    public final int action;

    public MediaClickListener(MessageModel message, int action) {
        this.action = action;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                Context context = view.getContext();
                String mediaUrl = message.getMediaUrl();
                String fileName = message.getFileName();
                ExecutorService executor = DownloadUtil.EXECUTOR;
                // Nothing happens if the view has no context. A null or empty URL shows a toast
                // instead of the dialog.
                if (context != null) {
                    if (TextUtils.isEmpty(mediaUrl)) {
                        Toast.makeText(context, "Photo unavailable", 0).show();
                    } else {
                        // Ask before saving the photo to the device
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        String title = LocalizedText.localize("Download Photo");
                        builder.setTitle(title);
                        builder.setMessage(LocalizedText.localize("Do you want to save this photo to your device?"));
                        String cancelText = LocalizedText.localize("Cancel");
                        DismissClickListener cancelListener = new DismissClickListener();
                        builder.setNegativeButton(cancelText, cancelListener);
                        String downloadText = LocalizedText.localize("Download");
                        // Saving starts only from the positive button. The listener gets the URL
                        // and file name read at click time.
                        DownloadClickListener downloadListener = new DownloadClickListener(context, mediaUrl, fileName);
                        builder.setPositiveButton(downloadText, downloadListener);
                        builder.create().show();
                    }
                }
                return;
            }
            default: {
                // Any failure, such as a null URL or no app able to open it, only shows a toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(message.getMediaUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(view.getContext(), "Media unavailable", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
