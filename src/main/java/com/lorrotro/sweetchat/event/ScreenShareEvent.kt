/*
 * Wraps one mutable Android Intent, redate, handed over at construction time.
 */
package com.lorrotro.sweetchat.event

import android.content.Intent

class ScreenShareEvent(var redate: Intent) {
}
