/*
 * Pairs the selected FlagGameModel with the chosen flag's name.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.FlagGameModel;

public interface FlagGameCallBack {

    void  flagGameSelect( FlagGameModel flagGameModel,String  flagName);
}
