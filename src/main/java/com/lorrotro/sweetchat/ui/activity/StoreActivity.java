/*
 * Shows a two-tab store screen: a ViewPager filled by ShopNewAdapter from the support fragment
 * manager, with a MagicIndicator tab bar whose two titles come from string resources. initParam
 * reads the starting page from the launching intent, initView inflates the layout, binds views and
 * fills the title array, and initAdapter builds the pager and tab bar from both. initAdapter
 * therefore needs initView's title array and bound views, and initParam's page, to be ready before
 * it runs. Tapping a title switches the page and reports a key through goPoint. The top-right view
 * opens HStoreMyActivity.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Context;
import android.view.View;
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
import com.lorrotro.sweetchat.ui.adapter.ShopNewAdapter;
import com.gyf.immersionbar.ImmersionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class StoreActivity extends BaseActivity {

    /**
     * Starting page from the intent, 0 when the extra is missing; it is handed to the adapter
     * through setPage, and the pager's current item is not set from it here.
     */
    private int page=0;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rl_right)
    TextView rlRight;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;

    private CommonNavigator commonNavigator;
    private String[] type;
    private ShopNewAdapter mAdapter;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;


    @Override
    public void initParam() {
        try {
            // getIntExtra returns the 0 default when there is no "page" extra, so a plain launch
            // starts with page 0.
            page=getIntent().getIntExtra("page",0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_shop_new);
        ButterKnife.bind(this);
        // vBg is passed as the view that gets the status-bar height and background, and vTop as
        // the view ImmersionBar uses as the status bar.
        setStatusBar(vBg,vTop);
        // The array order fixes the tab indexes: index 0 is the diamond title and index 1 the gold
        // title, which the title click handler relies on.
        type =new String[2];
        type[0]=getString(R.string.shop_new_diamond);
        type[1]=getString(R.string.shop_new_gold);
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(HStoreMyActivity.class);
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new ShopNewAdapter(getSupportFragmentManager());
        // The adapter is attached to the pager first, and only then receives the starting page.
        idStickynavlayoutViewpager.setAdapter(mAdapter);
        mAdapter.setPage(page);
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode makes the titles share the full bar width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title array, not from the pager adapter, so the two
                // must be kept the same size.
                return type.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                colorTransitionPagerTitleView.setText(type[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idStickynavlayoutViewpager.setCurrentItem(index);
                        // Index 1 (gold) reports "own_shop_coin" and every other index reports
                        // "own_shop_zs"; only title taps report a key, swipes do not.
                        if (index == 1) {
                            goPoint("own_shop_coin");
                        } else {
                            goPoint("own_shop_zs");
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setRoundRadius(99);//设置圆角
                indicator.setColors(0xFFEDB670);
                indicator.setYOffset(SizeUtils.dp2px(5));
                indicator.setLineWidth(SizeUtils.dp2px(0));//设置宽度
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll position in step with swipes on the pager.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        idStickynavlayoutViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in initView.
        ButterKnife.unbind(this);

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {
    }


    public void setStatusBar(View viewTop, View vStatus) {
        try {
            // Width fills the parent and height equals the status-bar height reported by
            // ImmersionBar; any failure here is only printed, leaving the default bars.
            RelativeLayout.LayoutParams vParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext));
            viewTop.setLayoutParams(vParam);
            viewTop.setBackgroundResource(R.color.mine_shop_bg);
            ImmersionBar.with(mContext).fitsSystemWindows(false).statusBarView(vStatus).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
