package com.lorrotro.sweetchat.msg.inter;

/**
 * Called when the user confirms deleting a conversation or a notice category.
 */
public interface DeleteMsgCallBack {

    void delete();
}
