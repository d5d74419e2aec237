/*
 * Dice game events; bets pass their stake as a String, and one call reports the round's result.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.DiceUserModel;

import java.util.List;

public interface DiceCallBack {

    void chooseSmall(String money);
    void chooseBig(String money);
    void chooseBoss();
    void  small();

    /**
     * Both bettor lists arrive together with the caller's own bet point and the winning point.
     */
    void  win(String myBetPoint ,List<DiceUserModel> diceUserBigArrays, List<DiceUserModel> diceUserSmallArrays  , int currentWin, String winPoint);
}
