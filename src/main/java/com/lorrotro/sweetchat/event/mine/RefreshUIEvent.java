/*
 * No fields or methods, so only its class carries meaning.
 */
package com.lorrotro.sweetchat.event.mine;

public class RefreshUIEvent {
}
