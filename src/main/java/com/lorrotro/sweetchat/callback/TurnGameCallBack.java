/*
 * Turn game events; end and stop both pass the TurnGameModel.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.TurnGameModel;

public interface TurnGameCallBack {

     void  small();
     void endGame(TurnGameModel turnGameModel);
     void stopGame(TurnGameModel turnGameModel);
}
