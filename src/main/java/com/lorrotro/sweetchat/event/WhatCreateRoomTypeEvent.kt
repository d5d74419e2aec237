package com.lorrotro.sweetchat.event

/**
 * 那个界面创建的房间？  MainActivity/ChatRoom2Activity/FriendTabF
 */
class WhatCreateRoomTypeEvent(var roomType : Int) {
}
