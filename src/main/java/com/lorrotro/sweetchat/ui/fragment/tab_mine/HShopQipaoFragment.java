/*
 * Shows a two-column grid of bubble items for sale and lets the user buy one, or give one away,
 * with either diamonds or coins. The use_account argument picks the currency: 2 means diamonds,
 * any other value means coins. The same value picks the request code for the list fetch, the
 * balance shown in the header, the recharge screen, and the num_type sent to the server. A grid
 * item click sets chooseData, shows the bottom bar and opens a preview dialog. The buy and give
 * buttons, and QpPriviewBtnEvent, act on chooseData. All server replies arrive in mCallback, which
 * switches on the request code passed to startHttp.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lorrotro.sweetchat.event.QpPriviewBtnEvent;
import com.lorrotro.sweetchat.event.RefreshCoinEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HFriendToGiveGiftActivity;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.HStoreMyActivity;
import com.lorrotro.sweetchat.ui.activity.pay.HGoldActivity;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopQpAdapter;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.dialog.HPreviewQpDialog;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 商店气泡
public class HShopQipaoFragment extends BaseFragment {

    /**
     * Request codes passed to startHttp and matched in mCallback to tell the replies apart.
     * URL_GET_SHOP below plays the same role for the coin list.
     */
    private static final int URL_GET_DATA_LIST = 10001;
    private static final int URL_BUY_REQUEST = 10002;
    private static final int URL_ZENGSONG_REQUEST = 10003;

    /**
     * Currency selector. It defaults to 2 (diamonds) when the fragment has no arguments or no
     * "use_account" key.
     */
    private int use_account = 2;


    private static final int URL_GET_SHOP = 700065;    // 商城数据列表


    RecyclerView rvList;
    LinearLayout llNoData;
    TextView tvZuanshiNum;
    LinearLayout llZuanshi;
    TextView tvZengsong;
    TextView tvBuy;
    LinearLayout llBottom;
    ImageView ivGold;

    /**
     * Item last picked in the grid. It stays null until the first item click. Buy, Zengsong and
     * enterChooseGift read its id and price.
     */
    ShopHeadModel chooseData;
    /**
     * Backs the adapter. A successful list reply replaces this reference and passes the new list
     * to setNewData, so list.get(position) in the click handler indexes the same data the grid
     * shows.
     */
    List<ShopHeadModel> list;

    ShopQpAdapter mAdapter;
    HPreviewQpDialog previewQpDialog;

    @Override
    public void initValue() {

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the layout root does not take layout params from the
        // container.
        mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);
        // Registered here and unregistered in onDestroy. Events can therefore arrive after
        // onDestroyView has nulled the views, which is why RefreshCoinEvent checks for null first.
        EventUtil.register(this);
        list = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            use_account = bundle.getInt("use_account",2);
        }
        // Both branches post to URL_GET_SHOP_QP with the same params. They differ only in request
        // code: 10001 for diamonds and 700065 for coins. Both codes parse and render the same way.
        if (use_account == 2) {
            GetDataList();
        } else {
            getShop();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    /**
     * Re-reads the balance each time the fragment resumes, so a recharge done in HPayCoinActivity
     * or HGoldActivity shows up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        RefreshUI();
    }

    // 刷新UI
    public void RefreshUI() {
        // Replaces mUser with the host's current user. The balance checks in the button handlers
        // compare against whatever mUser holds at that moment.
        mUser = mContext.getSafeUser();
        // ivGold's selected state switches the icon between currencies. It is false for diamonds
        // and true for coins. The number shown comes from the matching balance field.
        if (use_account == 2) {
            ivGold.setSelected(false);
            tvZuanshiNum.setText(""+mUser.getDiamond_num());
        } else {
            ivGold.setSelected(true);
            tvZuanshiNum.setText(""+mUser.getCoin_num());
        }
    }

    @Override
    public void initListener() {
        // Tapping the balance area opens the recharge screen for the current currency:
        // HPayCoinActivity for diamonds, HGoldActivity for coins.
        llZuanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (use_account == 2) {
                    launchActivity(HPayCoinActivity.class);
                } else {
                    launchActivity(HGoldActivity.class);
                }

            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseData != null) {
                    // The balance check uses the item's own num_type: 1 compares coin_num and 2
                    // compares diamond_num. Any other value falls through both cases and does
                    // nothing. Example: an item with num 300 and num_type 2 proceeds to Buy only
                    // when diamond_num is at least 300.
                    switch (chooseData.getNum_type()) {
                        case 1: //金币
                            if (mUser.getCoin_num() >= chooseData.getNum()) {
                                Buy();
                            } else {
                                new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.nidejinbibuzu_f0a3e8e80696150ee8b9eaa604eb658c), getStrRes(R.string.quchongzhis), new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        launchActivity(HGoldActivity.class);
                                        // After starting the recharge screen, the host activity is
                                        // finished, so the shop is not left underneath it.
                                        mContext.finish();
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                }).show();
                            }
                            break;
                        case 2://钻石
                            if (mUser.getDiamond_num() >= chooseData.getNum()) {
                                Buy();
                            } else {
                                new HOkAndCancelDialog(mContext, mContext.getString(R.string.shop_daimond_no),
                                        getStrRes(R.string.plate_yes),
                                        getStrRes(R.string.plate_no),
                                        new DialogOKCallBack() {
                                            @Override
                                            public void onClickOK() {
                                                launchActivity(HPayCoinActivity.class);
                                                mContext.finish();
                                            }

                                            @Override
                                            public void onClickCancel() {

                                            }
                                        }).show();
                            }
                            break;
                    }
                } else {
                    // Shown when no grid item has been clicked yet, because chooseData is still
                    // null.
                    showToast(mContext.getStrRes(R.string.ninhaiweixuanzeyaogo_49fb00ce6cd2801952e29b09bbec74b9));
                }
            }
        });

        tvZengsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as the buy button. When the balance is enough, it opens the
                // gift-target screen instead of buying.
                if (chooseData != null) {
                    switch (chooseData.getNum_type()) {
                        case 1: //金币

                            if (mUser.getCoin_num() >= chooseData.getNum()) {
                                enterChooseGift();
                            } else {
                                new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.nidejinbibuzu_f0a3e8e80696150ee8b9eaa604eb658c), getStrRes(R.string.quchongzhis), new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        launchActivity(HGoldActivity.class);
                                        mContext.finish();
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                }).show();
                            }

                            break;
                        case 2:
                            if (mUser.getDiamond_num() >= chooseData.getNum()) {
                                enterChooseGift();
                            } else {
                                new HOkAndCancelDialog(mContext, mContext.getString(R.string.shop_daimond_no),
                                        getStrRes(R.string.plate_yes),
                                        getStrRes(R.string.plate_no), new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        launchActivity(HPayCoinActivity.class);
                                        mContext.finish();
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                }).show();
                            }
                            break;
                    }
                } else {
                    showToast(mContext.getStrRes(R.string.ninhaiweixuanzeyaogo_49fb00ce6cd2801952e29b09bbec74b9));
                }
            }
        });
    }

    //赠送礼物
    private void enterChooseGift() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData", chooseData);
        bundle.putString("type", "气泡");
        bundle.putInt("num_type", use_account);
        launchActivity(HFriendToGiveGiftActivity.class, bundle);
    }

    @Override
    public void initAdapter() {
        mAdapter = new ShopQpAdapter(mContext, list);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);

        // Two-column grid. The decoration is given 10dp converted to pixels as its last argument
        // and 0 for the others.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every item is unchecked, then only the clicked one is checked.
                // setNewData is then called again with the same list so the adapter redraws the
                // check marks.
                for (int i=0;i<list.size();i++){
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(true);
                mAdapter.setNewData(list);

                chooseData = list.get(position);
                llBottom.setVisibility(View.VISIBLE);

                // Dismisses any preview still open before creating a new one, so only one preview
                // dialog is held in previewQpDialog at a time.
                if (previewQpDialog != null) {
                    previewQpDialog.dismiss();
                    previewQpDialog = null;
                }
                previewQpDialog = new HPreviewQpDialog(mContext, list.get(position));
                previewQpDialog.show();
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                // Both list codes parse into a list of ShopHeadModel. Buy and give parse into a
                // single UserModel. Any other code returns null, which the success handler's null
                // checks treat as a reply with nothing to show.
                switch (requestCode) {
                    case URL_GET_DATA_LIST:
                    case URL_GET_SHOP:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<ShopHeadModel>>() {
                        });
                    case URL_BUY_REQUEST:
                    case URL_ZENGSONG_REQUEST:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // Runs first so the loading dialog opened by Buy or Zengsong closes on every path,
                // including the early returns below.
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_GET_DATA_LIST:
                    case URL_GET_SHOP:
                        ApiListResponse<ShopHeadModel> listResponse = (ApiListResponse<ShopHeadModel>) result;
                        if (listResponse != null && listResponse.isSuccessed()) {
                            list = listResponse.getResult();
                            mAdapter.setNewData(list);

                        } else {
                            // A null reply shows nothing. A failed reply shows the server's
                            // message and leaves the current list as it was.
                            if (listResponse != null) {
                                showToast(listResponse.getMsg());
                            }
                        }
                        break;
                    case URL_BUY_REQUEST: {
                        ApiObjResponse<UserModel> objRsp = (ApiObjResponse<UserModel>) result;
                        if (null == objRsp || !objRsp.isSuccessed()) {
                            if (objRsp != null) {
                                showToast(objRsp.getMsg());
                            }
                            return;
                        }
                        UserModel _User = objRsp.getResult();
                        // The stored user is replaced only when the reply carries a user with a
                        // non-empty wowo_id. Otherwise the purchase result is ignored, and the bar
                        // and selection stay as they were.
                        if (_User != null && !StringUtils.isEmpty(_User.getWowo_id())) {
                            mUser = getUser();

                            // 保留当前用户的 identity mic_identity is_online
                            try {
                                _User.setIdentity(mUser.getIdentity());
                                _User.setMic_identity(mUser.getMic_identity());
                                _User.setIs_online(mUser.getIs_online());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // setUser stores the merged user before RefreshUI, which reads the
                            // user back through getSafeUser to show the new balance.
                            mUser = _User;
                            setUser(mUser);
                            RefreshUI();
                            // Hides the bottom bar and clears every check mark once the purchase
                            // succeeds. chooseData itself is not reset here.
                            llBottom.setVisibility(View.GONE);
                            for (int i=0;i<list.size();i++){
                                list.get(i).setIschecked(false);
                            }
                            mAdapter.setNewData(list);

                            new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.goumaichenggonghuanshangkankan), mContext.getStrRes(R.string.lijishiyong_b6a83c6249386215df225ba2c674d0b3), mContext.getStrRes(R.string.cancel), new DialogOKCallBack() {

                                @Override
                                public void onClickOK() {
                                    Intent intent = new Intent(mContext, HStoreMyActivity.class);
                                    // Opens HStoreMyActivity with the page extra set to 3.
                                    intent.putExtra("page", 3);
                                    launchActivity(intent);
                                }

                                @Override
                                public void onClickCancel() {
                                }
                            }).show();
                        }
                    }
                    break;
                    // Follows the same path as a successful buy: keep the three local fields,
                    // store the user, and refresh the balance. It then confirms with a toast
                    // instead of offering a dialog.
                    case URL_ZENGSONG_REQUEST: {
                        ApiObjResponse<UserModel> objRsp = (ApiObjResponse<UserModel>) result;
                        if (null == objRsp || !objRsp.isSuccessed()) {
                            if (objRsp != null) {
                                showToast(objRsp.getMsg());
                            }
                            return;
                        }
                        UserModel _User = objRsp.getResult();
                        if (_User != null && !StringUtils.isEmpty(_User.getWowo_id())) {
                            mUser = getUser();

                            // 保留当前用户的 identity mic_identity is_online
                            try {
                                _User.setIdentity(mUser.getIdentity());
                                _User.setMic_identity(mUser.getMic_identity());
                                _User.setIs_online(mUser.getIs_online());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mUser = _User;
                            setUser(mUser);

                            LogUtil.e("xxx","钻石数====="+_User.getDiamond_num());
                            LogUtil.e("xxx","金币数====="+_User.getCoin_num());
                            RefreshUI();

                            showToast(mContext.getStrRes(R.string.zengsongchenggong_e660517e29084a8976c193ddaa3fac7f));
                            llBottom.setVisibility(View.GONE);

                            for (int i=0;i<list.size();i++){
                                list.get(i).setIschecked(false);
                            }
                            mAdapter.setNewData(list);
                        }
                    }
                    break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int httpCode, Exception error) {
                closeLoadingDialog();
                // The request code is appended to the message. For example, a failed buy shows the
                // text followed by 10002.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields again, this time to the view returned by the base class. onDestroyView
        // releases them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated unbind, so later code that touches views
        // must handle null.
        ButterKnife.unbind(this);
    }

    //获取数据列表
    private void GetDataList() {
        HashMap<String, String> params = getBaseParams();
        // num_type is sent as the decimal string of use_account, for example "2" for diamonds.
        params.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_QP, params, URL_GET_DATA_LIST);
    }


    //获取数据列表
    private void getShop() {
        HashMap<String, String> params = getBaseParams();
        params.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_QP, params, URL_GET_SHOP);
    }

    //购买
    private void Buy() {
        // The false argument is passed straight to the base class's loading dialog. mCallback
        // closes the dialog on both success and failure.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        // The server identifies the buyer by wowo_id and the item by chooseData's id. Both are
        // read when the call is made, so chooseData must be non-null.
        params.put("wowo_id", mUser.getWowo_id() + "");
        params.put("id", chooseData.getId() + "");
        params.put("num_type", use_account + "");
        // The request goes to URL_BUY with code 10002, so the reply is handled by the purchase
        // branch in mCallback.
        startHttp("POST", InterfaceAddress.URL_BUY, params, URL_BUY_REQUEST);
        jointPoint("hl_buy_Dress_up");
    }

    //赠送
    private void Zengsong(String to_wowo_id) {
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id() + "");
        params.put("id", chooseData.getId() + "");
        params.put("to_wowo_id", to_wowo_id);
        params.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.URL_BUY, params, URL_ZENGSONG_REQUEST);
    }


    /**
     * Delivered on the main thread. It returns early when the views were cleared by onDestroyView
     * but the fragment is still registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCoinEvent(RefreshCoinEvent event) {
        if (ivGold == null || tvZuanshiNum == null) {
            return;
        }
        RefreshUI();
    }

    /**
     * Handles the preview dialog's buttons. A buy event calls Buy directly, with no balance check.
     * Any other event runs the same balance check as the give button. It uses the chooseData and
     * mUser values set by the latest item click and refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void QpPriviewBtnEvent(QpPriviewBtnEvent event) {
        if (event.isBuy()) {
            Buy();
        } else {
            switch (chooseData.getNum_type()) {
                case 1: //金币
                    if (mUser.getCoin_num() >= chooseData.getNum()) {
                        enterChooseGift();
                    } else {
                        new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.nidejinbibuzu_f0a3e8e80696150ee8b9eaa604eb658c), getStrRes(R.string.quchongzhis), new DialogOKCallBack() {
                            @Override
                            public void onClickOK() {
                                launchActivity(HGoldActivity.class);
                                mContext.finish();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }).show();
                    }
                    break;
                case 2:
                    if (mUser.getDiamond_num() >= chooseData.getNum()) {
                        enterChooseGift();
                    } else {
                        // For diamonds this uses a different message and button text from the give
                        // button. OK still opens HPayCoinActivity and finishes the host.
                        new HOkAndCancelDialog(mContext, getStrRes(R.string.nidezuanshiyuebuzu7), getStrRes(R.string.quchongzhis), new DialogOKCallBack() {
                            @Override
                            public void onClickOK() {
                                launchActivity(HPayCoinActivity.class);
                                mContext.finish();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }).show();
                    }

                    break;
            }
        }
    }
}
