// Stand-in for NetEase IM (com.netease.nimlib.sdk.friend.FriendService): friend relations held by the IM server.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;

public interface FriendService {
    boolean isMyFriend(String account);

    InvocationFuture<Void> deleteFriend(String account);
}
