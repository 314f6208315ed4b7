package core;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zenvetec.bbazjannnat777sss.ZoomableImageView;

/**
 * Double tap zooms in to 2.5 times about the tap, or back to the fitted image when zoomed.
 */
public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomableImageView view;

    public ZoomGestureListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (view.currentScale > 1.001f) {
            view.fitImageToView();
            return true;
        }
        view.drawMatrix.postScale(2.5f, 2.5f, event.getX(), event.getY());
        view.currentScale = 2.5f;
        view.clampTranslation();
        view.setImageMatrix(view.drawMatrix);
        return true;
    }
}
