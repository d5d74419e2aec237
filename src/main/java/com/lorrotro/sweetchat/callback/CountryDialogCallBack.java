/*
 * Two-button dialog result: cancel and confirm, with no data passed.
 */
package com.lorrotro.sweetchat.callback;

public interface CountryDialogCallBack {

    void  selectCancel();
    void  selectOk();
}
