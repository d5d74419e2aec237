/*
 * Shows a two-column grid of shop items priced in either diamonds or coins, and lets the user pick
 * one to buy or to give to a friend. initView reads use_account from the arguments, defaulting to
 * 2, and sends one list request. The shared NetAndParseCallback then parses each reply by its
 * request code and fills the adapter. A successful buy or gift reply replaces the stored user and
 * redraws the balance. The tapped item is kept in chooseData, which the buy and give buttons read.
 * RefreshUI redraws the balance from the stored user on resume and on each RefreshCoinEvent.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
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
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopHeadAdapter;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.dialog.HShopShowSvgaHeadDialog;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HShopHeadFragment extends BaseFragment {
    // Views are bound by HShopHeadFragment$$ViewBinder
    RecyclerView rvList;
    LinearLayout llNoData;
    TextView tvZuanshiNum;
    LinearLayout llZuanshi;
    TextView tvBuy;
    TextView tvZengsong;
    LinearLayout llBottom;
    ImageView ivGold;
    /**
     * Request codes are passed to startHttp and come back to the callback, where they pick both
     * the parser and the handler; they only need to differ from one another.
     */
    private static final int URL_GET_DATA_LIST = 10001;
    private static final int URL_BUY_REQUEST = 10002;
    private static final int URL_ZENGSONG_REQUEST = 10003;
    private static final int URL_GET_SHOP = 700063;


    ShopHeadAdapter mAdapter;
    /**
     * Holds the last list received from the server and stays unset until the first successful list
     * reply arrives; the item click and the post-buy cleanup both walk this list.
     */
    List<ShopHeadModel> list;
    /**
     * Holds the item tapped most recently; while it is null, both buttons only show a toast.
     */
    ShopHeadModel chooseData;
    // 2 = diamond account, otherwise coin account
    private int use_account = 2;

    @Override
    public void initView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mBundle) {
        mRootView = mInflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing Bundle or a missing key both leave the value at 2, the diamond account.
            use_account = bundle.getInt("use_account", 2);
        }

        // Both branches post to the same endpoint with the same num_type; only the request code
        // differs, and the callback treats the two codes identically.
        if (use_account == 2) {
            GetDataList();
        } else {
            getShop();
        }
    }

    public void RefreshUI() {
        // Re-reads the stored user each time, so a balance changed by a buy, a gift or another
        // screen shows up here. The buy and give balance checks compare against this mUser.
        mUser = mContext.getSafeUser();
        if (use_account == 2) {
            // The selected state of ivGold is true only for the coin account.
            ivGold.setSelected(false);
            tvZuanshiNum.setText(mUser.getDiamond_num() + "");
        } else {
            ivGold.setSelected(true);
            tvZuanshiNum.setText(mUser.getCoin_num() + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RefreshUI();
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        llZuanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-up screen is picked by the fragment's account type, not by the selected
                // item's type.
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
                    // The check uses the item's own num_type. For example, an item with num 50
                    // against a balance of 30 diamonds opens the top-up dialog instead of calling
                    // Buy. A num_type other than 2 or 1 matches no case, so the tap does nothing.
                    switch (chooseData.getNum_type()) {
                        case 2://钻石
                            if (mUser.getDiamond_num() >= chooseData.getNum()) {
                                Buy();
                            } else {
                                new HOkAndCancelDialog(mContext, mContext.getString(R.string.shop_daimond_no), getStrRes(R.string.plate_yes), getStrRes(R.string.plate_no), new DialogOKCallBack() {
                                    @Override
                                    public void onClickOK() {
                                        launchActivity(HPayCoinActivity.class);
                                        // After launching the top-up screen, the host activity is
                                        // finished, which closes the shop behind it.
                                        mContext.finish();
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                }).show();
                            }
                            break;
                        case 1://金币
                            if (mUser.getCoin_num() >= chooseData.getNum()) {
                                Buy();
                            } else {
                                // The coin dialog is given one button label, whereas the diamond
                                // dialog gets both a yes and a no label.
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
                    }
                } else {
                    showToast(mContext.getStrRes(R.string.ninhaiweixuanzeyaogo_49fb00ce6cd2801952e29b09bbec74b9));
                }
            }
        });

        tvZengsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same balance checks as the buy button, but an affordable item opens the
                // friend-picker screen and sends no request from here.
                if (chooseData != null) {
                    switch (chooseData.getNum_type()) {
                        case 2://钻石
                            if (mUser.getDiamond_num() >= chooseData.getNum()) {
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
                        case 1://金币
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
                    }
                } else {
                    showToast(mContext.getStrRes(R.string.ninhaiweixuanzeyaogo_49fb00ce6cd2801952e29b09bbec74b9));
                }
            }
        });
    }

    private void enterChooseGift() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData", chooseData);
        // The gift screen receives the selected item, a fixed type string, and the fragment's
        // account type rather than the item's num_type.
        bundle.putString("type", "头像框");
        bundle.putInt("num_type",use_account);
        launchActivity(HFriendToGiveGiftActivity.class, bundle);
    }

    @Override
    public void initAdapter() {
        mAdapter = new ShopHeadAdapter(mContext, list);
        // The grid has two columns; the decoration sets only its fourth spacing argument, at 10dp
        // converted to pixels.
        GridLayoutManager final_layoutManager = new GridLayoutManager(mContext, 2);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvList.setLayoutManager(final_layoutManager);
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item is cleared and then the tapped one is marked, so exactly one item is
                // checked; setNewData redraws the adapter from the same list.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(true);
                mAdapter.setNewData(list);
                chooseData = list.get(position);
                // The bottom bar holding the buy and give buttons appears once an item is chosen,
                // and hides again after a successful buy or gift.
                llBottom.setVisibility(View.VISIBLE);
                if (chooseData != null) {
                    // Each tap also opens a preview dialog for the chosen item.
                    new HShopShowSvgaHeadDialog(mContext, chooseData).show();
                }
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int reqType, String result) throws IOException {
                // A request code not listed here parses to null, and the success switch below
                // ignores it too.
                switch (reqType) {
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
            public void onSuccessCallback(int reqType, Object result) {
                // The loading dialog is closed on every reply, including list replies, which never
                // open it.
                closeLoadingDialog();
                switch (reqType) {
                    case URL_GET_DATA_LIST:
                    case URL_GET_SHOP:
                        ApiListResponse<ShopHeadModel> response = (ApiListResponse<ShopHeadModel>) result;
                        // A null response leaves the list unchanged and shows no message; a failed
                        // one shows the server's message.
                        if (response != null && response.isSuccessed()) {
                            // The list reference is replaced, so later item clicks and the
                            // post-buy cleanup work on the fresh data.
                            list = response.getResult();


                            mAdapter.setNewData(list);
                        } else if (response != null) {
                            showToast(response.getMsg());
                        }
                        break;
                    case URL_BUY_REQUEST:
                        ApiObjResponse<UserModel> buy_response = (ApiObjResponse<UserModel>) result;
                        if (buy_response != null && buy_response.isSuccessed()) {
                            UserModel buyModel = buy_response.getResult();
                            mUser = getUser();
                            // The returned user model replaces the stored one, but the identity,
                            // mic identity and online fields are carried over from the stored user
                            // first.
                            buyModel.setIdentity(mUser.getIdentity());
                            buyModel.setMic_identity(mUser.getMic_identity());
                            buyModel.setIs_online(mUser.getIs_online());
                            mUser = buyModel;
                            // Storing the merged user lets the next getSafeUser, here or on
                            // another screen, show the new balance.
                            setUser(mUser);
                            RefreshUI();
                            llBottom.setVisibility(View.GONE);
                            // Clears every check mark after the purchase; chooseData still points
                            // at the bought item.
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIschecked(false);
                            }
                            mAdapter.setNewData(list);
                            new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.goumaichenggonghuanshangkankan), mContext.getStrRes(R.string.lijishiyong_b6a83c6249386215df225ba2c674d0b3), mContext.getStrRes(R.string.cancel), new DialogOKCallBack() {
                                @Override
                                public void onClickOK() {
                                    Intent intent = new Intent(mContext, HStoreMyActivity.class);
                                    // The "page" extra of 1 is passed to HStoreMyActivity when the
                                    // user confirms the dialog.
                                    intent.putExtra("page", 1);
                                    launchActivity(intent);
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            }).show();
                        } else if (buy_response != null) {
                            showToast(buy_response.getMsg());
                        }
                        break;
                    case URL_ZENGSONG_REQUEST:
                        ApiObjResponse<UserModel> zengsong_response = (ApiObjResponse<UserModel>) result;
                        if (zengsong_response != null && zengsong_response.isSuccessed()) {
                            // Uses the same user merge as the buy reply, then shows a success
                            // toast instead of a dialog.
                            UserModel model = zengsong_response.getResult();

                            mUser = getUser();
                            model.setIdentity(mUser.getIdentity());
                            model.setMic_identity(mUser.getMic_identity());
                            model.setIs_online(mUser.getIs_online());
                            mUser = model;
                            setUser(mUser);
                            RefreshUI();
                            showToast(mContext.getStrRes(R.string.zengsongchenggong_e660517e29084a8976c193ddaa3fac7f));
                            llBottom.setVisibility(View.GONE);
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIschecked(false);
                            }
                            mAdapter.setNewData(list);
                        } else if (zengsong_response != null) {
                            showToast(zengsong_response.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int reqType, int error, Exception e) {
                closeLoadingDialog();
                // The request code is appended to the message; for example, a failed buy shows the
                // text followed by 10002.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + reqType);
            }
        };
    }

    /**
     * EventBus delivers this on the main thread, so RefreshUI can update the balance views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCoinEvent(RefreshCoinEvent event) {
        RefreshUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the fields again on the view returned by BaseFragment; onDestroyView unbinds them,
        // which nulls every view field.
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
     * Sends the account type as num_type under the request code URL_GET_DATA_LIST; no loading
     * dialog is shown.
     */
    private void GetDataList() {
        HashMap<String, String> map = getBaseParams();
        map.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_HEAD, map, URL_GET_DATA_LIST);
    }

    /**
     * Identical to GetDataList except that the reply comes back under URL_GET_SHOP.
     */
    private void getShop() {
        HashMap<String, String> map = getBaseParams();
        map.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.URL_GET_SHOP_HEAD, map, URL_GET_SHOP);
    }


    /**
     * Posts the user id, the chosen item id and the fragment's account type. The loading dialog
     * opened here is closed in both onSuccessCallback and onFailureCallback. jointPoint records
     * the event name once the request has started.
     */
    private void Buy() {
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mUser.getWowo_id() + "");
        map.put("id", chooseData.getId() + "");
        map.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.URL_BUY, map, URL_BUY_REQUEST);
        jointPoint("hl_buy_Dress_up");
    }

    /**
     * Posts to the same endpoint as Buy with an extra to_wowo_id, and its reply is handled under
     * URL_ZENGSONG_REQUEST.
     */
    private void Zengsong(String wowo_id) {
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mUser.getWowo_id() + "");
        map.put("id", chooseData.getId() + "");
        map.put("to_wowo_id", wowo_id);
        map.put("num_type", use_account + "");
        startHttp("POST", InterfaceAddress.URL_BUY, map, URL_ZENGSONG_REQUEST);
    }
}
