/*
 * Plate game actions: help, rank, start with a model, report a winner, close.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.PlateModel;
import com.lorrotro.sweetchat.model.PlateUserModel;

public interface PlateCallBack {

    void  help();
    void rank();
    void  go(PlateModel plateModel);
    void  win(PlateUserModel  plateUserModel);
    void  close();
}
