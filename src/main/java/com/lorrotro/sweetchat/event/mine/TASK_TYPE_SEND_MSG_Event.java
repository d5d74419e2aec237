/*
 * Holds no data; its type is its whole message to a receiver.
 */
package com.lorrotro.sweetchat.event.mine;

public class TASK_TYPE_SEND_MSG_Event {
}
