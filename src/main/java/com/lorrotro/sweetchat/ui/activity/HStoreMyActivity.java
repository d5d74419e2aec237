/*
 * Shows the user's own store items as tabs over a ViewPager. initParam reads the starting tab from
 * the intent. initView inflates the layout, binds views, fits the status bar and builds the tab
 * titles. initAdapter connects a ShopMyTabAdapter pager to a MagicIndicator strip and then jumps
 * to the starting tab. The navigator reads the type array that initView fills, so initView must
 * run before initAdapter or getCount hits a null array.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopMyTabAdapter;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.gyf.immersionbar.ImmersionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HStoreMyActivity extends BaseActivity {
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.ll_top)
    LinearLayout llTop;

    @Bind(R.id.v_bg) View vBg;

    @Bind(R.id.v_top) View vTop;
    @Bind(R.id.rl_back) RelativeLayout rlBack;
    @Bind(R.id.ll_zsq) RelativeLayout llZsq;
    @Bind(R.id.rl_top) RelativeLayout rlTop;
    @Bind(R.id.btn_back)
    ImageView btnBack;


    CommonNavigator commonNavigator;
    ShopMyTabAdapter mAdapter;
    /**
     * Tab titles; their count sets how many titles the indicator draws, while the pager's page
     * count comes from ShopMyTabAdapter.
     */
    String[] type;

    /**
     * Index of the tab to open first; stays 0 when the intent carries no usable value.
     */
    int page = 0;

    @Override
    public void initParam() {
        try {
            // getIntExtra already returns the default 0 when the "page" extra is absent.
            page = getIntent().getIntExtra("page", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_store_my);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because vBg and vTop are bound fields; if either were null
        // the failure is swallowed inside SetStatusBar.
        SetStatusBar(vBg, vTop);


        // Order matters: the title click handler maps index 0 to 3 to these first four entries,
        // and indexes 4 to 6 send no goPoint key.
        type = new String[]{
                getString(R.string.vehicle),
                getString(R.string.headwear),
                getString(R.string.theme),
                getString(R.string.bubble),
                getString(R.string.shop_flutter),
                getString(R.string.shop_light),
                getString(R.string.shop_tool)
        };

    }


    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        // Tapping the back row closes the activity.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new ShopMyTabAdapter(getSupportFragmentManager());
        idStickynavlayoutViewpager.setAdapter(mAdapter);
        commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off the titles keep their own width and the strip can scroll instead of
        // sharing the screen width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return type.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(12);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                simplePagerTitleView.setText(type[index]);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The page switch happens first. goPoint then receives a key only for tabs
                        // 0 to 3, so tapping tab 5, for example, only changes the page.
                        idStickynavlayoutViewpager.setCurrentItem(index);
                        switch (index) {
                            case 0:
                                goPoint("own_beibao_zj");
                                break;
                            case 1:
                                goPoint("own_beibao_toushi");
                                break;
                            case 2:
                                goPoint("own_beibao_zhuti");
                                break;
                            case 3:
                                goPoint("own_beibao_qipao");
                                break;
                        }
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line takes the width given by setLineWidth, which is 0 dp
                // below.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(99);
                // ARGB value with a fully opaque alpha byte.
                indicator.setColors(0xffedb670);
                indicator.setYOffset(SizeUtils.dp2px(5));
                indicator.setLineWidth(SizeUtils.dp2px(0));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        // Retains up to four pages on each side of the current one. From page 3 of seven, pages 0
        // to 6 all stay alive, so switching between them does not rebuild fragments.
        idStickynavlayoutViewpager.setOffscreenPageLimit(4);
        idStickynavlayoutViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // ViewPager clamps the index to the adapter's range. For example, page 9 with seven pages
        // opens page 6, and a negative value opens page 0.
        idStickynavlayoutViewpager.setCurrentItem(page);
    }

    @Override
    public void initNetCallback() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * 沉浸式处理
     *
     * @param bgView  背景视图，高度设为状态栏高度
     * @param topView 用作状态栏的视图
     */
    public void SetStatusBar(View bgView, View topView) {
        try {
            // New LayoutParams must match the parent layout type, so both supported parents get
            // full width and the status bar height.
            if (bgView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                bgView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext)));
            } else if (bgView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                bgView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext)));
            } else {
                // For any other parent the height stays unchanged, but the background and status
                // bar setup below still run.
                LogUtil.e("test_title", "沉浸式错误：非线性布局与相对布局！！！");
            }
            bgView.setBackgroundResource(R.color.mine_shop_bg);

            //使用当前布局当作沉浸式的状态栏
            ImmersionBar.with(mContext)
                    .fitsSystemWindows(false)
                    .statusBarView(topView)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {
            // Any exception is printed and ignored, so a setup failure leaves the screen without
            // status bar styling instead of crashing.
            e.printStackTrace();
        }
    }
}
