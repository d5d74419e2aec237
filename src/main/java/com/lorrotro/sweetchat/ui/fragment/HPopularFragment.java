/*
 * Hosts a three-tab ranking screen (day, week, all) whose pages come from PopularRankAdapter. The
 * rank type, start position and room id arrive through getInstance and are read in onCreate.
 * initView inflates the layout and builds the tab titles. initAdapter ties the pager and the
 * MagicIndicator tab strip together, and initValue picks the background images. The rank type is
 * shared state: it feeds the adapter, the backgrounds and the point key sent when a tab title is
 * tapped.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseLazyFragment;
import com.lorrotro.sweetchat.ui.adapter.PopularRankAdapter;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.ui.view.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HPopularFragment extends BaseLazyFragment {
    @Bind(R.id.ll_all)
    FrameLayout llAll;
    @Bind(R.id.fl_top)
    FrameLayout flTop;

    @Bind(R.id.id_stickynavlayout_viewpager)
    MyViewPager idStickynavlayoutViewpager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private PopularRankAdapter mPagerAdapter;
    CommonNavigator commonNavigator;

    int ranktype = 0; //类型
    int mPosition = 0;

    /**
     * Tab titles in pager order (0 day, 1 week, 2 all); getTitleView indexes this array directly,
     * so it must hold as many entries as the navigator's getCount returns.
     */
    String[] type;
    String roomid = "";


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceChange) {
        mRootView = inflater.inflate(R.layout.fragment_popular, null);
        ButterKnife.bind(this, mRootView);

        type = new String[]{getString(R.string.rank_day), getString(R.string.rank_week), getString(R.string.rank_all)};
    }

    /**
     * onCreate reads exactly these three keys back, so instances are expected to come from here
     * rather than from the bare constructor.
     */
    public static HPopularFragment getInstance(int pagerType, int pos, String roomid) {
        HPopularFragment currentPageFragment = new HPopularFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ranktype", pagerType);
        bundle.putInt("position", pos);
        bundle.putString("roomid", roomid);
        currentPageFragment.setArguments(bundle);
        return currentPageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceChange) {
        super.onCreate(savedInstanceChange);
        // Assumes arguments set by getInstance; a missing int key reads as 0 and a missing roomid
        // as null, so an absent rank type takes the default branches in initValue and the click
        // handler.
        Bundle bundle = getArguments();
        mPosition = bundle.getInt("position");
        ranktype = bundle.getInt("ranktype");
        roomid = bundle.getString("roomid");
    }

    @Override
    public void initAdapter() {
        // Using the child fragment manager ties the pager's page fragments to this fragment's
        // lifecycle.
        mPagerAdapter = new PopularRankAdapter(getChildFragmentManager(), ranktype, roomid);
        idStickynavlayoutViewpager.setAdapter(mPagerAdapter);

        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the three titles evenly across the indicator width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView simplePagerTitleView = new ColorAndClipPagerTitleView(context);
                simplePagerTitleView.setText(type[index]);
                simplePagerTitleView.setMTextSize(14);
                simplePagerTitleView.setScale(1);
                // Selection shows only through these two title colors, because the indicator line
                // below is drawn with zero height.
                simplePagerTitleView.setNormalColor(0xffffffff);
                simplePagerTitleView.setSelectedColor(0xffffdc4a);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the page and sends a point key. Swipes reach
                        // the indicator through ViewPagerHelper and send no key.
                        idStickynavlayoutViewpager.setCurrentItem(index);
                        // The tab index picks the period (1 week, 2 all, anything else day), and
                        // ranktype picks the middle part (1 or 2 as the number, 3 as room,
                        // anything else 0). For example, ranktype 3 on tab 2 gives
                        // home_rq_rank_room_all, and ranktype 0 on tab 0 gives home_rq_rank_0_day.
                        switch (index) {
                            case 1:
                                if (ranktype == 1) {
                                    goPoint("home_rq_rank_1_week");
                                } else if (ranktype == 2) {
                                    goPoint("home_rq_rank_2_week");
                                } else if (ranktype == 3) {
                                    goPoint("home_rq_rank_room_week");
                                } else {
                                    goPoint("home_rq_rank_0_week");
                                }
                                break;
                            case 2:
                                if (ranktype == 1) {
                                    goPoint("home_rq_rank_1_all");
                                } else if (ranktype == 2) {
                                    goPoint("home_rq_rank_2_all");
                                } else if (ranktype == 3) {
                                    goPoint("home_rq_rank_room_all");
                                } else {
                                    goPoint("home_rq_rank_0_all");
                                }
                                break;
                            default:
                                if (ranktype == 1) {
                                    goPoint("home_rq_rank_1_day");
                                } else if (ranktype == 2) {
                                    goPoint("home_rq_rank_2_day");
                                } else if (ranktype == 3) {
                                    goPoint("home_rq_rank_room_day");
                                } else {
                                    goPoint("home_rq_rank_0_day");
                                }
                                break;
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Zero line height keeps an indicator object but draws no visible bar.
                indicator.setLineHeight(0);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the highlighted title
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        // A limit of three keeps every one of the three pages alive once created, so switching
        // tabs does not rebuild them.
        idStickynavlayoutViewpager.setOffscreenPageLimit(3);
        // Opens on index 1, the week tab. This programmatic selection sends no point key, since
        // only title clicks call goPoint.
        idStickynavlayoutViewpager.setCurrentItem(1);
    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {
        // Uses the same mapping as the point keys: 1, 2 and 3 each get their own background pair,
        // and every other value, including 0, gets the default pair.
        switch (ranktype) {
            case 1:
                llAll.setBackgroundResource(R.drawable.meili_bg1);
                flTop.setBackgroundResource(R.drawable.meili_bg3);
                break;
            case 2:
                llAll.setBackgroundResource(R.drawable.xiaofeibang_bg1);
                flTop.setBackgroundResource(R.drawable.xiaofeibang_bg3);
                break;
            case 3:
                llAll.setBackgroundResource(R.drawable.fangjian_bg1);
                flTop.setBackgroundResource(R.drawable.fangjia_bg3);
                break;
            default:
                llAll.setBackgroundResource(R.drawable.caifubang_bg1);
                flTop.setBackgroundResource(R.drawable.caifubang_bg3);
                break;
        }
    }

    @Override
    public void initListener() {
    }

    private void initPullRefreshLayout() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }
}
