/*
 * Shows a three-page tabbed panel anchored to the bottom of the screen, backed by a fragment pager
 * adapter fed with the model, nickname, room id and list given at construction. onCreate sets the
 * frame style and tab titles. onCreateView binds the views and then wires the pager, the tab strip
 * and the click handlers. onStart positions the window. Tapping the background, or receiving a
 * DefCloseDialogEvent, dismisses the dialog. The question icon opens a web page.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.DefCloseDialogEvent;
import com.lorrotro.sweetchat.model.DefInfoModel;
import com.lorrotro.sweetchat.model.chatroom.DefModel;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.adapter.chatroom.DefInfoFragmentPagerAdapter;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.ui.view.MyViewPager;
import com.lorrotro.sweetchat.utils.EventUtil;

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

/**
 * Bottom sheet with three tabbed pages, one per title in type. It registers with EventBus on
 * construction and unregisters when the dialog is dismissed or cancelled, so each instance must be
 * closed to stop receiving events.
 */
public class HDefInfoDialog extends BaseFragmentDialog {
    MagicIndicator magicIndicator;
    RelativeLayout rlQuestion;
    MyViewPager idStickynavlayoutViewpager;
    RelativeLayout rlAll;
    /**
     * Placeholder titles; onCreate replaces the whole array before any view is built, so these
     * values are never displayed.
     */
    String[] type = {"黄金守护",
            mContext.getStrRes(R.string.baiyinshouhu_74a8bcff0e359a3743a9b8a91a57b7c4),
            mContext.getStrRes(R.string.qingtongshouhu_64bd0cb1f9ac29df0a2e4b2f85cde813)};
    CommonNavigator commonNavigator;
    DefInfoFragmentPagerAdapter mPagerAdapter;
    /**
     * Page shown first; applied at the end of initAdapter, after the indicator is bound.
     */
    int index;//默认选中的位置

    DefModel defModel;
    String master_nickname;
    String roomid;//房间号
    List<DefInfoModel> defInfoModels;

    public HDefInfoDialog(BaseActivity context, DefModel defModel, List<DefInfoModel> defInfoModels, String master_nickname,
                          String roomid, int index) {
        super(context);
        EventUtil.register(this);
        this.defModel = defModel;
        this.defInfoModels = defInfoModels;
        this.index = index;
        this.master_nickname = master_nickname;
        this.roomid = roomid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //参数2：主题样式
        setStyle(STYLE_NO_FRAME, R.style.Translucent_NoTitle);
        // Three entries, matching the fixed tab count of 3 that getCount returns, since
        // getTitleView indexes this array directly.
        type = new String[]{
                getStrRes(R.string.huangjinshouhu),
                mContext.getStrRes(R.string.baiyinshouhu_74a8bcff0e359a3743a9b8a91a57b7c4),
                "青铜守护",
        };

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_definfo, container, false);
        // Binding must come before initAdapter and initListener, because both dereference the
        // bound fields.
        ButterKnife.bind(this, contentView);
        initAdapter();
        initListener();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = null;
        try {
            // getDialog can be absent in some fragment states; the failure is printed and window
            // setup is skipped.
            window = getDialog().getWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (window != null) {
            //去黑边--边缘阴影
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Bottom gravity, full width and wrap-content height make the panel rise from the
            // screen's bottom edge, using the action-sheet animation.
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    public void initAdapter() {

        mPagerAdapter = new DefInfoFragmentPagerAdapter(getChildFragmentManager(), defModel, master_nickname, roomid);
        mPagerAdapter.setData(defInfoModels);
        idStickynavlayoutViewpager.setAdapter(mPagerAdapter);
        // An offscreen limit of 3 keeps all pages alive, so switching tabs does not recreate their
        // fragments.
        idStickynavlayoutViewpager.setOffscreenPageLimit(3);
        //Magic_indicator
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the three titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView colorTransitionPagerTitleView = new ColorAndClipPagerTitleView(context);
                colorTransitionPagerTitleView.setScale(1.0f);
                colorTransitionPagerTitleView.setMTextSize(15);
                colorTransitionPagerTitleView.setNormalColor(0xff666666);
                colorTransitionPagerTitleView.setSelectedColor(0xff333333);
                colorTransitionPagerTitleView.setText(type[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab tap only moves the pager; the indicator follows through the
                        // ViewPagerHelper binding.
                        idStickynavlayoutViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The indicator is a rounded bar, 65dp wide and 7dp tall, sitting 13dp above the
                // strip's bottom; a radius of 99 fully rounds its ends.
                indicator.setLineHeight(SizeUtils.dp2px(7));
                //距底部距离
                indicator.setYOffset(SizeUtils.dp2px(13));
                indicator.setRoundRadius(99f);
                indicator.setColors(0xffFFE900);
                indicator.setLineWidth(SizeUtils.dp2px(65));
                return indicator;

            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Syncs the indicator with pager scrolls, so swipes and tab taps stay consistent.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        idStickynavlayoutViewpager.setCurrentItem(index);


    }

    public void initListener() {
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看规则跳转
                Intent i = new Intent(mContext, HToWebActivity.class);
                // need_title false asks the web activity to hide its title bar.
                i.putExtra("url", InterfaceAddress.URL_DEF_SHUOMING);
                i.putExtra("need_title", false);
                mContext.launchActivity(i);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DefCloseDialogEvent(DefCloseDialogEvent event) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistration happens both here and in onDismiss, so closing by code, back key or
        // outside touch all stop event delivery.
        EventUtil.unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventUtil.unregister(this);
    }

    @Override
    public void initNetCallback() {

    }
}
