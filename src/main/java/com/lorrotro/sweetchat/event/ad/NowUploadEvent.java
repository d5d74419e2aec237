/*
 * Empty class with no fields; a receiver acts on its type alone.
 */
package com.lorrotro.sweetchat.event.ad;

public class NowUploadEvent {
}
