package com.lorrotro.sweetchat.msg.module;

/**
 * @desc: 好友申请已通过event
 */
public class EventPassFriend {
}
