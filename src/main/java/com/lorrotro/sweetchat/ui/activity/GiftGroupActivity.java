/*
 * Shows a user's received-gift summary: a header filled from an event, and two swipeable pages
 * that are fragments given the same "wo_id" argument, taken from the intent's "woId" extra.
 * initParam must run before initAdapter, because each fragment's arguments copy wowo_id when the
 * fragment is created. initView inflates and binds the layout and registers for EventBus events,
 * and onDestroy undoes that registration. While registered, giftGroupTopEvent fills the avatar,
 * name and counts each time a GiftGroupTopEvent is posted. The tab strip and ViewPager drive each
 * other: tapping a title pages the ViewPager, and ViewPagerHelper moves the indicator as pages
 * scroll.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.event.GiftGroupTopEvent;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GuardDialogAdapter;
import com.lorrotro.sweetchat.ui.fragment.GiftGroupLeftFragment;
import com.lorrotro.sweetchat.ui.fragment.GiftGroupRightFragment;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.gyf.immersionbar.ImmersionBar;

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

public class GiftGroupActivity extends BaseActivity {
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.iv_bg_photo)
    ImageView ivBgPhoto;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.tv_receive_left)
    TextView tvReceiveLeft;
    @Bind(R.id.tv_total_num)
    TextView tvTotalNum;
    @Bind(R.id.tv_num)
    LinearLayout tvNum;
    @Bind(R.id.tv_receive_num)
    TextView tvReceiveNum;
    @Bind(R.id.fl_title)
    FrameLayout flTitle;
    @Bind(R.id.mi_title)
    MagicIndicator miTitle;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.vp_list)
    ViewPager vpList;
    /**
     * Stays null when the intent has no "woId" extra; both fragments then receive a null "wo_id".
     */
    private String wowo_id;


    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initParam() {
        try {
            if (getIntent() != null) {
                wowo_id = getIntent().getStringExtra("woId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_gift_group);
        // Binding must come before setStatusBarImage, which reads the bound vBg and vTop.
        ButterKnife.bind(this);
        //注册EventBus
        EventUtil.register(this);
        //设置顶部透明的
        setStatusBarImage(vBg, vTop);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        // Titles are in page order: index 0 is the left fragment and index 1 the right one, so
        // this array and mList must keep the same length and order.
        String[] topStrings = {
                getString(R.string.group_left_title),
                getString(R.string.user_page_gift_wall),
        };
        //头部选项卡
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles over the whole strip width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return topStrings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView titleView = new ColorAndClipPagerTitleView(context);
                titleView.setMTextSize(15);
                titleView.setHaveBold(true);
                titleView.setScale(1.0f);
                titleView.setNormalColor(getResources().getColor(R.color.black_6));
                titleView.setSelectedColor(getResources().getColor(R.color.gift_group_select));
                titleView.setText(topStrings[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each listener keeps its own tab; tapping tab 1 shows
                        // the second page.
                        vpList.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 24dp width set below rather than at the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //画笔宽度
                linePagerIndicator.setLineHeight(SizeUtils.dp2px(4));
                //画笔的长度
                linePagerIndicator.setLineWidth(SizeUtils.dp2px(24));
                //画笔竖向偏移
                linePagerIndicator.setYOffset(SizeUtils.dp2px(10));
                // A radius far above half of the 4dp line height gives the line fully rounded
                // ends.
                linePagerIndicator.setRoundRadius(99f);
                linePagerIndicator.setColors(getResources().getColor(R.color.gift_group_select));
                return linePagerIndicator;
            }
        });

        miTitle.setNavigator(commonNavigator);

        List<BaseFragment> mList = new ArrayList<>();
        //左边的分组列表
        GiftGroupLeftFragment leftFragment = new GiftGroupLeftFragment();
        //传入的模型数据
        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle holding the same id, so the two share no argument
        // object.
        bundle.putString("wo_id", wowo_id);
        leftFragment.setArguments(bundle);
        mList.add(leftFragment);
        //右边的礼物墙列表
        GiftGroupRightFragment rightFragment = new GiftGroupRightFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("wo_id", wowo_id);
        rightFragment.setArguments(bundle1);
        mList.add(rightFragment);
        //创建adapter
        GuardDialogAdapter adapter = new GuardDialogAdapter(getSupportFragmentManager(), mList);
        vpList.setAdapter(adapter);
        //绑定指示器
        ViewPagerHelper.bind(miTitle, vpList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so no event is delivered to a destroyed activity.
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }


    /**
     * 设置头部图片
     *
     * @param viewToStatus
     */
    public void setStatusBarImage(View viewToStatus, View viewBg) {
        // Only LinearLayout and RelativeLayout parents are handled: the view gets match-parent
        // width and the status bar's height, replacing its other layout params. Any other parent
        // leaves the size unchanged and only logs.
        if (viewToStatus.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            viewToStatus.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext)));
        } else if (viewToStatus.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            viewToStatus.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext)));
        } else {
            LogUtil.e("test_title", "沉浸式错误：非线性布局与相对布局！！！");
        }
        // The resized view turns transparent, then ImmersionBar is told not to fit system windows
        // and to use viewBg as its status bar view, so content draws under a transparent status
        // bar.
        viewToStatus.setBackgroundResource(R.color.transparent);
        //透明状态栏，不写默认透明色
        ImmersionBar.with(mContext)
                .fitsSystemWindows(false)
                .statusBarView(viewBg)
                .init();

    }

    /**
     * 接收到的礼物汇总
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftGroupTopEvent(GiftGroupTopEvent eventBus) {
        try {
            // Runs on the main thread; a null event or a finishing activity is ignored, and any
            // exception while filling the views is printed and swallowed.
            if (eventBus != null && !isFinishing()) {
                tvInfo.setText(eventBus.getNickname());
                // Example: get_gift_all_count 12 and gift_all_count 30 show "12" and "/30 have
                // been received gifts" in English, or the same numbers inside fixed Arabic text
                // when the language is Arabic.
                if (LanguageUtil.languageIsAr()) {
                    //现在是阿拉伯
                    tvReceiveLeft.setText("  هدايا ");
                    tvReceiveNum.setText(eventBus.getGet_gift_all_count() + "");
                    tvTotalNum.setText( "/" + eventBus.getGift_all_count() + "  تم استلام ");
                } else {
                    //现在是英语
                    tvReceiveLeft.setText("");
                    tvReceiveNum.setText(eventBus.getGet_gift_all_count() + "");
                    tvTotalNum.setText("/" + eventBus.getGift_all_count() + " have been received gifts");
                }
                // The avatar is loaded from the event's icon URL as a circle.
                GlideUtils.loadCircleImage(mContext, eventBus.getIcon_url(), ivPhoto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
