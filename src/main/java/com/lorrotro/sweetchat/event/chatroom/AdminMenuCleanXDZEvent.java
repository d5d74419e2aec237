/*
 * Carries no data; receivers can tell it apart only by class.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class AdminMenuCleanXDZEvent {
}
