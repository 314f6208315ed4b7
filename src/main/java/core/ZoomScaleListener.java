/*
 * Applies each pinch step to the shared drawMatrix of a ZoomableImageView, keeping the running
 * zoom in currentScale and clamping the pan afterwards.
 */
package core;

import android.view.ScaleGestureDetector;

import com.zenvetec.bbazjannnat777sss.ZoomableImageView;

/**
 * Pinch zoom about the fingers' focus point, between the fitted size and four times it.
 */
public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomableImageView view;

    public ZoomScaleListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = Math.max(1f, Math.min(4f, view.currentScale * detector.getScaleFactor()));
        // The matrix is scaled by the step that reaches the clamped scale, not by the raw factor.
        // At 3.5 with a factor of 1.5, scale caps at 4 and factor becomes 4 / 3.5, about 1.14.
        float factor = scale / view.currentScale;
        view.drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        view.currentScale = scale;
        view.clampTranslation();
        view.setImageMatrix(view.drawMatrix);
        return true;
    }
}
