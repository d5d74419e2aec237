// Stand-in for Google Play Billing 4.0.0 (com.android.billingclient.api.SkuDetailsParams): which products to look up.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    private String skuType;
    private List<String> skusList;

    public String getSkuType() {
        return skuType;
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String skuType;
        private List<String> skusList;

        public Builder setSkusList(List<String> skusList) {
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        /**
         * Builds with no type or list set; the library's builder throws IllegalArgumentException
         * for either.
         */
        public SkuDetailsParams build() {
            SkuDetailsParams params = new SkuDetailsParams();
            params.skuType = skuType;
            params.skusList = skusList;
            return params;
        }
    }
}
