/*
 * Shows the user's avatar frames in a two-column grid and lets them choose one to wear or take
 * off. initView binds views, registers for events and requests the list. The list reply marks the
 * item whose id matches the first part of the user's headwear_ids. Tapping an item leaves at most
 * one item checked and sends the choice to the server at once; that reply replaces the stored user
 * and posts a UserDressEvent. All replies return through mCallback keyed by the request codes
 * below, and the diamond count is redrawn on resume and on each RefreshCoinEvent.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.RefreshCoinEvent;
import com.lorrotro.sweetchat.event.UserDressEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HFriendToGiveGiftActivity;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopMyHeadAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 头像框商城
 */

public class HShopMyHeadFragment extends BaseFragment {
    /**
     * Request codes handed to startHttp; mCallback switches on them to pick a parser and a success
     * branch, so each must stay distinct.
     */
    private static final int URL_GET_DATA_LIST = 10001;
    private static final int URL_BUY_REQUEST = 10002;
    private static final int URL_ZENGSONG_REQUEST = 10003;
    private static final int URL_USE_DRESS= 1000002;

    RecyclerView rvList;
    LinearLayout llNoData;
    TextView tvZuanshiNum;
    LinearLayout llZuanshi;
    TextView tvBuy;
    LinearLayout llBottom;
    TextView tvNodata;



