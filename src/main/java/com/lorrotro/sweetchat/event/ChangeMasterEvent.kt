package com.lorrotro.sweetchat.event

/**
 * 更换房主
 */
class ChangeMasterEvent(
        var micnum: Int,//麦位
        var wowoid: String) {
}
