package com.lorrotro.sweetchat.msg.online;

import android.content.Context;

import com.lorrotro.sweetchat.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 在线状态事件管理: remembers whose state is followed and turns a state into its display text.
 */
public class OnlineStateEventManager {
    private static Set<String> subscribedAccounts = new HashSet<>();

    /**
     * Follows the account once; its state then arrives through the cache.
     */
    public static void checkSubscribe(String account) {
        subscribedAccounts.add(account);
    }

    public static boolean isSubscribed(String account) {
        return subscribedAccounts.contains(account);
    }

    /**
     * A missing or offline state shows "offline"; the detail form adds the network for online users.
     */
    public static String getOnlineClientContent(Context context, OnlineState onlineState, boolean simple) {
        if (onlineState == null || onlineState.getOnlineState() == null || onlineState.getOnlineState() == OnlineStateCode.Offline) {
            return context.getString(R.string.msg_online_state_offline);
        }
        String content = context.getString(R.string.msg_online_state_online);
        if (!simple && onlineState.getNetState() != null && onlineState.getNetState() != NetStateCode.Unkown) {
            content = content + " " + onlineState.getNetState().name().replace("_", "");
        }
        return content;
    }
}
