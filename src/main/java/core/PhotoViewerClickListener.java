/*
 * Routes each tap on a photo viewer control by the kind fixed at construction, working on the
 * activity's zoomView, mediaUrl and fileName. Back and open switch zoomView's visibility. Save
 * hands a DownloadTask to DownloadUtil's shared executor. Share writes the zoom view's bitmap into
 * the media store and offers the resulting URI through a chooser.
 */
package core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.SupportPhotoViewerActivity;

import app.tasks2.DownloadTask;
import app.ui.DownloadUtil;

/**
 * Photo viewer controls: 0 back (leaves the zoom view first), 1 opens the zoom view, 2 saves the
 * photo to Downloads, 3 shares it.
 */
public final class PhotoViewerClickListener implements View.OnClickListener {
    public final SupportPhotoViewerActivity activity;
    public final int kind;

    public PhotoViewerClickListener(SupportPhotoViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // While the zoom view is showing, back only hides it, so a second press is needed
                // to close the viewer.
                if (activity.zoomView.getVisibility() == View.VISIBLE) {
                    activity.zoomView.setVisibility(View.GONE);
                    return;
                }
                activity.finish();
                return;
            case 1:
                // The zoom view opens only once PhotoViewerTask has set a bitmap, so an empty zoom
                // view is not shown.
                if (activity.zoomView.getDrawable() != null) activity.zoomView.setVisibility(View.VISIBLE);
                return;
            case 2:
                DownloadUtil.showToast(activity.getApplicationContext(), "Downloading photo…");
                DownloadUtil.EXECUTOR.execute(new DownloadTask(activity.mediaUrl, activity.getApplicationContext(), activity.fileName, 6));
                return;
            // Every kind other than 0 to 2 falls through to sharing.
            default: {
                Drawable drawable = activity.zoomView.getDrawable();
                // Before the photo loads, the drawable is null, which fails instanceof, so the
                // user is told to wait instead.
                if (!(drawable instanceof BitmapDrawable)) {
                    Toast.makeText(activity, "Photo is still loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // The photo is shared through the media store, which gives other apps a URI they
                // may read.
                String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Support photo", null);
                // insertImage returns null when the media store write fails.
                if (uri == null) {
                    Toast.makeText(activity, "Unable to share photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                activity.startActivity(Intent.createChooser(share, "Share photo"));
            }
        }
    }
}
