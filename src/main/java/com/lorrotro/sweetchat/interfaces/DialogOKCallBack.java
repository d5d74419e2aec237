package com.lorrotro.sweetchat.interfaces;

/**
 * Answer of a confirm dialog: OK or cancel.
 */
public interface DialogOKCallBack {

    void onClickOK();

    void onClickCancel();
}
