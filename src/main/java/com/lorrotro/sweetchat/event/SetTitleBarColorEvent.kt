/*
 * Holds a single mutable img_name string, the same shape as SetTitleBarImgEvent.
 */
package com.lorrotro.sweetchat.event

class SetTitleBarColorEvent(var img_name : String) {
}
