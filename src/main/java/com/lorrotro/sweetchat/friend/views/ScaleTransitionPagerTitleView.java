/*
 * A pager title that keeps the superclass's color transition and also scales itself between
 * mMinScale and 1 as it enters or leaves. X and Y are scaled by the same factor, so the aspect
 * ratio is kept.
 */
package com.lorrotro.sweetchat.friend.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * The default minimum is 0.8. setMinScale takes effect at the next onEnter or onLeave.
     */
    private float mMinScale = 0.8f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale grows from mMinScale to 1. With 0.8 and enterPercent 0.5, it is 0.8 + 0.2 ×
        // 0.5 = 0.9.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {   // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The scale shrinks from 1 to mMinScale. With 0.8 and leavePercent 0.5 it is 0.9, and at 1
        // it is 0.8.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

}
