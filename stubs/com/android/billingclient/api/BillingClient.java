// Stand-in for Google Play Billing 4.0.0 (com.android.billingclient.api.BillingClient): it connects,
// lists the products asked for (without prices: the store has none to give) and answers "unpaid":
// no purchases, and a purchase flow ends as cancelled by the user. Only a test's own call to
// addPurchaseForTest puts a purchase there: it is then owned, bought by a flow for its product, and
// gone once consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /**
     * Held statically, so every client in the process shares one list of purchases, which starts
     * empty; in the library, purchases come from the Play Store.
     */
    private static final List<Purchase> PURCHASES = new ArrayList<>();

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
        String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";
        String PRICE_CHANGE_CONFIRMATION = "priceChangeConfirmation";
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** For tests only: the store now holds a bought, unconsumed purchase of this product. */
    public static Purchase addPurchaseForTest(String sku) {
        synchronized (PURCHASES) {
            int n = PURCHASES.size() + 1;
            try {
                JSONObject json = new JSONObject();
                json.put("orderId", "GPA.0000-0000-0000-" + n);
                json.put("productId", sku);
                json.put("purchaseTime", System.currentTimeMillis());
                json.put("purchaseState", 0);
                json.put("purchaseToken", "test-purchase-token-" + n + "-" + sku);
                json.put("acknowledged", false);
                Purchase purchase = new Purchase(json.toString(), "");
                PURCHASES.add(purchase);
                return purchase;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even with no listener or without enablePendingPurchases; the library's builder
         * rejects both with IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Answers FEATURE_NOT_SUPPORTED for every feature, subscriptions included.
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not supported on this device");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> list = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.getSkuType());
                json.put("title", sku);
                list.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), list);
            }
        });
    }

    /**
     * The type is ignored: every held purchase comes back, in-app and subscription alike.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (PURCHASES) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>(PURCHASES));
        }
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener historyListener) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        // Lists only purchases not yet consumed, whatever the type; the library's history also
        // keeps consumed ones.
        synchronized (PURCHASES) {
            for (Purchase purchase : PURCHASES) {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson()));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                historyListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records);
            }
        });
    }

    /** A flow for a product a test has bought delivers that purchase; any other flow is cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Neither ready nor the activity is checked; the library answers SERVICE_DISCONNECTED when
        // not connected, and ITEM_ALREADY_OWNED rather than OK for an owned, unconsumed product.
        String sku = params.getSkuDetails() == null ? null : params.getSkuDetails().getSku();
        Purchase bought = null;
        synchronized (PURCHASES) {
            for (Purchase purchase : PURCHASES) {
                if (purchase.getSkus().contains(sku)) {
                    bought = purchase;
                }
            }
        }
        final BillingResult flowResult = bought != null ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.USER_CANCELED, "User canceled");
        final List<Purchase> purchases = bought != null ? java.util.Collections.singletonList(bought) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPurchasesUpdated(flowResult, purchases);
                }
            }
        });
        return flowResult;
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        boolean owned = false;
        synchronized (PURCHASES) {
            for (int i = PURCHASES.size() - 1; i >= 0; i--) {
                if (PURCHASES.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                    PURCHASES.remove(i);
                    owned = true;
                }
            }
        }
        final BillingResult consumed = owned ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        handler.post(new Runnable() {
            @Override
            public void run() {
                consumeListener.onConsumeResponse(consumed, params.getPurchaseToken());
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        boolean owned = false;
        // Only ownership is checked; the stored purchase keeps acknowledged false, where the
        // library marks it acknowledged.
        synchronized (PURCHASES) {
            for (Purchase purchase : PURCHASES) {
                owned |= purchase.getPurchaseToken().equals(params.getPurchaseToken());
            }
        }
        final BillingResult acknowledged = owned ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        handler.post(new Runnable() {
            @Override
            public void run() {
                ackListener.onAcknowledgePurchaseResponse(acknowledged);
            }
        });
    }
}
