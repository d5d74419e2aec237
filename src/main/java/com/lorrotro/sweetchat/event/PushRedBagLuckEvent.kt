/*
 * Wraps one mutable RedbagOpenModel reference passed in at construction, nothing more.
 */
package com.lorrotro.sweetchat.event

import com.lorrotro.sweetchat.model.RedbagOpenModel

class PushRedBagLuckEvent(var redbagOpenModel: RedbagOpenModel
) {
}
