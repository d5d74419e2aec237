package com.lorrotro.sweetchat.friend.views;

import android.text.method.LinkMovementMethod;

/**
 * 动态正文的点击处理: taps on links and @users go to their spans.
 */
public class CircleMovementMethod extends LinkMovementMethod {
}
