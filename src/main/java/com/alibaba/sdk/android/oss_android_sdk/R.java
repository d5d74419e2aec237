package com.alibaba.sdk.android.oss_android_sdk;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755075;

        private string() {
        }
    }
}
