/*
 * Delivers a list of RotateInfoModel entries in one call.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.RotateInfoModel;

import java.util.List;

public interface RotateInfoCallBack {

      void  info(List<RotateInfoModel> rotateInfoModelList);
}
