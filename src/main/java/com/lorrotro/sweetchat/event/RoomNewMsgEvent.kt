package com.lorrotro.sweetchat.event

import com.lorrotro.sweetchat.model.user.UserModel

/**
 * 点对点消息新消息提醒
 */
class RoomNewMsgEvent(var userModel: UserModel) {
}
