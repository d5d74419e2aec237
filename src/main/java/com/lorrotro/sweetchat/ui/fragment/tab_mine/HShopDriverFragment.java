/*
 * Shows a two-column grid of shop items paid in either diamonds or coins, chosen by the
 * use_account argument, and lets the user buy one or pass it to a friend through
 * HFriendToGiveGiftActivity. On creation it reads use_account and requests the item list. The
 * shared NetAndParseCallback parses each reply by request code, fills the adapter, and after a
 * purchase replaces the stored user. Tapping an item makes it the single checked entry in
 * chooseData, reveals the bottom bar and previews its animation. The balance at the top is redrawn
 * from the stored user on resume, after successful requests and on RefreshCoinEvent.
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
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopDriverAdapter;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.dialog.HShopShowSvgaDialog;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.opensource.svgaplayer.SVGAParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HShopDriverFragment extends BaseFragment {


    /**
     * Request codes are passed to startHttp and handed back to the callback, where they pick the
     * parser and the success branch; URL_GET_DATA_LIST and URL_GET_SHOP post to the same endpoint
     * and are handled identically.
     */
    private static final int URL_GET_DATA_LIST = 10001;//商店列表
    private static final int URL_BUY_REQUEST = 10002;//购买
    private static final int URL_ZENGSONG_REQUEST = 10003;//赠送
    private static final int URL_GET_SHOP = 700062;//商店列表
    /**
     * Filled by the ViewBinder's bind and set back to null by unbind in onDestroyView.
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
     * Item list from the last successful list reply; the adapter, the item click handler and the
     * success branches all work on this same list, so checked flags set on it show after the next
     * setNewData.
     */
    List<ShopHeadModel> list;
    ShopDriverAdapter mAdapter;
    /**
     * The item the user last tapped; while it is null both bottom buttons only show a toast. It is
     * not cleared after a successful request, only the checked flags are.
     */
    ShopHeadModel chooseData;

    /**
     * Currency of this page: 2 means diamonds and any other value coins, as RefreshUI and the
     * llZuanshi click read it. It defaults to 2 without an argument and is sent as num_type in
     * list and buy requests.
     */
    private int use_account=2;

    SVGAParser parser;

    public HShopDriverFragment() {
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);
        EventUtil.register(this);
        // Arguments are read before any request so the first list request already carries the
        // right num_type.
        Bundle bundle = getArguments();
        if (bundle != null) {
            use_account = bundle.getInt("use_account", 2);
        }
        // A failure building the parser is only printed and leaves parser null, so view setup and
        // the list request still go ahead.
        try {
            parser = new SVGAParser(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches send the same parameters to the same endpoint; only the request code
        // differs.
        if (use_account==2){
            GetDataList();
        }else{
            getShop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here, after onDestroyView has nulled the views, means events can
        // still arrive while the fields are null, which RefreshCoinEvent guards against.
        EventUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the balance each time the page comes back, so a change made on another screen
        // shows here.
        RefreshUI();
    }


    @Override
    public void initValue() {

    }

    /**
     * Reloads mUser from the context, then shows its diamond count with ivGold unselected when
     * use_account is 2, or its coin count with ivGold selected otherwise. The button handlers
     * compare prices with this mUser, so they see the balance as of the last call.
     */
    public void RefreshUI() {
        mUser = mContext.getSafeUser();
        if (use_account==2) {
            ivGold.setSelected(false);
            tvZuanshiNum.setText(mUser.getDiamond_num() + "");
        }else{
            ivGold.setSelected(true);
            tvZuanshiNum.setText(mUser.getCoin_num() + "");
        }
    }

    @Override
    public void initListener() {

        // Opens the top-up screen that matches the page's currency.
        llZuanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (use_account==2){
                    launchActivity(HPayCoinActivity.class);
                }else{
                    launchActivity(HGoldActivity.class);
                }
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the balance in the item's own currency (num_type 1 coins, 2 diamonds)
                // before buying. With coin_num 500, an item of num 300 is bought, while one of num
                // 800 opens a dialog whose OK opens HGoldActivity and finishes mContext. A
                // num_type other than 1 or 2 matches no case and nothing happens.
                if (chooseData != null) {
                    switch (chooseData.getNum_type()) {
                        case 1://金币
                            if (mUser.getCoin_num() >= chooseData.getNum()) {
                                Buy();
                            } else {
                                HOkAndCancelDialog dialog = new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.nidejinbibuzu_f0a3e8e80696150ee8b9eaa604eb658c), getStrRes(R.string.quchongzhis),
                                        new DialogOKCallBack() {
                                            @Override
                                            public void onClickOK() {
                                                launchActivity(HGoldActivity.class);
                                                mContext.finish();
                                            }

                                            @Override
                                            public void onClickCancel() {

                                            }
                                        });
                                dialog.show();
                            }
                            break;
                        case 2://钻石
                            if (mUser.getDiamond_num() >= chooseData.getNum()) {
                                Buy();
                            } else {
                                HOkAndCancelDialog dialog = new HOkAndCancelDialog(mContext, getStrRes(R.string.shop_daimond_no),  getStrRes(R.string.plate_yes), getStrRes(R.string.plate_no),
                                        new DialogOKCallBack() {
                                            @Override
                                            public void onClickOK() {
                                                launchActivity(HPayCoinActivity.class);
                                                mContext.finish();
                                            }

                                            @Override
                                            public void onClickCancel() {

                                            }
                                        });
                                dialog.show();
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
                // Same balance check as the buy button, but an affordable item opens the friend
                // list instead of sending a request; an item the user cannot afford cannot be
                // passed on.
                if (chooseData != null) {
                    switch (chooseData.getNum_type()) {
                        case 1://金币
                            if (mUser.getCoin_num() >= chooseData.getNum()) {
                                enterChooseGift();
                            } else {
                                HOkAndCancelDialog dialog = new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.nidejinbibuzu_f0a3e8e80696150ee8b9eaa604eb658c), getStrRes(R.string.quchongzhis),
                                        new DialogOKCallBack() {
                                            @Override
                                            public void onClickOK() {
                                                launchActivity(HGoldActivity.class);
                                                mContext.finish();
                                            }

                                            @Override
                                            public void onClickCancel() {

                                            }
                                        });
                                dialog.show();
                            }

                            break;
                        case 2://钻石
                            if (mUser.getDiamond_num() >= chooseData.getNum()) {
                                enterChooseGift();
                            } else {
                                HOkAndCancelDialog dialog = new HOkAndCancelDialog(mContext, mContext.getString(R.string.shop_daimond_no),  getStrRes(R.string.plate_yes), getStrRes(R.string.plate_no),
                                        new DialogOKCallBack() {
                                            @Override
                                            public void onClickOK() {
                                                launchActivity(HPayCoinActivity.class);
                                                mContext.finish();
                                            }

                                            @Override
                                            public void onClickCancel() {

                                            }
                                        });
                                dialog.show();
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
     * 跳转赠送列表
     */
    private void enterChooseGift() {
        // Hands the chosen item, the fixed item-kind string and the page currency to
        // HFriendToGiveGiftActivity through the bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData", chooseData);
        bundle.putString("type", "座驾");
        bundle.putInt("num_type",use_account);
        launchActivity(HFriendToGiveGiftActivity.class, bundle);
    }


    @Override
    public void initAdapter() {
        mAdapter = new ShopDriverAdapter(mContext, list);
        // Two columns, with spacing from SpaceItemDecoration given 10 dp converted to pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);//创建布局管理
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every item is unchecked before the tapped one is checked, so
                // tapping position 3 of 6 leaves only item 3 checked. setNewData with the same
                // list then redraws the marks.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(true);
                mAdapter.setNewData(list);
                chooseData = list.get(position);
                // The bottom bar with the buy and friend buttons appears only once an item is
                // chosen and hides again after a successful buy or transfer.
                llBottom.setVisibility(View.VISIBLE);
                if (chooseData != null) {
                    HShopShowSvgaDialog dialog = new HShopShowSvgaDialog(mContext, chooseData);
                    dialog.show();
                }
            }
        });

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String responseString) throws IOException {
                // The object returned here is what onSuccessCallback casts, so each code must map
                // to the response type its success branch expects; an unknown code gives null.
                switch (requestCode) {
                    case URL_GET_DATA_LIST:
                    case URL_GET_SHOP:
                        return JSON.parseObject(responseString, new TypeReference<ApiListResponse<ShopHeadModel>>() {
                        });
                    case URL_BUY_REQUEST:
                    case URL_ZENGSONG_REQUEST:
                        return JSON.parseObject(responseString, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // Closed on every reply, including list replies that never opened it.
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_GET_SHOP:
                    case URL_GET_DATA_LIST:
                        ApiListResponse<ShopHeadModel> mRespone = (ApiListResponse<ShopHeadModel>) response;
                        // On a failed reply the previous list stays in the adapter and the server
                        // message is shown; a null response shows nothing.
                        if (mRespone != null && mRespone.isSuccessed()) {
                            list = mRespone.getResult();
                            mAdapter.setNewData(list);
                        } else {
                            if (mRespone != null) showToast(mRespone.getMsg());
                        }
                        break;
                    case URL_BUY_REQUEST:
                        ApiObjResponse<UserModel> mResponeBuy = (ApiObjResponse<UserModel>) response;
                        if (mResponeBuy != null && mResponeBuy.isSuccessed()) {
                            UserModel data = mResponeBuy.getResult();
                            // The returned user is accepted only when it has a non-empty wowo_id;
                            // otherwise the reply is dropped with no message and the selection
                            // stays.
                            if (data != null && !StringUtils.isEmpty(data.getWowo_id())) {
                                mUser = getUser();
                                // The response's identity, mic_identity and is_online are
                                // overwritten with the stored user's values before it replaces the
                                // stored user. An exception here is printed, and the rest of the
                                // update still runs.
                                try {
                                    data.setIdentity(mUser.getIdentity());
                                    data.setMic_identity(mUser.getMic_identity());
                                    data.setIs_online(mUser.getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = data;
                                setUser(mUser);
                                RefreshUI();

                                // Clears all selection marks and hides the bottom bar once the
                                // balance has been redrawn.
                                llBottom.setVisibility(View.GONE);
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setIschecked(false);
                                }
                                mAdapter.setNewData(list);

                                // OK opens HStoreMyActivity with page 0; cancel only closes the
                                // dialog.
                                HOkAndCancelDialog dialog = new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.goumaichenggonghuanshangkankan), mContext.getStrRes(R.string.lijishiyong_b6a83c6249386215df225ba2c674d0b3), mContext.getStrRes(R.string.cancel),
                                        new DialogOKCallBack() {
                                            @Override
                                            public void onClickOK() {
                                                Intent intent = new Intent(mContext, HStoreMyActivity.class);
                                                intent.putExtra("page", 0);
                                                launchActivity(intent);
                                            }

                                            @Override
                                            public void onClickCancel() {

                                            }
                                        });
                                dialog.show();


                            }
                        } else {
                            if (mResponeBuy != null) showToast(mResponeBuy.getMsg());
                        }
                        break;
                    case URL_ZENGSONG_REQUEST:
                        ApiObjResponse<UserModel> mResponeZengsong = (ApiObjResponse<UserModel>) response;
                        // Handled like a purchase reply, but it ends with a toast instead of a
                        // dialog, and the two log lines print the new diamond and coin counts.
                        if (mResponeZengsong != null && mResponeZengsong.isSuccessed()) {
                            UserModel data = mResponeZengsong.getResult();
                            if (data != null && !StringUtils.isEmpty(data.getWowo_id())) {
                                mUser = getUser();
                                try {

                                    data.setIdentity(mUser.getIdentity());
                                    data.setMic_identity(mUser.getMic_identity());
                                    data.setIs_online(mUser.getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = data;
                                setUser(mUser);
                                LogUtil.e("xxx", "钻石数=====" + data.getDiamond_num());
                                LogUtil.e("xxx", "金币数=====" + data.getCoin_num());
                                RefreshUI();

                                showToast(mContext.getStrRes(R.string.zengsongchenggong_e660517e29084a8976c193ddaa3fac7f));
                                llBottom.setVisibility(View.GONE);
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setIschecked(false);
                                }
                                mAdapter.setNewData(list);
                            }
                        } else {
                            if (mResponeZengsong != null) showToast(mResponeZengsong.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int statusCode, Exception error) {
                closeLoadingDialog();
                // Every failure shows the same message with the request code appended and closes
                // the loading dialog opened by Buy.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
            }
        };
    }


    //视图创建完毕
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the root view returned by the base class before it is handed back.
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    //视图销毁
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields stay null until the next bind.
        ButterKnife.unbind(this);
    }


    /**
     * 获取列表
     */
    private void GetDataList() {
        // Sends the base parameters plus use_account as num_type; the reply is handled under
        // URL_GET_DATA_LIST.
        HashMap<String, String> params = getBaseParams();
        params.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_DRIVER, params, URL_GET_DATA_LIST);
    }


    private void getShop() {
        HashMap<String, String> params = getBaseParams();
        params.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_DRIVER, params, URL_GET_SHOP);
    }

    /**
     * 购买
     */
    private void Buy() {
        // Posts the user's wowo_id, the chosen item's id and the page currency to URL_BUY, with
        // the reply handled under URL_BUY_REQUEST. It needs chooseData and mUser, which the buy
        // button has already checked.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id() + "");
        params.put("id", chooseData.getId() + "");
        params.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.URL_BUY, params, URL_BUY_REQUEST);
        jointPoint("hl_buy_Dress_up");
    }

    /**
     * 赠送
     */
    private void Zengsong(String wowoId) {
        // Posts to the same endpoint as Buy, adding to_wowo_id for the receiver and sending no
        // num_type; the reply is handled under URL_ZENGSONG_REQUEST.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id() + "");
        params.put("id", chooseData.getId() + "");
        params.put("to_wowo_id", wowoId);
        startHttp("POST", InterfaceAddress.URL_BUY, params, URL_ZENGSONG_REQUEST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCoinEvent(RefreshCoinEvent event) {
        // Skips the redraw when the views are already unbound, because this subscriber stays
        // registered until onDestroy.
        if (ivGold == null || tvZuanshiNum == null) {
            return;
        }
        RefreshUI();
    }

}
