package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows the loaded bitmap in the view. The success value must be a Bitmap.
 */
public final class ImageLoadCallback implements D0.p_2, D0.o_2 {
    public final ImageView imageView;

    public ImageLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void d(Object obj) {
        this.imageView.setImageBitmap((Bitmap) obj);
    }

    // Falls back to a placeholder image when loading fails
    @Override
    public void h(D0.r_2 error) {
        this.imageView.setImageResource(2131231380);
    }
}
