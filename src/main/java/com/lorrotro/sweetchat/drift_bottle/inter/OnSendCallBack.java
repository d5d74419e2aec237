package com.lorrotro.sweetchat.drift_bottle.inter;

/**
 * The like dialogs hand back the reply text with the bottle owner's IM id, the bottle id and its
 * voice (path and length in seconds).
 */
public interface OnSendCallBack {
    void send(String content, String yunXinId, String bottleId, String path, int ts);
}
