package com.lorrotro.sweetchat.msg.module;

/**
 * @desc: 刷新系统消息event
 */
public class EventRefreshSysMsg {
}
