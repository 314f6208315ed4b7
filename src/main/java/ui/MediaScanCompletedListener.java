package ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zenvetec.bbazjannnat777sss.PointView;

/**
 * Told when the media scanner has indexed a saved QR code. PointView has already shown its toast
 * and the gallery now lists the file, so nothing is left to do.
 */
public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PointView screen;

    public MediaScanCompletedListener(PointView screen) {
        this.screen = screen;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
