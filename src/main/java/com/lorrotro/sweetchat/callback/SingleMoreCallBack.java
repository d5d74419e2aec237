/*
 * More-menu actions: apply a tag string, or report.
 */
package com.lorrotro.sweetchat.callback;

public interface SingleMoreCallBack {
        void  tag(String tag);
        void  report();
}
