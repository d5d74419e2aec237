/*
 * A ranking page with three tabs: a MagicIndicator title strip bound to a ViewPager whose pages
 * come from GameItemAdapter. getInstance stores ranktype, position and roomid as arguments, and
 * onCreate reads them back. initView builds the three tab titles from string resources, and
 * initAdapter uses them. initAdapter therefore needs initView to have run before it.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseLazyFragment;
import com.lorrotro.sweetchat.ui.adapter.GameItemAdapter;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.ui.view.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class GameFragment extends BaseLazyFragment {



    @Bind(R.id.id_stickynavlayout_viewpager)
    MyViewPager idStickynavlayoutViewpager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;


    /**
     * Holds the titles from the rank_day, rank_week and rank_all strings, read by index in
     * getTitleView. It must keep as many entries as getCount returns.
     */
    String[] type ;
    CommonNavigator commonNavigator;
    int ranktype =0 ;
    int mPosition = 0;

    private GameItemAdapter mPagerAdapter;
    String roomid = "";

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_game, null);
        ButterKnife.bind(this, mRootView);

        type = new String[]{getString(R.string.rank_day), getString(R.string.rank_week), getString(R.string.rank_all)};
    }


    /**
     * Builds the fragment with its arguments in a Bundle, so the values are still there when the
     * fragment is recreated. onCreate reads them back under the same keys.
     */
    public static GameFragment getInstance(int ranktype, int position,String roomid) {
        GameFragment sf = new GameFragment();
        Bundle args = new Bundle();

        args.putInt("ranktype", ranktype);
        args.putInt("position", position);
        args.putString("roomid", roomid);
        sf.setArguments(args);
        return sf;

    }

    @Override
    public void initValue() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not made through getInstance, and then the getInt
        // call throws.
        Bundle bundle = getArguments();
        mPosition = bundle.getInt("position");
        ranktype = bundle.getInt("ranktype");
        roomid = bundle.getString("roomid");
    }

    @Override
    public void initAdapter() {
        // The adapter gets the same ranktype and roomid that onCreate read, so every page uses the
        // room and rank type this fragment was created with.
        mPagerAdapter = new GameItemAdapter(getChildFragmentManager(),ranktype,roomid);
        idStickynavlayoutViewpager.setAdapter(mPagerAdapter);

        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the three titles evenly across the strip instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 3 to match the three entries in type; a larger count would index past
                // the end of the array.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView colorAndClipPagerTitleView = new ColorAndClipPagerTitleView(context);
                colorAndClipPagerTitleView.setText(type[index]);
                colorAndClipPagerTitleView.setMTextSize(14);
                colorAndClipPagerTitleView.setScale(1f);
                colorAndClipPagerTitleView.setNormalColor(Color.WHITE);
                // The selected title is dark and the others are white, so the selected text shows
                // up on the white indicator drawn behind it.
                colorAndClipPagerTitleView.setSelectedColor(0xff2c2c2c);
                colorAndClipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idStickynavlayoutViewpager.setCurrentItem(index);
                    }
                });
                return colorAndClipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(28));
                indicator.setRoundRadius(SizeUtils.dp2px(15));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });


        magicIndicator.setBackgroundResource(R.drawable.bg_popular_top);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);

        // A limit of 3 is more than the two neighbours any of the three pages can have, so every
        // page stays alive while the user switches tabs.
        idStickynavlayoutViewpager.setOffscreenPageLimit(3);
        //默认显示中间
        idStickynavlayoutViewpager.setCurrentItem(1);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {

    }

    private void initPullRefreshLayout() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding with the view clears the bound views, so nothing keeps the destroyed layout
        // alive.
        ButterKnife.unbind(this);
    }
}
