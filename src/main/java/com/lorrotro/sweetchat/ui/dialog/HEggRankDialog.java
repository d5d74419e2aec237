/*
 * Shows two ranking pages, today and lucky, in a fixed-height dialog fragment with a tab strip
 * above a ViewPager. onCreateView builds the MagicIndicator tabs from two string resources,
 * creates one fragment per tab and links strip and pager both by hand and through ViewPagerHelper.
 * Tab clicks and page swipes both end in changeTitle, which bolds the selected title using the
 * views collected while the navigator built them. onStart fixes the window at 500dp high and full
 * width.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GuardDialogAdapter;
import com.lorrotro.sweetchat.ui.fragment.HEggRankLuckFragment;
import com.lorrotro.sweetchat.ui.fragment.HEggRankTodayFragment;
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
 * 金蛋排行榜弹窗（今日榜、幸运榜），高度固定
 */
public class HEggRankDialog extends BaseFragmentDialog {
    /**
     * Title views in the order the navigator requested them; changeTitle relies on list index
     * matching tab index. The list is recreated on every onCreateView.
     */
    private List<ColorAndClipPagerTitleView> mColorTransitionPagerTitleViewList;

    /**
     * Used by the system to recreate the dialog (rotation, process restore).
     */
    public HEggRankDialog() {
    }

    public HEggRankDialog(BaseActivity context) {
        super(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bottomView = inflater.inflate(R.layout.dialog_egg_rank, container, false);
        MagicIndicator magicIndicator = bottomView.findViewById(R.id.magic_indicator);
        ViewPager mViewPager = bottomView.findViewById(R.id.view_pager);
        final ImageView ivClose = bottomView.findViewById(R.id.iv_close);
        //标签标题
        final String[] topStrings = new String[]{getString(R.string.egg_rank_title_today),getString(R.string.egg_rank_title_luchy)};

        mColorTransitionPagerTitleViewList = new ArrayList<>();
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return topStrings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView colorTransitionPagerTitleView = new ColorAndClipPagerTitleView(context);
                colorTransitionPagerTitleView.setMTextSize(15);
                colorTransitionPagerTitleView.setHaveBold(true);
                colorTransitionPagerTitleView.setScale(1f);
                colorTransitionPagerTitleView.setNormalColor(0xFF989898);
                colorTransitionPagerTitleView.setSelectedColor(0xFFA55FFF);
                colorTransitionPagerTitleView.setText(topStrings[index]);
                // Collected here for changeTitle; the list fills only as the navigator asks for
                // title views.
                mColorTransitionPagerTitleViewList.add(colorTransitionPagerTitleView);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the pager and updates the bold state directly; the page listener
                        // below also calls changeTitle when the page changes.
                        mViewPager.setCurrentItem(index);
                        changeTitle(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A zero line height keeps the indicator from drawing anything, so selection shows
                // only through title color and bold text.
                indicator.setLineHeight(0);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        List<BaseFragment> baseFragmentList = new ArrayList<>();
        HEggRankTodayFragment eggRankTodayFragment = new HEggRankTodayFragment();
        Bundle bundle = new Bundle();
        // Only the today fragment gets an mPosition argument, set to 0; the luck fragment is
        // created without arguments.
        bundle.putInt("mPosition", 0);
        eggRankTodayFragment.setArguments(bundle);
        baseFragmentList.add(eggRankTodayFragment);

        HEggRankLuckFragment eggRankLuckFragment = new HEggRankLuckFragment();
        baseFragmentList.add(eggRankLuckFragment);

        GuardDialogAdapter giftVpAdapter = new GuardDialogAdapter(getChildFragmentManager(), baseFragmentList);
        mViewPager.setAdapter(giftVpAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                changeTitle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit of 2 covers both pages, so neither fragment's view is destroyed when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // ViewPagerHelper forwards the pager's scroll and selection events to the indicator, so
        // the title colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // 点击外部可以取消
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Unlike the prize dialogs, a touch outside closes this one.
        dialog.setCanceledOnTouchOutside(true);

        // 去掉标题栏并设置透明背景
        if (window != null) {
            // DialogFragment gives the dialog its content only after onCreateView returns, so
            // requesting the feature here still comes first.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return bottomView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // dp2px converts 500dp into pixels for the screen density, for example 1500px at a
            // density of 3.
            layoutParams.height = SizeUtils.dp2px(500);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;

            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void dismiss() {
        // Runs the normal dismiss and then dismissAllowingStateLoss on every close.
        super.dismiss();
        dismissAllowingStateLoss();
    }

    @Override
    public void initNetCallback() {

    }

    /**
     * Sets fake bold on the title at position and clears it on the others, skipping null entries.
     * The loop stops once index 2 has been handled, so at most the first three titles are touched.
     * With position 1 and two titles, index 0 loses bold and index 1 gains it.
     */
    private void changeTitle(int position) {
        if (mColorTransitionPagerTitleViewList == null) return;
        for (int i = 0; i < mColorTransitionPagerTitleViewList.size(); i++){
            ColorAndClipPagerTitleView pagerTitleView = mColorTransitionPagerTitleViewList.get(i);
            if (pagerTitleView != null){
                if (i == position) {
                    pagerTitleView.getPaint().setFakeBoldText(true);
                } else {
                    pagerTitleView.getPaint().setFakeBoldText(false);
                }
            }
            if (i >= 2) break;
        }
    }
}
