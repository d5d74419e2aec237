package com.lorrotro.sweetchat.friend.event;

/**
 * @desc: 刷新动态列表event
 */
public class EventRefreshList {
}
