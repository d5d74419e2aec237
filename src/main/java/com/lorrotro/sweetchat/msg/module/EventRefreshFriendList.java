package com.lorrotro.sweetchat.msg.module;

/**
 * @desc: 刷新好友列表event
 */
public class EventRefreshFriendList {
}
