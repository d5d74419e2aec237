// Stand-in for Getui push (com.igexin.sdk.PushManager): no push service on this device, so nothing
// is registered and alias/feedback calls answer false, as the SDK does without a client id.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
    }

    public void setPrivacyPolicyStrategy(Context context, boolean agreed) {
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return false;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
