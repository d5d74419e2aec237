/*
 * Shows a two-column grid of shop items and lets the user buy one or pass it on to a gift screen.
 * The use_account argument decides which balance is shown: the diamond count when it is 2, the
 * coin count otherwise. Tapping an item makes it the only checked one, stores it in chooseData,
 * shows llBottom and opens HShopShowSvgaDialog for it. The buy and give buttons check the balance
 * that matches the item's num_type, then call Buy or enterChooseGift, or offer a top-up screen.
 * Responses come back through mCallback keyed by request code, and a successful purchase or gift
 * replaces the stored user and clears the checked marks.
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

public class FlutterFragment extends BaseFragment {

    RecyclerView                 rvList;
    LinearLayout                 llNoData;
    TextView                     tvZuanshiNum;
    LinearLayout                 llZuanshi;
    TextView                     tvZengsong;
    TextView                     tvBuy;
    LinearLayout                 llBottom;
    ImageView                    ivGold;
    /**
     * Defaults to 2 when there are no arguments or reading them throws. It is sent as num_type in
     * the list and buy requests, and it decides which balance RefreshUI shows and which top-up
     * screen llZuanshi opens.
     */
    private int                  use_account = 2;
    /**
     * Stays null until a list response succeeds. The adapter, the click-selection loop and the
     * post-purchase reset all work on whatever list this field holds.
     */
    List<ShopHeadModel>          list;
    ShopDriverAdapter            mAdapter;
    /**
     * Holds the last tapped item. It stays set after a purchase even though the checked marks are
     * cleared, and Buy and Zengsong read its id from here.
     */
    ShopHeadModel                chooseData;
    //资源解析
    SVGAParser                   parser;
    /**
     * These codes only tell the callbacks which request a response belongs to. URL_GET_DATA_LIST
     * and URL_GET_SHOP are parsed and handled identically.
     */
    private static final int       URL_GET_DATA_LIST    = 10001;
    private static final int       URL_BUY              = 10002;
    private static final int       URL_ZENGSONG         = 10003;
    private static final int       URL_GET_SHOP         = 700062;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);
        //注册事件订阅
        EventUtil.register(this);
        // The parser creation and the argument read share one try block, so if either throws,
        // use_account keeps its default of 2 and the diamond-mode list is requested.
        try {
            parser = new SVGAParser(mContext);
            Bundle arguments = getArguments();
            if (arguments != null){
                use_account = arguments.getInt("use_account",2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //请求商品数据
        if (use_account == 2){
            GetDataList();
        }else {
            // This request goes to the same endpoint with the same params as GetDataList; only the
            // request code differs.
            getShop();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册事件订阅
        EventUtil.unregister(this);
    }

    /**
     * Re-reads the user on every resume, so balances changed on a top-up or gift screen are shown
     * when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        RefreshUI();
    }

    /**
     * Stores the user from mContext.getSafeUser in mUser, which the buy and give checks later
     * compare against, and selects ivGold only when use_account is not 2. Example: use_account 1
     * with coin_num 250 shows "250" and selects ivGold.
     */
    public void RefreshUI(){
        mUser=mContext.getSafeUser();
        if(use_account==2){
            ivGold.setSelected(false);
            tvZuanshiNum.setText(""+mUser.getDiamond_num());
        }else{
            ivGold.setSelected(true);
            tvZuanshiNum.setText(""+mUser.getCoin_num());
        }
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        // Opens HPayCoinActivity when use_account is 2 and HGoldActivity otherwise, matching the
        // balance that RefreshUI shows.
        llZuanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(use_account==2){
                    launchActivity(HPayCoinActivity.class);
                }else{
                    launchActivity(HGoldActivity.class);
                }

            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseData!=null){
                    // The test uses the item's own num_type, not use_account. Type 1 compares
                    // coin_num and type 2 compares diamond_num against getNum; any other type does
                    // nothing. Example: num_type 1, num 300 and coin_num 250 opens the shortfall
                    // dialog, while coin_num 300 calls Buy, since the test is >=.
                    switch (chooseData.getNum_type()){
                        case 1:
                            //用金币购买
                            //当前拥有金币是否足够
                            if(mUser.getCoin_num()>=chooseData.getNum()){
                                Buy();
                            }else{
                                // Confirming opens the coin top-up screen and finishes the host
                                // activity, so the user does not return to this screen afterwards.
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
                            //用钻石购买
                            //当前拥有钻石是否足够
                            if(mUser.getDiamond_num()>=chooseData.getNum()){
                                Buy();
                            }else{
                                // Unlike the coin dialog, this one passes explicit confirm and
                                // cancel labels. Confirming opens HPayCoinActivity and finishes
                                // the host activity.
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
                }else{
                    // Shown until the first grid tap, because chooseData is only ever set by the
                    // adapter's click listener.
                    showToast(mContext.getStrRes(R.string.ninhaiweixuanzeyaogo_49fb00ce6cd2801952e29b09bbec74b9));
                }
            }
        });
        tvZengsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseData!=null){
                    // This uses the same balance test as the buy button, but a sufficient balance
                    // leads to enterChooseGift instead; no request is sent and no balance changes
                    // in this fragment at this point.
                    switch (chooseData.getNum_type()){
                        case 1:
                            //用金币赠送
                            //当前拥有金币是否足够
                            if(mUser.getCoin_num()>=chooseData.getNum()){
                                enterChooseGift();
                            }else{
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
                            //用钻石赠送
                            //当前拥有钻石是否足够
                            if(mUser.getDiamond_num()>=chooseData.getNum()){
                                enterChooseGift();
                            }else{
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

                }else{
                    showToast(mContext.getStrRes(R.string.ninhaiweixuanzeyaogo_49fb00ce6cd2801952e29b09bbec74b9));
                }
            }
        });
    }

    private void enterChooseGift() {
        // Passes the selected item, a fixed type string and use_account (under the key num_type)
        // to HFriendToGiveGiftActivity. putSerializable requires ShopHeadModel to be Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData",chooseData);
        bundle.putString("type","浮屏");
        bundle.putInt("num_type",use_account);
        launchActivity(HFriendToGiveGiftActivity.class, bundle);
    }

    @Override
    public void initAdapter() {
        // The adapter receives whatever list reference the field holds at this moment, which may
        // still be null. Later loads replace the data through setNewData.
        mAdapter = new ShopDriverAdapter(mContext, list);
        //网格布局管理器
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting one, so at most one item is checked. The grid
                // is then redrawn with the same list.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(true);
                mAdapter.setNewData(list);
                chooseData = list.get(position);
                // llBottom becomes visible only here, and it is hidden again after a successful
                // purchase or gift.
                llBottom.setVisibility(View.VISIBLE);
                    if (chooseData!=null){
                        new HShopShowSvgaDialog(mContext,chooseData).show();
                    }

            }
        });
    }

    @Override
    public void initNetCallback() {
        // Parsing and handling are split: onParseCallback turns the raw JSON into a typed response
        // chosen by request code, and onSuccessCallback receives that object. An unknown code
        // parses to null and is then ignored.
        mCallback = new NetAndParseCallback() {
            //接口数据解析
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                switch (requestCode) {
                    case URL_GET_DATA_LIST:
                    case URL_GET_SHOP:
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<ShopHeadModel>>() {
                        });
                    case URL_BUY:
                    case URL_ZENGSONG:
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    default:
                        return null;
                }

            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                // Runs for every request code, including list loads; Buy and Zengsong are the
                // methods that open the loading dialog.
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_GET_DATA_LIST:
                    case URL_GET_SHOP:
                        ApiListResponse response = (ApiListResponse) data;
                        // A null response, such as one from a code with no parser, shows nothing
                        // at all. A response marked unsuccessful shows its message.
                        if (response != null && response.isSuccessed()) {
                            //服务端返回的数据
                            list = response.getResult();
                            mAdapter.setNewData(list);
                        } else if (response != null) {
                            showToast(response.getMsg());
                        }
                        break;
                    case URL_BUY:
                        ApiObjResponse buyResponse = (ApiObjResponse) data;
                        if (buyResponse != null && buyResponse.isSuccessed()) {
                            UserModel mUserModel = (UserModel) buyResponse.getResult();
                            // The purchase result is applied only when the returned user has a
                            // non-empty wowo_id; otherwise nothing visible happens beyond the
                            // closed loading dialog.
                            if (mUserModel!=null && !StringUtils.isEmpty(mUserModel.getWowo_id())){
                                mUser=getUser();
                                try {
                                    // The returned model replaces the stored user, so identity,
                                    // mic identity and online state are first copied from the
                                    // current user. If this copy throws, the returned model is
                                    // still stored without those values.
                                    mUserModel.setIdentity(mUser.getIdentity());
                                    mUserModel.setMic_identity(mUser.getMic_identity());
                                    mUserModel.setIs_online(mUser.getIs_online());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                mUser=mUserModel;
                                setUser(mUser);
                                RefreshUI();
                                //数据展示
                                llBottom.setVisibility(View.GONE);
                                // Only the checked marks are cleared and redrawn; chooseData still
                                // points at the bought item.
                                for (int i=0;i<list.size();i++){
                                    list.get(i).setIschecked(false);
                                }
                                mAdapter.setNewData(list);
                                //购买成功，是否查看
                                new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.goumaichenggonghuanshangkankan), mContext.getStrRes(R.string.lijishiyong_b6a83c6249386215df225ba2c674d0b3), mContext.getStrRes(R.string.cancel), new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        Intent intent=new Intent(mContext, HStoreMyActivity.class);
                                        // Confirming opens HStoreMyActivity with the page extra
                                        // set to 4.
                                        intent.putExtra("page",4);
                                        launchActivity(intent);

                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                }).show();
                            }
                        } else if (buyResponse != null) {
                            showToast(buyResponse.getMsg());
                        }
                        break;
                    case URL_ZENGSONG:
                        ApiObjResponse giftResponse = (ApiObjResponse) data;
                        if (giftResponse != null && giftResponse.isSuccessed()) {
                            UserModel mUserModel = (UserModel) giftResponse.getResult();
                            if (mUserModel!=null && !StringUtils.isEmpty(mUserModel.getWowo_id())){
                                // This applies the same user replacement as the purchase branch,
                                // then logs the new balances and shows a success toast.
                                mUser=getUser();
                                try {
                                    mUserModel.setIdentity(mUser.getIdentity());
                                    mUserModel.setMic_identity(mUser.getMic_identity());
                                    mUserModel.setIs_online(mUser.getIs_online());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                mUser=mUserModel;
                                setUser(mUser);
                                LogUtil.e("xxx","钻石数====="+mUser.getDiamond_num());
                                LogUtil.e("xxx","金币数====="+mUser.getCoin_num());
                                //金币或钻石都刷新
                                RefreshUI();
                                showToast(mContext.getStrRes(R.string.zengsongchenggong_e660517e29084a8976c193ddaa3fac7f));
                                //数据展示
                                llBottom.setVisibility(View.GONE);
                                // The reset matches the purchase branch: the bar is hidden and the
                                // marks are cleared, but chooseData is kept.
                                for (int i=0;i<list.size();i++){
                                    list.get(i).setIschecked(false);
                                }
                                mAdapter.setNewData(list);
                            }
                        } else if (giftResponse != null) {
                            showToast(giftResponse.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                closeLoadingDialog();
                // Every failed request closes the loading dialog and appends the request code to
                // the toast. Example: a failed purchase shows the message followed by 10002.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
            }
        };
    }

    //======================================ButterKnife管理===========================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds again against the view returned by the base class, so the fields point into that
        // view until onDestroyView unbinds them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until onDestroy the fragment stays subscribed to events while its view fields
        // are null.
        ButterKnife.unbind(this);
    }

    //======================================网络请求区======================================

    /**
     * 请求商品数据
     */
    private void GetDataList() {
        // Posts use_account as num_type under URL_GET_DATA_LIST. getShop sends the identical
        // request under URL_GET_SHOP, and both replies are handled the same way.
        HashMap<String, String> params = getBaseParams();
        params.put("num_type", ""+use_account);
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_FLUTTER, params, URL_GET_DATA_LIST);
    }

    private void getShop() {
        HashMap<String, String> params = getBaseParams();
        params.put("num_type", ""+use_account);
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_FLUTTER, params, URL_GET_SHOP);
    }

    /**
     * 购买商品
     */
    private void Buy() {
        // Opens a non-cancelable-style loading dialog (passed false) that the callback closes on
        // success or failure. The request sends the user's wowo_id, the chosen item's id and
        // use_account as num_type; its only caller has already checked that chooseData is
        // non-null.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", ""+mUser.getWowo_id());
        params.put("id", ""+chooseData.getId());
        params.put("num_type", ""+use_account);
        startHttp("POST", InterfaceAddress.URL_BUY, params, URL_BUY);
        jointPoint("hl_buy_Dress_up");
    }

    /**
     * 赠送商品
     */
    private void Zengsong(String chat_id) {
        // Posts to the URL_BUY endpoint with to_wowo_id in place of num_type, and tags the request
        // URL_ZENGSONG so the gift branch handles the reply.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", ""+mUser.getWowo_id());
        params.put("id", ""+chooseData.getId());
        params.put("to_wowo_id", chat_id);
        startHttp("POST", InterfaceAddress.URL_BUY, params, URL_ZENGSONG);
    }


    /**
     * Delivered on the main thread, so it may update views directly. The subscription starts in
     * initView and ends in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCoinEvent(RefreshCoinEvent event) {
        // Without a bound view the balance is shown again by onResume once the view returns.
        if (ivGold == null || tvZuanshiNum == null) {
            return;
        }
        RefreshUI();
    }

}
