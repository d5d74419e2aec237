// Stand-in for shizhefei ViewPagerIndicator FixedIndicatorView: tabs side by side sharing the width; the
// current tab is marked selected (so selector drawables and colours show it).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    public static final int SPLITMETHOD_EQUALS = 0;
    public static final int SPLITMETHOD_WEIGHT = 1;
    public static final int SPLITMETHOD_WRAP = 2;

    private OnIndicatorItemClickListener mListener;
    private int mCurrentItem;
    private int mSplitMethod = SPLITMETHOD_EQUALS;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setSplitMethod(int splitMethod) {
        mSplitMethod = splitMethod;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
    }

    LayoutParams tabParams() {
        if (mSplitMethod == SPLITMETHOD_WRAP) {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // SPLITMETHOD_EQUALS and SPLITMETHOD_WEIGHT both give equal-width tabs here, whereas the
        // library sizes the two differently.
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public OnIndicatorItemClickListener getOnIndicatorItemClickListener() {
        return mListener;
    }

    @Override
    public int getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    public void setCurrentItem(int item) {
        mCurrentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }
}
