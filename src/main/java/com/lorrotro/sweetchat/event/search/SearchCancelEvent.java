/*
 * Has no members; a receiver reacts only to its class identity.
 */
package com.lorrotro.sweetchat.event.search;

public class SearchCancelEvent {
}
