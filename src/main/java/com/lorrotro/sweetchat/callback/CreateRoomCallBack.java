/*
 * Room creation dialog result, confirm or cancel, without any payload.
 */
package com.lorrotro.sweetchat.callback;

public interface CreateRoomCallBack {

    void  createOk();
    void  createCancel();
}
