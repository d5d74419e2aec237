/*
 * Hosts three ranking tabs (day, week and all) in a pager with a tab strip above it. initView
 * inflates the layout, binds the views and loads the three titles into type. initAdapter then
 * builds the pager adapter from ranktype and roomid, sets up a CommonNavigator whose titles and
 * indicator come from an anonymous adapter, and links the strip to the pager. initView must run
 * before initAdapter, because initAdapter uses the bound views and the titles. Tapping a title
 * switches the page and records an event whose name depends on the tab and on whether ranktype is
 * 5.
 */
package com.lorrotro.sweetchat.ui.rank;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseLazyFragment;
import com.lorrotro.sweetchat.ui.adapter.ItemRankAdapter;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.ui.view.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 功能: 排行榜容器页
 */

public class HRankTabFragment extends BaseLazyFragment {

    MagicIndicator magicIndicator;
    MyViewPager idStickynavlayoutViewpager;
    /**
     * Tab titles in pager order; filled in initView and indexed by getTitleView.
     */
    String[] type;
    CommonNavigator commonNavigator;
    int ranktype = 0;
    int mPosition =0;
    String roomid= "";

    public static HRankTabFragment getInstance(int ranktype, int position,String roomid) {
        HRankTabFragment sf = new HRankTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ranktype", ranktype);
        bundle.putInt("position", position);
        bundle.putString("roomid", roomid);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Same argument keys as getInstance writes; a fragment created without them has null
        // arguments, and these calls throw.
        mPosition = args.getInt("position");
        ranktype = args.getInt("ranktype");
        roomid = args.getString("roomid");
    }

    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(com.lorrotro.sweetchat.R.layout.fragment_rank, null);
        ButterKnife.bind(this, mRootView);
        // Three titles to match the fixed count of 3 in the navigator adapter.
        type = new String[]{getString(com.lorrotro.sweetchat.R.string.rank_day), getString(com.lorrotro.sweetchat.R.string.rank_week), getString(com.lorrotro.sweetchat.R.string.rank_all)};
    }

    @Override
    public void initValue() {
    }

    private ItemRankAdapter mPagerAdapter;

    @Override
    public void initAdapter() {
        // The pager adapter receives ranktype and roomid and supplies the pages.
        mPagerAdapter = new ItemRankAdapter(getChildFragmentManager(), ranktype,roomid);
        idStickynavlayoutViewpager.setAdapter(mPagerAdapter);
        commonNavigator = new CommonNavigator(mContext);

        // Adjust mode spreads the three titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 3, matching the length of type; a larger count would index past the
                // array.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView colorTransitionPagerTitleView = new ColorAndClipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(type[index]);
                // Titles are white when unselected and dark gray when selected, so the selected
                // one shows on the white indicator.
                colorTransitionPagerTitleView.setMTextSize(14);
                colorTransitionPagerTitleView.setScale(1.0f);
                colorTransitionPagerTitleView.setNormalColor(Color.WHITE);
                colorTransitionPagerTitleView.setSelectedColor(0xFF2C2C2C);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击打点
                        idStickynavlayoutViewpager.setCurrentItem(index);
                        // The event name is a prefix chosen by ranktype (room_rank_gx_ for 5,
                        // room_rank_ml_ otherwise) plus day, week or all by index; for example,
                        // ranktype 5 and index 1 records room_rank_gx_week.
                        switch (index) {
                            case 1:
                                if(ranktype == 5 ){
                                    goPoint("room_rank_gx_week");
                                }else{
                                    goPoint("room_rank_ml_week");
                                }
                                break;
                            case 2:
                                if(ranktype == 5 ){
                                    goPoint("room_rank_gx_all");
                                }else{
                                    goPoint("room_rank_ml_all");
                                }
                                break;
                            // default shares the branch with case 0, so any unexpected index
                            // records the day event.
                            default:
                            case 0:
                                if(ranktype == 5 ){
                                    goPoint("room_rank_gx_day");
                                }else{
                                    goPoint("room_rank_ml_day");
                                }
                                break;
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                //设置指示器的高度
                linePagerIndicator.setLineHeight(SizeUtils.dp2px(28));
//设置指示器的圆角
                linePagerIndicator.setRoundRadius(SizeUtils.dp2px(15));
//设置指示器的颜色
                linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));
                return linePagerIndicator;
            }

        });
        magicIndicator.setBackgroundResource(R.drawable.bg_popular_top);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the strip's selection and scroll position in step with the pager in both
        // directions.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        // A limit of 3 keeps all three pages alive once they are created, so switching tabs does
        // not destroy them.
        idStickynavlayoutViewpager.setOffscreenPageLimit(3);
        // Opens on index 1, the week tab.
        idStickynavlayoutViewpager.setCurrentItem(1);
    }

    @Override
    public void initNetCallback() {
    }

    private void initPullRefreshLayout() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets magicIndicator and the pager field to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void initListener() {

    }
}
