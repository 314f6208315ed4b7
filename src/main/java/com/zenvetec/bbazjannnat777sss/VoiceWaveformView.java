/*
 * Draws a voice-message waveform as evenly spaced vertical rounded bars, with heights taken from a
 * fixed pattern rather than from audio data. setProgress stores a played fraction from 0 to 1 and
 * requests a redraw. onDraw fits as many bars as the width allows, up to 36, centres the group,
 * and colours each bar green if it lies left of the progress point and grey otherwise.
 */
package com.zenvetec.bbazjannnat777sss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VoiceWaveformView extends View {

    /**
     * There are 36 entries and the largest is 32, which is the divisor used in onDraw, so the
     * tallest bar uses the full available height. Because count is capped at 36, the modulo lookup
     * never wraps around.
     */
    public static final int[] BAR_HEIGHTS = {
            8,12,18,10,22,15,26,14,20,30,17,25,
            12,23,28,16,21,31,18,27,13,24,29,15,
            22,32,19,25,14,28,20,30,16,24,19,27
    };

    public final Paint unplayedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This is the played fraction; setProgress keeps it within 0 to 1.
     */
    public float progress = 0f;

    public VoiceWaveformView(Context context){
        super(context);
        initPaints();
    }

    public VoiceWaveformView(Context context, AttributeSet attrs){
        super(context, attrs);
        initPaints();
    }

    public final void initPaints(){

        unplayedPaint.setColor(Color.parseColor("#708187"));
        playedPaint.setColor(Color.parseColor("#00A884"));

        unplayedPaint.setStrokeCap(Paint.Cap.ROUND);
        playedPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float value){

        // Out-of-range values are clamped, so 1.4 becomes 1 and -0.2 becomes 0.
        progress = Math.max(0f,Math.min(1f,value));

        invalidate();
    }

    public float getProgress(){
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas){

        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        if(width <= 0 || height <= 0){
            return;
        }

        float strokeWidth =
                2f * getResources().getDisplayMetrics().density;

        float gap =
                2.7f * getResources().getDisplayMetrics().density;

        unplayedPaint.setStrokeWidth(strokeWidth);
        playedPaint.setStrokeWidth(strokeWidth);

        // Each bar takes one stroke plus one gap. For example, at density 2 the stroke is 4px and
        // the gap 5.4px, so a 300px view gives 300/9.4 = 31.9, which becomes 31 bars.
        float barCount =
                width / (strokeWidth + gap);

        int count =
                Math.min(36,Math.max(1,(int)barCount));

        // The last bar has no trailing gap. Continuing the example, 31×4 + 30×5.4 = 286px, so
        // startX = (300−286)/2 + 2 = 9.
        float actualWidth =
                (count * strokeWidth) + ((count-1) * gap);

        // The lower bound keeps the first bar's rounded cap inside the view when even one bar is
        // wider than the view.
        float startX =
                Math.max(strokeWidth / 2f,
                        ((width - actualWidth) / 2f) +
                                strokeWidth / 2f);

        float centerY = height / 2f;

        // If the view is shorter than 5dp, maxHeight goes negative and every bar falls back to
        // minHeight.
        float maxHeight =
                height -
                        (5f *
                                getResources()
                                        .getDisplayMetrics()
                                        .density);

        float minHeight =
                5f *
                        getResources()
                                .getDisplayMetrics()
                                .density;

        float x = startX;

        // Progress is measured across the whole view width, not just the bar span. At progress 0
        // no bar is coloured as played, because startX is always above 0.
        float progressWidth =
                width * progress;

        for(int i=0;i<count;i++){

            float amplitude =
                    BAR_HEIGHTS[i % BAR_HEIGHTS.length];

            float heightRatio =
                    amplitude / 32f;

            float barHeight =
                    Math.max(minHeight,maxHeight*heightRatio);

            float top =
                    centerY - (barHeight / 2f);

            float bottom =
                    centerY + (barHeight / 2f);

            Paint paint =
                    x <= progressWidth ?
                            playedPaint :
                            unplayedPaint;

            canvas.drawLine(
                    x,
                    top,
                    x,
                    bottom,
                    paint
            );

            x += strokeWidth + gap;
        }
    }
}
