// Stand-in for OkGo 2.x OkLogger: logs under the tag "OkGo".
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {
    public static void e(Throwable t) {
        Log.e("OkGo", String.valueOf(t), t);
    }
}
