/*
 * One no-argument notice that a bottom sheet was cancelled.
 */
package com.lorrotro.sweetchat.callback;

public interface    OnSheetItemCancelCallBack {
    void sheetCancel();
}
