/*
 * Shows a two-tab room ranking screen. A ViewPager gets its pages from RankTabAdapter, built from
 * rank types 2 and 3 and the room id taken from the launching intent. A MagicIndicator tab strip
 * is kept in step with the pager. initAdapter uses roomid and the tab titles, so initParam and
 * initView must run before it. A help button opens an in-app web page chosen by the current tab,
 * and a close button finishes the screen.
 */
package com.lorrotro.sweetchat.ui.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HFJRankActivity extends BaseActivity {
    RelativeLayout rlClose;
    MagicIndicator magicIndicator;
    ViewPager idStickynavlayoutViewpager;
    RelativeLayout rlHelp;

    /**
     * Tab titles indexed by tab, filled in initView; they are read in getTitleView, so they must
     * exist before the navigator builds its titles.
     */
    String[] type;
    /**
     * Tab selected at the end of initAdapter; 0 is the first tab.
     */
    int position = 0;
    /**
     * Rank types passed to RankTabAdapter, one per tab in the same order as the titles.
     */
    int ranktype[] = {2, 3};
    CommonNavigator commonNavigator;
    RankTabAdapter attentFanTabAdapter;
    /**
     * Stays null when the launching intent has no "roomid" extra.
     */
    String roomid = null;

    @Override
    public void initParam() {
        roomid = getIntent().getStringExtra("roomid");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_room_rank);
        // Binding comes after setContentView, so the required ids exist in the inflated layout.
        ButterKnife.bind(this);
        // Title order must match ranktype and the help URL switch: index 0 is the first rank and
        // index 1 the second.
        type = new String[]{
                mContext.getStrRes(R.string.xiaofeibang_439ee79eff9f0e264e6d4c3f9d51dd6e),
                mContext.getStrRes(R.string.huahuabang_a966ebb9c6dc90ae35b77118c0c5a30c),
        };
        // Fits content below the status bar, sets its background colour and selects light status
        // bar text.
        mImmersionBar.fitsSystemWindows(true).statusBarColor("#ffFBE56D", 1.0f).statusBarDarkFont(false, 0.2f).init();

    }

    @Override
    public void initListener() {
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The page is chosen from the pager's current item. Only 0 and 1 exist, so any other index
        // would leave url empty. need_title=false is passed to the web screen.
        rlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                switch (idStickynavlayoutViewpager.getCurrentItem()) {
                    case 0:
                        url = "http://h5.rankhelp.example/h5/rank.html#/rank_question?id=room_rank_0";
                        break;
                    case 1:
                        url = "http://h5.rankhelp.example/h5/rank.html#/rank_question?id=room_rank_1";
                        break;
                }
                Intent intent = new Intent(mContext, HToWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("need_title", false);
                launchActivity(intent);
            }

        });
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {
        // Pages come from RankTabAdapter, which gets the rank type array and room id. The adapter
        // is set before the navigator so the pager has pages when the indicator is bound.
        attentFanTabAdapter = new RankTabAdapter(getSupportFragmentManager(), ranktype, roomid);
        idStickynavlayoutViewpager.setAdapter(attentFanTabAdapter);
        idStickynavlayoutViewpager.setCurrentItem(0);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        // getCount is fixed at 2 to match the two titles and two rank types. Adding a tab means
        // changing all three.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView commonPagerTitleView = new ColorAndClipPagerTitleView(context);
                // Title size and colours: unselected titles are grey and the selected one is
                // darker.
                commonPagerTitleView.setMTextSize(19);
                commonPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                commonPagerTitleView.setText(type[index]);
                // Tapping a title moves the pager to that tab. The indicator then follows through
                // the ViewPagerHelper binding.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击时切换页面
                        idStickynavlayoutViewpager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a fixed 62 dp wide, 7 dp tall white line offset 10 dp. A radius
                // of 99 px is well above half the line height, so its ends are fully rounded.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(7));
                indicator.setYOffset(SizeUtils.dp2px(10));
                indicator.setRoundRadius(99);
                indicator.setColors(Color.WHITE);
                indicator.setLineWidth(SizeUtils.dp2px(62));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the tab strip, so the indicator
        // follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        // With only two pages, a limit of 2 keeps both fragments alive when switching tabs.
        idStickynavlayoutViewpager.setOffscreenPageLimit(2);
        idStickynavlayoutViewpager.setCurrentItem(position);
    }

    @Override
    public void initNetCallback() {

    }


    /**
     * Binds the view fields after super.onCreate. The same binding also happens in initView, and
     * each bind just reassigns the four fields by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
