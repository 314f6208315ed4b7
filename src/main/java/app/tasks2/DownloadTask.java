package app.tasks2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.adapters.ChatAdapter;
import app.ui.DownloadUtil;

/**
 * Downloads run off the UI thread, chosen by kind: 6 saves a chat photo to Downloads/Nova555, 7
 * loads a chat row's thumbnail into the adapter's cache and its row.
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
