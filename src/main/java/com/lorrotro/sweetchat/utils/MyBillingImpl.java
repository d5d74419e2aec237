/*
 * Connects to Google Play Billing and receives purchase updates. initialize builds a BillingClient
 * with this object as its listener and starts the connection. onPurchasesUpdated sorts results
 * into success, user cancellation or failure, and BillingDestory closes the connection. initialize
 * must run before BillingDestory, which otherwise finds billingClient null.
 */
package com.lorrotro.sweetchat.utils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lorrotro.sweetchat.base.BaseActivity;

import java.util.List;

public class MyBillingImpl implements PurchasesUpdatedListener {

    /**
     * Null until initialize runs.
     */
    private BillingClient billingClient;

    public void initialize(BaseActivity activity) {
        //初始化billing client,并实现Purchase监听
        billingClient = BillingClient
                .newBuilder(activity)
                .setListener(this)
                .build();


        //链接到Google Play
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        //购买结果反馈接口
        int responseCode = billingResult.getResponseCode();
        // Success needs both an OK code and a non-null purchase list; an OK code with null
        // purchases takes the failure branch.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            //支付成功
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            //支付取消
        } else {
            //支付失败
        }

    }

    /**
     * 断开与 Google Play 的连接
     */
    public void BillingDestory() {
        billingClient.endConnection();
    }
}
