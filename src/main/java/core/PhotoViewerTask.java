/*
 * Downloads the photo at the activity's mediaUrl into memory on a background thread, then has the
 * activity scale and orient it. The result is posted back to the UI thread to fill both photoView
 * and zoomView. Any exception leaves the bitmap null, which the UI step reports as unavailable.
 */
package core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.SupportPhotoViewerActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Kind 0, on the viewer's executor: fetches the photo, decodes it scaled to the screen and turned
 * upright, and shows it on the UI thread.
 */
public final class PhotoViewerTask implements Runnable {
    public final SupportPhotoViewerActivity activity;
    public final int kind;

    public PhotoViewerTask(SupportPhotoViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        try (InputStream in = new URL(activity.mediaUrl).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            // The whole body is buffered because the same bytes are read twice, once to decode and
            // once for the EXIF orientation.
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
            byte[] data = out.toByteArray();
            bitmap = activity.decodeScaledBitmap(data);
            if (bitmap != null) bitmap = SupportPhotoViewerActivity.rotateByExif(data, bitmap);
        } catch (Exception ignored) {
        }
        // A final copy is needed for the lambda, since bitmap is reassigned above.
        Bitmap photo = bitmap;
        activity.runOnUiThread(() -> {
            // The activity may have been closed while the download ran, and its views are then
            // left untouched.
            if (activity.isDestroyed()) return;
            activity.loadingBar.setVisibility(View.GONE);
            if (photo == null) {
                Toast.makeText(activity, "Photo unavailable", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.photoView.setImageBitmap(photo);
            activity.zoomView.setImageBitmap(photo);
        });
    }
}
