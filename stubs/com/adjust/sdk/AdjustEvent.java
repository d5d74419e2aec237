// Stand-in for the Adjust SDK (com.adjust.sdk.AdjustEvent): an event token with an optional revenue,
// order id and callback parameters.
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;
    Double revenue;
    String currency;
    String orderId;
    final java.util.Map<String, String> callbackParameters = new java.util.LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
