/*
 * Hosts three ranking tabs in a ViewPager with a MagicIndicator title strip. The tab names are
 * built from string resources in initParam. initAdapter then hands the same list to both the
 * indicator and the pager adapter. Tapping a title selects its page, and ViewPagerHelper keeps the
 * indicator in step with swipes. While registered on the event bus, the screen finishes when a
 * chat room close event arrives.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.GxRankAdapter;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HGxRankActivity extends BaseActivity {
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Pager adapter that receives its pages from mCategories through setData.
     */
    GxRankAdapter gxRankAdapter;
    CommonNavigator commonNavigator;
    /**
     * Tab list shared by the indicator and the pager. The title at an index names the page at the
     * same index.
     */
    List<CategoryModel> mCategories;

    @Override
    public void initParam() {
        // The three tabs are fixed here, and their insertion order is the order of both the titles
        // and the pages.
        mCategories = new ArrayList<>();
        CategoryModel model1 = new CategoryModel();
        model1.setCate_name(mContext.getStrRes(R.string.cpbang_568bdbbb6138709339372e212be043da));
        mCategories.add(model1);

        CategoryModel model2 = new CategoryModel();
        model2.setCate_name(mContext.getStrRes(R.string.qinmibang_48370cc5041ae80cb05df675e519d71a));
        mCategories.add(model2);

        CategoryModel model3 = new CategoryModel();
        model3.setCate_name(getString(R.string.rank_series));
        mCategories.add(model3);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_gx_rank);
        ButterKnife.bind(this);
        // This registration is paired with unregister in onDestroy, so the close event can finish
        // this screen only while it exists.
        EventUtil.register(this);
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
    public void initAdapter() {
        gxRankAdapter = new GxRankAdapter(getSupportFragmentManager());
        idStickynavlayoutViewpager.setAdapter(gxRankAdapter);

        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode gives each title an equal share of the indicator width instead of a
        // scrolling strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The loop adds one per element, so the count equals mCategories.size(), or 0 when
                // the list is null.
                int count = 0;
                if (mCategories != null) {
                    for (int i = 0; i < mCategories.size(); i++) {
                        count += 1;
                    }
                }
                return count;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorAndClipPagerTitleView colorAndClipPagerTitleView = new ColorAndClipPagerTitleView(context);
                colorAndClipPagerTitleView.setMTextSize(17);
                colorAndClipPagerTitleView.setHaveBold(true);
                colorAndClipPagerTitleView.setScale(1);
                colorAndClipPagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                colorAndClipPagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                colorAndClipPagerTitleView.setText(mCategories.get(index).getCate_name());
                colorAndClipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the page with the same index. The indicator line
                        // then follows through the ViewPagerHelper binding.
                        idStickynavlayoutViewpager.setCurrentItem(index);
                    }
                });
                return colorAndClipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.universal_bg));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so its colors and
        // line track swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        // With three tabs, a limit of 3 keeps every page alive, so switching tabs does not rebuild
        // them.
        idStickynavlayoutViewpager.setOffscreenPageLimit(3);
        // Gives the pager the same three categories, so it can create one page per title.
        gxRankAdapter.setData(mCategories);
    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    /**
     * 直播间关闭
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent event) {
        // Any chat room close event posted while this screen is registered finishes it on the main
        // thread.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields to the activity's current content once the base class's onCreate
        // has returned.
        ButterKnife.bind(this);
    }
}
