// Stand-in for MagicIndicator 1.7.x LinePagerIndicator: a (rounded) bar under the selected title that slides
// between titles as the pager scrolls; its width follows the title, the text, or a fixed width (the mode).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Follows the library's line indicator, but without its horizontal offset, and it moves the bar on
 * a page selection as well as on scrolling.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mYOffset;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgb = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library's onPageSelected leaves the bar alone; this stub jumps it to the selected
        // title with no offset.
        mPosition = position;
        mPositionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
    }

    private float left(PositionData d) {
        if (mMode == MODE_WRAP_CONTENT) {
            return d.mContentLeft;
        }
        if (mMode == MODE_EXACTLY) {
            return d.horizontalCenter() - mLineWidth / 2;
        }
        return d.mLeft;
    }

    private float right(PositionData d) {
        if (mMode == MODE_WRAP_CONTENT) {
            return d.mContentRight;
        }
        if (mMode == MODE_EXACTLY) {
            return d.horizontalCenter() + mLineWidth / 2;
        }
        return d.mRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList == null || mPositionDataList.isEmpty() || mLineHeight <= 0) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        PositionData cur = mPositionDataList.get(Math.max(0, Math.min(mPosition, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(mPosition + 1, last)));
        if (!mColors.isEmpty()) {
            int c1 = mColors.get(Math.abs(mPosition) % mColors.size());
            int c2 = mColors.get(Math.abs(mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) mArgb.evaluate(mPositionOffset, c1, c2));
        }
        float l = left(cur) + (left(next) - left(cur)) * mStartInterpolator.getInterpolation(mPositionOffset);
        float r = right(cur) + (right(next) - right(cur)) * mEndInterpolator.getInterpolation(mPositionOffset);
        mLineRect.set(l, getHeight() - mLineHeight - mYOffset, r, getHeight() - mYOffset);
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
