/*
 * MagicIndicator navigator that draws a row of dots centred in the view, one per page, with the
 * current page's dot highlighted. The owner sets count, colours and spacing, and onPageSelected
 * records the current index and redraws; scroll callbacks are ignored, so the highlight jumps
 * rather than slides. Setters store values without redrawing, so notifyDataSetChanged or a page
 * change is needed to show them.
 */
package com.lorrotro.sweetchat.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Page dots for a MagicIndicator: one dot per page, the current page's dot in the selected colour.
 */
public class MyCircleNavigator extends View implements IPagerNavigator {

    private int mCircleCount;
    private int mCircleColor;
    private int mCircleNoSelectColor;
    private int mCircleSpacing;
    private int mCurrentIndex;
    private final int mRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyCircleNavigator(Context context) {
        super(context);
        // The radius is 3dp in pixels, so at density 2 each dot is 12px across.
        mRadius = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
    }

    public void setCircleNoSelectColor(int circleNoSelectColor) {
        mCircleNoSelectColor = circleNoSelectColor;
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Row width is the dots plus the gaps between them. Example: 4 dots of radius 6 with
        // spacing 10 give 48 + 30 = 78, and the first centre sits half the leftover width plus one
        // radius from the left.
        int total = mCircleCount * mRadius * 2 + Math.max(0, mCircleCount - 1) * mCircleSpacing;
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            mPaint.setColor(i == mCurrentIndex ? mCircleColor : mCircleNoSelectColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += mRadius * 2 + mCircleSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }
}
