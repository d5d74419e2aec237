// Stand-in for MagicIndicator 1.7.x ClipPagerTitleView: a text title drawn in its text colour, and in the
// clip colour (white unless set) while its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Unlike the library's title, which sweeps the clip colour across its text as the page scrolls,
 * this switches colour only on select and deselect.
 */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int mTextColor = Color.BLACK;
    private int mClipColor = Color.WHITE;
    private boolean mSelected;

    public ClipPagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        super.setTextColor(mSelected ? mClipColor : mTextColor);
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        super.setTextColor(mSelected ? mClipColor : mTextColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mSelected = true;
        super.setTextColor(mClipColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mSelected = false;
        super.setTextColor(mTextColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
