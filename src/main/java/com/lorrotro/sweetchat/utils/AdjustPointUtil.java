/*
 * Sends Adjust events where each event has one token per package, chosen by the vest number.
 * getToken maps the vest to a token index, and the three public methods build an AdjustEvent with
 * it, optionally adding one callback parameter or an order id, and print and swallow any
 * exception.
 */
package com.lorrotro.sweetchat.utils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Adjust打点：每个事件有四个包的 token，按 vest（马甲包序号，从1起）取用
 */
public class AdjustPointUtil {

    /**
     * vest is 1-based, so "2" selects tokens[1]. A non-numeric vest or one outside 1..4 falls back
     * to the first token, so "0", "9" and "abc" all give token1.
     */
    private static String getToken(String vest, String... tokens) {
        int index = 0;
        try {
            index = Integer.parseInt(vest) - 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (index < 0 || index >= tokens.length) {
            index = 0;
        }
        return tokens[index];
    }

    public static void vestPointEvent(String vest, String token1, String token2, String token3, String token4) {
        try {
            Adjust.trackEvent(new AdjustEvent(getToken(vest, token1, token2, token3, token4)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void vestPointEvent(String vest, String token1, String token2, String token3, String token4, String key, String value) {
        try {
            AdjustEvent event = new AdjustEvent(getToken(vest, token1, token2, token3, token4));
            event.addCallbackParameter(key, value);
            Adjust.trackEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void vestPayPointEvent(String vest, String token1, String token2, String token3, String token4, String orderId) {
        try {
            AdjustEvent event = new AdjustEvent(getToken(vest, token1, token2, token3, token4));
            event.setOrderId(orderId);
            Adjust.trackEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
