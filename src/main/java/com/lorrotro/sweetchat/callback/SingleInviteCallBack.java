/*
 * Invite success or failure, each with user id, room id and message.
 */
package com.lorrotro.sweetchat.callback;

public interface SingleInviteCallBack {

    void  inviteSuccess(String myId,String roomId,String message);
    void  inviteFail(String myId,String roomId,String message);
}
