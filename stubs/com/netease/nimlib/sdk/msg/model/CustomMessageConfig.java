// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.model.CustomMessageConfig): per-message options.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Lacks SDK flags like enableSelfSync.
 */
public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
