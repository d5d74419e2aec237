// Stand-in for Google Play Billing 4.0.0 (com.android.billingclient.api.PurchaseHistoryResponseListener).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
