/*
 * Hosts two dynamics pages, built from the dynamic_all and dynamic_following strings, in a
 * ViewPager with a MagicIndicator title strip. initView fills the static MENU array. initAdapter
 * then turns each entry into a DynamicsCategory for DynamicsTabAdapter, and the navigator takes
 * its tab count and titles from that adapter. ViewPagerHelper links indicator and pager so swipes
 * and title taps stay in step. Tapping the publish button launches HShareDynamicsActivity, and a
 * double tap on the title bar posts DynamicsListToTopEvent with the current page index. MENU must
 * be filled before initAdapter reads it.
 */
package com.lorrotro.sweetchat.ui.fragment.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.callback.OnDoubleClickListener;
import com.lorrotro.sweetchat.event.DynamicsListToTopEvent;
import com.lorrotro.sweetchat.friend.activity.HShareDynamicsActivity;
import com.lorrotro.sweetchat.friend.adapter.DynamicsTabAdapter;
import com.lorrotro.sweetchat.friend.entity.DynamicsCategory;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HTabDynamicsFragment extends BaseFragment {

    @Bind(R.id.magic_indicator) MagicIndicator magicIndicator;
    @Bind(R.id.view_pager) ViewPager mViewPager;
    @Bind(R.id.rl_fabu) RelativeLayout rlFabu;

    @Bind(R.id.title_rel_id) RelativeLayout titleRelId;

    DynamicsTabAdapter mDynamicsTabAdapter;
    CommonNavigator commonNavigator;
    /**
     * changeTitle reads this list; initAdapter creates it empty.
     */
    private List<ColorTransitionPagerTitleView> mColorTransitionPagerTitleViewList;

    /**
     * Static and public, so every instance shares it. Each initView rebuilds it from string
     * resources, so the titles follow the current locale.
     */
    public static String[] MENU ;

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dynamics_fragment_main, null);
        ButterKnife.bind(this, mRootView);
        // Index 0 is "all" and index 1 is "following"; that order becomes the page order and
        // category ids.
        MENU = new String[]{getString(R.string.dynamic_all), getString(R.string.dynamic_following)};
    }

    @Override
    public void initListener() {
        rlFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(HShareDynamicsActivity.class);
            }
        });
        // The touch listener is wrapped in OnDoubleClickListener, and only its double-click
        // callback acts.
        titleRelId.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // ButterKnife.unbind sets bound fields to null, so this check skips the post when
                // the touch arrives after the view is torn down.
                if (mViewPager != null) {
                    EventUtil.post(new DynamicsListToTopEvent(mViewPager.getCurrentItem()));
                }
            }
        }));

    }

    @Override
    public void initNetCallback() {
    }

    @Override
    public void initValue() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initAdapter() {
        // Child fragment manager, so the page fragments belong to this fragment rather than to the
        // activity.
        mDynamicsTabAdapter = new DynamicsTabAdapter(getChildFragmentManager());
        List<DynamicsCategory> mDynamicsCategories = new ArrayList<>();
        for (int i = 0; i < MENU.length; i++) {
            DynamicsCategory mCategoryBean = new DynamicsCategory();
            // The id equals the loop index, so "all" gets id 0 and "following" gets id 1.
            mCategoryBean.setId(i);
            mCategoryBean.setTitle(MENU[i]);
            mDynamicsCategories.add(mCategoryBean);
        }
        mDynamicsTabAdapter.setData(mDynamicsCategories);


        mViewPager.setAdapter(mDynamicsTabAdapter);
        mColorTransitionPagerTitleViewList = new ArrayList<>();

        commonNavigator = new CommonNavigator(mContext);

        // With adjust mode off, titles keep their own widths instead of splitting the strip width
        // evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the pager adapter, keeping the number of titles equal to
                // the number of pages.
                return mDynamicsTabAdapter.getCount();
            }

            @Override

            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView clipPagerTitleView = new ColorAndClipPagerTitleView(context);
                clipPagerTitleView.setMTextSize(15);
                clipPagerTitleView.setScale(1.26f);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                clipPagerTitleView.setText(mDynamicsTabAdapter.getPageTitle(index));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() { //初始化监听器
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the ViewPagerHelper binding then
                        // updates the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // A transparent colour, so the indicator line takes up space but is not seen.
                linePagerIndicator.setColors(Color.TRANSPARENT);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // ViewPager treats any limit below 1 as 1, so one neighbouring page is still kept alive.
        mViewPager.setOffscreenPageLimit(0);
    }

    /**
     * Bolds the title at position and unbolds the others, then stops once index 2 is done, so at
     * most three entries are touched. Example: with position 1 and four titles, index 1 becomes
     * bold, 0 and 2 become normal, and 3 is left as it was.
     */
    private void changeTitle(int position) {
        // A null list means there is nothing to style, so the method returns without error.
        if (mColorTransitionPagerTitleViewList == null) {
            return;
        }

        for (int i = 0; i < mColorTransitionPagerTitleViewList.size(); i++) {
            ColorTransitionPagerTitleView title = mColorTransitionPagerTitleViewList.get(i);
            if (title != null) {
                if (i == position) {
                    title.getPaint().setFakeBoldText(true);
                } else {
                    title.getPaint().setFakeBoldText(false);
                }
            }

            if (i == 2) {
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class builds the view, which is then bound again here and returned unchanged.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears bound view fields, which is what the null check in the double-tap callback relies
        // on.
        ButterKnife.unbind(this);
    }

}
