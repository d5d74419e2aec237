// Stand-in for Google Play Billing 4.0.0 (com.android.billingclient.api.ConsumeParams): the purchase token to consume.
package com.android.billingclient.api;

public class ConsumeParams {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds with a null token too; the library's builder throws IllegalArgumentException
         * then.
         */
        public ConsumeParams build() {
            ConsumeParams params = new ConsumeParams();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
