/*
 * Requests deletion of one entry identified by its match id.
 */
package com.lorrotro.sweetchat.callback;

public interface NestLeaveListCallBack {
             void  delete(String matchId);
}
