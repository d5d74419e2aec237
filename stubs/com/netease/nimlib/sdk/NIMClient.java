// Stand-in for NetEase IM (com.netease.nimlib.sdk.NIMClient): init (with an optional saved login)
// and getService, which hands out the stand-in client com.netease.nimlib.standin.NimCore for every
// service the app uses.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.standin.NimCore;

public class NIMClient {
    private static boolean notificationEnabled = true;

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.get().init(context, info);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz.isInstance(NimCore.get())) {
            return (T) NimCore.get();
        }
        throw new IllegalArgumentException("No stand-in for " + clazz.getName());
    }

    public static StatusCode getStatus() {
        return NimCore.get().getStatus();
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }
}
