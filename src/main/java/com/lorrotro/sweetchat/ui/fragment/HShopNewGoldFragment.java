/*
 * Sets up a tabbed shop screen with six resource titles in a MagicIndicator bound to a ViewPager
 * filled by ShopTabAdapter, inflating the fragment_shop_new_diamond layout. initView inflates,
 * binds and reads the page and use_account arguments, and initAdapter must run after it because it
 * uses the bound views and the title array. Title taps and pager swipes drive one shared
 * selection. The starting tab from the arguments is honoured only when use_account is 1.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopTabAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HShopNewGoldFragment extends BaseFragment {


    private ShopTabAdapter mAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Titles in tab order; the navigator adapter reads its length and entries, so it has to be set
     * before that adapter is queried.
     */
    private String[] type;

    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.ll_zsq)
    RelativeLayout llZsq;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    /**
     * Requested starting tab from the page argument; 0 means no jump.
     */
    private int page = 0;
    /**
     * Defaults to 2, so when the argument is absent the use_account == 1 check fails and no
     * starting tab is applied.
     */
    private int use_account = 2;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_shop_new_diamond, container, false);
        // The @Bind fields resolve against mRootView, so this has to come right after inflation.
        ButterKnife.bind(this, mRootView);
        type = new String[]{
                getString(R.string.vehicle),
                getString(R.string.headwear),
                getString(R.string.theme),
                getString(R.string.bubble),
                getString(R.string.shop_flutter),
                getString(R.string.shop_tool),
        };
        //通过bundle 获取activity传递过来的参数
        Bundle bundle = getArguments();
        // Each missing key keeps its default: page 0, use_account 2.
        if (bundle != null) {
            page = bundle.getInt("page", 0); //第二个参数是  操作数据未null 是默认值
            use_account = bundle.getInt("use_account", 2); //第二个参数是  操作数据未null 是默认值
        }
    }

    @Override
    public void initAdapter() {
        mAdapter = new ShopTabAdapter(getChildFragmentManager());
        // The account value reaches the adapter before the pager is given it, so the first pages
        // are created with it.
        mAdapter.setUse_account(use_account);
        idStickynavlayoutViewpager.setAdapter(mAdapter);
        commonNavigator = new CommonNavigator(mContext);
        // Titles keep their natural width and the row scrolls horizontally rather than stretching
        // to fit.
        commonNavigator.setAdjustMode(false);   //调整模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return type.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(12);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                // index is always within type because getCount reports type.length.
                colorTransitionPagerTitleView.setText(type[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the page makes the indicator follow through the
                        // ViewPagerHelper binding set up below.
                        idStickynavlayoutViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the line width given below instead of the title width;
                // dp2px(0) makes that width 0 px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Corner radius for the line, in pixels.
                indicator.setRoundRadius(99);
                // A single ARGB color, so every tab's line uses the same color.
                indicator.setColors(0xffedb670);
                // Moves the line up from the bottom edge by 5 dp converted to pixels.
                indicator.setYOffset(SizeUtils.dp2px(5));
                indicator.setLineWidth(SizeUtils.dp2px(0));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Relays pager scroll and selection to the indicator so the highlighted title moves with
        // swipes.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);

        idStickynavlayoutViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Example: page 2 with use_account 1 opens the third tab; page 2 with use_account 2 stays
        // on tab 0. An index past the adapter's count is clamped by ViewPager to its last page.
        if (use_account == 1) {
            if (page != 0){
                idStickynavlayoutViewpager.setCurrentItem(page);
            }
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initNetCallback() {

    }


}
