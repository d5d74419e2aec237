package com.lorrotro.sweetchat.event

import com.lorrotro.sweetchat.model.user.UserModel

/**
 * 告知情侣房恋人开麦信息
 */
class TellCpInfoEvent(var cpInfo : UserModel) {
}
