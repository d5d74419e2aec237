/*
 * Single no-argument notice that the novice option was selected.
 */
package com.lorrotro.sweetchat.callback;

public interface RoomNoviceCallBack {
    void  select();
}
