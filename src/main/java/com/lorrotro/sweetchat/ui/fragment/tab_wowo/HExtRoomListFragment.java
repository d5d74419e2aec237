/*
 * Shows one room category as a two-column grid of rooms under a header that holds a banner
 * carousel and a horizontal strip of sub-categories. The category and tab position come in through
 * the fragment arguments; the base-class hooks then build the views, wire the adapters and send
 * the first requests. Every request goes through startHttp with its own request code, and the
 * shared callback parses and dispatches by that code. EventBus events tie instances together:
 * pull-to-refresh broadcasts a reload to every registered list, and a scroll-to-top event is
 * handled only by the tab whose position matches.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_wowo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.GoGetActiveListEvent;
import com.lorrotro.sweetchat.event.MainPageRefresh;
import com.lorrotro.sweetchat.event.RefreshActiveEvent;
import com.lorrotro.sweetchat.event.RoomListToTopEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.ActiveModel;
import com.lorrotro.sweetchat.model.tab_wowo.BannerModel;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.model.tab_wowo.WowoPageDataModel;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.HBoxActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.adapter.SelectHomeTab2ClassAdapter;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.RoomRectListAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.mybanner.Banner;
import com.youth.mybanner.listener.OnBannerClickListener;
import com.youth.mybanner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HExtRoomListFragment extends BaseFragment {
    /**
     * Request codes sent with startHttp and switched on in both onParseCallback and
     * onSuccessCallback, so each must be distinct and keep its paired parse and success cases.
     */
    private static final int URL_GET_2CLASS = 2050123;
    private static final int URL_GET_LIST_DATA_REQUEST = 20001;

    private static final int URL_GET_ACTIVE = 2002113;

    /**
     * 分类别名
     */
    CategoryModel mCategoryModel;

    @Bind(R.id.rv_normal)
    RecyclerView rvNormal;
    @Bind(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    RoomRectListAdapter normalAdapter;

    WowoPageDataModel wowoPageDataModel = new WowoPageDataModel();
    SelectHomeTab2ClassAdapter class2Adapter;
    private View mHeadView;
    List<CategoryModel> class2List;
    List<BannerModel> bannerlist;
    private HeadViewHolder mHeadViewHolder;
    /**
     * Tab index from the arguments, compared with the position carried by RoomListToTopEvent.
     */
    int mPosition;
    List<String> images = new ArrayList<>();
    /**
     * Selected sub-category id sent as child_id; "-1" means no sub-category is selected.
     */
    String class2Cate_ID = "-1";
    /**
     * Time in milliseconds of the last accepted sub-category tap, used for the 500 ms debounce.
     */
    long ClickTime = 0;

    private int mToPosition;
    private boolean mShouldScroll;
    private int currentItem;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomListToTopEvent(RoomListToTopEvent event) {
        // Every registered instance receives this event, but only the one whose mPosition equals
        // the event position scrolls. For example, an event with position 2 scrolls only the
        // fragment created for tab 2.
        currentItem = event.getPosition();
        if (mPosition == currentItem) {
            smoothMoveToPosition(0);
        }
    }

    /**
     * The refresh does not wait for any response. It posts MainPageRefresh, which every registered
     * instance (this one included) handles by reloading its list, and it closes the spinner after
     * a fixed 1500 ms whether or not the data has arrived.
     */
    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                EventUtil.post(new MainPageRefresh());
                srlRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 1500);
            }
        });
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params come from a container.
        mRootView = inflater.inflate(R.layout.fragment_roomlist_ext, null);
        ButterKnife.bind(this, mRootView);
        // Registration lets the @Subscribe methods receive events; onDestroyView unregisters to
        // balance it.
        EventUtil.register(this);
        class2List = new ArrayList<>();
        // Inflated against the container for layout params but not attached (false), because the
        // grid adapter adds it as its header view later.
        mHeadView = inflater.inflate(R.layout.head_roomlist_ext, container, false);
        mHeadViewHolder = new HeadViewHolder(mHeadView);
        try {
            // Cached banners in the config are shown straight away; otherwise the activity list is
            // requested and the banner is filled in its success handler. Any exception here is
            // printed and swallowed, leaving the banner empty.
            if (mContext.getConfig().getBanner_list() != null) {
                bannerlist = mContext.getConfig().getBanner_list();
                for (int i = 0; i < bannerlist.size(); i++) {
                    images.add(bannerlist.get(i).getBanner_url());
                }
                mHeadViewHolder.banner.setImageLoader(new GlideImageLoader());
                mHeadViewHolder.banner.setImages(images);
                mHeadViewHolder.banner.start();
            }else{
                GetActiveList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sub-category strip is shown only when the config flag is exactly 1; the strip's data
        // is still requested either way.
        if (mContext.getConfig().getHome_top_tab_2_loop() == 1) {  //显示2级分类
            mHeadViewHolder.rv2Class.setVisibility(View.VISIBLE);
        } else {
            mHeadViewHolder.rv2Class.setVisibility(View.GONE);
        }

        // mCategoryModel comes from the arguments read in onCreate, so it must be present before
        // this runs.
        Get2ClassData(mCategoryModel.getCate_id());//请求二级分类数据
    }

    /**
     * Keeps the category (Serializable) and tab position in the arguments, so they survive
     * re-creation; onCreate reads them back under the same keys "data" and "position".
     */
    public static HExtRoomListFragment getInstance(CategoryModel mCategoryModel, int mPosition) {
        HExtRoomListFragment categoryFragment = new HExtRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mCategoryModel);
        bundle.putInt("position", mPosition);
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mPosition = bundle.getInt("position");
        mCategoryModel = (CategoryModel) bundle.getSerializable("data");
    }

    @Override
    public void initListener() {
        mHeadViewHolder.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtil.e("test_banner", "position===" + position);
                try {
                    // The click position is treated as one-based: position 1 maps to bannerlist
                    // index 0. An out-of-range index or null list throws and is caught below.
                    String h5_url = bannerlist.get(position - 1).getH5_url();
                    if (!StringUtils.isEmpty(h5_url)) {
                        if (h5_url.startsWith("wowo_dp://")) {
                            if (h5_url.equals("wowo_dp://dinting")) {
                                //订厅
                            } else if (h5_url.equals("wowo_dp://egg")) {
                                //彩蛋
                                mContext.launchActivity(HBoxActivity.class);
                            } else {
                                ChatUtils.startUpAppDeepLink(mContext, h5_url);
                            }
                        } else {
                            //打开网页链接
                            Intent i = new Intent(mContext, HToWebActivity.class);
                            i.putExtra("url", h5_url);
                            i.putExtra("need_title", false);
                            launchActivity(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initAdapter() {
        // Starts from the top4List of an empty model; the first list response swaps in the normal
        // list.
        normalAdapter = new RoomRectListAdapter(mContext, wowoPageDataModel.getTop4List());
        if(null != mCategoryModel) {
            // The adapter's xiaowo mode is on only when the category name equals the xiaowo string
            // resource.
            normalAdapter.setXiaoWo(getStrRes(R.string.xiaowo).equals(mCategoryModel.getCate_name()));
        }
        // Two columns despite the variable name.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);
        rvNormal.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(0)));
        rvNormal.setLayoutManager(linearLayoutManager);
        rvNormal.setAdapter(normalAdapter);
        // Adding the header puts the banner and strip in the grid's scroll, and makes it adapter
        // position 0, which smoothMoveToPosition(0) targets.
        normalAdapter.addHeaderView(mHeadView);

        initPullRefreshLayout();

        //配置2级分类适配器
        class2Adapter = new SelectHomeTab2ClassAdapter(mContext, class2List);
        LinearLayoutManager class2LayoutManager = new LinearLayoutManager(mContext);
        class2LayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeadViewHolder.rv2Class.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(8), 0, 0));
        mHeadViewHolder.rv2Class.setLayoutManager(class2LayoutManager);
        mHeadViewHolder.rv2Class.setAdapter(class2Adapter);
        //2级分类点击事件
        class2Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps less than 500 ms after the last accepted tap are dropped. For example, taps
                // at 1000, 1300 and 1600 ms: 1000 is accepted, 1300 is dropped (300 < 500), and
                // 1600 is accepted (600 since 1000).
                if (System.currentTimeMillis() - ClickTime < 500) {
                    return;
                } else {
                    ClickTime = System.currentTimeMillis();
                }
                try {
                    // Tapping the selected item clears it and resets the id to "-1"; tapping
                    // another clears all and selects only that one, so at most one item is ever
                    // selected. Either way the room list reloads with the new child id.
                    if (class2List.get(position).isSelect()) {
                        class2List.get(position).setSelect(false);
                        class2Cate_ID = "-1";
                    } else {
                        for (int i = 0; i < class2List.size(); i++) {
                            class2List.get(i).setSelect(false);
                        }
                        class2List.get(position).setSelect(true);
                        class2Cate_ID = class2List.get(position).getCate_id();
                    }
                    class2Adapter.setNewData(class2List);
                    GetListData(class2Cate_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public class HeadViewHolder {
        @Bind(R.id.banner)
        Banner banner;
        @Bind(R.id.rv_2_class)
        RecyclerView rv2Class;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void initNetCallback() {
        // onParseCallback turns the raw body into a typed response chosen by request code, and
        // onSuccessCallback casts it back to that same type. Changing one side without the other
        // causes a ClassCastException.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(final int requestCode, String response) throws IOException {
                switch (requestCode) {

                    case URL_GET_LIST_DATA_REQUEST: {
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<WowoPageDataModel>>() {
                        });
                    }
                    case URL_GET_2CLASS: {
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<CategoryModel>>() {
                        });
                    }
                    case URL_GET_ACTIVE: {
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<ActiveModel>>() {
                        });
                    }
                    default:
                        // Unknown codes parse to null, and the success switch ignores them.
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(final int requestCode, Object response) {
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_GET_LIST_DATA_REQUEST: {
                        ApiObjResponse<WowoPageDataModel> apiResponse = (ApiObjResponse<WowoPageDataModel>) response;
                        if (apiResponse != null && apiResponse.isSuccessed()) {
                            // Replaces the whole model; the grid now shows its normal list rather
                            // than the top-four list it started with.
                            wowoPageDataModel = apiResponse.getResult();
                            normalAdapter.setNewData(wowoPageDataModel.getNormalList());
                        } else if (apiResponse != null) {
                            showToast(apiResponse.getMsg());
                        }
                        break;
                    }
                    case URL_GET_2CLASS: {
                        ApiListResponse<CategoryModel> apiResponse = (ApiListResponse<CategoryModel>) response;
                        if (apiResponse != null && apiResponse.isSuccessed()) {
                            try {
                                List<CategoryModel> mList = apiResponse.getResult();
                                //处理选中情况
                                for (int i = 0; i < mList.size(); i++) {
                                    for (int j = 0; j < class2List.size(); j++) {
                                        if (class2List.get(j).getCate_name().equals(mList.get(i).getCate_name())) {
                                            mList.get(i).setSelect(class2List.get(j).isSelect());
                                        }
                                    }
                                }
                                class2List = mList;
                                class2Adapter.setNewData(class2List);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case URL_GET_ACTIVE: {
                        ApiObjResponse<ActiveModel> apiResponse = (ApiObjResponse<ActiveModel>) response;
                        if (apiResponse != null && apiResponse.isSuccessed()) {
                            try {
                                ActiveModel mActiveModel = apiResponse.getResult();
                                boolean isAr = LanguageUtil.languageIsAr();
                                if (null != mActiveModel) {
                                    // 阿拉伯语处理
                                    List<BannerModel> banner_list_ar = mActiveModel.getBanner_list_ar();
                                    List<BannerModel> room_activity_ar = mActiveModel.getRoom_activity_ar();
                                    List<BannerModel> room_activity_ar2 = mActiveModel.getRoom_activity_ar2();
                                    BannerModel index_alert_activity_ar = mActiveModel.getIndex_alert_activity_ar();

                                    // The Arabic lists are used only when the app language is
                                    // Arabic and that list is non-null and non-empty; otherwise
                                    // the default list is used. The chosen lists are written into
                                    // the config.
                                    if (isAr && null != banner_list_ar && banner_list_ar.size() > 0) {
                                        bannerlist = banner_list_ar;
                                    } else {
                                        bannerlist = mActiveModel.getBanner_list();
                                    }
                                    config.setBanner_list(bannerlist);

                                    if (isAr && null != room_activity_ar && room_activity_ar.size() > 0) {
                                        config.setRoom_active_list(room_activity_ar);
                                    } else {
                                        config.setRoom_active_list(mActiveModel.getRoom_activity());
                                    }
                                    if (isAr && null != room_activity_ar2 && room_activity_ar2.size() > 0) {
                                        config.setRoom_active_list_2(room_activity_ar2);
                                    } else {
                                        config.setRoom_active_list_2(mActiveModel.getRoom_active_list_2());
                                    }
                                    // The Arabic alert is used only when it exists and has a
                                    // non-null banner URL.
                                    if (isAr && null != index_alert_activity_ar && null != index_alert_activity_ar.getBanner_url()) {
                                        config.setIndex_alert_activity(index_alert_activity_ar);
                                    } else {
                                        config.setIndex_alert_activity(mActiveModel.getIndex_alert_activity());
                                    }
                                }
                                // Writes the config back even when the result was null, in which
                                // case bannerlist keeps its previous value.
                                setConfig(config);

                                // Cleared first so the rebuilt image list does not stack on
                                // earlier URLs. A null bannerlist throws here and is caught,
                                // leaving the banner unchanged.
                                images.clear();
                                for (int i = 0; i < bannerlist.size(); i++) {
                                    images.add(bannerlist.get(i).getBanner_url());
                                }
                                mHeadViewHolder.banner.setImageLoader(new GlideImageLoader());
                                mHeadViewHolder.banner.setImages(images);
                                mHeadViewHolder.banner.start();

                                //活动弹框刷新
                                EventUtil.post(new RefreshActiveEvent());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            // Shown for an unsuccessful response and also for a null one.
                            showToast(mContext.getStrRes(R.string.huodongliebiaohuoqus_794f40dc326b3ec5c33119044d94acb4));
                        }
                        break;
                    }

                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int stateCode, Exception exception) {
                closeLoadingDialog();
                switch (requestCode) {
                    default:
                        // Every failing request shows the same toast with the request code
                        // appended, such as the 20001 list request.
                        showToast(mContext.getStrRes(R.string.wangluolianjieshibai_b4e78c184eb2998fab1c1f710241111a) + requestCode);
                        break;
                }
            }
        };
    }

    @Override
    public void initValue() {
        // The first load uses class2Cate_ID, which is still "-1" unless a sub-category was already
        // picked.
        GetListData(class2Cate_ID);
    }

    /**
     * cate_id is always this fragment's own category; the argument only sets child_id, so "-1"
     * asks for the unfiltered list.
     */
    private void GetListData(String Cate_id) {
        HashMap<String, String> map = getBaseParams();
        map.put("cate_id", mCategoryModel.getCate_id());
        map.put("child_id", "" + Cate_id);
        startHttp("POST", InterfaceAddress.URL_GET_ROOMLIST, map, URL_GET_LIST_DATA_REQUEST);
    }

    /**
     * The sub-category list is keyed by the category id passed in; the result is merged in the
     * URL_GET_2CLASS success case.
     */
    private void Get2ClassData(String Cate_id) {
        HashMap<String, String> map = getBaseParams();
        map.put("cate_id", "" + Cate_id);
        startHttp("POST", InterfaceAddress.URL_GET_2ClASS, map, URL_GET_2CLASS);
    }

    /**
     * Sent with the current user's wowo_id; the response feeds both the banner and the shared
     * config.
     */
    private void GetActiveList() {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_ACTIVE_LIST, map, URL_GET_ACTIVE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the bind and register done in initView, so a destroyed view stops getting
        // events.
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainPageRefresh(MainPageRefresh event) {
        // Reloads with the current sub-category, so a pull-to-refresh keeps the user's filter.
        LogUtil.e("bbb", "页面刷新!" + "PAGE===" + mCategoryModel.getCate_id());
        GetListData(class2Cate_ID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoGetActiveListEvent(GoGetActiveListEvent event) {
        // Refreshes the banner from the activity list and reloads the sub-category strip, whose
        // selection is kept by the name match.
        GetActiveList();
        //顺带请求2级分类数据
        Get2ClassData(mCategoryModel.getCate_id());
    }

    /**
     * Skips loading when the context is already destroyed; otherwise it draws the image with
     * corners rounded to 8 dp.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, final ImageView imageView) {
            if (!BaseActivity.isDestroy(mContext)) {
                loadRoundImage(path.toString(), imageView, SizeUtils.dp2px(8));
            }
        }
    }
    /**
     * Handles three cases against the visible children. With positions 3 to 10 visible: n=0 lies
     * above them, so it uses smoothScrollToPosition; n=5 is on screen, so it scrolls by the top of
     * child 5-3=2, bringing it to the top; n=15 lies below, so it scrolls there and records the
     * target in mToPosition and mShouldScroll. Exceptions are swallowed, so a failed lookup simply
     * does not scroll.
     */
    private void smoothMoveToPosition(int n) {
        try {
            int firstItem = rvNormal.getChildLayoutPosition(rvNormal.getChildAt(0));
            int lastItem = rvNormal.getChildLayoutPosition(rvNormal.getChildAt(rvNormal.getChildCount() - 1));
            if (n < firstItem) {
                rvNormal.smoothScrollToPosition(n);
            } else if (n <= lastItem) {
                int movePosition = n - firstItem;
                if (movePosition >= 0 && movePosition < rvNormal.getChildCount()) {
                    int top = rvNormal.getChildAt(movePosition).getTop();
                    rvNormal.smoothScrollBy(0, top);
                }
            } else {
                rvNormal.smoothScrollToPosition(n);
                mToPosition = n;
                mShouldScroll = true;
            }
        } catch (Exception e) {
        }

    }

    ////////////////////////////////////////////ButterKnife/////////////////////////////////////////
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields to whatever view the base class returns from its own
        // onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    ////////////////////////////////////////////ButterKnife/////////////////////////////////////////
}
