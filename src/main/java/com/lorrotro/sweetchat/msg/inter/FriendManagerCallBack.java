/*
 * Two callbacks, passApply and cancel, each given the ApplyFriend entry.
 */
package com.lorrotro.sweetchat.msg.inter;

import com.lorrotro.sweetchat.msg.module.ApplyFriend;

public interface FriendManagerCallBack {

    void passApply(ApplyFriend friend);

    void cancel(ApplyFriend friend);

}
