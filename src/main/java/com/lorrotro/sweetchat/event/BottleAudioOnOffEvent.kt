/*
 * Wraps a single mutable Boolean on/off switch passed in at construction.
 */
package com.lorrotro.sweetchat.event

class BottleAudioOnOffEvent(//开关
        var onoff: Boolean)
