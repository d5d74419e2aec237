/*
 * Starts a poker round by numeric id, string id and gold.
 */
package com.lorrotro.sweetchat.callback;

public interface PokerStartCallBack {
    void start(int pokerId,String pokerCId,String gold);


}
