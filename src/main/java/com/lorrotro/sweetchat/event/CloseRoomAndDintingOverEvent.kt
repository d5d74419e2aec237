package com.lorrotro.sweetchat.event

/**
 * 关闭房间已结束
 */
class CloseRoomAndDintingOverEvent(var old_roomid: String/*旧的roomid*/,
                                   var type: Int/*1直接关闭房间并退上一界面2作为一个发射三个界面的临时变量*/) {
}
