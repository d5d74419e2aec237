/*
 * Hosts the explore tab: a three-page ViewPager titled through a MagicIndicator navigator, plus a
 * four-column grid of match rooms loaded from the server. Selecting a page sets isBottle and the
 * label of ivFilter, then posts ExploreShowEvent with the page index. Tapping ivFilter forwards
 * that isBottle flag in an ExploreFilterEvent. The room grid is filled by getMatchList, which a
 * RefreshRoomEvent triggers, and its response comes back through the NUM_MATCH_STATUS branch of
 * mCallback. Choosing a room posts ReadyJoinRoomEvent; bus subscriptions begin in initView, so the
 * handlers below only fire after it has run.
 */
package com.lorrotro.sweetchat.ui.fragment.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.callback.MatchRoomCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.drift_bottle.adapter.TabExploreAdapter;
import com.lorrotro.sweetchat.event.BottleAudioOnOffEvent;
import com.lorrotro.sweetchat.event.ExploreFilterEvent;
import com.lorrotro.sweetchat.event.ExploreShowEvent;
import com.lorrotro.sweetchat.event.NoviceEvent;
import com.lorrotro.sweetchat.event.RefreshRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.event.mine.MainPageChangeEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.MatchRoomAdapter;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.UmengEventUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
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

public class HTabExploreFragment extends BaseFragment {


    @Bind(R.id.magic_indicator) MagicIndicator magicIndicator;
    @Bind(R.id.iv_more) ImageView ivMore;
    @Bind(R.id.iv_filter) TextView ivFilter;
    @Bind(R.id.view_pager) ViewPager mViewPager;

    private CommonNavigator commonNavigator;

    private TabExploreAdapter gxRankAdapter;
    private MatchRoomAdapter mAdapter;
    //标题
    private List<CategoryModel> mCategories;

    @Bind(R.id.fl_top) RelativeLayout flTop;

    /**
     * True only while the third page (index 2) is applied; it is written by onPageSelected and
     * bottleAudioOnOffEvent and read when ivFilter is tapped, so the filter event carries the last
     * page state set.
     */
    private boolean isBottle;

    @Bind(R.id.rv_room) RecyclerView rvRoom;

    @Override
    public void initValue() {

    }

