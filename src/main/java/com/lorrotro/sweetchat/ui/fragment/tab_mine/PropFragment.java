/*
 * Shows a two-column grid of props priced in diamonds or gold, picked by the use_account argument,
 * and lets the user buy one or open the gift flow for it. initView reads the argument and requests
 * the list, and every network reply comes back through the callback built in initNetCallback,
 * which uses the request code to choose both the JSON type and the handling. Tapping a grid item
 * stores it in chooseData and reveals the bottom bar. The buy and gift buttons check the stored
 * user's balance against the item's price first. A successful buy or gift replaces the stored user
 * with the server's copy and refreshes the balance shown at the top.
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
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopPropAdapter;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 道具--FG
 */
public class PropFragment extends BaseFragment {

    /**
     * Request codes passed to startHttp and echoed back to the callback; each must be distinct so
     * onParseCallback and onSuccessCallback can tell the replies apart.
     */
    private static final int URL_GET_DATA_LIST = 10001;  // 道具列表
    private static final int URL_BUY_REQUEST   = 10002;  //购买
    private static final int URL_ZENGSONG_REQUEST  = 10003;  //赠送
    /**
     * Used instead of URL_GET_DATA_LIST when use_account is not 2; both post to the same endpoint
     * and are parsed and handled identically.
     */
    private static final int URL_GET_SHOP  = 700062;  // 道具列表（非钻石账户）
    RecyclerView rvList;
    LinearLayout llNoData;

    /**
     * Null until the first list reply arrives; it is the same list object handed to the adapter,
     * so checked flags set on its items show up on the next setNewData.
     */
    private List<ShopHeadModel> list;  //数据源

    private ShopPropAdapter mAdapter;
    LinearLayout llZuanshi;
    TextView tvZuanshiNum;
    TextView tvZengsong;
    TextView tvBuy;
    LinearLayout llBottom;

    /**
     * Set when a grid item is tapped; Buy and enterChooseGift read it and rely on the click
     * handlers having checked that it is not null.
     */
    private ShopHeadModel chooseData;  //当前选中项
    ImageView ivGold;

    /**
     * Decides the currency for the whole fragment: the list request code, the balance shown, the
     * recharge screen opened and the num_type sent with purchases and gifts. Stays 2 when no
     * argument bundle is given.
     */
    private int use_account = 2;

