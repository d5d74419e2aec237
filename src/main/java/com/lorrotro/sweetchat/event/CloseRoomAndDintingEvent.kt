package com.lorrotro.sweetchat.event

/**
 * room页面将关闭房间
 */
class CloseRoomAndDintingEvent(var old_roomid: String/*旧的roomid*/,
                               var type: Int/*1直接关闭房间并退上一界面2作为一个发射三个界面的临时变量*/) {
}
