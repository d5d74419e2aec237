/*
 * Shows a two-column grid of backgrounds priced in diamonds or coins. The user can pick one,
 * preview it, buy it, or go on to give it to a friend. The "use_account" argument sets the
 * currency mode (2 for diamonds, otherwise coins). That mode picks the balance shown, the recharge
 * screen opened and the num_type sent with each request. An item tap sets chooseData, which the
 * buy button, the give button and the preview-button event all read. Each request carries a code
 * that the shared network callback uses to choose both the parser and the handler.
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
import com.lorrotro.sweetchat.ui.adapter.tab_mine.BackgroundAdapter;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.dialog.PreviewBackgroundDialog;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackgroundFragment extends BaseFragment {

    /**
     * Request codes are passed to startHttp and handed back to the callback. They must stay
     * distinct, because both onParseCallback and onSuccessCallback switch on them.
     */
    private static final int URL_GET_DATA_LIST = 900001;
    private static final int URL_GET_SHOP = 900002;
    private static final int URL_BUY_REQUEST = 900003;
    private static final int URL_ZENGSONG_REQUEST = 10003;
    /**
     * View fields are filled by the generated binder. They are null before binding and after
     * unbind.
     */
    RecyclerView rvList;
    LinearLayout llNoData;
    TextView tvZuanshiNum;
    LinearLayout llZuanshi;
    TextView tvZengsong;
    TextView tvBuy;
    LinearLayout llBottom;
    BackgroundAdapter mAdapter;
    PreviewBackgroundDialog previewQpDialog;
    /**
     * Holds the items currently shown and is replaced by the server's list on each successful
     * load. Item taps index into it by adapter position, so it must stay the same list the adapter
     * was last given.
     */
    List<ShopHeadModel> list;
    /**
     * The item last tapped in the grid. It stays null until the first tap, so the buy and give
     * buttons show a toast instead of acting.
     */
    ShopHeadModel chooseData;
    ImageView ivGold;
    /**
     * Currency mode: 2 means diamonds and any other value means coins. It stays 2 when the
     * argument is absent or the fragment has no arguments.
     */
    private int use_account = 2;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        // Binding fills the view fields from this layout. The event bus registration made here is
        // undone in onDestroy.
        mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);
        EventUtil.register(this);
        list = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            use_account = bundle.getInt("use_account", 2);
        }
        // Both branches post to the same endpoint with the same parameters and differ only in the
        // request code. The callback treats both codes the same way.
        if (use_account == 2) {
            GetDataList();
        } else {
            getShop();
        }
    }

    @Override
    public void initValue() {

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

    public void RefreshUI() {
        // Re-reads the stored user on each call, so the balance follows purchases, gifts and
        // RefreshCoinEvent. Example: in diamond mode with diamond_num 120, the label shows "120"
        // and the gold icon is left unselected.
        mUser = mContext.getSafeUser();
        if (use_account == 2) {
            ivGold.setSelected(false);
            tvZuanshiNum.setText(mUser.getDiamond_num() + "");
        } else {
            ivGold.setSelected(true);
            tvZuanshiNum.setText(mUser.getCoin_num() + "");
        }
    }

    @Override
    public void initListener() {
        // The balance row opens the recharge screen for the current currency: the diamond one in
        // mode 2, the coin one otherwise.
        llZuanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (use_account == 2) {
                    launchActivity(HPayCoinActivity.class);
                } else {
                    launchActivity(HGoldActivity.class);
                }
            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseData != null) {
                    // The price currency comes from the item's own num_type (1 for coins, 2 for
                    // diamonds), not from use_account. Any other value does nothing. Example: with
                    // a price of 50 and coin_num 30 the shortfall dialog appears; with coin_num 50
                    // Buy runs, since the check is >=.
                    switch (chooseData.getNum_type()) {
                        case 1:
                            // 金币支付
                            if (mUser.getCoin_num() >= chooseData.getNum()) {
                                Buy();
                            } else {
                                new HOkAndCancelDialog(mContext,
                                        mContext.getStrRes(R.string.nidejinbibuzu_f0a3e8e80696150ee8b9eaa604eb658c),
                                        getStrRes(R.string.quchongzhis),
                                        new DialogOKCallBack() {
                                            @Override
                                            public void onClickOK() {
                                                // Accepting opens coin recharge and then finishes
                                                // the host activity, so backing out of recharge does
                                                // not return to this screen.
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
                            // 钻石支付
                            if (mUser.getDiamond_num() >= chooseData.getNum()) {
                                Buy();
                            } else {
                                new HOkAndCancelDialog(mContext,
                                        mContext.getString(R.string.shop_daimond_no),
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
                    showToast(mContext.getStrRes(R.string.ninhaiweixuanzeyaogo_49fb00ce6cd2801952e29b09bbec74b9));
                }
            }
        });
        tvZengsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseData != null) {
                    // Uses the same balance check as the buy button, but success only opens friend
                    // selection. No request is sent and nothing is charged at this point.
                    switch (chooseData.getNum_type()) {
                        case 1:
                            // 金币支付
                            if (mUser.getCoin_num() >= chooseData.getNum()) {
                                enterChooseGift();
                            } else {
                                new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.nidejinbibuzu_f0a3e8e80696150ee8b9eaa604eb658c), getStrRes(R.string.quchongzhis),
                                        new DialogOKCallBack() {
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
                            // 钻石支付
                            if (mUser.getDiamond_num() >= chooseData.getNum()) {
                                enterChooseGift();
                            } else {
                                new HOkAndCancelDialog(mContext, mContext.getString(R.string.shop_daimond_no),
                                        getStrRes(R.string.plate_yes), getStrRes(R.string.plate_no),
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
                    showToast(mContext.getStrRes(R.string.ninhaiweixuanzeyaogo_49fb00ce6cd2801952e29b09bbec74b9));
                }
            }
        });
    }

    /**
     * Passes the chosen item, a fixed type label and the current currency mode to the
     * friend-picking screen. chooseData must already be set, which both buttons check before
     * calling.
     */
    private void enterChooseGift() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData", chooseData);
        bundle.putString("type", "名片");
        bundle.putInt("num_type", use_account);
        launchActivity(HFriendToGiveGiftActivity.class, bundle);
    }


    @Override
    public void initAdapter() {
        mAdapter = new BackgroundAdapter(mContext, list);
        // Lays the items out in two columns, with the decoration adding a 10dp spacing value
        // between them.
        GridLayoutManager gm = new GridLayoutManager(mContext, 2);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvList.setLayoutManager(gm);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag first so that exactly one item is marked as checked. The list
                // is then resubmitted so the adapter redraws the marks.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(true);
                mAdapter.setNewData(list);
                chooseData = list.get(position);

                // Selecting an item shows the bottom bar with the buy and give buttons. Any open
                // preview is dismissed before a new one is shown, so at most one preview dialog
                // exists at a time.
                llBottom.setVisibility(View.VISIBLE);
                if (previewQpDialog != null) {
                    previewQpDialog.dismiss();
                    previewQpDialog = null;
                }
                previewQpDialog = new PreviewBackgroundDialog(mContext, list.get(position));
                previewQpDialog.show();
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int code, String json) throws IOException {
                // Listing codes parse into a list of items, and buy and gift codes into a single
                // user. Any other code returns null, which every success branch treats as a silent
                // no-op.
                switch (code) {
                    case URL_GET_DATA_LIST:
                    case URL_GET_SHOP:
                        return com.alibaba.fastjson.JSON.parseObject(json,
                                new TypeReference<ApiListResponse<ShopHeadModel>>() {
                                });
                    case URL_BUY_REQUEST:
                    case URL_ZENGSONG_REQUEST:
                        return com.alibaba.fastjson.JSON.parseObject(json,
                                new TypeReference<ApiObjResponse<UserModel>>() {
                                });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int code, Object object) {
                // Closes the loading dialog opened by Buy and Zengsong before any branch runs.
                closeLoadingDialog();
                switch (code) {
                    case URL_GET_DATA_LIST:
                    case URL_GET_SHOP:
                        ApiListResponse<ShopHeadModel> response = (ApiListResponse<ShopHeadModel>) object;
                        if (response != null && response.isSuccessed()) {
                            // The server list replaces the field itself, so later taps index into
                            // the list the adapter now holds. A failed response shows its message,
                            // while a null response shows nothing.
                            list = response.getResult();
                            mAdapter.setNewData(list);
                        } else {
                            if (response != null) {
                                showToast(response.getMsg());
                            }
                        }
                        break;
                    case URL_BUY_REQUEST: // 购买成功
                        ApiObjResponse<UserModel> buyResponse = (ApiObjResponse<UserModel>) object;
                        if (buyResponse != null && buyResponse.isSuccessed()) {
                            UserModel model = buyResponse.getResult();
                            // A result without a wowo_id is ignored, which leaves the stored user,
                            // the bar and the selection unchanged.
                            if (model != null && !StringUtils.isEmpty(model.getWowo_id())) {
                                mUser = getUser();
                                // Identity, mic identity and online state are copied from the
                                // stored user into the returned model before the model replaces
                                // the stored user. The catch stops a missing stored user from
                                // aborting the update.
                                try {
                                    model.setIdentity(mUser.getIdentity());
                                    model.setMic_identity(mUser.getMic_identity());
                                    model.setIs_online(mUser.getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = model;
                                setUser(mUser);
                                RefreshUI();

                                // After a purchase, hides the buy/give bar and unchecks every item
                                // in the grid.
                                llBottom.setVisibility(View.GONE);
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setIschecked(false);
                                }
                                mAdapter.setNewData(list);
                                new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.goumaichenggonghuanshangkankan),
                                        mContext.getStrRes(R.string.lijishiyong_b6a83c6249386215df225ba2c674d0b3),
                                        mContext.getStrRes(R.string.cancel), new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        // Offers to open the user's store screen with page 7
                                        // selected.
                                        Intent mshop = new Intent(mContext, HStoreMyActivity.class);
                                        mshop.putExtra("page", 7);
                                        launchActivity(mshop);
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                }).show();
                            }
                        } else {
                            if (buyResponse != null) {
                                showToast(buyResponse.getMsg());
                            }
                        }
                        break;
                    case URL_ZENGSONG_REQUEST:
                        ApiObjResponse<UserModel> giftResponse = (ApiObjResponse<UserModel>) object;
                        if (giftResponse != null && giftResponse.isSuccessed()) {
                            UserModel model = giftResponse.getResult();
                            if (model != null && !StringUtils.isEmpty(model.getWowo_id())) {
                                // Merges and stores the returned user the same way the purchase
                                // branch does, logs the new diamond and coin balances, then
                                // refreshes the label and clears the selection marks.
                                mUser = getUser();
                                try {
                                    model.setIdentity(mUser.getIdentity());
                                    model.setMic_identity(mUser.getMic_identity());
                                    model.setIs_online(mUser.getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = model;
                                setUser(mUser);
                                LogUtil.e("xxx", "钻石数=====" + mUser.getDiamond_num());
                                LogUtil.e("xxx", "金币数=====" + mUser.getCoin_num());
                                RefreshUI();
                                showToast(mContext.getStrRes(R.string.zengsongchenggong_e660517e29084a8976c193ddaa3fac7f));
                                llBottom.setVisibility(View.GONE);
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setIschecked(false);
                                }
                                mAdapter.setNewData(list);

                            }
                        } else {
                            if (giftResponse != null) {
                                showToast(giftResponse.getMsg());
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int code, int errorNo, Exception e) {
                closeLoadingDialog();
                // Appends the failing request code to the toast text, for example 900003 for a
                // failed purchase.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + code);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view the base class returns. onDestroyView unbinds them, so no
        // view field may be used after that point.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /* 服务器请求 Start */
    private void GetDataList() {
        // wowo_id is sent only when a user is stored, while num_type always carries use_account.
        HashMap<String, String> params = getBaseParams();
        UserModel user = getUser();
        if (user != null) {
            params.put("wowo_id", user.getWowo_id());
        }
        params.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.S_SHOP_CARD, params, URL_GET_DATA_LIST);
    }

    private void getShop() {
        HashMap<String, String> params = getBaseParams();
        UserModel user = getUser();
        if (user != null) {
            params.put("wowo_id", user.getWowo_id());
        }
        params.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.S_SHOP_CARD, params, URL_GET_SHOP);
    }

    private void Buy() {
        // Needs mUser and chooseData to be set. The shared callback closes this loading dialog on
        // success and on failure alike.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", "" + mUser.getWowo_id());
        params.put("id", "" + chooseData.getId());
        params.put("num_type", "" + use_account);
        startHttp("POST", InterfaceAddress.S_SHOP_CARD_BUY, params, URL_BUY_REQUEST);
        // Reports a point named hl_buy_Dress_up through jointPoint each time a purchase request is
        // sent.
        jointPoint("hl_buy_Dress_up");
    }

    /**
     * Sends chooseData to the user toID through the URL_BUY endpoint under the gift code. That
     * code's handler stores the returned user and clears the selection.
     */
    private void Zengsong(String toID) {
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", "" + mUser.getWowo_id());
        params.put("id", "" + chooseData.getId());
        params.put("to_wowo_id", toID);
        params.put("num_type", "" + use_account);
        startHttp("POST", InterfaceAddress.URL_BUY, params, URL_ZENGSONG_REQUEST);
    }
    /* 服务器请求 End */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCoinEvent(RefreshCoinEvent event) {
        // Any RefreshCoinEvent posted on the bus re-reads the user and redraws the balance on the
        // main thread.
        RefreshUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void QpPriviewBtnEvent(QpPriviewBtnEvent event) {
        // The buy path calls Buy directly, without the balance check the buy button makes. The
        // give path repeats the give button's checks. Both paths read chooseData, which an earlier
        // item tap sets.
        if (event.isBuy()) {
            Buy();
        } else {
            switch (chooseData.getNum_type()) {
                case 1:
                    // 金币支付
                    if (mUser.getCoin_num() >= chooseData.getNum()) {
                        enterChooseGift();
                    } else {
                        new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.nidejinbibuzu_f0a3e8e80696150ee8b9eaa604eb658c), getStrRes(R.string.quchongzhis),
                                new DialogOKCallBack() {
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
                    // 钻石支付
                    if (mUser.getDiamond_num() >= chooseData.getNum()) {
                        enterChooseGift();
                    } else {
                        new HOkAndCancelDialog(mContext, getStrRes(R.string.nidezuanshiyuebuzu7), getStrRes(R.string.quchongzhis),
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
        }
    }
}
