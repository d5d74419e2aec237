// Stand-in for Google Play Billing 4.0.0 (com.android.billingclient.api.SkuDetailsResponseListener).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
