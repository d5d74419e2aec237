package com.lorrotro.sweetchat.msg.module;

/**
 * @desc: 好友申请已读event
 */
public class EventReadApplyFriend {
}
