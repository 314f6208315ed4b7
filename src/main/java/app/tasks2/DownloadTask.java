package app.tasks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.adapters.ChatAdapter;
import app.callbacks.SendRequest;
import app.ui.DownloadUtil;

/**
 * Chosen by kind: 4 (at the end of a press on Login's WhatsApp card) opens the WhatsApp chat with
 * the support number; off the UI thread, 6 saves a chat photo to Downloads/Nova555 and 7 loads a
 * chat row's thumbnail into the adapter's cache and its row.
 */
public final class DownloadTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DownloadTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                Activity activity = ((SendRequest) first).activity;
                ((View) second).animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+91" + third
                            + "&text=" + URLEncoder.encode("Hello I want support", "UTF-8")));
                    // WhatsApp first, then WhatsApp Business; with neither the system picks an app.
                    for (String app : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
                        try {
                            activity.getPackageManager().getPackageInfo(app, 0);
                            intent.setPackage(app);
                            break;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                    }
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                }
                return;
            }
            case 6: {
                String url = (String) first;
                Context context = (Context) second;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        String contentType = connection.getContentType();
                        String fileName = DownloadUtil.buildFileName((String) third, contentType);
                        // MediaStore's Downloads collection exists from API 29; before it the
                        // app's own download folder is used.
                        if (Build.VERSION.SDK_INT >= 29) DownloadUtil.saveToMediaStore(context, in, fileName, contentType);
                        else DownloadUtil.saveToFolder(context, in, fileName);
                    } finally {
                        connection.disconnect();
                    }
                    DownloadUtil.showToast(context, "Photo saved to Downloads/Nova555");
                } catch (Exception e) {
                    DownloadUtil.showToast(context, "Download failed");
                }
                return;
            }
            case 7: {
                ChatAdapter adapter = (ChatAdapter) first;
                String url = (String) second;
                ImageView imageView = (ImageView) third;
                Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return;
                }
                if (bitmap == null) return;
                adapter.mImageCache.put(url, bitmap);
                // The row may have been recycled for another message meanwhile; its tag says
                // which URL it wants now.
                imageView.post(() -> {
                    if (url.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
                });
            }
        }
    }
}
