/*
 * Static, process-wide ConcurrentHashMap from account to its last OnlineState. A later put
 * replaces the earlier state, get returns null for an uncached account, and a null account or
 * state throws NullPointerException.
 */
package com.lorrotro.sweetchat.msg.online;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 在线状态缓存, by account.
 */
public class OnlineStateEventCache {
    private static Map<String, OnlineState> onlineStateCache = new ConcurrentHashMap<>();

    public static OnlineState getOnlineState(String account) {
        return onlineStateCache.get(account);
    }

    public static void cacheOnlineState(String account, OnlineState onlineState) {
        onlineStateCache.put(account, onlineState);
    }

    public static void clearOnlineStateCache() {
        onlineStateCache.clear();
    }
}
