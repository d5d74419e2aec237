/*
 * An empty class; receivers can act only on its type.
 */
package com.lorrotro.sweetchat.event.mine;

public class TASK_TYPE_LOOK_GZH_Event {
}
