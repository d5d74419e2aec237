/*
 * A ProgressBar whose whole drawing is replaced: onDraw never calls super, so the standard bar is
 * not painted. It derives a rect from the padded bounds, draws a full light grey circle, then a
 * white arc from the top clockwise over progress/max of 360 degrees, then the progress value as
 * centred text.
 */
package com.lorrotro.sweetchat.drift_bottle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Round progress ring of the voice recorders: the done part of the ring is drawn over a grey
 * track, with the progress number (seconds recorded) in the middle.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mStroke;

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // A 3 dp stroke; on a density-2 screen this is 6 px, inset 3 px from each padded edge.
        mStroke = 3 * context.getResources().getDisplayMetrics().density;
        setIndeterminate(false);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float half = mStroke / 2;
        // Insetting by half the stroke keeps the stroke inside the padding, and because the rect
        // follows the padded width and height, a non-square view draws an oval.
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.WHITE);
        // Progress 15 of max 60 sweeps 90 degrees; a max of 0 draws no arc instead of dividing by
        // zero.
        float sweep = getMax() > 0 ? 360f * getProgress() / getMax() : 0;
        canvas.drawArc(mRect, -90, sweep, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // Text size is a third of the ring height; subtracting half of descent plus ascent moves
        // the baseline so the glyphs sit vertically centred.
        mPaint.setTextSize(mRect.height() / 3);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(getProgress()), mRect.centerX(), mRect.centerY() - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
