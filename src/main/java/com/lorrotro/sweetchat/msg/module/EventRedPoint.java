/*
 * Event carrying one int state. The byte constants below name show and hide actions for the
 * message and friend red points.
 */
package com.lorrotro.sweetchat.msg.module;

public class EventRedPoint {
    /**
     * 将未读数显示到
     */
    public final static byte MSG_SHOW = 0X01;

    /**
     * 好友模块红点状态改变
     */
    public final static byte FRIEND_SHOW = 0X02;

    /**
     * 将未读数从消息列表移除
     */
    public final static byte MSG_HIDE = 0X03;

    /**
     * 隐藏好友列表的红点
     */
    public final static byte FIRNED_HIDE = 0X04;

    /**
     * The constructor stores any int unchecked, so values outside 1 to 4 are kept as given.
     */
    private int mState;

    public EventRedPoint(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
