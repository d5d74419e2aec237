/*
 * Keeps one process-wide application Context; init must run before getContext, which returns null
 * until then.
 */
package com.lorrotro.sweetchat.msg.share;

import android.content.Context;

/**
 * 云信界面组件的全局 Context，由 HalanApplication 启动时设置
 */
public class NimUIKit {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
