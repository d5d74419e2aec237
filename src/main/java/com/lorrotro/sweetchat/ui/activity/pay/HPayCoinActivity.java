/*
 * Shows a grid of recharge packages and buys the selected one through Google Play Billing.
 * initView builds a BillingClient and connects it. When setup succeeds, the package list is POSTed
 * for, and each package's info id is queried against Play; only packages that Play returns details
 * for are shown. Tapping pay asks the server to create an order, and the order response carries
 * the SKU JSON used to launch the billing flow. onPurchasesUpdated then sends the purchase to the
 * server, consumes it and refreshes the balance. State shared across these steps: click_data (the
 * selected package), mOrderId (set by the last successful create response) and the static
 * mIsServiceConnected flag.
 */
package com.lorrotro.sweetchat.ui.activity.pay;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.RefreshWebDimonEvent;
import com.lorrotro.sweetchat.event.pay.ClickPayCoin;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.WxPayParamEntity;
import com.lorrotro.sweetchat.model.config.ConfigModel;
import com.lorrotro.sweetchat.model.pay.CZCoinModel;
import com.lorrotro.sweetchat.model.pay.GoogleOrderModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.adapter.pay.PayCoinAdapter;
import com.lorrotro.sweetchat.utils.AdjustPointUtil;
import com.lorrotro.sweetchat.utils.DataReportUtils;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.FacebookPointUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

/**
 * The activity passes itself to BillingClient as both the purchase listener and the connection
 * listener, so Play results arrive in onPurchasesUpdated and onBillingSetupFinished below.
 */
