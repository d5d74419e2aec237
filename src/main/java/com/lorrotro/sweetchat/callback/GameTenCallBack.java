/*
 * Start, stop and help actions; stop also passes remaining time.
 */
package com.lorrotro.sweetchat.callback;

public interface GameTenCallBack {

   void start(String money);
   void stop(String leftTime,String money);
   void help();
}