    @Override
    public void initView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = mInflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);
        // Registered here and unregistered in onDestroy, so RefreshCoinEvent can still arrive
        // after onDestroyView has unbound the views.
        EventUtil.register(this);
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                use_account = bundle.getInt("use_account", 2); // 2表示钻石，否则为金币
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches send the same parameters; only the request code differs, 10001 when
        // use_account is 2 and 700062 for any other value.
        if (use_account == 2) {
            GetDataList();  //获取数据
        } else {
            getShop();  //获取数据（金币）
        }
    }

    @Override
    public void initListener() {
        // Opens the recharge screen for the fragment's currency: HPayCoinActivity for diamonds,
        // HGoldActivity otherwise.
        llZuanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (use_account == 2) {  //充值
                    launchActivity(HPayCoinActivity.class);
                } else {
                    launchActivity(HGoldActivity.class);
                }
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购买
                if (chooseData != null) {
                    // The price currency comes from the item itself, not from use_account:
                    // num_type 1 is checked against coins, 2 against diamonds, and any other value
                    // does nothing. With a price of 50 and a coin balance of 30, the recharge
                    // dialog is shown instead of buying.
                    switch (chooseData.getNum_type()) {
                        case 1://金币
                            if (mUser.getCoin_num() >= chooseData.getNum()) { //购买
                                Buy();
                            } else {
                                final HOkAndCancelDialog mHOakdialog = new HOkAndCancelDialog(mContext,
                                        mContext.getStrRes(R.string.nidejinbibuzu_f0a3e8e80696150ee8b9eaa604eb658c),
                                        getStrRes(R.string.quchongzhis),new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        launchActivity(HGoldActivity.class);
                                        // Finishing the host activity after starting the recharge
                                        // screen means backing out of that screen does not land on
                                        // this page.
                                        mContext.finish();
                                    }

                                    @Override
                                    public void onClickCancel() { }
                                });
                                mHOakdialog.show();
                            }
                            break;
                        case 2://钻石
                            if (mUser.getDiamond_num() >= chooseData.getNum()) { //购买
                                Buy();
                            } else {
                                final HOkAndCancelDialog mHOakdialog = new HOkAndCancelDialog(mContext,
                                        mContext.getString(R.string.shop_daimond_no),
                                        getStrRes(R.string.plate_yes),
                                        getStrRes(R.string.plate_no),new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        launchActivity(HPayCoinActivity.class);
                                        mContext.finish();
                                    }

                                    @Override
                                    public void onClickCancel() { }
                                });
                                mHOakdialog.show();
                            }
                            break;
                    }
                } else {
                    // Reached when no item has been tapped yet, since chooseData is only set by
                    // the grid's child-click listener.
                    showToast(mContext.getStrRes(R.string.ninhaiweixuanzeyaogo_49fb00ce6cd2801952e29b09bbec74b9));
                }
            }
        });
        tvZengsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //赠送
                if (chooseData != null) {
                    // Same balance checks as the buy button, but a sufficient balance opens the
                    // friend chooser instead of sending a request from here.
                    switch (chooseData.getNum_type()) {
                        case 1://金币
                            if (mUser.getCoin_num() >= chooseData.getNum()) { //赠送
                                enterChooseGift();
                            } else {
                                final HOkAndCancelDialog mHOakdialog = new HOkAndCancelDialog(mContext,
                                        mContext.getStrRes(R.string.nidejinbibuzu_f0a3e8e80696150ee8b9eaa604eb658c),
                                        getStrRes(R.string.quchongzhis),new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        launchActivity(HGoldActivity.class);
                                        mContext.finish();
                                    }

                                    @Override
                                    public void onClickCancel() { }
                                });
                                mHOakdialog.show();
                            }
                            break;
                        case 2://钻石
                            if (mUser.getDiamond_num() >= chooseData.getNum()) { //赠送
                                enterChooseGift();
                            } else {
                                final HOkAndCancelDialog mHOakdialog = new HOkAndCancelDialog(mContext,
                                        mContext.getString(R.string.shop_daimond_no),
                                        getStrRes(R.string.plate_yes),
                                        getStrRes(R.string.plate_no),new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        launchActivity(HPayCoinActivity.class);
                                        mContext.finish();
                                    }

                                    @Override
                                    public void onClickCancel() { }
                                });
                                mHOakdialog.show();
                            }
                            break;
                    }
                } else {
                    showToast(mContext.getStrRes(R.string.ninhaiweixuanzeyaogo_49fb00ce6cd2801952e29b09bbec74b9));
                }
            }
        });
    }

    private void enterChooseGift() {
        // The gift screen receives the whole selected item plus use_account as num_type, so it
        // gets the fragment's currency value rather than the item's own num_type.
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData", chooseData);
        bundle.putString("type", "道具");
        bundle.putInt("num_type",use_account);
        launchActivity(HFriendToGiveGiftActivity.class,bundle);
    }

    @Override
    public void initAdapter() {
        mAdapter = new ShopPropAdapter(mContext, list);
        // Two columns; list may still be null here and is supplied later through setNewData when
        // the list reply arrives.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvList.setLayoutManager(mGridLayoutManager);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps at most one item checked: every flag is cleared before the tapped one is
                // set, then the adapter is given the same list again to redraw the marks.
                for (int i = 0; i < list.size(); i++) { //把其他的都置否
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(true);
                mAdapter.setNewData(list);
                chooseData = list.get(position);
                // The buy and gift buttons sit in this bar, so they only appear once something is
                // selected; a successful buy or gift hides the bar again.
                llBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                // Picks the JSON shape by request code: both list codes parse to a list of shop
                // items, buy and gift both parse to a single user object, and an unknown code
                // yields null.
                switch (requestCode) {
                    case URL_GET_DATA_LIST:
                    case URL_GET_SHOP:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<ShopHeadModel>>() {
                        });
                    case URL_BUY_REQUEST: //购买
                    case URL_ZENGSONG_REQUEST: //赠送
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // Closed for every reply, including list loads that never opened one; only Buy and
                // Zengsong show the loading dialog.
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_GET_DATA_LIST:
                    case URL_GET_SHOP:
                        ApiListResponse<ShopHeadModel> response = (ApiListResponse<ShopHeadModel>) result;
                        // A null reply is ignored silently; an unsuccessful one shows the server's
                        // message and keeps the old list.
                        if (response != null && response.isSuccessed()) {
                            list = response.getResult();
                            mAdapter.setNewData(list);
                        } else {
                            if (response != null) {
                                showToast(response.getMsg());
                            }
                        }
                        break;
                    case URL_BUY_REQUEST: //购买的200  个人信息
                        ApiObjResponse<UserModel> buyResponse = (ApiObjResponse<UserModel>) result;
                        if (buyResponse != null && buyResponse.isSuccessed()) {
                            UserModel muser = buyResponse.getResult();
                            // The reply only counts if it carries a user with a non-empty wowo_id;
                            // otherwise it is dropped without a message and the selection and
                            // bottom bar stay as they were.
                            if (muser != null && !StringUtils.isEmpty(muser.getWowo_id())) {
                                mUser = getUser();
                                // Identity, mic identity and online status are copied from the
                                // stored user onto the server's copy, so those values carry over
                                // once it replaces mUser. If getUser returns null, the resulting
                                // exception is caught and the server's copy is saved without them.
                                try {
                                    muser.setIdentity(mUser.getIdentity());
                                    muser.setMic_identity(mUser.getMic_identity());
                                    muser.setIs_online(mUser.getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = muser;
                                setUser(mUser);
                                RefreshUI();
                                llBottom.setVisibility(View.GONE);
                                // Clears every check mark so no item stays highlighted after the
                                // bar is hidden.
                                for (int i = 0; i < list.size(); i++) { //把其他的都置否
                                    list.get(i).setIschecked(false);
                                }
                                mAdapter.setNewData(list);
                                final HOkAndCancelDialog mHOakdialog = new HOkAndCancelDialog(mContext,
                                        mContext.getStrRes(R.string.goumaichenggonghuanshangkankan),
                                        mContext.getStrRes(R.string.lijishiyong_b6a83c6249386215df225ba2c674d0b3),
                                        mContext.getStrRes(R.string.cancel),new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        Intent intent = new Intent(mContext,HStoreMyActivity.class);
                                        // The confirm button of the success dialog opens
                                        // HStoreMyActivity with page set to 6.
                                        intent.putExtra("page",6);
                                        launchActivity(intent);
                                    }

                                    @Override
                                    public void onClickCancel() { }
                                });
                                mHOakdialog.show();
                            }
                        } else {
                            if (buyResponse != null) {
                                showToast(buyResponse.getMsg());
                            }
                        }
                        break;
                    case URL_ZENGSONG_REQUEST: //赠送的200 人信息（自己的）
                        // Handled like a purchase, except that success shows a toast instead of a
                        // dialog and the new balances are logged.
                        ApiObjResponse<UserModel> zengsongResponse = (ApiObjResponse<UserModel>) result;
                        if (zengsongResponse != null && zengsongResponse.isSuccessed()) {
                            UserModel muser = zengsongResponse.getResult();
                            if (muser != null && !StringUtils.isEmpty(muser.getWowo_id())) {
                                mUser = getUser();
                                try {
                                    muser.setIdentity(mUser.getIdentity());
                                    muser.setMic_identity(mUser.getMic_identity());
                                    muser.setIs_online(mUser.getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = muser;
                                setUser(mUser);
                                LogUtil.e("xxx", "钻石数=====" + mUser.getDiamond_num());
                                LogUtil.e("xxx", "金币数=====" + mUser.getCoin_num());
                                RefreshUI();
                                showToast(mContext.getStrRes(R.string.zengsongchenggong_e660517e29084a8976c193ddaa3fac7f));
                                llBottom.setVisibility(View.GONE);
                                for (int i = 0; i < list.size(); i++) { //把其他的都置否
                                    list.get(i).setIschecked(false);
                                }
                                mAdapter.setNewData(list);
                            }
                        } else {
                            if (zengsongResponse != null) {
                                showToast(zengsongResponse.getMsg());
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                closeLoadingDialog();
                // The request code is appended to the message, so a failed purchase ends with
                // 10002 and a failed diamond list with 10001.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the event bus would keep delivering
        // to a destroyed fragment.
        EventUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the balance each time the page comes back to the front, for example after
        // returning from a recharge screen.
        RefreshUI();
    }

    /**
     * Also reassigns mUser from getSafeUser, which is the value the buy and gift balance checks
     * read. It shows the diamond count when use_account is 2 and the coin count otherwise, and
     * selects ivGold only in the coin case.
     */
    public void RefreshUI() {
        mUser = mContext.getSafeUser();
        if (use_account == 2) {
            ivGold.setSelected(false);
            tvZuanshiNum.setText(mUser.getDiamond_num()+"");
        } else {
            ivGold.setSelected(true);
            tvZuanshiNum.setText(mUser.getCoin_num()+"");
        }
    }

    @Override
    public void initValue() {
    }

    /**
     * 设置注解 ButterKnife
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; binding here lets the ViewBinder fill the view
        // fields from whatever view it returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 删除ButterKnife
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, nulling the view fields while the fragment stays
        // registered for events until onDestroy.
        ButterKnife.unbind(this);
    }

    private void GetDataList() {
        HashMap<String, String> mParam = getBaseParams();
        mParam.put("wowo_id", mUser.getWowo_id()+"");
        mParam.put("num_type", use_account+"");
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_TOOL, mParam, URL_GET_DATA_LIST);
    }

    private void getShop() {
        HashMap<String, String> mParam = getBaseParams();
        mParam.put("wowo_id", mUser.getWowo_id()+"");
        mParam.put("num_type", use_account+"");
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_TOOL, mParam, URL_GET_SHOP);
    }

    private void Buy() {
        // Only called after a passing balance check in the buy handler, so chooseData is known to
        // be non-null here.
        showLoadingDialog(false);
        HashMap<String, String> mParam = getBaseParams();
        mParam.put("wowo_id", mUser.getWowo_id()+"");
        mParam.put("id", chooseData.getId()+"");
        // num_type sends the fragment's use_account, not the selected item's num_type that the
        // balance check used.
        mParam.put("num_type", use_account+"");
        startHttp("POST", InterfaceAddress.URL_BUY_PROP, mParam, URL_BUY_REQUEST);

        // Runs right after startHttp returns, before any reply, so it is recorded whether or not
        // the purchase succeeds.
        jointPoint("hl_buy_Dress_up");
    }

    /**
     * Posts to URL_BUY with the recipient's id; its reply is handled under URL_ZENGSONG_REQUEST,
     * which refreshes the sender's balances.
     */
    private void Zengsong(String to_wowo_id) {
        showLoadingDialog(false);
        HashMap<String, String> mParam = getBaseParams();
        mParam.put("wowo_id", mUser.getWowo_id()+"");
        mParam.put("id", chooseData.getId()+"");
        mParam.put("to_wowo_id",to_wowo_id);  //赠送人id
        startHttp("POST", InterfaceAddress.URL_BUY, mParam, URL_ZENGSONG_REQUEST);
    }

    /**
     * Delivered on the main thread because RefreshUI writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCoinEvent(RefreshCoinEvent event) {
        // The views are nulled by unbind in onDestroyView while the subscription lasts until
        // onDestroy, so an event arriving in that gap must return early.
        if (ivGold == null || tvZuanshiNum == null) {
            return;
        }
        RefreshUI();
    }

}
