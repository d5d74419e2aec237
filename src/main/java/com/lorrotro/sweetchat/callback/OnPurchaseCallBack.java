/*
 * Purchase outcomes from the Play Billing library, reported with integer codes and, on success,
 * the purchases.
 */
package com.lorrotro.sweetchat.callback;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface OnPurchaseCallBack {

   void responseCode(int code);

   void onUserCancel(int code);

   void onPaySuccess(List<Purchase> purchaseList,int code);


}