public class HPayCoinActivity  extends BaseActivity implements
        PurchasesUpdatedListener,
        BillingClientStateListener {

    @Bind(R.id.tv_pay_record)
    TextView tvPayRecord;
    @Bind(R.id.rv_pay)
    RecyclerView rvPay;
    @Bind(R.id.ll_wallet)
    RelativeLayout llWallet;
    @Bind(R.id.btn_pay)
    TextView btnPay;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.tv_zuanshi_num)
    TextView tvZuanshiNum;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.tv_pay_link)
    TextView tvPayLink;
    /**
     * Backs the adapter and holds only packages that have Google SKU details. Items are appended
     * and never cleared, and this same instance is handed to PayCoinAdapter.
     */
    List<CZCoinModel> czCoinModelList;
    List<CZCoinModel> wxList;
    List<CZCoinModel> zfbList;
    PayCoinAdapter payCoinAdapter;
    /**
     * The package the pay button will buy. It stays null until the list loads or an item is
     * tapped, and the pay button does nothing while it is null.
     */
    CZCoinModel click_data;
    boolean isCanPay = true;

    @Override
    public void initParam() {

    }

    @Override
    public void initValue() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_pay_coin);
        // Binding again after setContentView is what makes the @Bind fields refer to the views of
        // activity_pay_coin.
        ButterKnife.bind(HPayCoinActivity.this);
        setStatusBarColor(vBg,vTop);
        EventUtil.register(HPayCoinActivity.this);
        czCoinModelList = new ArrayList<>();
        wxList = new ArrayList<>();
        zfbList = new ArrayList<>();

        // The client must exist before GoogleConnect. The package list is only requested from
        // onBillingSetupFinished, so it never loads before billing is ready.
        billingClient = BillingClient.newBuilder(mContext)
                .setListener(this).enablePendingPurchases().build();
        GoogleConnect();//Google支付初始化

        // Shows the cached balance; the SUBMIT_PAY_OVER success path updates it.
        tvZuanshiNum.setText(mUser.getDiamond_num() + "");

        // The link appears only when the config is non-null and Diamond_More_open equals 1. Any
        // exception while reading the config hides the link.
        try {
            ConfigModel configModel = getConfig();
            if (configModel != null && configModel.getDiamond_More_open() == 1) {
                // LanguageUtil chooses one of the three localized names.
                tvPayLink.setText(LanguageUtil.getLanguageString(configModel.getDiamond_ar_name(),configModel.getDiamond_zh_name(), configModel.getDiamond_en_name()));
                tvPayLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tvPayLink.getPaint().setAntiAlias(true);
                tvPayLink.setVisibility(View.VISIBLE);
            } else {
                tvPayLink.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tvPayLink.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Ending the billing connection and unregistering from EventBus together stop Play
        // callbacks and ClickPayCoin events from reaching this finished activity.
        super.onDestroy();
        billingClient.endConnection();
        EventUtil.unregister(HPayCoinActivity.this);
    }

    @Override
    public void initAdapter() {
        // The adapter shares czCoinModelList, so selection flags set on its items show after a
        // notify. The grid has three columns.
        payCoinAdapter = new PayCoinAdapter(mContext, czCoinModelList);
        GridLayoutManager linearLayoutManager =
                new GridLayoutManager(mContext, 3);
        rvPay.setLayoutManager(linearLayoutManager);
        rvPay.setAdapter(payCoinAdapter);
        // The last decoration argument is 15dp converted to pixels.
        rvPay.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(15)));
    }

    @Override
    public void initListener() {

        // Both back controls go through finish, which also posts RefreshWebDimonEvent.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recharge record screen and records an analytics point.
                launchActivity(HPayRecordActivity.class);
                goPoint("own_click_zs_mingxi");
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A purchase needs a selected package that has both a Google product id and Play
                // SKU details; otherwise a product-info toast is shown.
                if (click_data != null) {
                    String google_product_id = click_data.getGoogle_product_id();
                    SkuDetails skuDetails = click_data.getGoogleInfo();
                    if (skuDetails == null || google_product_id == null) {
                        showToast(mContext.getStrRes(R.string.shangpinxinxiyouwu_0c7c4335d25ac064f894dd97c62953b1));
                    } else {

                        try {
                            // One-second debounce. A click at t=5000 passes and stores 5000. A
                            // click at 5800 is ignored because 800 is not greater than 1000, and
                            // one at 6001 proceeds. lastClickTime starts at 0, so the first click
                            // always passes.
                            if ( System.currentTimeMillis() - lastClickTime > intervalTime){
                                lastClickTime = System.currentTimeMillis();
                                String currencyCode = skuDetails.getPriceCurrencyCode();//货币的 ISO 4217 代码，currency_type
                                String paymentAmount = skuDetails.getOriginalPrice();
                                // When the currency code or the price is blank, the order is
                                // created without currency and amount. Otherwise the amount sent
                                // is the price in micro-units: a price of 0.99 becomes "990000".
                                if (StringUtil.isBlank(currencyCode) || StringUtil.isBlank(paymentAmount)) {
                                    createPay(google_product_id, skuDetails.getOriginalJson());
                                } else {
                                    createPay(google_product_id, skuDetails.getOriginalJson(), currencyCode, skuDetails.getOriginalPriceAmountMicros() + "");
                                }
                                // Analytics events fire only after an order request has been sent.
                                DataReportUtils.getInstance().report("pay_click");
                                FacebookPointUtil.pointEvent(mContext,"pay_click");
                                AdjustPointUtil.vestPointEvent("2","wfhdup","n63laq","miqdag","seqf0w");   //pay_click    //"点击付费"事件
                                goPoint("own_click_zs_cz");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            showToast(mContext.getStrRes(R.string.shangpinxinxiyouwu_0c7c4335d25ac064f894dd97c62953b1));
                        }
                    }
                }
            }
        });

        tvPayLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the configured event URL in HToWebActivity without a title bar.
                // Concatenating with "" turns the value into a String extra.
                if (tvPayLink.getVisibility() == View.VISIBLE) {
                    if (getConfig() != null) {
                        Intent intent = new Intent(mContext, HToWebActivity.class);
                        intent.putExtra("url", "" + getConfig().getDiamond_More_event_url());
                        intent.putExtra("need_title", false);
                        launchActivity(intent);
                    }

                }
            }
        });
    }


    /**
     * 获取支付列表
     */
    private void GetPay() {
        // The reply is parsed and handled under GET_PAY_REQUEST. This runs after billing setup
        // succeeds and again whenever Play returns no SKU details.
        HashMap<String, String> params = mContext.getBaseParams();
        startHttp("POST", InterfaceAddress.URL_GET_PAY_NEW, params, GET_PAY_REQUEST);
    }

    /**
     * 通知服务器支付完成
     */
    private void SubmitPayOver(String orderInfo, String orderId, String purchaseToken) {
        // Sends the Play purchase JSON, the order id from the create step and the purchase token.
        // The reply is parsed as a UserModel that carries the new diamond count.
        showLoadingDialog(false);
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("order_info", orderInfo);//orderInfo
        params.put("order_id", orderId);//orderId
        params.put("order_token", purchaseToken);//purchaseToken
        startHttp("POST", InterfaceAddress.URL_GOOGLE_PAY_OVER_HALAN, params, SUBMIT_PAY_OVER);
    }

    //通知服务器生成支付订单
    private void createPay(String orderID, String googleInfo) {
        // The SKU JSON is URL-encoded before it goes into the parameters. The reply is handled
        // under SUBMIT_PAY_CREATE.
        showLoadingDialog(true);
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("recharge_id", orderID);
        params.put("googleInfo", EncodeUtils.urlEncode(googleInfo));
        startHttp("POST", InterfaceAddress.URL_GOOGLE_PAY_CREATE_HALAN, params, SUBMIT_PAY_CREATE);
    }

    //通知服务器生成支付订单
    private void createPay(String orderID, String googleInfo, String currencyCode, String paymentAmount) {
        // Same request as the two-argument overload, plus the ISO 4217 currency code and the price
        // in micro-units.
        showLoadingDialog(true);
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("recharge_id", orderID);
        params.put("googleInfo", EncodeUtils.urlEncode(googleInfo));
        params.put("currency_type", currencyCode);//currency_type
        params.put("payment_amount", paymentAmount);//payment_amount
        startHttp("POST", InterfaceAddress.URL_GOOGLE_PAY_CREATE_HALAN, params, SUBMIT_PAY_CREATE);
    }


    /**
     * Request codes route each reply through onParseCallback, onSuccessCallback and
     * onFailureCallback. The requests sent in this class use GET_PAY_REQUEST, SUBMIT_PAY_OVER,
     * SUBMIT_PAY_CREATE and CREATE_ORDER_HUAWEI_REASON.
     */
    private static final int WX_PAY_REQUEST_CODE = 100001;
    private static final int CREATE_ORDER_CODE = 100002;
    private static final int SAVE_ORDER_CODE = 100003;
    private static final int CREATE_ORDER_HUAWEI_REASON = 100009;
    private static final int SET_USER_COIN_AND_VIP_CODE = 100004;
    private static final int GET_PAY_REQUEST = 100005;//获取支付的选项
    private static final int CREATE_ALIPAY_ORDER_CODE = 100006;
    private static final int SUBMIT_PAY_OVER = 100007;
    private static final int SUBMIT_PAY_CREATE = 100008;
    private static final int SDK_ALI_PAY_FLAG = 998;

    /**
     * Created in initView and ended in onDestroy. Every Play query, launch and consume goes
     * through this one client.
     */
    private BillingClient billingClient;

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {


            @Override
            public Object onParseCallback(int requestCode, String jsonString) throws IOException {
                switch (requestCode) {
                    case CREATE_ORDER_CODE:
                        return JSON.parseObject(jsonString, new TypeReference<ApiObjResponse<WxPayParamEntity>>() {
                        });
                    case GET_PAY_REQUEST:
                        return JSON.parseObject(jsonString, new TypeReference<ApiListResponse<CZCoinModel>>() {
                        });
                    case CREATE_ORDER_HUAWEI_REASON:
                        return jsonString;
                    case SUBMIT_PAY_OVER:
                        return JSON.parseObject(jsonString, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case SUBMIT_PAY_CREATE:
                        return JSON.parseObject(jsonString, new TypeReference<ApiObjResponse<GoogleOrderModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {

                // The loading dialog is closed for every successful reply, whatever the request
                // code.
                closeLoadingDialog();
                ApiListResponse response;
                ApiObjResponse response2;
                switch (requestCode) {

                    case GET_PAY_REQUEST:
                        try {
                            response = (ApiListResponse) result;
                            if (response != null) {
                                if (response.getResult() != null && response.isSuccessed()) {
                                    List<CZCoinModel> templist = response.getResult();
                                    List<String> list = new ArrayList<>();

                                    // Each package's info string is used as its Play SKU id. If
                                    // the server returns no packages, Play is never queried and
                                    // the grid stays empty.
                                    for (int index = 0; index < templist.size(); index++) {
                                        list.add(templist.get(index).getInfo());
                                    }
                                    if (list.size() > 0) {
                                        SkuDetailsParams.Builder builder =
                                                SkuDetailsParams.newBuilder();
                                        builder
                                                .setSkusList(list)
                                                .setType("inapp");

                                        // Play answers asynchronously, so everything below runs
                                        // after this success handler has returned.
                                        billingClient.querySkuDetailsAsync(
                                                builder.build(),
                                                new SkuDetailsResponseListener() {
                                                    @Override
                                                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                                                        try {
                                                            // Reads the purchases Play has cached on the device
                                                            // for in-app items.
                                                            Purchase.PurchasesResult purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                                                            if (list != null && list.size() > 0) {
                                                                // Each purchased, unacknowledged item is consumed so
                                                                // that the same consumable can be bought again. The
                                                                // consume results are ignored, and this runs only
                                                                // when Play returned SKU details.
                                                                for (int i = 0; i < purchases.getPurchasesList().size(); i++) {
                                                                    Purchase purchase = purchases.getPurchasesList().get(i);
                                                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                                                        if (!purchase.isAcknowledged()) {
                                                                            ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                                                                            builder.setPurchaseToken(purchase.getPurchaseToken());
                                                                            billingClient.consumeAsync(builder.build(), new ConsumeResponseListener() {
                                                                                @Override
                                                                                public void onConsumeResponse(BillingResult billingResult, String s) {
                                                                                }
                                                                            });
                                                                        }
                                                                    }
                                                                }

                                                                // Attaches Play details by matching the package's
                                                                // info to the SKU id. If two packages share an id,
                                                                // both receive the same details.
                                                                for (int index = 0; index < list.size(); index++) {
                                                                    for (int index2 = 0; index2 < templist.size(); index2++) {
                                                                        if (templist.get(index2).getInfo().equals(list.get(index).getSku())) {
                                                                            templist.get(index2).setGoogleInfo(list.get(index));
                                                                        }
                                                                    }
                                                                }

                                                                try {
                                                                    // Packages Play did not describe are dropped. The
                                                                    // survivors are appended in server order.
                                                                    for (int index = 0; index < templist.size(); index++) {
                                                                        if (templist.get(index).getGoogleInfo() != null) {
                                                                            czCoinModelList.add(templist.get(index));
                                                                        }
                                                                    }
                                                                    // The first package is preselected so pay works
                                                                    // without a tap.
                                                                    if (czCoinModelList != null && czCoinModelList.size() > 0) {
                                                                        czCoinModelList.get(0).setSelect(true);
                                                                        click_data = czCoinModelList.get(0);
                                                                    }
                                                                    payCoinAdapter.setNewData(czCoinModelList);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            } else {
                                                                // A null or empty Play answer reloads the server
                                                                // list, which leads back into this query.
                                                                GetPay();
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                    }

                                } else {
                                    // A failed or empty server result shows the server's message.
                                    // A null response shows the generic list-failure text.
                                    showToast(response.getMsg());
                                }
                            } else {
                                showToast(getString(R.string.pay_list_fail));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case SUBMIT_PAY_OVER:
                        closeLoadingDialog();
                        response2 = (ApiObjResponse<UserModel>) result;
                        if (response2 != null && response2.isSuccessed()) {
                            try {
                                showToast(getString(R.string.pay_successful));
                                UserModel model = (UserModel) response2.getResult();
                                // Only the diamond count is copied into the cached user. The user
                                // is saved again and the balance label refreshed.
                                mContext.getSafeUser().setDiamond_num(model.getDiamond_num());
                                mContext.setUser(mContext.getSafeUser());
                                tvZuanshiNum.setText(mContext.getSafeUser().getDiamond_num() + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (response2 != null) {
                                showToast(response2.getMsg());
                            } else {
                                showToast(mContext.getStrRes(R.string.msg_network_unavailable));
                            }
                        }

                        break;
                    case SUBMIT_PAY_CREATE:
                        try {
                            response2 = (ApiObjResponse<GoogleOrderModel>) result;
                            // An order is usable only when the reply succeeded and has a result
                            // with both an order id and googleInfo. Otherwise status "9998" is
                            // reported, with the order id when a result exists and an empty id
                            // when it does not.
                            if (response2 == null || !response2.isSuccessed() || response2.getResult() == null || ((GoogleOrderModel) response2.getResult()).getOrder_id() == null || ((GoogleOrderModel) response2.getResult()).getGoogleInfo() == null) {
                                if (response2 != null) {
                                    if (!response2.isSuccessed()) {
                                        showToast(response2.getMsg());
                                    }
                                    if (response2.getResult() != null) {
                                        setPayNew("9998", ((GoogleOrderModel) response2.getResult()).getOrder_id() + "");
                                    } else {
                                        setPayNew("9998", "");
                                    }
                                } else {
                                    showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                                    setPayNew("9998", "");
                                }

                            } else {
                                GoogleOrderModel model1 = (GoogleOrderModel) response2.getResult();
                                // Kept for onPurchasesUpdated, because Play's purchase callback
                                // carries no server order id.
                                mOrderId = model1.getOrder_id() + "";
                                try {
                                    // startConnection is asynchronous, so the launch below can
                                    // still run before a reconnect has finished.
                                    if (!mIsServiceConnected) {
                                        GoogleConnect();
                                    }

                                    // The SkuDetails constructor parses the server's JSON and
                                    // throws on invalid JSON. That exception, and any launch
                                    // failure, is caught below and reported as "9995".
                                    SkuDetails skuDetails = new SkuDetails(model1.getGoogleInfo() + "");
                                    BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                    billingClient.launchBillingFlow(mContext, params);
                                    // Status "9996" is reported right after the flow is launched.
                                    // The outer catch reports "9997", and a network failure of the
                                    // create request reports "9999".
                                    setPayNew("9996", mOrderId);
                                } catch (Exception e) {
                                    showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                                    e.printStackTrace();
                                    setPayNew("9995", mOrderId);
                                }
                            }

                            // This break ends the case on the normal path. The break after the
                            // catch covers the exception path.
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            setPayNew("9997", "");
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorNo, Exception e) {
                // On any failure the dialog is closed. Failures of the create request report
                // status "9999" instead of showing a toast.
                closeLoadingDialog();
                switch (requestCode) {
                    case CREATE_ORDER_CODE:
                        showToast(getStrRes(R.string.weixindingdanchuangj));
                        break;
                    case SUBMIT_PAY_CREATE:
                        setPayNew("9999", "");
                        break;
                    default:
                        showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                }
            }
        };
    }

    /**
     * Handles a tap posted by the adapter: every package is deselected, the tapped one is
     * selected, the grid is redrawn and click_data is updated. The event's position must be a
     * valid index into czCoinModelList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClickItemEvent(ClickPayCoin event) {
        for (int i = 0; i < czCoinModelList.size(); i++) {
            czCoinModelList.get(i).setSelect(false);
        }
        czCoinModelList.get(event.getPosition()).setSelect(true);
        payCoinAdapter.notifyDataSetChanged();
        click_data = czCoinModelList.get(event.getPosition());
        goPoint(" own_click_zs_dangwei");
    }


    /**
     * Debounce state for the pay button; intervalTime is in milliseconds.
     */
    private long lastClickTime = 0;
    private long intervalTime = 1000;


    @Override
    public void finish() {
        // Posting after finish makes every exit path, including both back controls, signal a
        // refresh with RefreshWebDimonEvent.
        super.finish();
        EventUtil.post(new RefreshWebDimonEvent());
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Static, so the flag is shared by all instances of this activity and outlives any one of
     * them.
     */
    private static boolean mIsServiceConnected;


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On success the package list is loaded. On any other code the debug message is logged and
        // a reconnect is posted through rlBack every two seconds until setup succeeds.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            mIsServiceConnected = true;
            GetPay();
        } else {
            mIsServiceConnected = false;
            LogUtil.e("test_google", billingResult.getDebugMessage());
            try {
                rlBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GoogleConnect();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {   // call when disconnect to google billing service
        // Clears the flag and reconnects at once; a successful reconnect loads the package list
        // again through onBillingSetupFinished.
        mIsServiceConnected = false;
        GoogleConnect();
    }

    /**
     * Reports the status and order id to analytics as "google_pay", then sends them to the reason
     * endpoint under "msg". onPurchasesUpdated uses this method with Play's response codes.
     */
    private void setPayParam(String status, String orderId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("userId", mContext.getSafeUser().getWowo_id());
            bundle.putString("orderId", orderId);
            bundle.putString("status", status);
            DataReportUtils.getInstance().report("google_pay", bundle);
            putPay(status, orderId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void putPay(String status, String orderId) {
        try {
            // Exceptions are swallowed. The reply is parsed as a raw string and is not handled in
            // onSuccessCallback.
            HashMap<String, String> params = mContext.getBaseParams();
            params.put("wowo_id", mContext.getSafeUser().getWowo_id());
            params.put("order_id", orderId);
            params.put("msg", status);
            startHttp("POST", InterfaceAddress.URL_HUAWEI_PAY_REASON, params, CREATE_ORDER_HUAWEI_REASON);

        } catch (Exception e) {

        }
    }


    /**
     * Same as setPayParam except that the endpoint receives the status under "msg_new". The
     * order-creation steps use this method with their fixed status strings.
     */
    private void setPayNew(String status, String orderId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("userId", mContext.getSafeUser().getWowo_id());
            bundle.putString("orderId", orderId);
            bundle.putString("status", status);
            DataReportUtils.getInstance().report("google_pay", bundle);
            putPayNew(status, orderId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void putPayNew(String status, String orderId) {
        try {
            // Exceptions are swallowed, as in putPay.
            HashMap<String, String> params = mContext.getBaseParams();
            params.put("wowo_id", mContext.getSafeUser().getWowo_id());
            params.put("order_id", orderId);
            params.put("msg_new", status);
            startHttp("POST", InterfaceAddress.URL_HUAWEI_PAY_REASON, params, CREATE_ORDER_HUAWEI_REASON);

        } catch (Exception e) {

        }
    }

    /**
     * Set only by a successful create reply; it is null until the first order is created.
     */
    private String mOrderId;

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Play's numeric response code becomes the status. It is reported for every update,
        // including cancellations.
        String status = billingResult.getResponseCode() + "";//1用户取消、7 商品已购买未消耗
        setPayParam(status, mOrderId);
        // Only the first purchase in the list is handled.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {   //BillingClient.BillingResponseCode.OK
            // The flag is stored as soon as Play reports success, before the server has confirmed
            // the purchase.
            SharedPreferencesUtils.setParam(mContext,"FIRST_PAY_KEY",true);
            ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
            consumeParams.setPurchaseToken(list.get(0).getPurchaseToken());
            // The server is notified before consuming, using the purchase JSON and token.
            // Consuming happens only for a purchased, unacknowledged item, and the consume result
            // is not acted on.
            SubmitPayOver(list.get(0).getOriginalJson(), mOrderId, list.get(0).getPurchaseToken());
            if (list.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!list.get(0).isAcknowledged()) {
                    billingClient.consumeAsync(consumeParams.build(), new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String s) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            } else {

                            }
                        }
                    });
                }
            }
            // The "pay_over" and Adjust events also fire on Play's success, regardless of the
            // server's reply.
            jointPoint("pay_over");
            AdjustPointUtil.vestPayPointEvent("2", "fvt997", "542bl9", "v6b70n", "q17bdp", mOrderId);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // A cancellation gets no handling beyond the status report above. For an already-owned
            // item, the first listed purchase is consumed so that it can be bought again. If the
            // list is null or empty, the exception is caught here.
            try {
                ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
                consumeParams.setPurchaseToken(list.get(0).getPurchaseToken());

                if (list.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!list.get(0).isAcknowledged()) {
                        billingClient.consumeAsync(consumeParams.build(), new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String s) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                } else {

                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void GoogleConnect() {
        try {
            // The connection result arrives asynchronously in onBillingSetupFinished, and any
            // exception thrown here is only printed.
            billingClient.startConnection(this); // Establish connection to billing client

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
