/*
 * Gives the implementer the TextView used for the message badge.
 */
package com.lorrotro.sweetchat.callback;

import android.widget.TextView;

public interface MainTabCallBack {

    void  initMsgRedView(TextView msgTv);
}
