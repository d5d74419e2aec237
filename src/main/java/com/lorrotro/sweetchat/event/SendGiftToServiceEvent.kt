package com.lorrotro.sweetchat.event

/**
 * 给服务器发送的GiftJson
 */
class SendGiftToServiceEvent(var json: String) {
}
