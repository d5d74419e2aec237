/*
 * Game events carrying a FlagGameModel; the selection also carries a coin amount as text.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.FlagGameModel;

public interface BoxGameCallBack {

    void  flagGameSelect( FlagGameModel flagGameModel,String coin); //开奖
    void  gameEnd(FlagGameModel flagGameModel);
}
