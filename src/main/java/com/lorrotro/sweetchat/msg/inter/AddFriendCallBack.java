/*
 * Declares one void callback, addFriendResult, that carries no arguments.
 */
package com.lorrotro.sweetchat.msg.inter;

public interface AddFriendCallBack {

    void addFriendResult();

}
