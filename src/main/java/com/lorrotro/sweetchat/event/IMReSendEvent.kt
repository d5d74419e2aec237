package com.lorrotro.sweetchat.event

import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 失败消息重新发送
 */
class IMReSendEvent(var msg: IMMessage) {
}
