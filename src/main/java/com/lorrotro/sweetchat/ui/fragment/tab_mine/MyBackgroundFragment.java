/*
 * Shows a two-column grid of ShopHeadModel items fetched for the current user, checks the one
 * matching the stored user's business_card_id, and sends the user's tap choice to the server.
 * initView binds the views and sends the list request. The single mCallback built in
 * initNetCallback parses each reply by its record key and then updates the list, the empty-state
 * view or the stored user. A tap changes the checked flags in list and sets chooseData, which
 * UseDress sends. onResume rewrites the count text from the stored user.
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
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.MyBackgroundAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * @function 我的背景
 */

public class MyBackgroundFragment extends BaseFragment {
    /**
     * Filled by the ViewBinder during ButterKnife.bind in initView; unbind sets them to null.
     */
    RecyclerView rvList;

    LinearLayout llNoData;

    TextView tvZuanshiNum;
    LinearLayout llZuanshi;
    TextView tvBuy;
    LinearLayout llBottom;
    TextView tvNodata;

    private MyBackgroundAdapter mAdapter;
    /**
     * Latest server list, also the list whose flags the tap handler flips; null until the first
     * successful list reply.
     */
    private List<ShopHeadModel> list;

    /**
     * Item left checked by the last tap, or null when that tap unchecked it.
     */
    private ShopHeadModel chooseData;

    /**
     * Record keys: the same value selects both the parse type and the success branch, so each
     * request needs its own key.
     */
    private static final int URL_GET_DATA_LIST = 900004;//列表
    private static final int URL_USE_DRESS = 900005;//使用背景

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);

        // Any exception from hiding the bottom bar is only printed, so the list request below
        // still runs.
        try {
            llBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GetDataList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        RefreshUI();
    }

    /**
     * Re-reads the user from getUser each time, so after UseDress stores a new user the next
     * resume shows its getDiamond_num value.
     */
    public void RefreshUI() {
        mUser = getUser();
        tvZuanshiNum.setText(mUser.getDiamond_num() + "");
    }


    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {
        mAdapter = new MyBackgroundAdapter(mContext, list);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));//空白间隔线
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the old flag before clearing every flag, then sets the tapped item to its
                // opposite, so at most one item stays checked. Example: A checked, B not; tapping
                // A leaves none checked, and tapping B leaves only B.
                boolean ischecked = list.get(position).isIschecked();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschecked(false);
                }

                list.get(position).setIschecked(!ischecked);
                mAdapter.setNewData(list);

                // chooseData follows the tapped item's new flag, so UseDress sends its id or an
                // empty id.
                if (list.get(position).isIschecked()) {
                    chooseData = list.get(position);
                } else chooseData = null;

                //点击使用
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
            public Object onParseCallback(int recordKey, String result) throws IOException {
                // Any key other than the two constants returns null.
                switch (recordKey) {
                    case URL_GET_DATA_LIST:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<ShopHeadModel>>() {
                        });
                    case URL_USE_DRESS:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int recordKey, Object response) {
                closeLoadingDialog();
                switch (recordKey) {
                    case URL_GET_DATA_LIST:
                        // A null response skips both the success path and the message toast.
                        ApiListResponse<ShopHeadModel> listResponse = (ApiListResponse<ShopHeadModel>) response;
                        if (listResponse != null && listResponse.isSuccessed()) {
                            list = listResponse.getResult();
                            // Marks every item whose id equals the stored user's business_card_id;
                            // skipped when the list is null or that id is empty.
                            if (list != null && !StringUtils.isEmpty(mContext.getSafeUser().getBusiness_card_id())) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getId().equals(mContext.getSafeUser().getBusiness_card_id())) {
                                        list.get(i).setIschecked(true);
                                    }
                                }
                            }
                            mAdapter.setNewData(list);
                            try {
                                // A null or empty list shows the no-data panel with its text;
                                // otherwise the panel is hidden.
                                if (list == null || list.size() == 0) {
                                    tvNodata.setText(R.string.business_card_no);
                                    llNoData.setVisibility(View.VISIBLE);
                                } else {
                                    llNoData.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (listResponse != null) mContext.showToast(listResponse.getMsg());
                        }
                        break;
                    case URL_USE_DRESS:
                        closeLoadingDialog();
                        ApiObjResponse<UserModel> apiObjResponse = (ApiObjResponse<UserModel>) response;
                        if (apiObjResponse != null && apiObjResponse.isSuccessed()) {
                            UserModel userModel = apiObjResponse.getResult();
                            // The reply is applied only when its user has a non-empty wowo_id;
                            // otherwise nothing changes and no toast appears.
                            if (userModel != null && !StringUtils.isEmpty(userModel.getWowo_id())) {
                                mUser = mContext.getSafeUser();
                                try {
                                    // Copies is_online, identity and mic_identity from the stored
                                    // user into the returned one before replacing it, so those
                                    // values survive setUser; a failure here is only printed.
                                    userModel.setIs_online(mContext.getSafeUser().getIs_online());
                                    userModel.setIdentity(mContext.getSafeUser().getIdentity());
                                    userModel.setMic_identity(mContext.getSafeUser().getMic_identity());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = userModel;
                                mContext.setUser(mUser);

                                LogUtil.rd("business_card_id:" + userModel.getBusiness_card_id());

                                // Reads the just-stored user: an empty business_card_id shows one
                                // message, a set one shows the other.
                                if (StringUtils.isEmpty(mContext.getSafeUser().getBusiness_card_id())) {
                                    mContext.showToast(mContext.getStrRes(R.string.quxiaoshiyongchenggo_b92aad6545720c11665757df4fafd75a));
                                } else mContext.showToast(mContext.getStrRes(R.string.shiyongchenggong_eca43d984382bfca3cb5fee123c2f615));
                            }
                        } else {
                            if (apiObjResponse != null)
                                mContext.showToast(apiObjResponse.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int recordKey, int responseCode, Exception e) {
                closeLoadingDialog();
                // The failure toast appends the numeric record key to the message text.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + recordKey);
            }
        };
    }

    /**
     * Asks for the list tied to the current user's wowo_id; mUser must already be set.
     */
    private void GetDataList() {
        HashMap params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.S_SHOP_MY_CARD, params, URL_GET_DATA_LIST);
    }


    //使用按钮
    private void UseDress() {
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        // With no chosen item the parameter is still sent, as an empty string. Example: tapping
        // the checked item sends business_card_id "".
        if (chooseData != null) {
            params.put("business_card_id", chooseData.getId() + "");
            LogUtil.e("head", "chooseData==" + chooseData.getId());
        } else {
            params.put("business_card_id", "");
        }
        startHttp("POST", InterfaceAddress.URL_SET_USER_INFO, params, URL_USE_DRESS);
    }

}
