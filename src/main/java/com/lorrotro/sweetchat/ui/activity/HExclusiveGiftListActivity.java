/*
 * Shows a gift list screen with two tabs, an exclusive tab and an all tab, each a fragment in a
 * ViewPager driven by a MagicIndicator title bar. The "wowo_id" extra read in initParam is passed
 * to both fragments as their "wo_id" argument, so initParam must run before initAdapter builds
 * them.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GuardDialogAdapter;
import com.lorrotro.sweetchat.ui.fragment.HExclusiveGiftAllFragment;
import com.lorrotro.sweetchat.ui.fragment.HExclusiveGiftSeriveFragment;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 专属礼物列表
 */
public class HExclusiveGiftListActivity extends BaseActivity {
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    @Bind(R.id.rl_toprl)
    RelativeLayout rlToprl;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * 导航条
     */
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;
    /**
     * May stay null when the intent lacks the extra; the fragments then get a null "wo_id".
     */
    private String wowo_id;


    @Override
    public void initParam() {
        // Reading the extra is wrapped so that a failure only logs and leaves wowo_id null.
        try {
            if (getIntent() != null) {
                wowo_id = getIntent().getStringExtra("wowo_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_exclusive_gift_list);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initAdapter() {
        // Title order must match the fragment order built below: index 0 is the exclusive fragment
        // and index 1 the all fragment.
        final String[] topStrings = {getString(R.string.cp_gift_exclusive), getString(R.string.cp_gift_all)};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the bar instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return topStrings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView simplePagerTitleView = new ColorAndClipPagerTitleView(context);
                simplePagerTitleView.setMTextSize(17);
                simplePagerTitleView.setHaveBold(true);
                simplePagerTitleView.setScale(1f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                simplePagerTitleView.setText(topStrings[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the page; only a tap on the first tab sends the
                        // "own_cp_giftWall_xilie" report, so swiping to that page does not.
                        idStickynavlayoutViewpager.setCurrentItem(index);
                        if (index == 0) {
                            goPoint("own_cp_giftWall_xilie");
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.universal_bg));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);

        // Each fragment gets its own Bundle holding the same id.
        List<BaseFragment> list = new ArrayList<>();
        HExclusiveGiftSeriveFragment exclusiveServiceFrag = new HExclusiveGiftSeriveFragment();
        Bundle exclusiveServiceBundle = new Bundle();
        exclusiveServiceBundle.putString("wo_id", wowo_id);
        exclusiveServiceFrag.setArguments(exclusiveServiceBundle);
        list.add(exclusiveServiceFrag);
        HExclusiveGiftAllFragment exclusiveAllFrag = new HExclusiveGiftAllFragment();
        Bundle exclusiveAllBundle = new Bundle();
        exclusiveAllBundle.putString("wo_id", wowo_id);
        exclusiveAllFrag.setArguments(exclusiveAllBundle);
        list.add(exclusiveAllFrag);
        idStickynavlayoutViewpager.setAdapter(new GuardDialogAdapter(getSupportFragmentManager(), list));
        // Binds the indicator to the pager so that swipes move the selected title and its line
        // indicator.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
    }

    @Override
    public void initValue() {

    }
}
