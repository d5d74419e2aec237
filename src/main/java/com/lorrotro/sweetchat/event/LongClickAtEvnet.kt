package com.lorrotro.sweetchat.event

/**
 * 长按聊天区域@指定人
 */
class LongClickAtEvnet(var wowoid: String, var nickname: String, var identity: String/*1普通成员*/) {
}
