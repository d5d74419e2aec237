/*
 * Hosts the chat-room tab: three fixed category pages (related, all, explore) in a ViewPager with
 * a MagicIndicator title bar, plus a create-room button, a search button, and a double-tap on the
 * title bar that posts RoomListToTopEvent with the current page. The create-room button is hidden
 * on the page whose cate_type is 0 and shown on the others. Creating a room is a round trip: a
 * debounced tap or a RelatedRoomEvent calls CheckCanCreateRoom, and the reply is split on "###".
 * Several types open a choice dialog; a single type passes an identity check before
 * ReadyCreateRoomEvent is posted. WhatCreateRoomTypeEvent applies the same check to a type carried
 * in the event.
 */
package com.lorrotro.sweetchat.ui.fragment.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.callback.OnDoubleClickListener;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.ChangeMainTabTopCanScrollEvent;
import com.lorrotro.sweetchat.event.RelatedRoomEvent;
import com.lorrotro.sweetchat.event.RoomListToTopEvent;
import com.lorrotro.sweetchat.event.WhatCreateRoomTypeEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyCreateRoomEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.HSearchActivity;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.MainTabPagerAdapter;
import com.lorrotro.sweetchat.ui.dialog.HCreateRoomDialog;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.utils.EventUtil;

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

/**
 * 聊天室
 */
