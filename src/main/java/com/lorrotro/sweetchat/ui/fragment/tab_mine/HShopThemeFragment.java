/*
 * Shows a two-column grid of shop themes priced in diamonds or coins, chosen once from the
 * "use_account" argument, and lets the user buy the selected item or gift it. initView sends the
 * listing request, and the network callback parses each reply by its flag, then fills the shared
 * list and the adapter. Tapping a grid item makes it the only checked one, stores it in
 * chooseData, reveals the bottom bar and opens a preview. The buy and gift buttons compare the
 * user's balance with the item's price, then either proceed or offer a top-up. A successful
 * purchase replaces the cached user, refreshes the balance line and reloads the grid from the
 * reply.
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
import com.lorrotro.sweetchat.model.ShopThemeBuyModel;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HFriendToGiveGiftActivity;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.HStoreMyActivity;
import com.lorrotro.sweetchat.ui.activity.pay.HGoldActivity;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopThemeAdapter;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.dialog.HShopShowSvgaThemeDialog;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.opensource.svgaplayer.SVGAParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HShopThemeFragment extends BaseFragment {

    /**
     * Request flags are passed to startHttp and switched on in both the parse and success
     * callbacks to tell replies apart, so each value must be distinct.
     */
    private static final int URL_GET_DATA_LIST = 10001;
    private static final int URL_BUY_REQUEST = 10002;
    private static final int URL_ZENGSONG_REQUEST = 10003;
    /**
     * URL_GET_SHOP and URL_GET_DATA_LIST hit the same address with the same params and parse the
     * same way. Only the flag differs, and initView picks it from the currency.
     */
    private static final int URL_GET_SHOP = 700064;//getShop

    /**
     * The generated ViewBinder assigns these and nulls them again on unbind, so they are usable
     * only while the view exists.
     */
    RecyclerView rvList;
    LinearLayout llNoData;
    TextView tvZuanshiNum;
    LinearLayout llZuanshi;
    TextView tvZengsong;
    TextView tvBuy;
    LinearLayout llBottom;
    ImageView ivGold;
    /**
     * Created in initView. It stays null if the constructor throws, because that exception is only
     * printed.
     */
    SVGAParser parser;

    /**
     * Holds the server's current list. Each listing or purchase reply replaces it, and it is
     * shared with the adapter, whose checked flags are edited on these same objects.
     */
    List<ShopHeadModel> list;
    ShopThemeAdapter mAdapter;

    /**
     * The grid item last tapped. It stays null until a tap, and the buy and gift buttons check it
     * before anything else.
     */
    ShopHeadModel chooseData;

    /**
     * Currency used for display and requests: 2 means diamonds and any other value means coins, as
     * RefreshUI shows. It is sent to the server as num_type.
     */
    private int use_account = 2;//1=>金币2=>钻石 默认钻石
    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user each time the fragment resumes, so a balance changed on another screen
        // shows on return.
        RefreshUI();
    }
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);
        // Registered here and unregistered in onDestroy, so RefreshCoinEvent can still arrive
        // after onDestroyView; that handler checks the views for null.
        EventUtil.register(this);

        Bundle arguments = getArguments();
        if (null != arguments) {
            // If the arguments or the key are missing, the diamond default of 2 is kept.
            use_account = arguments.getInt("use_account", 2);
        }
        try {
            parser = new SVGAParser(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches send identical params to one address. The flag only decides which success
        // branch handles the list.
        if (use_account==2){
           GetDataList();
        }else {
            getShop();//获取金币商品列表
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    public void RefreshUI(){
        // mUser is reloaded from the context here. The buy and gift checks later read it, so they
        // use the balance from the last refresh or the last purchase reply.
        mUser = mContext.getSafeUser();
        if (use_account==2){
            // ivGold's selected state tracks the currency: false for diamonds, true for coins.
            ivGold.setSelected(false);
            tvZuanshiNum.setText("" + mUser.getDiamond_num());
        }else {
            ivGold.setSelected(true);
            tvZuanshiNum.setText("" + mUser.getCoin_num());
        }
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initListener() {

        // The top-up screen follows the fragment's currency, not the currency of the selected
        // item.
        llZuanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (use_account==2){
                    launchActivity(HPayCoinActivity.class);
                }else {
                    launchActivity(HGoldActivity.class);
                }
            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Affordability is checked against the item's own num_type, not use_account. A
                // type other than 1 or 2 matches no case, so the tap does nothing. Example: an
                // item with num 500 and type 2 against a diamond balance of 480 opens the top-up
                // dialog instead of calling Buy.
                if (chooseData != null) {
                    switch (chooseData.getNum_type()) {
                        case 1://金币
                            if (mUser.getCoin_num() >= chooseData.getNum()) {//用户剩余的金币足够购买金额
                                Buy();
                            } else {
                                new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.nidejinbibuzu_f0a3e8e80696150ee8b9eaa604eb658c), getStrRes(R.string.quchongzhis), new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        // Accepting opens the coin top-up screen and also finishes
                                        // the hosting activity, so the user leaves the shop.
                                        launchActivity(HGoldActivity.class);
                                        mContext.finish();
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                }).show();
                            }
                            break;
                        case 2://钻石
                            if (mUser.getDiamond_num() >= chooseData.getNum()) {//用户剩余的钻石足够购买金额
                                Buy();
                            } else {
                                new HOkAndCancelDialog(mContext, mContext.getString(R.string.shop_daimond_no), getStrRes(R.string.plate_yes), getStrRes(R.string.plate_no), new DialogOKCallBack() {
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
            public void onClick(View v) {
                // Applies the same balance rules as the buy button, but a sufficient balance opens
                // the friend picker instead of sending a request.
                if (chooseData != null) {
                    switch (chooseData.getNum_type()) {
                        case 1://金币
                            if (mUser.getCoin_num() >= chooseData.getNum()) {//用户剩余的金币足够购买金额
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
                        case 2://钻石
                            if (mUser.getDiamond_num() >= chooseData.getNum()) {//用户剩余的钻石足够购买金额
                                enterChooseGift();
                            } else {
                                new HOkAndCancelDialog(mContext, mContext.getString(R.string.shop_daimond_no), getStrRes(R.string.plate_yes), getStrRes(R.string.plate_no), new DialogOKCallBack() {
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
     * Passes the selected item, a fixed type label and the fragment's currency to the gift
     * activity. chooseData must be non-null, which both callers check first.
     */
    private void enterChooseGift() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData",chooseData);
        bundle.putString("type","房间背景");
        bundle.putInt("num_type",use_account);
        launchActivity(HFriendToGiveGiftActivity.class, bundle);
    }

    @Override
    public void initAdapter() {
        // list may still be null here; replies hand data to the adapter later through setNewData.
        mAdapter = new ShopThemeAdapter(mContext, list);
        int left = 0;
        int top = 0;
        int right = 0;
        // Only a 10dp gap below each grid cell; the other sides stay at 0.
        int bottom = SizeUtils.dp2px(10.0F);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rvList.addItemDecoration(new SpaceItemDecoration(left, top, right, bottom));
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every checked flag before setting one, so exactly one item is marked.
                // list must hold the data on screen, which holds because each reply assigns list
                // and the adapter together.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(true);
                mAdapter.setNewData(list);
                chooseData = list.get(position);
                // The bottom bar with the buy and gift buttons appears only after a pick. A
                // successful gift reply hides it again.
                llBottom.setVisibility(View.VISIBLE);
                if (chooseData != null) {
                    // Each tap opens a preview dialog for the picked item, even when it is already
                    // checked.
                    new HShopShowSvgaThemeDialog(mContext, chooseData).show();
                }
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int flag, String params) throws IOException {
                // Runs before onSuccessCallback and picks the reply type by flag. Buy and gift
                // share one response type, and an unknown flag returns null.
                switch (flag) {
                    case URL_GET_DATA_LIST:
                        return JSON.parseObject(params,
                                new TypeReference<ApiListResponse<ShopHeadModel>>() {
                                });
                    case URL_BUY_REQUEST:
                    case URL_ZENGSONG_REQUEST:
                        return JSON.parseObject(params,
                                new TypeReference<ApiObjResponse<ShopThemeBuyModel>>() {
                                });
                    case URL_GET_SHOP:
                        return JSON.parseObject(params,
                                new TypeReference<ApiListResponse<ShopHeadModel>>() {
                                });
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int flag, Object obj) {
                // The loading dialog is closed on every reply, including listing replies that
                // never opened one.
                closeLoadingDialog();
                switch (flag) {
                    case URL_GET_DATA_LIST:
                        ApiListResponse<ShopHeadModel> res = (ApiListResponse<ShopHeadModel>) obj;
                        // On failure, the message is shown as a toast. A null reply is ignored
                        // without a message, and the grid keeps its old data.
                        if (res != null && res.isSuccessed()) {
                            list = res.getResult();
                            mAdapter.setNewData(list);
                        } else {
                            if (res != null) {
                                showToast(res.getMsg());
                            }
                        }
                        break;
                    case URL_BUY_REQUEST:
                        ApiObjResponse<ShopThemeBuyModel> buyRes = (ApiObjResponse<ShopThemeBuyModel>) obj;
                        if (buyRes != null && buyRes.isSuccessed()) {
                            ShopThemeBuyModel result = buyRes.getResult();
                            // The reply carries both the updated user and the refreshed shop list.
                            UserModel userModel = result.getUserModel();
                            // The cached user is replaced only when the reply's user has a
                            // non-empty wowo_id. Otherwise only the list below is updated and no
                            // success dialog appears.
                            if (userModel!=null && !StringUtils.isEmpty(userModel.getWowo_id())) {
                                mUser = getUser();
                                try {
                                    // The server's user object gets the local identity, mic
                                    // identity and online state before it replaces the cached
                                    // user, so those values survive the swap. Any exception here
                                    // is printed, and the swap still happens.
                                    userModel.setIdentity(mUser.getIdentity());
                                    userModel.setMic_identity(mUser.getMic_identity());
                                    userModel.setIs_online(mUser.getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = userModel;
                                // setUser runs before RefreshUI, which re-reads the user from the
                                // context for the balance line.
                                setUser(mUser);
                                RefreshUI();

                                new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.goumaichenggonghuanshangkankan), mContext.getStrRes(R.string.lijishiyong_b6a83c6249386215df225ba2c674d0b3), mContext.getStrRes(R.string.cancel), new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        // Confirming opens HStoreMyActivity with the page extra
                                        // set to 2.
                                        Intent sssIntent=new Intent(mContext,HStoreMyActivity.class);
                                        sssIntent.putExtra("page",2);
                                        launchActivity(sssIntent);
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                }).show();
                            }
                            // Runs whether or not the user was replaced, so the grid always shows
                            // the reply's list.
                            list = result.getShopList();
                            mAdapter.setNewData(list);

                        } else {
                            if (buyRes != null) {
                                showToast(buyRes.getMsg());
                            }
                        }
                        break;
                    case URL_ZENGSONG_REQUEST:
                        ApiObjResponse<UserModel> zengsongRes = (ApiObjResponse<UserModel>) obj;
                        if (zengsongRes != null && zengsongRes.isSuccessed()) {
                            UserModel result = zengsongRes.getResult();
                            // Swaps the cached user the same way as the buy branch, then shows a
                            // toast, hides the bottom bar and unchecks every item.
                            if (result != null && !StringUtils.isEmpty(result.getWowo_id())) {
                                mUser = getUser();
                                try {
                                    result.setIdentity(mUser.getIdentity());
                                    result.setMic_identity(mUser.getMic_identity());
                                    result.setIs_online(mUser.getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = result;
                                setUser(mUser);
                                LogUtil.e("xxx", "钻石数=====" + result.getDiamond_num());
                                LogUtil.e("xxx", "金币数=====" + result.getCoin_num());
                                RefreshUI();
                                showToast(mContext.getStrRes(R.string.zengsongchenggong_e660517e29084a8976c193ddaa3fac7f));
                                llBottom.setVisibility(View.GONE);
                                // The checked flags are cleared on the existing objects and the
                                // adapter is redrawn. chooseData keeps its value.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setIschecked(false);
                                }
                                mAdapter.setNewData(list);
                            }
                        } else {
                            if (zengsongRes != null) {
                                showToast(zengsongRes.getMsg());
                            }
                        }
                        break;

                    case URL_GET_SHOP:
                        ApiListResponse<ShopHeadModel> res1 = (ApiListResponse<ShopHeadModel>) obj;
                        if (res1 != null && res1.isSuccessed()) {
                            list = res1.getResult();
                            mAdapter.setNewData(list);
                        } else {
                            if (res1 != null) {
                                showToast(res1.getMsg());
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int flag, int code, Exception e) {
                closeLoadingDialog();
                // The request flag is appended to the error text to identify which request failed;
                // for example, 10002 means a purchase.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + flag);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds again on the view returned by the base class, in addition to the bind in initView.
        // onDestroyView undoes it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 获取数据列表
     */
    private void GetDataList() {
        // Sends the user id and the currency. No loading dialog is shown for listings.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("num_type", "" + use_account);
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_THEME, params, URL_GET_DATA_LIST);
    }
//查看金币商店背景
    private void getShop() {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("num_type", "" + use_account);
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_THEME, params, URL_GET_SHOP);
    }

    /**
     * Callers must have checked that chooseData is non-null and that the balance suffices. The
     * loading dialog shown here is closed by either callback.
     */
    private void Buy() {
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", "" + mUser.getWowo_id());
        params.put("id", "" + chooseData.getId());
        // type is fixed at 1 for this purchase request.
        params.put("type", "1");
        params.put("num_type",  "" + use_account);
        startHttp("POST", InterfaceAddress.URL_BUY_THEME, params, URL_BUY_REQUEST);

        // Called right after the request is sent, before any reply arrives.
        jointPoint("hl_buy_Dress_up");
    }

    /**
     * Sends the chosen item to another user's id under the URL_ZENGSONG_REQUEST flag, so the gift
     * branch handles the reply.
     */
    private void Zengsong(String to_wowo_id) {
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", "" + mUser.getWowo_id());
        params.put("id", "" + chooseData.getId());
        params.put("to_wowo_id", to_wowo_id);
        params.put("num_type",  "" + use_account);
        startHttp("POST", InterfaceAddress.URL_BUY, params, URL_ZENGSONG_REQUEST);
    }


    /**
     * Runs on the main thread when a RefreshCoinEvent is posted. The null check skips the update
     * while the views are unbound, because registration lasts longer than the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCoinEvent(RefreshCoinEvent event) {
        if (ivGold == null || tvZuanshiNum == null) {
            return;
        }
        RefreshUI();
    }

}
