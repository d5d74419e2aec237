/*
 * Shows a two-page pager with a MagicIndicator title bar kept in step with it. initParam reads the
 * starting page from the "position" extra. initView binds the views, registers for events and
 * builds the two titles in type. initAdapter wires up the pager adapter, the navigator and their
 * binding, then jumps to that page. The activity stays registered on the event bus from initView
 * until onDestroy, and finishes when a ChatRoomIsCloseEvent arrives or the close control is
 * tapped.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.AttentFanTabAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;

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

public class HAttentFanActivity extends BaseActivity {

    //============================== 控件 start ==========================
    RelativeLayout rlClose;
    /**
     * Filled during ButterKnife.bind by HAttentFanActivity$$ViewBinder, along with rlClose and the
     * pager.
     */
    MagicIndicator magicIndicator;
    ViewPager idStickynavlayoutViewpager;
    //============================== 控件 end ==========================



    //============================ 参数 start ==================

    String[] type;
    //============================ 参数 end ==================

    AttentFanTabAdapter attentFanTabAdapter;
    CommonNavigator commonNavigator;

    /**
     * Page to open first; it is 0 when the extra is missing, and ViewPager clamps any out-of-range
     * value to the two pages.
     */
    int position = 0;
    //==============================init start========================================================
    @Override
    public void initParam() {
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_attent_fan);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without this call, ChatRoomIsCloseEvent would not
        // reach this activity.
        EventUtil.register(this);
        // Entries 0 and 1 label the pager's first and second pages, and the navigator reads them
        // by index, so keep this order aligned with AttentFanTabAdapter's pages.
        type = new String[]{mContext.getStrRes(R.string.wodeguanzhu_0abb144779efeef6ede97412aa57c277), mContext.getStrRes(R.string.wodefensi_7da083ea43ab30c8dc9a10cc81d964a7)};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initListener() {
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        //实例化AttentFanTabAdapter
        attentFanTabAdapter = new AttentFanTabAdapter(getSupportFragmentManager());
        idStickynavlayoutViewpager.setAdapter(attentFanTabAdapter);
        idStickynavlayoutViewpager.setCurrentItem(0);

        //初始化magic_indicator
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles across the full indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title takes its text from type[index], and tapping it switches the pager to
                // that page; ViewPagerHelper handles the other direction, from swipe to indicator.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView
                        (context);
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setNormalColor(0xFF737373);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(type[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idStickynavlayoutViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setRoundRadius(99);
                linePagerIndicator.setColors(0xFFFABE00);
                // With MODE_EXACTLY the line is drawn at this fixed width rather than the title's
                // width; 17 dp is converted to pixels.
                linePagerIndicator.setLineWidth(SizeUtils.dp2px(17));
                return linePagerIndicator;
            }

            @Override
            public int getCount() {
                // Fixed at 2 to match the two entries in type; raising it without extending type
                // would read past the end of the array.
                return 2;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so swiping moves the line and the highlighted title
        // along with the page.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        // A limit of 2 keeps both pages alive while the user switches between them.
        idStickynavlayoutViewpager.setOffscreenPageLimit(2);
        // Called after binding, so the indicator starts on the same page as the pager.
        idStickynavlayoutViewpager.setCurrentItem(position);
    }
    @Override
    public void initNetCallback() {
    }
    //==============================init end========================================================

    //==============================override start=========================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This bind runs HAttentFanActivity$$ViewBinder against the current content view.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent event) {
        LogUtil.e("test", "SearchActivity接收到关闭事件");
        finish();
    }
    //==============================override end=========================================================

}
