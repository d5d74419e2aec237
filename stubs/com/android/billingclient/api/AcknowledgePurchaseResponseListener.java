// Stand-in for Google Play Billing 4.0.0 (com.android.billingclient.api.AcknowledgePurchaseResponseListener).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
