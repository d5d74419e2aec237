/*
 * Draws a circle filled with water up to a 0 to 100 level, whose surface is one sine wave across
 * the view's width. setProgress clamps the value and invalidates the view. onDraw first clips to
 * the circle, then reuses the same Path for the wave shape, which is closed down to the bottom
 * edge.
 */
package com.lorrotro.sweetchat.utils.waterwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round gauge filled with water up to the progress (0 to 100), the surface drawn as a wave.
 */
public class WaterWaveProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mProgress;

    public WaterWaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The water top is measured from the view's top: height 200 at progress 25 gives 150, so
        // the lower quarter is filled.
        float level = h * (100 - mProgress) / 100f;
        float amplitude = h / 20f;
        mPath.reset();
        mPath.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        mPath.reset();
        mPath.moveTo(0, level);
        // Points every 4 px trace one full sine period across the width, with an amplitude of h/20
        // (10 px for height 200); lineTo(w, h) closes any gap left after the last point.
        for (int x = 0; x <= w; x += 4) {
            mPath.lineTo(x, (float) (level + amplitude * Math.sin(2 * Math.PI * x / w)));
        }
        mPath.lineTo(w, h);
        mPath.lineTo(0, h);
        mPath.close();
        mPaint.setColor(Color.rgb(80, 170, 255));
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
    }
}
