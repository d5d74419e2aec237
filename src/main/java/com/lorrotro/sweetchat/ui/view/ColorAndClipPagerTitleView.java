/*
 * Single-line, centred tab title for a MagicIndicator navigator that switches between two fixed
 * looks: the indicator calls onSelected and onDeselected, which apply the stored selected or
 * normal colour, bold flag and scale. The setters only store values, except setNormalColor, which
 * also paints the text at once, so styles set later take effect on the next selection change.
 * onLeave and onEnter are empty, so nothing changes gradually while swiping.
 */
package com.lorrotro.sweetchat.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of a MagicIndicator: the selected tab takes the selected colour, grows by the scale
 * and may turn bold; the others keep the normal colour and size.
 */
public class ColorAndClipPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private int mNormalColor;
    private int mSelectedColor;
    private float mScale = 1f;
    private boolean mHaveBold;

    public ColorAndClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10dp of side padding converted to pixels; at density 3 that is 30px on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setMTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public void setHaveBold(boolean haveBold) {
        mHaveBold = haveBold;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        // Bold is a fake-bold paint flag, so no bold typeface is needed.
        getPaint().setFakeBoldText(mHaveBold);
        setScaleX(mScale);
        setScaleY(mScale);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        getPaint().setFakeBoldText(false);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
