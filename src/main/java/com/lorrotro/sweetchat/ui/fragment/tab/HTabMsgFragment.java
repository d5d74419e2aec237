/*
 * Shows the home message tab: a ViewPager of child pages from MainMsgAdapter, with a
 * MagicIndicator strip of text titles above it and an add-friend button. initView inflates the
 * layout, binds views, registers for events and builds the title strings. initAdapter later reads
 * those strings as each tab title is made, so it relies on initView having run first. Tab clicks
 * and page swipes both go through changeTitle, which bolds the selected title. Red-point events
 * are turned into main red-point events and posted again.
 */
package com.lorrotro.sweetchat.ui.fragment.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.msg.activity.HSearchFriendActivity;
import com.lorrotro.sweetchat.msg.adapter.MainMsgAdapter;
import com.lorrotro.sweetchat.msg.module.EventMainRedPoint;
import com.lorrotro.sweetchat.msg.module.EventRedPoint;
import com.lorrotro.sweetchat.msg.view.ScaleTransitionPagerTitleView;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 首页消息模块
 */
public class HTabMsgFragment extends BaseFragment {

    /**
     * Bound by ButterKnife; its click listener is set in initListener.
     */
    @Bind(R.id.mAddFriendRel)
    RelativeLayout mAddFriendRel;

    //ViewPage
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    //把ViewPage与指示器绑定在一起的主要类
    @Bind(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    //消息菜单
    private List<String> msgMenuLList;
    CommonNavigator commonNavigator;
    MainMsgAdapter mMainMsgAdapter;

    /**
     * Collects each title view as the navigator creates it, in index order, so changeTitle can
     * find a title by its page position.
     */
    private List<ColorTransitionPagerTitleView> mColorTransitionPagerTitleViewList;


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, then bound, so the @Bind fields are filled from this view.
        mRootView = inflater.inflate(R.layout.msg_fragment_main, null);
        ButterKnife.bind(this, mRootView);
        // Registered here and unregistered in onDestroy, so red-point events reach this fragment
        // for its whole life, not only while its view exists.
        EventUtil.register(this);

        // Fixed-size list: index 0 is the message title and index 1 the friends title.
        // getTitleView reads it by page index, so an adapter count above 2 would throw
        // IndexOutOfBoundsException.
        msgMenuLList = Arrays.asList(
                getString(R.string.msg_message),
                getString(R.string.msg_friends));
    }

    @Override
    public void initListener() {
        mAddFriendRel.setOnClickListener(v -> {
            launchActivity(HSearchFriendActivity.class);
            goPoint("home_msg_friend_add");
        });
    }

    @Override
    public void initNetCallback() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPoint(EventRedPoint event) {
        // States 1 and 2 post a visible main red point (true), states 3 and 4 post a hidden one
        // (false), and any other state posts nothing.
        if (event.getState() == 1) {
            EventUtil.post(new EventMainRedPoint(true));
        } else if (event.getState() == 2) {
            EventUtil.post(new EventMainRedPoint(true));
        } else if (event.getState() == 3) {
            EventUtil.post(new EventMainRedPoint(false));
        } else if (event.getState() == 4) {
            EventUtil.post(new EventMainRedPoint(false));
        }


    }

    @Override
    public void initAdapter() {
        // Uses the child fragment manager, so the page fragments belong to this fragment.
        mMainMsgAdapter = new MainMsgAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mMainMsgAdapter);

        mColorTransitionPagerTitleViewList = new ArrayList<>();
        commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, titles keep their own width instead of sharing the strip width
        // evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Takes the tab count from the pager adapter, so there is one title per page.
                return mMainMsgAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Declared by its parent type, so it can be stored in
                // mColorTransitionPagerTitleViewList; each title starts at 1.26 times its normal
                // scale.
                final ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setScaleX(1.26f);
                colorTransitionPagerTitleView.setScaleY(1.26f);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                colorTransitionPagerTitleView.setText(msgMenuLList.get(index));
                mColorTransitionPagerTitleViewList.add(colorTransitionPagerTitleView);

                // Only the first title starts bold, matching the pager's first page being shown.
                if (index == 0)
                    colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                        changeTitle(index);

                        // Only a click on the friends tab (index 1) is reported through goPoint.
                        if (index == 1){
                            goPoint("home_msg_haoyou");
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());   // 设置 指示器加速度
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setRoundRadius(99);
                // The indicator line is transparent, so the selected tab shows only through text
                // color, scale and bold.
                indicator.setColors(Color.TRANSPARENT);
                indicator.setLineWidth(SizeUtils.dp2px(1.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator); //给magicIndicator设置
        // Forwards the pager's scroll and selection changes to the indicator, so the title colors
        // follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // With a limit of 2, both pages of a two-page adapter stay alive when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the bold state right when the page changes by swipe, not just by a title
                // click.
                changeTitle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Bolds the title at pos and clears bold on the others, skipping null entries. For example,
     * pos = 1 unbolds entry 0 and bolds entry 1. The break stops the loop after index 2, so at
     * most three entries are visited.
     */
    private void changeTitle(int pos) {
        if (mColorTransitionPagerTitleViewList != null) {
            for (int i = 0; i < mColorTransitionPagerTitleViewList.size(); i++) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = mColorTransitionPagerTitleViewList.get(i);
                if (colorTransitionPagerTitleView != null) {
                    if (i == pos) {
                        colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                    } else {
                        colorTransitionPagerTitleView.getPaint().setFakeBoldText(false);
                    }
                }
                if (i >= 2) {
                    break;
                }
            }
        }
    }

    @Override
    public void initValue() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds again to the view from the base class, so the @Bind fields point at the view that
        // is actually shown.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the view is destroyed, so the fields no longer hold views from the old
        // layout.
        ButterKnife.unbind(this);
    }


}
