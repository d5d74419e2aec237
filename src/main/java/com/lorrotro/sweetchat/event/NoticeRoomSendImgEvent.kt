package com.lorrotro.sweetchat.event

/**
 * 通知房间发送图片给指定用户
 */
class NoticeRoomSendImgEvent(var imgurl : String) {
}
