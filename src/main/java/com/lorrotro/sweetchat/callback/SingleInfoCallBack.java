/*
 * Info dialog outcomes: confirm with an InfoCallBackModel, cancel, or remind.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.InfoCallBackModel;

public interface SingleInfoCallBack {

   void infoOk(InfoCallBackModel infoCallBackModel);
   void infoCancel();
   void infoRemind(); //提醒
}
