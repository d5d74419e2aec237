package com.lorrotro.sweetchat.event

import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel

/**
 * 自定义Room消息新增
 */
class RoomAddNewMsgEvent(var msgItem: RoomMsgAndPushModel) {
}
