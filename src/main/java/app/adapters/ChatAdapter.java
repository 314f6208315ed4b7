/*
 * Shows a chat thread in a RecyclerView with two row layouts: messages whose sender is "user" use
 * the user layout, and all others use the admin layout. Every bind goes through bindMessage, which
 * picks one of three presentations from the message type and media URL: an image with an optional
 * HTML caption, a tappable file label, or plain HTML text. Image bitmaps come from a shared
 * access-ordered cache of 20 entries. On a miss the view is cleared, tagged with its URL, and a
 * DownloadTask is handed to a three-thread pool.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.model.MessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.LocalizedText;
import app.tasks2.DownloadTask;

public final class ChatAdapter extends RecyclerView.Adapter {
    /**
     * Messages are read by position and held as passed in, not copied, so changes to the caller's
     * list must be followed by the matching notify call.
     */
    public final ArrayList mMessages;
    /**
     * One pool of three threads is shared by every row, so at most three submitted tasks run at
     * once and the rest wait in its queue.
     */
    public final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    // Loaded attachment bitmaps keyed by media URL, in access order
    public final Map mImageCache = Collections.synchronizedMap(new LruCache(20, 0.75f, true));

    public ChatAdapter(ArrayList messages) {
        this.mMessages = messages;
    }

    public @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    int getItemViewType(int position) {
        // A null sender, or any sender other than "user", gives type 1, so unknown senders fall
        // back to the admin layout.
        return !"user".equals(((MessageModel) mMessages.get(position)).getSender()) ? 1 : 0;
    }

    public @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Type 0 inflates the user layout and every other value inflates the admin layout,
        // matching the holder class chosen below.
        View view = LayoutInflater.from(parent.getContext()).inflate(i == 0 ? R.layout.layout_chat_user : R.layout.layout_chat_admin, parent, false);
        if (i == 0) {
            IconViewHolder user = new IconViewHolder(view);
            user.titleView = view.findViewById(R.id.txt_message);
            user.subtitleView = view.findViewById(R.id.txt_time);
            user.iconView = view.findViewById(R.id.image_chat_attachment);
            return user;
        }
        TitleViewHolder admin = new TitleViewHolder(view);
        admin.titleView = view.findViewById(R.id.txt_message_admin);
        admin.subtitleView = view.findViewById(R.id.txt_time_admin);
        admin.iconView = view.findViewById(R.id.imgvvv);
        return admin;
    }

    public @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MessageModel messageModel = (MessageModel) mMessages.get(i);
        // Both holder kinds expose the same three views under the same field names, so either one
        // is bound by the same bindMessage call.
        if (viewHolder instanceof IconViewHolder) {
            IconViewHolder iconViewHolder = (IconViewHolder) viewHolder;
            bindMessage(iconViewHolder.titleView, iconViewHolder.subtitleView, iconViewHolder.iconView, messageModel);
        } else {
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            bindMessage(titleViewHolder.titleView, titleViewHolder.subtitleView, titleViewHolder.iconView, messageModel);
        }
    }

    public @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    int getItemCount() {
        return mMessages.size();
    }

    /**
     * Rows are recycled, so the click listeners and URL tag left by an earlier message are cleared
     * first; without that, a reused row could keep the previous message's tap action.
     */
    public void bindMessage(TextView messageView, TextView timeView, ImageView imageView, MessageModel messageModel) {
        messageView.setOnClickListener(null);
        imageView.setOnClickListener(null);
        imageView.setTag(null);
        timeView.setText(messageModel.getCreatedAt());
        // A type of "image" or "file" counts only when a media URL is present; otherwise the
        // message falls through to the plain text branch.
        boolean isImage = "image".equals(messageModel.getMessageType()) && !TextUtils.isEmpty(messageModel.getMediaUrl());
        boolean isFile = "file".equals(messageModel.getMessageType()) && !TextUtils.isEmpty(messageModel.getMediaUrl());
        if (isImage) {
            imageView.setVisibility(0);
            // An image with no caption hides the text view entirely, so only the picture and the
            // time show.
            if (TextUtils.isEmpty(messageModel.getMessage())) {
                messageView.setVisibility(8);
                messageView.setText(LocalizedText.translate(""));
            } else {
                messageView.setVisibility(0);
                messageView.setText(Html.fromHtml(messageModel.getMessage()));
                // Mask 1 is Linkify.WEB_URLS, so only web addresses become links, and
                // LinkMovementMethod makes those links respond to taps.
                Linkify.addLinks(messageView, 1);
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // MediaClickListener mode 0 is used for image taps here, and mode 1 below for file
            // taps.
            imageView.setOnClickListener(new MediaClickListener(messageModel, 0));
            String mediaUrl = messageModel.getMediaUrl();
            if (TextUtils.isEmpty(mediaUrl)) {
                imageView.setImageDrawable(null);
                return;
            }
            // The tag records the URL this view is currently bound to; the reset at the top clears
            // it again when the row is reused for a non-image message.
            imageView.setTag(mediaUrl);
            // A cache hit shows the bitmap at once, with no background work.
            Bitmap bitmap = (Bitmap) mImageCache.get(mediaUrl);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                return;
            }
            // On a miss the old picture is cleared first, so a recycled row does not show the
            // previous message's image while the task runs.
            imageView.setImageDrawable(null);
            DownloadTask downloadTask = new DownloadTask(this, mediaUrl, imageView, 7);
            mExecutor.execute(downloadTask);
            return;
        }
        imageView.setVisibility(8);
        imageView.setImageDrawable(null);
        if (isFile) {
            // Example: an empty file name with the message "see this" gives the label "📎
            // Attachment\nsee this"; the label is set as plain text and not parsed as HTML.
            String fileName = TextUtils.isEmpty(messageModel.getFileName()) ? "Attachment" : messageModel.getFileName();
            StringBuilder sb = new StringBuilder();
            sb.append("📎 ");
            sb.append(fileName);
            String label = sb.toString();
            if (!TextUtils.isEmpty(messageModel.getMessage())) {
                label = label + "\n" + messageModel.getMessage();
            }
            messageView.setText(label);
            messageView.setVisibility(0);
            messageView.setOnClickListener(new MediaClickListener(messageModel, 1));
            return;
        }
        imageView.setVisibility(8);
        // Text messages are rendered as HTML; an empty message hides the view and skips link
        // setup.
        messageView.setText(Html.fromHtml(messageModel.getMessage()));
        if (TextUtils.isEmpty(messageModel.getMessage())) {
            messageView.setVisibility(8);
            return;
        }
        messageView.setVisibility(0);
        Linkify.addLinks(messageView, 1);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
