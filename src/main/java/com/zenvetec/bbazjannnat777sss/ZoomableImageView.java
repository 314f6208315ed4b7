/*
 * Shows an image through a matrix so it can be zoomed and panned. It starts fitted and centred
 * inside the padding, and setImageBitmap and onSizeChanged each post a DeferredTask for the view
 * to run later. onTouchEvent passes every event to a GestureDetector and a ScaleGestureDetector,
 * whose listeners get this view. It then handles one-finger panning itself, which is allowed only
 * while currentScale is above 1. clampTranslation runs after every pan step and when the gesture
 * ends. It centres an axis where the image is smaller than the view, and otherwise pulls back any
 * edge that leaves a gap.
 */
package com.zenvetec.bbazjannnat777sss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import core.DeferredTask;
import core.ZoomGestureListener;
import core.ZoomScaleListener;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomableImageView extends AppCompatImageView {

    /**
     * drawMatrix is what is shown. savedMatrix and lastTouch record the matrix and finger position
     * when a drag starts, so each move is computed from that snapshot.
     */
    public final Matrix drawMatrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public final PointF lastTouch = new PointF();
    public final RectF imageBounds = new RectF();
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    /**
     * 1 means the fitted state, which fitImageToView restores. Panning is enabled only above
     * 1.001.
     */
    public float currentScale = 1f;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // MATRIX scale type is required, or setImageMatrix has no effect on how the image is
        // drawn.
        super.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
    }

    @Override public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // The work is posted rather than run here, so it happens after any pending layout, once
        // the view size is known.
        post(new DeferredTask(3, this));
    }

    @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new DeferredTask(3, this));
    }

    /**
     * Scales the image to fit while keeping its aspect ratio, then centres it. For example, a
     * 4000×3000 image in a 1080×1920 view with no padding gets scale min(0.27, 0.64) = 0.27,
     * giving 1080×810, with dx = 0 and dy = (1920−810)/2 = 555.
     */
    public final void fitImageToView() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // It does nothing until the view has a drawable and a positive inner size, so running it
        // early is harmless.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) return;

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) return;

        float scale = Math.min(
                viewWidth / (float) drawableWidth,
                viewHeight / (float) drawableHeight);
        float dx = getPaddingLeft() + (viewWidth - drawableWidth * scale) / 2f;
        float dy = getPaddingTop() + (viewHeight - drawableHeight * scale) / 2f;

        drawMatrix.reset();
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(dx, dy);
        currentScale = 1f;
        setImageMatrix(drawMatrix);
    }

    @Override public final boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);

        // Both detectors see every event, including the ones handled below, so taps and pinches
        // are recognised alongside panning.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);

        if (event.getPointerCount() != 1 || scaleDetector.isInProgress()) {
            // Keep the pan anchor on the current matrix and the finger that stays down, so a drag
            // after lifting one finger continues from the zoomed state.
            savedMatrix.set(drawMatrix);
            int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                    && event.getActionIndex() == 0 && event.getPointerCount() > 1 ? 1 : 0;
            lastTouch.set(event.getX(keep), event.getY(keep));
            return true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The drag anchor is taken at first contact, and each move adds the total finger
                // offset to this snapshot. This avoids piling up per-event deltas.
                savedMatrix.set(drawMatrix);
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is only allowed while zoomed in.
                if (currentScale > 1.001f) {
                    drawMatrix.set(savedMatrix);
                    drawMatrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    clampTranslation();
                    setImageMatrix(drawMatrix);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clamping again on release keeps the image from being left off-centre or showing
                // a gap.
                clampTranslation();
                setImageMatrix(drawMatrix);
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    public final void clampTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }

        // The image's intrinsic rectangle is mapped through drawMatrix to get where it currently
        // sits on screen.
        imageBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(imageBounds);

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The minimum of 1 keeps the size comparisons meaningful for a view that has not been laid
        // out yet.
        float viewWidth = Math.max(1f, right - left);
        float viewHeight = Math.max(1f, bottom - top);
        float dx = 0f;
        float dy = 0f;

        // An axis that fits is centred. For example, in a 1000px-wide view an image mapped to left
        // 50 and right 2050 is wider than the view, and its left edge is inside, so dx = −50 moves
        // it flush to the left edge.
        if (imageBounds.width() <= viewWidth) {
            dx = (left + right) / 2f - imageBounds.centerX();
        } else if (imageBounds.left > left) {
            dx = left - imageBounds.left;
        } else if (imageBounds.right < right) {
            dx = right - imageBounds.right;
        }

        if (imageBounds.height() <= viewHeight) {
            dy = (top + bottom) / 2f - imageBounds.centerY();
        } else if (imageBounds.top > top) {
            dy = top - imageBounds.top;
        } else if (imageBounds.bottom < bottom) {
            dy = bottom - imageBounds.bottom;
        }

        if (dx != 0f || dy != 0f) {
            drawMatrix.postTranslate(dx, dy);
        }
    }

}
