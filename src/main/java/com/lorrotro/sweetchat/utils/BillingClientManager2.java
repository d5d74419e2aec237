/*
 * Wraps one process-wide BillingClient in static methods. init builds the client with a listener
 * that forwards purchase updates to an OnPurchaseCallBack, then starts connecting; every other
 * method needs init first. mIsServiceConnected follows the connection callbacks. Most calls
 * re-trigger connectionService when it is false but continue at once, without waiting for the
 * asynchronous setup. Calling init again replaces both the client and the activity used for
 * billing flows.
 */
package com.lorrotro.sweetchat.utils;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lorrotro.sweetchat.callback.OnPurchaseCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingClientManager2 {
    private static BillingClient billingClient;
    private static Activity mActivity;
    /**
     * Set true only by a successful setup and false on disconnect; a failed setup leaves it
     * unchanged.
     */
    private static boolean mIsServiceConnected = false;

    private static final String TAG = BillingClientManager2.class.getName();

    public static void init(final Activity activity, final OnPurchaseCallBack listener) {
        try {
            billingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
                    try {
                        // OK with a purchase list goes to onPaySuccess and USER_CANCELED goes to
                        // onUserCancel. Every other code, including OK with a null list, goes to
                        // responseCode, and exceptions thrown by the callback are printed and
                        // dropped.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            listener.onPaySuccess(purchases, result.getResponseCode());
                            return;
                        }
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            listener.onUserCancel(result.getResponseCode());
                        } else {
                            listener.responseCode(result.getResponseCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).enablePendingPurchases().build();
            // Stored only after the client builds; if building throws, the previous client and
            // activity are kept.
            mActivity = activity;
            connectionService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定GoogleService
     */

    public static void connectionService() {
        try {
            // Thrown inside its own try, so calling before init only prints a stack trace instead
            // of propagating.
            if (billingClient == null) {
                throw new IllegalArgumentException("Please call init(); first!");
            }
            // Asynchronous: the method returns before setup finishes, and the outcome arrives in
            // these callbacks.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult result) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        mIsServiceConnected = true;
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    mIsServiceConnected = false;
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过商品ID查询商品信息
     *
     * @param skuType
     * @param listener 回调
     * @param skuId    商品ID
     */
    public static void querySkuDetailsAsync(@BillingClient.SkuType String skuType, SkuDetailsResponseListener listener, String... skuId) {
        if (billingClient == null) {
            throw new IllegalArgumentException("querySkuDetailsAsync(); error . Please call init(); first!");
        }
        if (!mIsServiceConnected) {
            connectionService();
        }
        // The varargs become the SKU list; the result goes to listener, possibly before a
        // reconnect started above has completed.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(Arrays.asList(skuId)).build();
        billingClient.querySkuDetailsAsync(params, listener);
    }

    /**
     * 启动支付流程
     *
     * @param skuDetails 通过querySkuDetailsAsync(); 获取到的商品详情
     */
    public static BillingResult launchBillingFlow(SkuDetails skuDetails) {
        // Uses the activity from init to host the purchase screen. Returns the library's result,
        // or null when init has not run, and the purchase outcome later reaches the init listener.
        try {
            if (mActivity == null || billingClient == null) {
                throw new IllegalArgumentException("launchBillingFlow(); error . Please call init(); first!");
            }
            if (!mIsServiceConnected) {
                connectionService();
            }
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            return billingClient.launchBillingFlow(mActivity, params);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询当前支持的购买方式，比如：订阅
     *
     * @param featureType com.android.billingclient.api.BillingClient.FeatureType
     * @return false : 不支持
     */
    public static boolean isFeatureSupported(@BillingClient.FeatureType String featureType) {
        if (billingClient == null) {
            throw new IllegalArgumentException("isFeatureSupported(); error . Please call init(); first!");
        }
        if (!mIsServiceConnected) {
            connectionService();
        }
        // Only OK counts as supported; any other code is logged with its debug message.
        BillingResult billingResult = billingClient.isFeatureSupported(featureType);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            return true;
        }
        Log.e(TAG, "isFeatureSupported: isFeatureSupported = false , errorMsg : " + billingResult.getDebugMessage());
        return false;
    }

    /**
     * 消耗掉已购买且未确认的商品
     *
     * @param purchase
     * @param listener
     */
    public static void consumeAsync(Purchase purchase, ConsumeResponseListener listener) {
        if (billingClient == null) {
            throw new IllegalArgumentException("consumeAsync(); error . Please call init(); first!");
        }
        if (!mIsServiceConnected) {
            connectionService();
        }
        // Consumes only purchases in PURCHASED state that are not yet acknowledged; for any other
        // purchase the listener is never called.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.consumeAsync(consumeParams, listener);
            }
        }

    }

    /**
     * 确认已购买且未确认的商品
     *
     * @param purchase
     * @param listener
     */
    public static void acknowledgePurchase(Purchase purchase, AcknowledgePurchaseResponseListener listener) {
        if (billingClient == null) {
            throw new IllegalArgumentException("acknowledgePurchase(); error . Please call init(); first!");
        }
        if (!mIsServiceConnected) {
            connectionService();
        }
        // Same gate as consumeAsync: acknowledges only unacknowledged PURCHASED items, otherwise
        // returns without calling listener.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        listener);
            }
        }
    }

    /**
     * 查询商品状态
     */

    public static List<Purchase> queryPurchases(@BillingClient.SkuType String skuType) {
        if (billingClient == null) {
            throw new IllegalArgumentException("acknowledgePurchase(); error . Please call init(); first!");
        }
        // Synchronous lookup with no reconnect attempt; returns the list on OK and null for any
        // other code.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(skuType);
        if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            return purchasesResult.getPurchasesList();
        } else {
            return null;
        }
    }


    /**
     * 查询用户购买的历史记录
     *
     * @param skuType  商品类型
     * @param listener
     */
    public static void queryPurchaseHistoryAsync(@BillingClient.SkuType String skuType,
                                                 PurchaseHistoryResponseListener listener) {
        if (billingClient == null) {
            throw new IllegalArgumentException("acknowledgePurchase(); error . Please call init(); first!");
        }
        List<Purchase> consumedPurchases = new ArrayList<>();
        // Passes straight to the client without checking the connection; the records arrive in
        // listener.
        billingClient.queryPurchaseHistoryAsync(skuType, listener);
    }
}
