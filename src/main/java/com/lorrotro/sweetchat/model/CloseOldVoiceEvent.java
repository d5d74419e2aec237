/*
 * Has no members; only its class identifies it to a receiver.
 */
package com.lorrotro.sweetchat.model;

public class CloseOldVoiceEvent {
}
