/*
 * Confirm or cancel, each handing back the same PlateInfoModel.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.PlateInfoModel;

public interface PlateInfoCallBack {
    void  cancel(PlateInfoModel plateInfoModel);
    void  ok(PlateInfoModel plateInfoModel);
}
