/*
 * Inflates the emoji panel into itself and finds its ViewPager and the row that holds the page
 * indicators. It hands both views to a new EmojiExpressManager, which fills the pager with emoji
 * grids. The manager gets an internal listener that forwards picks and delete taps to whatever
 * OnExpressSelListener the host sets, so the host can attach one at any time after construction.
 */
package com.velvaza.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velvaza.emojilibrary.R;

public class EmojiExpressLayout extends LinearLayout {

    private ViewPager mViewPager;
    private LinearLayout mPagerIndicatorView;

    private OnExpressSelListener mOnExpressSelListener;
    private OnExpressChartletListener mOnExpressChartletListener;

    public EmojiExpressLayout(Context context) {
        this(context, null);
    }

    public EmojiExpressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiExpressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this with attach set to true makes the inflated views children of this layout,
        // so findViewById finds them whether called on root or on this.
        View root = inflater.inflate(R.layout.layout_emoji_layout_new, this, true);
        mViewPager = (ViewPager) root.findViewById(R.id.scrPlugin);
        mPagerIndicatorView = (LinearLayout) findViewById(R.id.layout_scr_bottom);
        init(context);
    }

    public void setOnExpressSelListener(OnExpressSelListener listener) {
        this.mOnExpressSelListener = listener;
    }

    public void setOnChartletSelListener(OnExpressChartletListener listener) {
        this.mOnExpressChartletListener = listener;
    }

    /**
     * initExpress must run before setCurPage, because setCurPage reads the indicator layout and
     * the context that initExpress stores.
     */
    private void init(Context context) {
        EmojiExpressManager expressManager = new EmojiExpressManager();
        expressManager.initExpress(context, mViewPager, mPagerIndicatorView);
        // Three dots with the first one selected, matching the pager's fixed count of three pages.
        int rowNum = 3;
        int page = 0;
        expressManager.setCurPage(page, rowNum);
        // The wrapper reads mOnExpressSelListener when each event fires, so a listener set later
        // still receives events, and while none is set, events are dropped.
        expressManager.setSelectListener(new OnExpressSelListener() {
            @Override
            public void onEmojiSelect(EmojiBean emojiBean) {
                if (mOnExpressSelListener != null)
                    mOnExpressSelListener.onEmojiSelect(emojiBean);
            }

            @Override
            public void onEmojiDelete() {
                if (mOnExpressSelListener != null)
                    mOnExpressSelListener.onEmojiDelete();
            }
        });
    }


    /**
     * 表情选择监听接口
     */
    public interface OnExpressSelListener {
        /**
         * 表情选中监听
         *
         * @param emojiBean emoji表情bean
         */
        void onEmojiSelect(EmojiBean emojiBean);

        /**
         * 表情删除监听
         */
        void onEmojiDelete();
    }

    public interface OnExpressChartletListener {
        /**
         * 表情图片选中监听
         *
         * @param stickerBean 选中的表情图片
         */
        void onChartletSelect(StickerBean stickerBean);
    }

    public interface SelectBtnInter {
        void onSelectBtn(int state);
    }
}
