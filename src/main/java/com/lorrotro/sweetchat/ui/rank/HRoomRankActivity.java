/*
 * Shows a room's rank screen with two tabs, charm and consume. Each tab is a fragment paged by a
 * ViewPager, and a MagicIndicator tab strip drives and follows that pager. initParam reads the
 * room id and the tab titles. initView inflates the layout, binds the views and sizes the status
 * bar area. initListener wires the close and help buttons, and initAdapter builds the pager and
 * indicator; both read bound fields, so they rely on initView having run first. The titles in type
 * and the codes in ranktype are paired by index, so the two arrays must stay the same length.
 */
package com.lorrotro.sweetchat.ui.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.gyf.immersionbar.ImmersionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HRoomRankActivity extends BaseActivity {
    /**
     * Pager adapter created in initAdapter; it supplies one tab fragment per entry of ranktype.
     */
    RankTabAdapter attentFanTabAdapter;

    RelativeLayout rlClose;

    MagicIndicator magicIndicator;

    ViewPager idStickynavlayoutViewpager;

    RelativeLayout rlHelp;

    View vTop;

    View vBg;

    /**
     * Page selected at the end of initAdapter. It is never changed here, so the screen opens on
     * the first tab.
     */
    int position = 0;
    CommonNavigator commonNavigator;
    String[] type;
    /**
     * Passed by index to each tab fragment: page 0 receives 4 and page 1 receives 5.
     */
    int[] ranktype = {4, 5};
    String roomid = null;

    @Override
    public void initNetCallback() {
    }

    @Override
    public void initParam() {
        // getStringExtra returns null when the extra is absent, so roomid then stays null and is
        // handed on as null.
        roomid = getIntent().getStringExtra("roomid");
        // Index 0 is the charm title and index 1 the consume title, matching the order of ranktype
        // and the help URLs.
        type = new String[]{getStrRes(R.string.rank_charm), getStrRes(R.string.rank_consume)};
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_room_rank);
        // Binding must follow setContentView, because the finder searches the layout that was just
        // inflated.
        ButterKnife.bind(this);

        setStatusBarImage(vBg, vTop);
    }

    @Override
    public void initListener() {
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 跳转至h5
        rlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The page currently shown picks the help page. Any index other than 0 or 1 leaves
                // url empty, and the web screen is still launched.
                int cp = idStickynavlayoutViewpager.getCurrentItem();
                String url = "";

                switch (cp) {
                    case 0:
                        // 魅力
                        url = "http://h5host.example/h5/rank.html#/rank_question?id=user_rank_1";
                        break;
                    case 1:
                        // 贡献
                        url = "http://h5host.example/h5/rank.html#/rank_question?id=room_rank_0";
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
    public void initAdapter() {
        attentFanTabAdapter = new RankTabAdapter(getSupportFragmentManager(), ranktype, roomid);
        idStickynavlayoutViewpager.setAdapter(attentFanTabAdapter);
        // This selection is repeated at the end of the method with position, after the indicator
        // has been bound.
        idStickynavlayoutViewpager.setCurrentItem(0);
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the strip's width instead of making it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count comes from type, while the page count comes from ranktype. The
                // two must agree.
                return type.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView simplePagerTitleView = new ColorAndClipPagerTitleView(context);
                simplePagerTitleView.setMTextSize(14f);
                simplePagerTitleView.setHaveBold(false);
                simplePagerTitleView.setScale(1.1f);
                simplePagerTitleView.setNormalColor(Color.WHITE);
                // Normal and selected colours are both white, so colour does not mark the selected
                // tab; the line indicator does.
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setText(type[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        idStickynavlayoutViewpager.setCurrentItem(index);

                        // Tapping index 1 passes goPoint "room_rank_gx", and every other index
                        // passes "room_rank_ml".
                        if (index == 1) {
                            goPoint("room_rank_gx");
                        } else {
                            goPoint("room_rank_ml");
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//使用固定线条宽度
                indicator.setLineHeight(SizeUtils.dp2px(2f));//设置线条高度(dp)
                indicator.setYOffset(SizeUtils.dp2px(13f));//设置线条距离底部的距离
                indicator.setRoundRadius(99f);//设置线条的圆角弧度
                indicator.setColors(Color.WHITE);//设置线条的颜色
                // This fixed width of 13dp takes effect because the mode is MODE_EXACTLY.
                indicator.setLineWidth(SizeUtils.dp2px(13f));

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the pager and the strip, so a swipe moves the indicator and the strip's selection
        // follows the current page.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);

        // A limit of 2 covers both pages, so switching tabs keeps the other fragment's view alive.
        idStickynavlayoutViewpager.setOffscreenPageLimit(2);
        idStickynavlayoutViewpager.setCurrentItem(position);
    }

    @Override
    public void initValue() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields through the generated ViewBinder after the base teardown.
        ButterKnife.unbind(this);
    }

    /**
     * Sizes v_bg to the status bar's height at full width. The new layout params must match the
     * class its parent expects, so only LinearLayout and RelativeLayout params are handled, and
     * any other type is just logged. It then clears the background and hands v_top to ImmersionBar
     * as the status bar view. Any exception is printed and swallowed, so the screen still opens.
     */
    public void setStatusBarImage(View v_bg, View v_top) {
        try {

            // FILL_PARENT has the same value as MATCH_PARENT.
            if (v_bg.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                v_bg.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, ImmersionBar.getStatusBarHeight(mContext)));
            } else if (v_bg.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                v_bg.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, ImmersionBar.getStatusBarHeight(mContext)));

            } else {
                LogUtil.e("test_title", "沉浸式错误：非线性布局与相对布局！！！");
            }

            v_bg.setBackgroundResource(R.color.transparent);

            // fitsSystemWindows(false) lets the content extend under the status bar, and v_top is
            // used as the view that stands in for it.
            ImmersionBar.with(mContext)
                    .fitsSystemWindows(false)
                    .statusBarView(v_top)
                    .init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
