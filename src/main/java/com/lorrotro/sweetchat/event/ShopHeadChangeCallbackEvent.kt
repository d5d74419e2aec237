/*
 * Wraps one mutable ShopHeadCpModel reference, model, supplied at construction time.
 */
package com.lorrotro.sweetchat.event

import com.lorrotro.sweetchat.model.tab_mine.ShopHeadCpModel

class ShopHeadChangeCallbackEvent(var model : ShopHeadCpModel){
}
