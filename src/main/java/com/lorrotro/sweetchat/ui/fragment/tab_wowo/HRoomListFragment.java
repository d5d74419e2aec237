/*
 * Loads and shows the rooms of one category in a vertical list, and reloads or scrolls that list
 * when app-wide bus events arrive. getInstance stores the CategoryModel and tab position in the
 * arguments, onCreate reads them back, initView inflates the layout and subscribes to the event
 * bus, and initValue sends the first request. Replies come back through mCallback, which parses
 * them by request code and then puts the rooms into the adapter. MainPageRefresh reloads every
 * page. WoRefresh, ExploreRefresh and RelatedRefresh reload only a page whose category type
 * matches. RoomListToTopEvent scrolls only the page whose position it carries.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_wowo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseLazyFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.ExploreRefreshEvent;
import com.lorrotro.sweetchat.event.MainPageRefresh;
import com.lorrotro.sweetchat.event.RelatedRefreshEvent;
import com.lorrotro.sweetchat.event.RoomListToTopEvent;
import com.lorrotro.sweetchat.event.WoRefreshEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.model.tab_wowo.WowoPageDataModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.RoomRectListAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HRoomListFragment extends BaseLazyFragment {

    @Bind(R.id.rv_normal)
    RecyclerView rvNormal;

    /**
     * Tab index read from the arguments; RoomListToTopEvent compares its own position against this
     * to pick the single page that scrolls.
     */
    int mPosition;
    private int currentItem;
    private int mToPosition;
    private boolean mShouldScroll;
    CategoryModel mCategoryModel;
    /**
     * Fresh model whose getTop4List seeds the adapter before any server reply replaces the data.
     */
    WowoPageDataModel wowoPageDataModel = new WowoPageDataModel();
    /**
     * Request code that ties startHttp in GetListData to the matching cases in onParseCallback and
     * onSuccessCallback.
     */
    private static final int URL_GET_LIST_DATA_REQUEST = 20001;
    RoomRectListAdapter normalAdapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_roomlist, null);
        ButterKnife.bind(this,mRootView);;
        LogUtil.e("aaa", "页面创建===page===" + mPosition);
        // Subscribes to the bus here and unsubscribes in onDestroyView, so each view that is
        // created again registers again.
        EventUtil.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomListToTopEvent(RoomListToTopEvent event){
        currentItem = event.getPosition();
        // Every page receives the event, so only the page whose tab position matches scrolls back
        // to item 0.
        if(mPosition == currentItem){
            smoothMoveToPosition(0);
        }
    }

    /**
     * The category and position go into the arguments Bundle, so onCreate can read them again
     * after the system recreates the fragment.
     */
    public static HRoomListFragment getInstance(CategoryModel mCategoryModel,int mPosition) {
        HRoomListFragment fragment = new HRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mCategoryModel);
        bundle.putInt("position", mPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        mPosition = arguments.getInt("position");
        mCategoryModel = (CategoryModel) arguments.getSerializable("data");
    }


    @Override
    public void initAdapter() {
        // The adapter starts with the placeholder list and shares the category, so rows can be
        // drawn before the first reply arrives.
        normalAdapter = new RoomRectListAdapter(mContext, wowoPageDataModel.getTop4List());
        normalAdapter.setmCategoryModel(mCategoryModel);
        rvNormal.setLayoutManager(new LinearLayoutManager(mContext));
        normalAdapter.bindToRecyclerView(rvNormal);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                // Only the room-list code is parsed, into ApiListResponse of RoomModel; any other
                // code returns null.
                switch(requestCode) {
                    case URL_GET_LIST_DATA_REQUEST:
                        return JSON.parseObject(response,
                                new TypeReference<ApiListResponse<RoomModel>>(){});
                    default:break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                closeLoadingDialog();
                switch(requestCode){
                    case URL_GET_LIST_DATA_REQUEST:
                        ApiListResponse dataResponse = (ApiListResponse) response;
                        // The rooms are shown only when the reply exists, reports success and has
                        // a result; otherwise the old rows stay.
                        if (dataResponse != null && dataResponse.isSuccessed() && dataResponse.getResult() != null) {
                            normalAdapter.setNewData(dataResponse.getResult());
                        } else {
                            if (dataResponse != null) {
                                showToast(dataResponse.getMsg());
                            } else {
                                // With no parsed reply, the toast adds the request code to the
                                // text, for example the network error string followed by 20001.
                                showToast(getString(R.string.user_page_error_net) + requestCode);
                            }
                        }
                        break;

                    default:break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorType, Exception event) {
                closeLoadingDialog();
                // Network failure only closes the dialog and adds the request code to the message;
                // the list keeps its current rows.
                showToast(getString(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public void initValue() {

        GetListData();
    }

    /**
     * Sends the user's wowo_id plus each category filter that is not empty; an empty type,
     * sub_type, cate_id or country leaves that key out of the request.
     */
    private void GetListData(){
        try {
            HashMap params = getBaseParams();
            params.put("wowo_id", getUser().getWowo_id());
            if(!StringUtils.isEmpty(mCategoryModel.getType())){
                params.put("type", mCategoryModel.getType());
            }
            if(!StringUtils.isEmpty(mCategoryModel.getSub_type())){
                params.put("sub_type", mCategoryModel.getSub_type());
            }
            if(!StringUtils.isEmpty(mCategoryModel.getCate_id())){
                params.put("cate_id", mCategoryModel.getCate_id());
            }
            if(!StringUtils.isEmpty(mCategoryModel.getCountry())){
                params.put("country", mCategoryModel.getCountry());
            }
            startHttp("POST", InterfaceAddress.URL_GET_ROOMLIST, params, URL_GET_LIST_DATA_REQUEST);
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainPageRefresh(MainPageRefresh event){
        LogUtil.e("bbb", "页面刷新!PAGE==="+mCategoryModel.getCate_id());
        GetListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void woRefreshEvent(WoRefreshEvent event) {
        // Only a category of type "all" reacts; other pages ignore this event.
        if (mCategoryModel != null && "all".equals(mCategoryModel.getType())) {
            GetListData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exploreRefreshEvent(ExploreRefreshEvent event) {
        if (mCategoryModel != null && "explore".equals(mCategoryModel.getType())) {
            // A null country in the event keeps the country stored before, so the reload uses the
            // old filter.
            if (event != null && event.getCountry() != null)
                mCategoryModel.setCountry(event.getCountry());
            GetListData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relatedRefreshEvent(RelatedRefreshEvent event) {
        if (mCategoryModel != null && "related".equals(mCategoryModel.getType())) {
            GetListData();
        }
    }

    /**
     * Works from the visible children to choose a scroll. Example: with items 5 to 12 visible,
     * target 0 is below 5, so smoothScrollToPosition runs. Target 8 is child index 3, and the list
     * scrolls by that child's top offset so it lands at the top.
     */
    private void smoothMoveToPosition( final int mToPosition) {

        try {
            int firstItem = rvNormal.getChildLayoutPosition(rvNormal.getChildAt(0));
            int lastItem = rvNormal.getChildLayoutPosition(rvNormal.getChildAt(rvNormal.getChildCount() - 1));
            // 然后区分情况
            if (mToPosition < firstItem) {
                // 当要置顶的项在当前显示的第一个项的前面时
                rvNormal.smoothScrollToPosition(mToPosition);
            } else if (mToPosition <= lastItem) {
                // 当要置顶的项已经在屏幕上显示时
                int movePosition = mToPosition - firstItem;
                // Guards the child index so getChildAt never returns null for a target between the
                // first and last visible items.
                if (movePosition >= 0 && movePosition < rvNormal.getChildCount()) {
                    int top = rvNormal.getChildAt(movePosition).getTop();
                    rvNormal.smoothScrollBy(0, top);
                }
            } else {
                // 当要置顶的项在当前显示的最后一项的后面时
                rvNormal.smoothScrollToPosition(mToPosition);
                // Records the target and sets a flag when the item is below the screen, because
                // smoothScrollToPosition there only brings it into view.
                this.mToPosition = mToPosition;
                mShouldScroll = true;
            }
        }catch (Exception e){

        }

    }


}
