/*
 * Hosts three contribution ranking pages in a ViewPager under a tab strip, all for the same room.
 * initView reads the optional roomId argument, builds a navigator whose titles and bottom line
 * track the pager, creates one HContributionListFragment per index with that room id and the index
 * as its position, and opens page 1 first. The three title strings and the three pages are built
 * separately, so their counts and order have to be kept in step.
 */
package com.lorrotro.sweetchat.ui.fragment.guard;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GuardDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

//贡献榜-日-周-总榜

public class HContributionPageFragment extends BaseFragment {
    @Bind(R.id.magic_indicator) MagicIndicator magicIndicator;
    @Bind(R.id.m_view_pager) ViewPager mViewPager;

    //房间id
    private String mRoomId;
    private List<ColorTransitionPagerTitleView> mColorTransitionPagerTitleViewList;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_contribution_page, container, false);
        ButterKnife.bind(this, mRootView);

        // Without arguments mRoomId stays null and is passed on as null to every child page.
        if (getArguments() != null) {
            mRoomId = getArguments().getString("roomId");
        }

        // Title i labels the page created with position i in the loop below.
        final String[] topStrings = {mContext.getStrRes(R.string.ribang_8976ad0087683dae5ae6702ab56810b1), mContext.getStrRes(R.string.zhoubang_587759ca35a919d13deb847092107e94),
                mContext.getStrRes(R.string.zongbang_bf2534862d012aec30411fcf8289d8e7)};
        mColorTransitionPagerTitleViewList = new ArrayList<>();
        CommonNavigator commonNavigator = new CommonNavigator(this.getContext());

        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return topStrings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(topStrings[index]);
                clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager; the reverse direction, swipes moving
                        // the tabs, comes from ViewPagerHelper.bind.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(context.getResources().getDimension(R.dimen.common_navigator_height));
                // A radius of half the line height rounds the line's ends fully.
                linePagerIndicator.setRoundRadius(context.getResources().getDimension(R.dimen.common_navigator_height) / 2);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 1));
                linePagerIndicator.setColors(Color.parseColor("#DDDDDD"));
                return linePagerIndicator;
            }
        });

        magicIndicator.setBackgroundResource(R.drawable.bg_contribution_top);
        magicIndicator.setNavigator(commonNavigator);

        List<BaseFragment> fragments = new ArrayList<>();
        // The loop count of 3 matches getCount's topStrings.length; changing one without the other
        // leaves tabs without pages or pages without tabs.
        for (int i = 0; i < 3; i++) {
            HContributionListFragment contributionListFragment = new HContributionListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mRoomId", mRoomId);
            // The keys mRoomId and mPosition are the ones HContributionListFragment.initValue
            // reads.
            bundle.putInt("mPosition", i);
            contributionListFragment.setArguments(bundle);
            fragments.add(contributionListFragment);
        }
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        GuardDialogAdapter badidapter = new GuardDialogAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(badidapter);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Index 1 is the page whose list fragment requests type week.
        mViewPager.setCurrentItem(1);


    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void onDestroyView() {
        // Sets the fields bound by @Bind back to null once the view is gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
