/*
 * Custom view that draws a fixed stroked path, part by part, according to a progress fraction.
 * onSizeChanged rebuilds the path for the new size and measures its length. onDraw then draws the
 * leading share of that length set by progress, and fades in a small dot once progress passes
 * 0.61. progress is a plain public field, so whatever changes it must also invalidate the view for
 * a new frame to be drawn.
 */
package com.zenvetec.bbazjannnat777sss;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class PremiumLoadingView extends View {

    public final Paint paint;
    public final Path path;
    /**
     * Expected range is 0 to 1: 0 draws nothing and 1 draws the whole path.
     */
    public float progress = 0f;
    public PathMeasure pathMeasure;
    /**
     * Stays 0 until the first onSizeChanged, and onDraw draws nothing while it is 0.
     */
    public float pathLength = 0f;

    public ValueAnimator animator;


    public PremiumLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);


        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(240, 201, 91));
        paint.setStyle(Paint.Style.STROKE);
        float display = getResources().getDisplayMetrics().density;
        // The stroke is 2.8 dp converted to pixels, so it looks the same thickness on different
        // screen densities.
        paint.setStrokeWidth(2.8f * display);
        // Round caps and joins make the growing end of the partial stroke look smooth instead of
        // cut off.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);



        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pathMeasure == null || pathLength <= 0f) {
            return;
        }
        // For example, a path 900 px long at progress 0.5 draws the segment from 0 to 450 px.
        // Passing true to getSegment starts that segment with a moveTo.
        float end = pathLength * progress;
        android.graphics.Path dst = new android.graphics.Path();
        pathMeasure.getSegment(0f, end, dst, true);
        canvas.drawPath(dst, paint);
        // The dot fades in over progress 0.61 to 0.67. At 0.64, after = 0.03 / 0.06 = 0.5, giving
        // alpha 127. Its centre sits at 53.8% of the view width and 34.5% of the view height.
        if (progress > 0.61f) {
            float after = Math.min(1f, (progress - 0.61f) / 0.06f);
            paint.setAlpha((int) (255f * after));
            float density = getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() * 0.538f, getHeight() * 0.345f, 1.7f * density, paint);
            // Alpha is reset because paint is shared, so the next frame's path would otherwise be
            // drawn faded.
            paint.setAlpha(255);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        android.graphics.Path source = path;
        source.reset();
        // The path is laid out in a 600×120 reference box and scaled evenly to fit the view,
        // keeping its shape.
        float fitRefW = 600f;
        float fitRefH = 120f;
        // For example, w = 1200 and h = 120 give scale min(2, 1) = 1, then ox = (1200 − 600) / 2 =
        // 300 and oy = 0, which centres the figure horizontally.
        float scaleSrc = Math.min((float) w / fitRefW, (float) h / fitRefH);
        float ox = (w - fitRefW * scaleSrc) * 0.5f;
        float oy = (h - fitRefH * scaleSrc) * 0.5f;
        // Every point below is a reference coordinate multiplied by scaleSrc and shifted by the
        // centring offsets.
        source.moveTo((20f * scaleSrc) + ox, (62f * scaleSrc) + oy);
        source.cubicTo((70f * scaleSrc) + ox, (62f * scaleSrc) + oy, (105f * scaleSrc) + ox, (62f * scaleSrc) + oy, (135f * scaleSrc) + ox, (61f * scaleSrc) + oy);
        source.cubicTo((160f * scaleSrc) + ox, (60f * scaleSrc) + oy, (175f * scaleSrc) + ox, (49f * scaleSrc) + oy, (184f * scaleSrc) + ox, (30f * scaleSrc) + oy);
        source.cubicTo((192f * scaleSrc) + ox, (12f * scaleSrc) + oy, (191f * scaleSrc) + ox, (4f * scaleSrc) + oy, (185f * scaleSrc) + ox, (6f * scaleSrc) + oy);
        source.cubicTo((177f * scaleSrc) + ox, (10f * scaleSrc) + oy, (177f * scaleSrc) + ox, (43f * scaleSrc) + oy, (183f * scaleSrc) + ox, (56f * scaleSrc) + oy);
        source.cubicTo((189f * scaleSrc) + ox, (68f * scaleSrc) + oy, (203f * scaleSrc) + ox, (67f * scaleSrc) + oy, (210f * scaleSrc) + ox, (60f * scaleSrc) + oy);
        source.cubicTo((215f * scaleSrc) + ox, (51f * scaleSrc) + oy, (229f * scaleSrc) + ox, (48f * scaleSrc) + oy, (235f * scaleSrc) + ox, (56f * scaleSrc) + oy);
        source.cubicTo((241f * scaleSrc) + ox, (65f * scaleSrc) + oy, (231f * scaleSrc) + ox, (72f * scaleSrc) + oy, (221f * scaleSrc) + ox, (68f * scaleSrc) + oy);
        source.cubicTo((211f * scaleSrc) + ox, (64f * scaleSrc) + oy, (213f * scaleSrc) + ox, (52f * scaleSrc) + oy, (223f * scaleSrc) + ox, (50f * scaleSrc) + oy);
        source.cubicTo((239f * scaleSrc) + ox, (47f * scaleSrc) + oy, (251f * scaleSrc) + ox, (55f * scaleSrc) + oy, (249f * scaleSrc) + ox, (63f * scaleSrc) + oy);
        source.cubicTo((247f * scaleSrc) + ox, (71f * scaleSrc) + oy, (236f * scaleSrc) + ox, (72f * scaleSrc) + oy, (232f * scaleSrc) + ox, (65f * scaleSrc) + oy);
        source.cubicTo((229f * scaleSrc) + ox, (58f * scaleSrc) + oy, (239f * scaleSrc) + ox, (51f * scaleSrc) + oy, (248f * scaleSrc) + ox, (54f * scaleSrc) + oy);
        source.cubicTo((255f * scaleSrc) + ox, (58f * scaleSrc) + oy, (252f * scaleSrc) + ox, (68f * scaleSrc) + oy, (261f * scaleSrc) + ox, (68f * scaleSrc) + oy);
        source.cubicTo((275f * scaleSrc) + ox, (68f * scaleSrc) + oy, (283f * scaleSrc) + ox, (51f * scaleSrc) + oy, (286f * scaleSrc) + ox, (30f * scaleSrc) + oy);
        source.cubicTo((289f * scaleSrc) + ox, (8f * scaleSrc) + oy, (298f * scaleSrc) + ox, (3f * scaleSrc) + oy, (302f * scaleSrc) + ox, (13f * scaleSrc) + oy);
        source.cubicTo((307f * scaleSrc) + ox, (28f * scaleSrc) + oy, (296f * scaleSrc) + ox, (57f * scaleSrc) + oy, (293f * scaleSrc) + ox, (62f * scaleSrc) + oy);
        source.cubicTo((290f * scaleSrc) + ox, (68f * scaleSrc) + oy, (304f * scaleSrc) + ox, (72f * scaleSrc) + oy, (313f * scaleSrc) + ox, (64f * scaleSrc) + oy);
        source.cubicTo((319f * scaleSrc) + ox, (59f * scaleSrc) + oy, (321f * scaleSrc) + ox, (53f * scaleSrc) + oy, (323f * scaleSrc) + ox, (49f * scaleSrc) + oy);
        source.cubicTo((320f * scaleSrc) + ox, (58f * scaleSrc) + oy, (320f * scaleSrc) + ox, (68f * scaleSrc) + oy, (330f * scaleSrc) + ox, (68f * scaleSrc) + oy);
        source.cubicTo((340f * scaleSrc) + ox, (68f * scaleSrc) + oy, (344f * scaleSrc) + ox, (52f * scaleSrc) + oy, (349f * scaleSrc) + ox, (49f * scaleSrc) + oy);
        source.cubicTo((346f * scaleSrc) + ox, (58f * scaleSrc) + oy, (346f * scaleSrc) + ox, (68f * scaleSrc) + oy, (351f * scaleSrc) + ox, (68f * scaleSrc) + oy);
        source.cubicTo((356f * scaleSrc) + ox, (57f * scaleSrc) + oy, (362f * scaleSrc) + ox, (50f * scaleSrc) + oy, (370f * scaleSrc) + ox, (50f * scaleSrc) + oy);
        source.cubicTo((383f * scaleSrc) + ox, (50f * scaleSrc) + oy, (376f * scaleSrc) + ox, (68f * scaleSrc) + oy, (387f * scaleSrc) + ox, (68f * scaleSrc) + oy);
        source.cubicTo((399f * scaleSrc) + ox, (69f * scaleSrc) + oy, (407f * scaleSrc) + ox, (57f * scaleSrc) + oy, (405f * scaleSrc) + ox, (50f * scaleSrc) + oy);
        source.cubicTo((402f * scaleSrc) + ox, (43f * scaleSrc) + oy, (391f * scaleSrc) + ox, (48f * scaleSrc) + oy, (391f * scaleSrc) + ox, (58f * scaleSrc) + oy);
        source.cubicTo((391f * scaleSrc) + ox, (68f * scaleSrc) + oy, (402f * scaleSrc) + ox, (72f * scaleSrc) + oy, (410f * scaleSrc) + ox, (64f * scaleSrc) + oy);
        source.cubicTo((416f * scaleSrc) + ox, (55f * scaleSrc) + oy, (415f * scaleSrc) + ox, (77f * scaleSrc) + oy, (411f * scaleSrc) + ox, (91f * scaleSrc) + oy);
        source.cubicTo((407f * scaleSrc) + ox, (106f * scaleSrc) + oy, (413f * scaleSrc) + ox, (115f * scaleSrc) + oy, (421f * scaleSrc) + ox, (109f * scaleSrc) + oy);
        source.cubicTo((431f * scaleSrc) + ox, (101f * scaleSrc) + oy, (430f * scaleSrc) + ox, (72f * scaleSrc) + oy, (438f * scaleSrc) + ox, (62f * scaleSrc) + oy);
        source.cubicTo((456f * scaleSrc) + ox, (58f * scaleSrc) + oy, (500f * scaleSrc) + ox, (58f * scaleSrc) + oy, (580f * scaleSrc) + ox, (58f * scaleSrc) + oy);

        // forceClosed is false, so the measured length does not include a closing segment back to
        // the start.
        pathMeasure = new android.graphics.PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
    }
}
