/*
 * Builds an emoji and sticker picker panel. It inflates a layout that holds a ViewPager, a tab
 * strip and a dot indicator, then gives the pager and the indicator to an ExpressManager, which
 * fills the pages. Picks made in the pager come back through the manager's callbacks and are
 * forwarded to the listeners the host set on this view, so those listeners may be set after
 * construction. When the page changes, the reported category index re-checks the matching tab
 * button, and clicking a tab moves the pager to the first page of that category.
 */
package com.velvaza.emoji;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvaza.emojilibrary.R;

/**
 * 描述：emoj控制布局
 *
 */
public class ExpressLayout extends LinearLayout{

    /**
     * Kept so the tab button and the separator can be created and sized after construction.
     */
    private Context mContext;
    private LinearLayout tabView;
    private ViewPager mViewPager;
    private LinearLayout mPagerIndicatorView;
    /**
     * Category whose tab is checked. It starts at 0 to match the tab checked in init, and it lets
     * repeated reports of the same category skip the tab refresh.
     */
    private int mCategoryIndex = 0;



    /**
     * Host listener for emoji picks and deletes. While it is null, those events are dropped.
     */
    private OnExpressSelListener mOnExpressSelListener;

    private OnExpressChartletListener mOnExpressChartletListener;

    public ExpressLayout(Context context) {
        this(context, null);
    }