    ShopMyHeadAdapter mAdapter;
    List<ShopHeadModel> list;
    /**
     * The frame currently selected in the grid, or null when none is; UseDress sends it and
     * enterChooseGift passes it on.
     */
    ShopHeadModel chooseData;
    @Override
    public void initValue() {

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView =inflater.inflate(R.layout.fragment_shop_list, null);

        ButterKnife.bind(this, mRootView);
        // Paired with the unregister in onDestroyView; RefreshCoinEvent below only receives events
        // while this registration holds.
        EventUtil.register(this);
        try {
            // The bottom bar with the buy button stays hidden on this screen, because frames are
            // chosen by tapping list items instead.
            llBottom.setVisibility(View.GONE);
        }catch (Exception e){e.printStackTrace();}

        // GetDataList reads mUser, so mUser must already hold the current user when initView runs.
        GetDataList();
    }
    public void  RefreshUI() {
        // Reloads the user before reading the diamond count, so a balance changed elsewhere shows
        // up on resume or after a RefreshCoinEvent.
        mUser = getUser();
        tvZuanshiNum.setText(mUser.getDiamond_num() + "");
    }
    @Override
    public void onResume() {
        super.onResume();
        RefreshUI();
    }
    /**
     * Packs chooseData, which is null when nothing is selected, and the type string 头像框 into a
     * Bundle for HFriendToGiveGiftActivity.
     */
    private void enterChooseGift(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData", chooseData);
        bundle.putString("type","头像框");
        launchActivity(HFriendToGiveGiftActivity.class,bundle);
    }
    @Override
    public void initAdapter() {
        // The adapter is built from the list field as it stands at this point; later lists reach
        // it through setNewData.
        mAdapter = new ShopMyHeadAdapter(mContext, list);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        rvList.addItemDecoration(new SpaceItemDecoration(0,0,0,SizeUtils.dp2px(10)));
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's state is read before every item is cleared, so the tap toggles
                // it. Tapping an unchecked item checks only that item, and tapping the checked
                // item leaves none checked. For example, with item 2 checked, tapping item 2 sets
                // chooseData to null and sends empty headwear_ids, while tapping item 3 checks
                // item 3 and sends its ids.
                boolean ischecked=list.get(position).isIschecked();
                for (int i=0;i<list.size();i++){
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(!ischecked);
                mAdapter.setNewData(list);
                if (list.get(position).isIschecked()){
                    chooseData=list.get(position);
                }else {
                    chooseData=null;
                }
                UseDress();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String resultInfo) throws IOException {
                // Turns the raw JSON for each request code into its response type; an unknown code
                // yields null.
                switch (requestCode) {
                    case URL_GET_DATA_LIST:
                        return JSON.parseObject(resultInfo, new TypeReference<ApiListResponse<ShopHeadModel>>() {
                        });
                    case URL_BUY_REQUEST:
                    case URL_ZENGSONG_REQUEST:
                        return JSON.parseObject(resultInfo, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case URL_USE_DRESS:
                        return  JSON.parseObject(resultInfo, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object o) {
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_GET_DATA_LIST:
                        ApiListResponse<ShopHeadModel> response = (ApiListResponse<ShopHeadModel>) o;
                        if (response != null && response.isSuccessed()) {
                            list=response.getResult();

                            // UseDress writes headwear_ids as id###gif_id, so ids[0] is the worn
                            // frame id; for 5###12 the item with id 5 is checked. An empty value
                            // checks nothing.
                            if(list!=null&&!StringUtils.isEmpty(mUser.getHeadwear_ids())){
                                String[] ids= mUser.getHeadwear_ids().split("###");
                                LogUtil.e("head","mUser===="+mUser.getHeadwear_ids());
                                for (int i=0;i<list.size();i++){
                                    LogUtil.e("head","list===="+list.get(i).getId());
                                    if(list.get(i).getId().equals(ids[0])){
                                        list.get(i).setIschecked(true);
                                    }
                                }
                            }

                            // Pushes the list to the adapter before toggling the empty-state view,
                            // which shows the head_nodata text when the list is null or empty.
                            mAdapter.setNewData(list);
                            try {
                                if (list!=null&&list.size()>0) {
                                    llNoData.setVisibility(View.GONE);
                                } else {
                                    tvNodata.setText(R.string.head_nodata);
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            }catch (Exception e){e.printStackTrace();}
                        } else {
                            if (response != null) {
                                showToast(response.getMsg());
                            }
                        }
                        break;
                        case URL_USE_DRESS:
                            closeLoadingDialog();
                            ApiObjResponse<UserModel> userResponse = (ApiObjResponse<UserModel>) o;
                            if (userResponse != null && userResponse.isSuccessed()) {
                                UserModel userModel = userResponse.getResult();
                                if (userModel != null && !StringUtils.isEmpty(userModel.getWowo_id())) {
                                    mUser = mContext.getSafeUser();
                                    try {
                                        // 设置在线及音视频状态避免被重置
                                        userModel.setIs_online(mContext.getSafeUser().getIs_online());
                                        userModel.setIdentity(mContext.getSafeUser().getIdentity());
                                        userModel.setMic_identity(mContext.getSafeUser().getMic_identity());
                                    }catch (Exception e){e.printStackTrace();}

                                    // The returned model, now carrying the kept online and
                                    // identity fields, replaces both mUser and the stored user.
                                    // The toast then tells removal from wearing by whether the
                                    // stored headwear_ids is empty.
                                    mUser = userModel;
                                    mContext.setUser(mUser);
                                    if (StringUtils.isEmpty(mContext.getSafeUser().getHeadwear_ids())){
                                        showToast(mContext.getStrRes(R.string.quxiaoshiyongchenggo_b92aad6545720c11665757df4fafd75a));
                                    }else{
                                        showToast(mContext.getStrRes(R.string.shiyongchenggong_eca43d984382bfca3cb5fee123c2f615));
                                    }

                                    // Broadcasts the change through EventUtil to any subscriber of
                                    // UserDressEvent.
                                    EventUtil.post(new UserDressEvent());

                                }
                            } else {
                                if (userResponse != null)
                                    showToast(userResponse.getMsg());
                            }
                            break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorType, Exception e) {
                closeLoadingDialog();
                // The request code is appended to the failure text, so the toast shows which call
                // failed.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
            }
        };
    }

    /**
     * Runs on the main thread because it updates tvZuanshiNum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCoinEvent(RefreshCoinEvent event) {
        RefreshUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields through the ViewBinder. Unregistering stops
        // RefreshCoinEvent calls that would otherwise reach this fragment after its views are
        // gone.
        ButterKnife.unbind(this);
        EventUtil.unregister(this);

    }
    /*
* 获取列表
* */
    private void GetDataList() {
        // Sends the user's wowo_id to URL_GET_MY_HEAD; the reply arrives under URL_GET_DATA_LIST.
        HashMap params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());

        startHttp("POST", InterfaceAddress.URL_GET_MY_HEAD, params, URL_GET_DATA_LIST);
    }
    /*
   * 使用该头像
   * */
    private void UseDress() {
        // The success and failure callbacks both close the loading dialog shown here.
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        if (chooseData!=null){
            // Sends id###gif_id, the same form the list reply is matched against; an empty string
            // is sent when no frame is chosen.
            params.put("headwear_ids",chooseData.getId()+"###"+chooseData.getGif_id());
            LogUtil.e("head","chooseData=="+chooseData.getId()+"###"+chooseData.getGif_id());
        }else {
            params.put("headwear_ids","");
        }

        startHttp("POST",InterfaceAddress.URL_SET_USER_INFO,params, URL_USE_DRESS);
    }
}
