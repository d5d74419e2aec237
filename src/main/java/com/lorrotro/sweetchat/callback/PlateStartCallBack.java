/*
 * Starting selection carries stake count and gold, both as strings.
 */
package com.lorrotro.sweetchat.callback;

public interface PlateStartCallBack {

   void  select(String moneyNumber,String moneyGold);
   void  help();
   void rank();
}