    public ExpressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ExpressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        // With attachToRoot set to true, inflate returns this layout itself, so the lookups below
        // find the same views through either reference.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_emoji_layout, this,true);
        mViewPager = inflate.findViewById(R.id.scrPlugin);
        tabView = findViewById(R.id.emoj_tab_view);
        mPagerIndicatorView = findViewById(R.id.layout_scr_bottom);
        // Must run after the three views are found, because init passes the pager and the
        // indicator to the manager and fills the tab strip.
        init(context);
    }

    /**
     * 添加Emoji选择监听
     * @param selListener
     */
    public void setOnExpressSelListener(OnExpressSelListener selListener){
        // Can be set at any time, since the forwarding callback reads this field on every pick.
        this.mOnExpressSelListener = selListener;
    }

    /**
     * 添加贴图选择监听
     * @param selListener
     */
    public void setOnChartletSelListener(OnExpressChartletListener selListener){
        this.mOnExpressChartletListener = selListener;
    }

    private void init(Context context) {
        // No field keeps the manager; it stays reachable through the adapter and the page listener
        // it installs on the pager.
        ExpressManager expressManager  = new ExpressManager();
        expressManager.initExpress(context, mViewPager, mPagerIndicatorView);

        expressManager.setSelectBtnListener(new SelectBtnInter() {
            @Override
            public void onSelectBtn(int index) {
                // Swiping between pages of the same category reports the same index again, so the
                // tab strip is left as it is.
                if (mCategoryIndex == index) {
                    return;
                }

                mCategoryIndex = index;
                updateTabButton(index);
            }
        });

        expressManager.setSelectListener(new OnExpressSelListener() {
            @Override
            public void onEmojiSelect(EmojiBean emoji) {
                if (mOnExpressSelListener != null){
                    mOnExpressSelListener.onEmojiSelect(emoji);
                }
            }

            @Override
            public void onEmojiDelete() {
                if (mOnExpressSelListener != null){
                    mOnExpressSelListener.onEmojiDelete();
                }
            }
        });

        expressManager.setStickSelectListener(new OnExpressChartletListener() {
            @Override
            public void onChartletSelect(StickerBean chartlet) {
                if (mOnExpressChartletListener != null){
                    mOnExpressChartletListener.onChartletSelect(chartlet);
                }
            }
        });

        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's id doubles as the category index, which is why the tab button
                // is given id 0.
                ExpressLayout.this.onEmoticonBtnChecked(view.getId());
            }
        };
        // Clearing first leaves the strip with exactly one button at child 0 followed by one
        // separator at child 1, the arrangement that updateTabButton expects.
        this.tabView.removeAllViews();
        CheckedImageButton imgRecently = addEmoticonTabBtn(0, listener);
        imgRecently.setNormalImageId(R.drawable.ic_news_chat_emoticon);
        imgRecently.setCheckedImageId(R.drawable.ic_news_chat_emoticon);
        addLine(new TextView(mContext));
        // Checks the only tab and draws three indicator dots with the first one selected, matching
        // the pager's starting page 0.
        imgRecently.setChecked(true);
        expressManager.setCurPage(0,3);
    }

    private void addLine(TextView vLine) {
        this.tabView.addView(vLine);
        // The separator is a coloured TextView 1 dp wide and 38 dp tall, the same height as a tab
        // button. Its layout params exist only after addView, so the view is added before they are
        // read.
        int dheight = EmojiUtils.dip2px(mContext, 38);
        ViewGroup.LayoutParams layoutParams = vLine.getLayoutParams();
        layoutParams.width = EmojiUtils.dip2px(mContext, 1);
        layoutParams.height = dheight;
        vLine.setBackgroundColor(Color.parseColor("#EEF0F4"));
        vLine.setLayoutParams(layoutParams);
    }

    private void updateTabButton(int index) {
        // tab buttons alternate with separator lines, so button n sits at child 2n
        for (int i = 0; i < this.tabView.getChildCount(); i++) {
            View child = this.tabView.getChildAt(i);
            if (child instanceof FrameLayout) {
                // Unwraps a button held inside a FrameLayout so that it is still found.
                child = ((FrameLayout)child).getChildAt(0);

            }
            if ((child != null) && ((child instanceof CheckedImageButton))) {
                CheckedImageButton button = (CheckedImageButton)child;
                // i / 2 turns a child position into a tab index. With index 0, the button at child
                // 0 stays or becomes checked, and a button at child 2 would be unchecked.
                if ((button.isChecked()) && (i / 2 != index)) {
                    button.setChecked(false);
                } else if ((!button.isChecked()) && (i / 2 == index)) {
                    button.setChecked(true);
                }
            }
        }
    }

    private void showEmotPager(int index) {
        // Index 0 jumps to page 0, the first emoji page, and index 1 jumps to page 3, the first
        // page after the three emoji pages. Any other index leaves the pager where it is, and
        // neither jump is animated.
        if (index == 0){
            this.mViewPager.setCurrentItem(0,false);
        }else if (index == 1){
            this.mViewPager.setCurrentItem(3,false);
        }
    }

    private void onEmoticonBtnChecked(int id) {
        // mCategoryIndex is not updated here; when the page actually changes, the pager's listener
        // reports the category and onSelectBtn stores it.
        updateTabButton(id);
        showEmotPager(id);
    }


    /**
     * Creates a 48 by 38 dp tab button with 8 dp padding, gives it the category id and the click
     * listener, and appends it to the strip. Its params are set after addView for the same reason
     * as in addLine.
     */
    private CheckedImageButton addEmoticonTabBtn(int id, OnClickListener listener) {
        CheckedImageButton button = new CheckedImageButton(this.mContext);
        button.setId(id);
        button.setSelectBgColor("#F9F9F9");
        button.setOnClickListener(listener);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        button.setPaddingValue(EmojiUtils.dip2px(mContext, 8));
        int width = EmojiUtils.dip2px(mContext, 48);
        int height = EmojiUtils.dip2px(mContext, 38);
        this.tabView.addView(button);
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        button.setLayoutParams(layoutParams);
        return button;
    }


    /**
     * onEmojiSelect receives the tapped emoji, and onEmojiDelete fires when the last cell of an
     * emoji grid is tapped.
     */
    public interface OnExpressSelListener {
        void onEmojiSelect(EmojiBean emoji);
        void onEmojiDelete();
    }

    public interface OnExpressChartletListener {
        /**
         * 执行表情操作
         */
        public void onChartletSelect(StickerBean chartlet);
    }

    /**
     * Receives the category of the newly selected pager page: 0 for the emoji pages and position /
     * 3 for later pages.
     */
    public interface SelectBtnInter{
        public void onSelectBtn(int index);
    }
}
