package com.lorrotro.sweetchat.msg.module;

/**
 * @desc: 刷新关系列表event
 */
public class EventRefreshGX {
}
