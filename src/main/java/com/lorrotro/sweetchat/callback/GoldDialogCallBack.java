/*
 * Gold dialog result: cancel or confirm, with no data passed.
 */
package com.lorrotro.sweetchat.callback;

public interface GoldDialogCallBack {

    void  goldCancel();
    void  goldOk();
}
