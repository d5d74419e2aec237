/*
 * Click contract that delivers the tapped MineIntegralModel to the implementer.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.MineIntegralModel;

public interface MindIntegralCallBack {

    void  onClick(MineIntegralModel mineIntegralModel);
}
