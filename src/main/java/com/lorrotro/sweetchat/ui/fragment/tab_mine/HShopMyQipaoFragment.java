/*
 * Shows the bubbles the user owns in a two-column grid and marks the one currently in use. Tapping
 * an item's child view selects or deselects it and immediately sends the choice to the server.
 * initView creates list and requests the data. The success callback swaps the server result into
 * list, checks the item whose id matches the stored user's qp_id, and hands it to the adapter. A
 * use-bubble response replaces the stored user, writes the bubble data into the IM profile
 * extension, and posts a UserDressEvent. list, chooseData and mUser are shared by the click
 * handler, the request builders and the callbacks.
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
import com.lorrotro.sweetchat.event.UserDressEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HFriendToGiveGiftActivity;
import com.lorrotro.sweetchat.msg.nim.UserUpdateHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopMyQpAdapter;
import com.lorrotro.sweetchat.ui.dialog.HPreviewQpDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HShopMyQipaoFragment extends BaseFragment {
    /**
     * Request codes tell the responses apart in mCallback; they only need to be distinct from one
     * another.
     */
    private static final int URL_GET_DATA_LIST = 10001; // 我的气泡列表
    private static final int URL_BUY_REQUEST = 10002; // 购买
    private static final int URL_ZENGSONG_REQUEST = 10003; // 赠送
    private static final int URL_USE_DRESS = 1000002; // 使用气泡
    RecyclerView rvList;
    ShopMyQpAdapter mAdapter;
    /**
     * Replaced by the server result on each list load. The click handler and the adapter refresh
     * always read this field, so they work on the current result.
     */
    List<ShopHeadModel> list;
    LinearLayout llNoData;
    TextView tvZuanshiNum;
    LinearLayout llZuanshi;
    TextView tvBuy; // 购买
    LinearLayout llBottom;
    HPreviewQpDialog previewQpDialog;
    TextView tvNodata;

    @Override
    public void initValue() {

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against the container.
        mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);
        try {
            // The bottom bar is hidden in this list, and a failure here is only logged so setup
            // continues.
            llBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        list = new ArrayList<>();
        // The request takes wowo_id from mUser, so mUser must already be set when the view is
        // built.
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
     * Called on every resume, so the displayed diamond count follows changes made while the
     * fragment was in the background.
     */
    public void RefreshUI() {
        mUser = getUser();
        // Appending "" makes the count a string, so setText(CharSequence) is used rather than
        // setText(int), which would treat the number as a resource id.
        tvZuanshiNum.setText(mUser.getDiamond_num() + "");
    }

    /**
     * Passes the selected item as a serializable extra, together with a type string, to
     * HFriendToGiveGiftActivity.
     */
    private void enterChooseGift() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData", chooseData);
        bundle.putString("type", "气泡");
        launchActivity(HFriendToGiveGiftActivity.class, bundle);
    }

    @Override
    public void initListener() {

    }

    /**
     * The selected bubble, or null when nothing is selected; UseDress sends null as an empty
     * bubble_ids, which clears the bubble.
     */
    ShopHeadModel chooseData;

    @Override
    public void initAdapter() {
        mAdapter = new ShopMyQpAdapter(mContext, list);
        // The span count of 2 gives two items per row. The decoration adds a 10dp offset on one
        // side of each item.
        GridLayoutManager mManager = new GridLayoutManager(mContext, 2);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvList.setLayoutManager(mManager);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The old state is read before the reset loop clears it. Otherwise a second tap on
                // a checked item would check it again instead of unchecking it. Example: tapping a
                // checked B clears all items, sets B to !true = false, leaves chooseData null and
                // sends an empty bubble_ids.
                boolean ischecked = list.get(position).isIschecked();
                // 先取消所有气泡的选中状态
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setIschecked(false);
                }
                // 然后切换被点击项的选中状态
                list.get(position).setIschecked(!ischecked);
                // All items are reset first, so at most one item is ever checked.
                mAdapter.setNewData(list);
                if (list.get(position).isIschecked()) {
                    chooseData = list.get(position);
                } else {
                    chooseData = null;
                }
                // Every tap sends a request at once, both to select and to deselect, and the
                // loading dialog stays up until a callback closes it.
                UseDress();
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String requestJson) throws IOException {
                // Buy, gift and use responses all parse to ApiObjResponse<UserModel>. Any other
                // code returns null, which the success handler ignores.
                switch (requestCode) {
                    case URL_GET_DATA_LIST:
                        return JSON.parseObject(requestJson, new TypeReference<ApiListResponse<ShopHeadModel>>() {
                        });
                    case URL_BUY_REQUEST:
                    case URL_ZENGSONG_REQUEST:
                        return JSON.parseObject(requestJson, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case URL_USE_DRESS:
                        return JSON.parseObject(requestJson, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object object) {
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_GET_DATA_LIST:
                        ApiListResponse<ShopHeadModel> mData = (ApiListResponse<ShopHeadModel>) object;
                        if (mData != null && mData.isSuccessed()) {
                            list = mData.getResult();
                            // 首先，选中当前使用的气泡数据项
                            if (null != list && null != mContext.getSafeUser().getQp_model() && !StringUtils.isEmpty(mContext.getSafeUser().getQp_model().getQp_id())) {
                                String qp_id = mContext.getSafeUser().getQp_model().getQp_id();
                                for (int j = 0; j < list.size(); j++) {
                                    LogUtil.e("head", "list====" + list.get(j).getId());
                                    if (list.get(j).getId().equals(qp_id)) {
                                        list.get(j).setIschecked(true);
                                    }
                                }
                            }
                            mAdapter.setNewData(list);
                            try {
                                // An empty or null result shows the no-data panel with the
                                // bubble-specific text; errors while toggling visibility are only
                                // logged.
                                if (list != null && list.size() > 0) {
                                    llNoData.setVisibility(View.GONE);
                                } else {
                                    tvNodata.setText(R.string.qp_nodata);
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (mData != null) {
                            showToast(mData.getMsg());
                        }
                        break;

                    case URL_USE_DRESS:
                        closeLoadingDialog();
                        ApiObjResponse<UserModel> resultObj = (ApiObjResponse<UserModel>) object;
                        if (resultObj != null && resultObj.isSuccessed()) {
                            UserModel userModel = resultObj.getResult();
                            // The user is replaced only when the result carries a non-empty
                            // wowo_id, so an incomplete result leaves the stored user unchanged.
                            if (null != userModel && !StringUtils.isEmpty(userModel.getWowo_id())) {
                                mUser = mContext.getSafeUser();
                                // is_online, identity and mic_identity are copied from the stored
                                // user onto the server result before it replaces that user, so
                                // those local values survive the swap.
                                userModel.setIs_online(mContext.getSafeUser().getIs_online());
                                userModel.setIdentity(mContext.getSafeUser().getIdentity());
                                userModel.setMic_identity(mContext.getSafeUser().getMic_identity());
                                mUser = userModel;
                                mContext.setUser(mUser);
                                // The toast reflects the saved result: one message when the new
                                // user has a bubble with a non-empty msg_bg, the other otherwise,
                                // as after a deselect.
                                if (mContext.getSafeUser().getQp_model() != null && !StringUtils.isEmpty(mContext.getSafeUser().getQp_model().getMsg_bg())) {
                                    showToast(mContext.getStrRes(R.string.shiyongchenggong_eca43d984382bfca3cb5fee123c2f615));
                                } else {
                                    showToast(mContext.getStrRes(R.string.quxiaoshiyongchenggo_b92aad6545720c11665757df4fafd75a));
                                }
                                // qJson stays an empty string when the bubble model serialises to
                                // nothing, so the IM extension field is cleared in that case. A
                                // serialisation or update failure is only logged, and the dress
                                // event is still posted afterwards.
                                try {
                                    String qJson = "";
                                    if (!StringUtils.isEmpty(BaseJson.toJson(mContext.getUser_2().getQp_model()))) {
                                        qJson = BaseJson.toJson(mContext.getUser_2().getQp_model());
                                    }
                                    LogUtil.e("test_im_qp", "qp_model_josn====" + qJson);
                                    // 更新用户自定义属性
                                    UserUpdateHelper.update(UserInfoFieldEnum.EXTEND, qJson);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 通知装扮已更新
                                EventUtil.post(new UserDressEvent());
                            }
                        } else if (resultObj != null) {
                            showToast(resultObj.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int responseCode, Exception exception) {
                closeLoadingDialog();
                // The request code is appended to the failure message so the failing request can
                // be identified.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the generated ViewBinder fields to the view returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is destroyed; the fields are null until the next
        // bind.
        ButterKnife.unbind(this);
    }

    private void GetDataList() {
        HashMap params = getBaseParams();
        // The list is fetched for the current user's wowo_id.
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_MY_QP, params, URL_GET_DATA_LIST);
    }

    private void UseDress() {
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        if (chooseData != null){
            // The bubble id and gif id are joined with "###" into a single bubble_ids value, e.g.
            // id 5 and gif 9 give "5###9".
            params.put("bubble_ids",chooseData.getId() + "###" + chooseData.getGif_id());
            LogUtil.rd(chooseData.getId() + "###" + chooseData.getGif_id());
        }
        else params.put("bubble_ids","");
        // The choice is saved through the user-info endpoint, and its response is routed to the
        // URL_USE_DRESS branch.
        startHttp("POST", InterfaceAddress.URL_SET_USER_INFO, params, URL_USE_DRESS);
    }
}
