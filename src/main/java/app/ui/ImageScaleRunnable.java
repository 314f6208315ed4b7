package app.ui;

import android.widget.ImageView;

/**
 * Scale steps of an image: kind 0 pulses the splash logo once, any other kind (the end of the
 * pulse, or of jodibulk's remove-chip press) brings the image back to rest.
 */
public final class ImageScaleRunnable implements Runnable {
    public final ImageView image;
    public final int kind;

    public ImageScaleRunnable(ImageView image, int kind) {
        this.image = image;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            image.animate().scaleX(1.06f).scaleY(1.06f).setDuration(350L).withEndAction(new ImageScaleRunnable(image, 1)).start();
        } else {
            image.animate().scaleX(1f).scaleY(1f).rotation(0f).setDuration(200L).start();
        }
    }
}