public class HTabMainFragment extends BaseFragment {
    @Bind(R.id.view_createroom_tv) ImageView viewCreateroomTv;
    @Bind(R.id.ll_createroom) LinearLayout llCreateroom;
    @Bind(R.id.actionbar_search_left) ImageView actionbarSearchLeft;
    @Bind(R.id.ll_title) LinearLayout llTitle;
    @Bind(R.id.magic_indicator) MagicIndicator magicIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager) ViewPager idStickynavlayoutViewpager;

    private MainTabPagerAdapter mPagerAdapter;
    @Bind(R.id.rl_title_main) RelativeLayout rlTitleMain;

    /**
     * Kept so that a dialog still open from an earlier reply is dismissed before a new one
     * replaces it.
     */
    HCreateRoomDialog createRoomDialog;

    @Override
    public void initValue() {

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main_tab, null);
        ButterKnife.bind(this, mRootView);
        EventUtil.register(this);
        initCate();
    }

    /**
     * List order is page order: index 0 related, 1 all, 2 explore. cate_type equals the index, and
     * onPageSelected reads it, with 0 hiding the create button.
     */
    private void initCate() {
        try {
            //tab
            mCategories = new ArrayList<>();
            CategoryModel model0 = new CategoryModel();
            model0.setCate_id("0");
            model0.setCate_name(getString(R.string.main_related));
            model0.setType("related");
            model0.setCate_type(0);
            mCategories.add(model0);

            CategoryModel model1 = new CategoryModel();
            model1.setCate_id("1");
            model1.setCate_name(getString(R.string.main_all));
            model1.setType("all");
            model1.setCate_type(1);
            mCategories.add(model1);

            CategoryModel model2 = new CategoryModel();
            model2.setCate_id("2");
            model2.setCate_name(getString(R.string.main_explore));
            model2.setType("explore");
            model2.setCate_type(2);
            mCategories.add(model2);
        } catch (Exception e) {
            // If a getString call throws, the list keeps only the entries added before the
            // failure.
            e.printStackTrace();
        }
    }

    //标题
    List<CategoryModel> mCategories;
    CommonNavigator commonNavigator;

    @Override
    public void initListener() {
        viewCreateroomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 500 ms of the last accepted tap are dropped, and ClickTime moves
                // only on accepted taps. For example, after an accepted tap at 1000, a tap at 1300
                // gives 300 and is ignored, while a tap at 1600 gives 600 and passes.
                if (System.currentTimeMillis() - ClickTime >= 500) {
                    ClickTime = System.currentTimeMillis();
                    CheckCanCreateRoom();
                    goPoint("home_top_clickRoom");
                }
            }
        });
        actionbarSearchLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(HSearchActivity.class);
            }
        });
        // A double-tap on the title bar posts the current page index in RoomListToTopEvent; the
        // null check covers touches after the views are unbound.
        rlTitleMain.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if (idStickynavlayoutViewpager != null)
                    EventUtil.post(new RoomListToTopEvent(idStickynavlayoutViewpager.getCurrentItem()));
            }
        }));
    }

    @Override
    public void initAdapter() {
        // The child fragment manager is used because the pages are fragments nested in this one.
        mPagerAdapter = new MainTabPagerAdapter(getChildFragmentManager());
        idStickynavlayoutViewpager.setAdapter(mPagerAdapter);

        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mCategories != null ? mCategories.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView view = new ColorAndClipPagerTitleView(context);
                view.setMTextSize(18);
                // Unlike the explore tab, the normal and selected colours differ here, so the
                // title colour itself marks the selected page.
                view.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                view.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                view.setText(mCategories.get(index).getCate_name());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idStickynavlayoutViewpager.setCurrentItem(index);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.universal_bg));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        // 10 is well above the two neighbours a three-page pager can have, so no page is dropped
        // while swiping.
        idStickynavlayoutViewpager.setOffscreenPageLimit(10);
        // The same list feeds the navigator titles and the page fragments, keeping title N aligned
        // with page N.
        mPagerAdapter.setData(mCategories);
        idStickynavlayoutViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The checks guard against unbound views and positions beyond the list. Position 0
                // (cate_type 0) sets the button to GONE; positions 1 and 2 set it to VISIBLE.
                if (viewCreateroomTv != null && mCategories != null && position < mCategories.size()) {
                    CategoryModel model = mCategories.get(position);
                    if (model != null && model.getCate_type() == 0) {
                        viewCreateroomTv.setVisibility(View.GONE);
                    } else {
                        viewCreateroomTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after the listener is added. Because the item changes from 0 to 1, the pager
        // still dispatches onPageSelected(1), so the create button starts visible.
        idStickynavlayoutViewpager.setCurrentItem(1);//默认所有

    }

    /***
     * 是否可以创建房间
     */
    private static final int URL_GET_CAN_CREATE_ROOM = 100021;

    @Override
    public void initNetCallback() {

        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int num, String json) throws IOException {
                // Only this tag is parsed; anything else yields null and is skipped in
                // onSuccessCallback.
                switch (num) {
                    case URL_GET_CAN_CREATE_ROOM:
                        return JSON.parseObject(json, new TypeReference<ApiStringResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int num, Object par_result) {
                switch (num) {
                    case URL_GET_CAN_CREATE_ROOM:
                        ApiStringResponse response = (ApiStringResponse) par_result;
                        if (response != null && response.isSuccessed()) {
                            String info = response.getResult();
                            // Types are separated by "###". For example, "1###2" splits into two
                            // entries and opens the choice dialog, while "3" splits into one and
                            // takes the single-type path.
                            String[] types = info.split("###");
                            if (types.length > 1) {
                                if (createRoomDialog != null) {
                                    createRoomDialog.dismiss();
                                }
                                createRoomDialog = new HCreateRoomDialog(mContext, types);
                                createRoomDialog.show();
                            } else if (types.length == 1) {
                                try {
                                    // A user identity of "2" or "3" is refused with a toast; any
                                    // other identity posts ReadyCreateRoomEvent with the parsed
                                    // type.
                                    if (mUser.getUser_identity().equals("2") || mUser.getUser_identity().equals("3")) {
                                        showToast(getString(R.string.main_no_create_room));
                                    } else {
                                        //开播
                                        EventUtil.post(new ReadyCreateRoomEvent(mContext, Integer.parseInt(types[0])));
                                    }
                                } catch (Exception e) {
                                    // If the identity check throws, the event is posted without
                                    // it. If the type itself failed to parse, the retry throws
                                    // NumberFormatException again and nothing is posted.
                                    e.printStackTrace();
                                    try {
                                        EventUtil.post(new ReadyCreateRoomEvent(mContext, Integer.parseInt(types[0])));
                                    } catch (NumberFormatException nfe) {
                                        nfe.printStackTrace();
                                    }
                                }
                            }
                        } else if (response != null) {
                            // A non-success reply shows the server's own message; a null reply
                            // shows nothing.
                            showToast(response.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int num, int error_code, final Exception exception) {
                // Closes any loading dialog and shows the retry text with the request tag
                // appended.
                closeLoadingDialog();
                showToast(getStrRes(R.string.user_page_error_net_again) + num);
            }
        };
    }

    /**
     * Time of the last accepted create-room tap in epoch milliseconds; starting at 0 lets the
     * first tap through.
     */
    long ClickTime = 0;

    private void CheckCanCreateRoom() {
        // Sends the base params plus the user's wowo_id; the reply arrives in onSuccessCallback
        // under URL_GET_CAN_CREATE_ROOM.
        HashMap<String, String> params = getBaseParams();
        String token = this.mContext.getSafeUser().getWowo_id();
        params.put("wowo_id", token);
        startHttp("POST", InterfaceAddress.URL_GET_CAN_CREATE_ROOM, params, URL_GET_CAN_CREATE_ROOM);
    }

    /**
     * Uses the same identity gate as the single-type reply, but takes the type from the event
     * instead of the server. If the check throws, the event is posted without it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WhatCreateRoomTypeEvent(WhatCreateRoomTypeEvent createRoomTypeEvent) {
        try {
            if (mUser.getUser_identity().equals("2") || mUser.getUser_identity().equals("3")) {
                showToast(getStrRes(R.string.main_no_create_room));
            } else {
                EventUtil.post(new ReadyCreateRoomEvent(mContext, createRoomTypeEvent.getRoomType()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventUtil.post(new ReadyCreateRoomEvent(mContext, createRoomTypeEvent.getRoomType()));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the bus before unbinding, so no handler here receives events once the
        // views are released.
        EventUtil.unregister(this);
        ButterKnife.unbind(this);
    }

    /***
     * 检查是否可以创建房间
     * @param relatedRoomEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relatedRoomEvent(RelatedRoomEvent relatedRoomEvent) {
        // Runs the same server check as the button, but without the 500 ms debounce.
        CheckCanCreateRoom();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeMainTabTopCanScrollEvent(ChangeMainTabTopCanScrollEvent event) {

    }
}
