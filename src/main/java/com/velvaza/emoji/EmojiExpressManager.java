/*
 * Builds a three-page ViewPager of nine-column GridViews, each page showing a 27-item slice of the
 * emoji list from EmojiUtils. It keeps a row of dot indicators in step with the current page.
 * initExpress must be called first, because it stores the context, the list and the indicator
 * layout that setCurPage and the page adapter read. Each page change updates mPage, which the
 * shared click listener uses to turn a grid position back into an index in the full list. A tap on
 * a page's last cell is reported as a delete instead of a selection.
 */
package com.velvaza.emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvaza.emojilibrary.R;

import java.util.List;

public class EmojiExpressManager {
    private Context mContext;
    private ViewPageAdapter viewPageAdapter = new ViewPageAdapter();
    private List<EmojiBean> mEmojiBeans;
    private EmojiExpressLayout.OnExpressSelListener mSelectListener;
    private EmojiExpressLayout.OnExpressChartletListener mStickSelectListener;
    private LinearLayout mPageNumberLayout;
    /**
     * Written by onPageSelected and read when a grid click is mapped to a list index.
     */
    private int mPage = 0;
    private EmojiExpressLayout.SelectBtnInter mSelectBtnListener;

    public void initExpress(Context ctx, ViewPager viewPager, LinearLayout scrPageLayout) {
        mEmojiBeans = EmojiUtils.getEmojiBeans();
        mPageNumberLayout = scrPageLayout;
        mContext = ctx;
        viewPager.setAdapter(viewPageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPage = position;
                // Passes three as the dot count, matching ViewPageAdapter.getCount.
                setCurPage(position, 3);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void setSelectListener(EmojiExpressLayout.OnExpressSelListener selectListener) {
        mSelectListener = selectListener;
    }

    /**
     * Reuses the existing indicator children, adds ImageViews when fewer than rowNum exist, and
     * hides any extras. For example, with no children and rowNum 3, three dots are added; with
     * five children and rowNum 3, children 3 and 4 are hidden and children 0 to 2 are refreshed.
     */
    public void setCurPage(int page, int rowNum) {
        int imgCount = mPageNumberLayout.getChildCount();
        // Looping up to the larger of the two counts lets one pass both hide surplus children and
        // create missing ones.
        int count = Math.max(imgCount, rowNum);
        ImageView img;
        for (int i = 0; i < count; i++) {
            if (rowNum <= imgCount) {
                //先隐藏多余的页面指示器
                if (i >= rowNum) {
                    mPageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }
                //显示更新当前页面指示器
                img = (ImageView) (mPageNumberLayout.getChildAt(i));
            } else if (i < imgCount) {
                //复用已有的页面指示器
                img = (ImageView) (mPageNumberLayout.getChildAt(i));
            } else {
                //添加新的页面指示器
                img = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The left margin spaces each dot from the one before it.
                params.setMargins(15, 0, 0, 0);
                img.setLayoutParams(params);
                mPageNumberLayout.addView(img);
            }
            img.setId(i);
            // 选中当前页对应的指示器
            img.setSelected(i == page);
            if (img.isSelected()) {
                img.setBackgroundResource(R.drawable.indicator_point_select);
            } else {
                img.setBackgroundResource(R.drawable.indicator_point_nomal);
            }
            // Needed because a dot hidden by an earlier call with a smaller rowNum may be shown
            // again.
            img.setVisibility(View.VISIBLE);
        }
    }

    public class ViewPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            //定义滑动页数
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            int emojiPage = position;
            GridView gridView = new GridView(mContext);
            //设置gridview的padding
            int pL = EmojiUtils.dip2px(mContext, 16);
            int pT = EmojiUtils.dip2px(mContext, 12);
            int pR = EmojiUtils.dip2px(mContext, 16);
            int horizontalSpacing = EmojiUtils.dip2px(mContext, 5);
            int verticalSpacing = EmojiUtils.dip2px(mContext, 10);
            int numColumn = 9;
            gridView.setPadding(pL, pT, pR, 0);
            //设置gvi 显示范围（defaultDataSize）
            int defaultDataSize = 27;
            // Page p reads list indices from p*27 up to, but not including, p*27+27; for page 1
            // that is 27 to 54. The end is capped at one less than the list size before subList is
            // taken.
            int start = emojiPage * defaultDataSize;
            int end = start + defaultDataSize;
            if (end > mEmojiBeans.size() - 1) {
                end = mEmojiBeans.size() - 1;
            }
            List<EmojiBean> pageEmojiList = mEmojiBeans.subList(start, end);
            EmojiAdapter adapter = new EmojiAdapter(mContext, pageEmojiList);

            gridView.setAdapter(adapter);
            gridView.setNumColumns(numColumn);
            gridView.setHorizontalSpacing(horizontalSpacing);
            gridView.setVerticalSpacing(verticalSpacing);
            gridView.setGravity(Gravity.CENTER);
            // Every page shares this one listener, so the index it computes depends on mPage
            // rather than on which grid was tapped.
            gridView.setOnItemClickListener(emojiListener);
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the grid added by instantiateItem; the pager hands back that same view as
            // the object.
            container.removeView((View) object);
        }
    }

    private AdapterView.OnItemClickListener emojiListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The last cell of the tapped page's adapter acts as the delete key.
            if (position == adapterView.getAdapter().getCount() - 1) {
                mSelectListener.onEmojiDelete();
            } else {
                //根据gridview显示范围，实际选中的index要计算gvi 显示范围以前的个数
                int index = position + mPage * 3 * 9;
                mSelectListener.onEmojiSelect(mEmojiBeans.get(index));
            }
        }
    };
}
