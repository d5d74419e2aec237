/*
 * Two actions on a dynamic item: delete or report, no arguments.
 */
package com.lorrotro.sweetchat.callback;

public interface DynamicBottomCallBack {

    void  delete();
    void  report();

}