    /**
     * Request tag given to startHttp and matched in onParseCallback and onSuccessCallback; any
     * other tag parses to null and is ignored on success.
     */
    private static final int NUM_MATCH_STATUS = 700035;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_tab_explore, null);
        ButterKnife.bind(this, mRootView);
        EventUtil.register(this);
        // Titles are built locally with only a name set; their order fixes the page indices 0, 1
        // and 2 that the page listener tests.
        mCategories = new ArrayList<>();
        CategoryModel model = new CategoryModel();
        model.setCate_name(getString(R.string.single_main_chat_title));
        mCategories.add(model);
        model = new CategoryModel();
        model.setCate_name(getString(R.string.mastch_title));
        mCategories.add(model);
        model = new CategoryModel();
        model.setCate_name(getString(R.string.match_bottle));
        mCategories.add(model);
    }

    @Override
    public void initListener() {
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current isBottle value, true for the bottle page and false for the
                // others.
                EventUtil.post(new ExploreFilterEvent(isBottle));
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts page index 0 to whoever handles MainPageChangeEvent; this fragment does
                // not subscribe to it.
                EventUtil.post(new MainPageChangeEvent(0));
            }
        });
    }

    @Override
    public void initAdapter() {
        // The child fragment manager is used because the pager's pages are fragments nested inside
        // this one.
        gxRankAdapter = new TabExploreAdapter(getChildFragmentManager());
        mViewPager.setAdapter(gxRankAdapter);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard makes the navigator report zero titles instead of throwing if it
                // is asked before the list exists.
                return mCategories != null ? mCategories.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal and selected colours are both white, so only the line indicator marks the
                // current tab.
                ColorAndClipPagerTitleView view = new ColorAndClipPagerTitleView(context);
                view.setMTextSize(17);
                view.setScale(1F);
                view.setHaveBold(true);
                view.setNormalColor(Color.WHITE);
                view.setSelectedColor(Color.WHITE);
                view.setText(mCategories.get(index).getCate_name());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(SizeUtils.dp2px(8));
                indicator.setYOffset(SizeUtils.dp2px(8));
                // The radius is far larger than half the line height, so the line ends are drawn
                // fully rounded.
                indicator.setRoundRadius(99f);
                indicator.setColors(getResources().getColor(R.color.match_top_line));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // A limit of 2 on three pages keeps every page alive from any position; from page 0, pages
        // 1 and 2 both stay within the limit.
        mViewPager.setOffscreenPageLimit(2);
        // The same list feeds the titles and the page fragments, so title N matches page N.
        gxRankAdapter.setData(mCategories);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }


            @Override
            public void onPageSelected(int position) {
                // The listener is added after the adapter is set, so the page shown first gets
                // none of this setup until a selection happens. Page 2 sets isBottle and the voice
                // label, page 1 the filter label, and any other page hides ivFilter; pages 1 and 2
                // also record a tracking event.
                if (position == 2) {
                    isBottle = true;
                    ivFilter.setText(R.string.drift_bottle_myvioce);
                    ivFilter.setVisibility(View.VISIBLE);
                    EventUtil.post(new ExploreShowEvent(2));
                    UmengEventUtils.onEvent(mContext,"tj_comein_find_lpz");
                } else if (position == 1) {
                    isBottle = false;
                    ivFilter.setText(R.string.match_filter);
                    ivFilter.setVisibility(View.VISIBLE);
                    EventUtil.post(new ExploreShowEvent(1));
                    UmengEventUtils.onEvent(mContext,"tj_comein_find_pp");
                } else {
                    isBottle = false;
                    ivFilter.setVisibility(View.INVISIBLE);
                    EventUtil.post(new ExploreShowEvent(0));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping a room builds a RoomModel holding only the room id and posts it as JSON, so no
        // other room fields travel from here.
        mAdapter = new MatchRoomAdapter(mContext);
        mAdapter.setCallBack(new MatchRoomCallBack() {
            @Override
            public void select(String RoomId) {
                RoomModel model = new RoomModel();
                model.setRoom_id(RoomId);
                EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(model)));
                goPoint("home_im_inRoom");
            }
        });
        // Four columns. setHasFixedSize tells the RecyclerView that adapter changes do not alter
        // its own size.
        rvRoom.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvRoom.setHasFixedSize(true);
        mAdapter.bindToRecyclerView(rvRoom);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int num, String json) throws IOException {
                // Only NUM_MATCH_STATUS is parsed; the returned object is what onSuccessCallback
                // receives as par_result.
                switch (num) {
                    case NUM_MATCH_STATUS:
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<RoomModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int num, Object par_result) {
                switch (num) {

                    case NUM_MATCH_STATUS:
                        ApiListResponse<RoomModel> matchresponse = (ApiListResponse<RoomModel>) par_result;
                        // A null or unsuccessful response leaves the grid unchanged; on success
                        // setNewData replaces the whole list rather than appending to it.
                        if (matchresponse != null && matchresponse.isSuccessed()) {
                            List<RoomModel> logList = matchresponse.getResult();
                            mAdapter.setNewData(logList);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int num, int error_code, final Exception exception) {
                // Every failed request shows the retry text with its request tag appended, for
                // example the text followed by 700035.
                showToast(getString(R.string.user_page_error_net_again) + num);
            }
        };
    }

    /***
     * 获取匹配房间列表
     */
    private void getMatchList() {
        // Any exception while building the params, such as one from getSafeUser, is printed and
        // the request is skipped, so no failure toast appears.
        try {
            HashMap<String, String> params = getBaseParams();
            String token = this.mContext.getSafeUser().getWowo_id();
            // The user's wowo_id is the only field added to the base params.
            params.put("wowo_id", token);
            startHttp("POST", InterfaceAddress.URL_MATCH_ROOM_LIST, params, NUM_MATCH_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /***
     * 新手引导
     * @param noviceEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noviceEvent(final NoviceEvent noviceEvent) {
        try {
            // Only guide step 2 is handled: it moves to page 1 and posts step 3. That posted event
            // reaches this handler too but fails the type check, so it does not loop.
            if (noviceEvent != null && noviceEvent.getNoviceType() == 2) {
                mViewPager.setCurrentItem(1);
                EventUtil.post(new NoviceEvent(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 刷新匹配房间列表
     * @param refreshRoomEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomEvent(final RefreshRoomEvent refreshRoomEvent) {
        try {
            // Each RefreshRoomEvent issues a new request; if responses overlap, each one replaces
            // the grid in the order it arrives.
            getMatchList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exploreFilterEvent(ExploreFilterEvent mEvent) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bottleAudioOnOffEvent(BottleAudioOnOffEvent onOffEvent) {
        try {
            // Only an "on" event re-applies the page state; the mViewPager null check covers
            // events that arrive after the views are unbound.
            if (onOffEvent != null && mViewPager != null && onOffEvent.getOnoff()) {
                // Mirrors onPageSelected for the current page, but on pages 1 and 2 ivFilter keeps
                // its current visibility and no tracking event is recorded.
                int item = mViewPager.getCurrentItem();
                if (item == 1) {
                    isBottle = false;
                    ivFilter.setText(R.string.match_filter);
                    EventUtil.post(new ExploreShowEvent(1));
                } else if (item == 2) {
                    isBottle = true;
                    ivFilter.setText(R.string.drift_bottle_myvioce);
                    EventUtil.post(new ExploreShowEvent(2));
                } else {
                    isBottle = false;
                    ivFilter.setVisibility(View.INVISIBLE);
                    EventUtil.post(new ExploreShowEvent(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
