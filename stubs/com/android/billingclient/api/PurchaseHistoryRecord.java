// Stand-in for Google Play Billing 4.0.0 (com.android.billingclient.api.PurchaseHistoryRecord): a past purchase, as JSON.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String originalJson;

    public PurchaseHistoryRecord(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
