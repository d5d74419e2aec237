package com.lorrotro.sweetchat.friend.event;

/**
 * @desc: 动态消息已读event
 */
public class EventRefreshDynamics {
}
