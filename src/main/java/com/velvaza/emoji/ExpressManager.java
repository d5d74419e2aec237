/*
 * Supplies the picker's pager. It loads the emoji list and the sticker list, installs an adapter
 * that shows three emoji grid pages followed by sticker grid pages of ten, and tracks the current
 * page. Grid taps are turned into list indexes from that page and reported to the select
 * listeners, while page changes report a category index and redraw the dot indicator. initExpress
 * must run before setCurPage or before any page is built, since it sets the lists, the context and
 * the indicator layout. The three listeners are called without null checks, so they must be set
 * before the user taps or swipes.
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

public class ExpressManager {
    /**
     * Full emoji list; emoji page p starts at item p * 27.
     */
    private List<EmojiBean> mEmojiBeans;
    /**
     * Sticker list; the p-th sticker page, counted from the first page after the emoji pages,
     * starts at item p * 10.
     */
    private List<StickerBean> mImageBeanList;
    private ExpressLayout.OnExpressSelListener mSelectListener;
    private ExpressLayout.SelectBtnInter mSelectBtnListener;

    private LinearLayout mPageNumberLayout;
    private ExpressLayout.OnExpressChartletListener mStickSelectListener;

    private ViewPageAdapter viewPageAdapter = new ViewPageAdapter();
    /**
     * Position of the selected pager page. onPageSelected writes it, and both grid click listeners
     * read it to turn a cell position into a list index. It starts at 0, the page shown first.
     */
    private int mPage = 0;
    private Context mContext;

    public void initExpress(Context context, ViewPager vp,LinearLayout pageLayout){
        mEmojiBeans = EmojiUtils.getEmojiBeans();
        this.mPageNumberLayout = pageLayout;
        mImageBeanList = StickerManager.getInstance().loadStickerData(context,EmojiConstant.STICKER_FOLDER_NAME);
        mContext =context;
        // The adapter reads the lists and the context whenever it builds a page, so they are
        // assigned before the adapter is attached.
        vp.setAdapter(viewPageAdapter);

        final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPage = position;
                // Pages from 3 up report category position / 3, so page 3 or page 5 gives 1, and
                // they hide every indicator dot by asking for 0 dots. Emoji pages 0 to 2 all
                // report 0 and show three dots with the current page selected.
                if (position  >= 3){
                    int i = position/3;
                    mSelectBtnListener.onSelectBtn(i);
                    setCurPage(position-3,0);
                }else{
                    int i = position/3;
                    mSelectBtnListener.onSelectBtn(i);
                    setCurPage(position,3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vp.addOnPageChangeListener(onPageChangeListener);

    }

    private AdapterView.OnItemClickListener stickerListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Page 4, cell 2 gives index (4 - 3) * 10 + 2 = 12.
            int index = (mPage -3) * 10 + position;
            mStickSelectListener.onChartletSelect(mImageBeanList.get(index));
        }
    };

    private AdapterView.OnItemClickListener emojiListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The last cell of the grid's adapter acts as the delete key, so tapping it fires
            // onEmojiDelete instead of a pick.
            if (position == parent.getAdapter().getCount() -1){
                mSelectListener.onEmojiDelete();
            }else{
                // Page 1, cell 5 gives index 1 * 27 + 5 = 32.
                int index = mPage * 3 * 9 + position;
                mSelectListener.onEmojiSelect(mEmojiBeans.get(index));
            }
        }
    };



    public void setSelectListener(ExpressLayout.OnExpressSelListener selectListener) {
        this.mSelectListener = selectListener;
    }

    public void setSelectBtnListener(ExpressLayout.SelectBtnInter inter){
        this.mSelectBtnListener = inter;
    }

    public void setStickSelectListener(ExpressLayout.OnExpressChartletListener stickSelectListener) {
        this.mStickSelectListener = stickSelectListener;
    }

    /**
     * 设置页码指示点
     *
     * @param index
     * @param type
     */
    public void setCurPage(int index, int type) {
        // Reuses the dots already in the layout, adds new ones when more are requested, and hides
        // extra dots with GONE rather than removing them. For example, a first call with (0, 3) on
        // an empty layout creates three dots and selects dot 0. A later call with (x, 0) hides all
        // three, and a call with (2, 3) shows them again with dot 2 selected.
        int mPageCount = mPageNumberLayout.getChildCount();
        int count = Math.max(mPageCount , type);
        for (int i = 0; i < count; i++) {
            ImageView dot = null;
            if (type <= mPageCount){
                if (i >= type){
                    mPageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }else{
                    dot = (ImageView) mPageNumberLayout.getChildAt(i);
                }
            }else{
                if (i < mPageCount){
                    dot = (ImageView) mPageNumberLayout.getChildAt(i);
                } else {
                    dot = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // New dots get a 15 px left margin; the value is passed in pixels, not dp.
                    params.setMargins( 15, 0, 0, 0);
                    dot.setLayoutParams(params);
                    mPageNumberLayout.addView(dot);
                }
            }
            // Dot ids run from 0 upward and match each dot's position.
            dot.setId(i);
            // An index outside 0 to type - 1 leaves every dot unselected.
            dot.setSelected(i == index);

            if (dot.isSelected()){
                dot.setBackgroundResource(R.drawable.indicator_point_select);
            }else{
                dot.setBackgroundResource(R.drawable.indicator_point_nomal);
            }

            dot.setVisibility(View.VISIBLE);


        }
    }

    public class ViewPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Three fixed emoji pages plus one page for every ten stickers, rounded up. With 23
            // stickers this gives 3 + 32 / 10 = 6 pages, and with no stickers it gives 3.
            return 3 + (mImageBeanList.size() + 9) / 10;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position < 3){
                GridView gridView = new GridView(mContext);
                int padding_horizontal = EmojiUtils.dip2px(mContext, 16f);
                int padding_top = EmojiUtils.dip2px(mContext, 12);
                int horizontal_spacing = EmojiUtils.dip2px(mContext, 5);
                int vertical_spacing = EmojiUtils.dip2px(mContext, 10);
                gridView.setPadding(padding_horizontal, padding_top, padding_horizontal, 0);

                // Each emoji page is a 9-column grid of up to 27 items, which makes three rows.
                // The end is capped at the list's last index. With 100 emojis, page 0 covers
                // subList(0, 27).
                int start = position * 3 * 9;
                int end = start + ( 27);
                if (end > mEmojiBeans.size() - 1){
                    end = mEmojiBeans.size() - 1;
                }
                List<EmojiBean> emojiBeanList = mEmojiBeans.subList(start,end);
                EmojiAdapter adapter = new EmojiAdapter(mContext, emojiBeanList);
                gridView.setAdapter(adapter);
                gridView.setNumColumns(9);
                gridView.setHorizontalSpacing(horizontal_spacing);
                gridView.setVerticalSpacing(vertical_spacing);
                gridView.setGravity(Gravity.CENTER);
                gridView.setOnItemClickListener(emojiListener);
                container.addView(gridView);
                return gridView;
            }
            GridView gridView = new GridView(mContext);
            int padding_top = EmojiUtils.dip2px(mContext, 15f);
            int padding_horizontal = EmojiUtils.dip2px(mContext, 21);
            int horizontal_spacing = EmojiUtils.dip2px(mContext, 15);
            gridView.setPadding(padding_horizontal, padding_top, padding_horizontal, 0);

            int start = (position - 3) * 10;
            int end = start + ( 10);
            // Sticker pages are 5-column grids of up to 10 items, which makes two rows. When the
            // end passes the last index, it is set to the list size. With 23 stickers, page 5
            // gives start 20 and end 30, capped to 23, so the page shows three stickers.
            if (end > mImageBeanList.size() - 1){
                end = mImageBeanList.size() ;
            }
            List<StickerBean> beanList = mImageBeanList.subList(start,end);
            StickerViewAdapter adapter = new StickerViewAdapter(mContext, beanList);
            gridView.setAdapter(adapter);
            gridView.setNumColumns(5);
            gridView.setHorizontalSpacing(horizontal_spacing);
            gridView.setVerticalSpacing(horizontal_spacing);
            gridView.setOnItemClickListener(stickerListener);
            gridView.setGravity(Gravity.CENTER);
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added; that view is also the key object passed
            // in here.
            container.removeView((View)object);
        }



    }



}
