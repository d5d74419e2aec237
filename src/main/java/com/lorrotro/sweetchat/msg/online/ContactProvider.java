package com.lorrotro.sweetchat.msg.online;

import java.util.List;

/**
 * 好友信息、关系提供者
 */
public interface ContactProvider {

    /**
     * 某用户是否是我的好友
     *
     * @param account
     */
    boolean isMyFriend(String account);

    /**
     * 获得我的好友列表
     *
     * @return
     */
    List<String> getUserInfoOfMyFriends();

    /**
     * 获得好友或群聊的备注名或群别名
     *
     * @param account
     * @return
     */
    String getAlias(String account);

    /**
     * 获得好友数量
     *
     * @return
     */
    int getMyFriendsCount();
}
