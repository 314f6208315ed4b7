/*
 * Draws one filled circle in the view's current colour; it starts red and setOpen switches between
 * green and red.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Round market light on a dashboard card: green while the market takes bids, red otherwise. */
public final class Indicator extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#BD2014"));
    }

    public final void setOpen(boolean open) {
        // invalidate makes onDraw run again with the new colour.
        paint.setColor(Color.parseColor(open ? "#4CAF50" : "#BD2014"));
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so a 40 by 24 view draws a circle of radius 12
        // centred at (20, 12).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
