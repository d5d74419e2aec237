// Stand-in for Google Play Billing 4.0.0 (com.android.billingclient.api.SkuDetails): a product's details, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    /**
     * Accepts JSON without productId, which the library's constructor rejects with
     * IllegalArgumentException.
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getOriginalPrice() {
        return json.optString("original_price", json.optString("price"));
    }

    public long getOriginalPriceAmountMicros() {
        return json.optLong("original_price_micros", json.optLong("price_amount_micros"));
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }
}
