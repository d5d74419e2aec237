package com.lorrotro.sweetchat.event

/**
 * 通知mainactivity开始请求房间数据
 */
class NoticeMainActivityRoomidEvent(var roomid : String) {
}
