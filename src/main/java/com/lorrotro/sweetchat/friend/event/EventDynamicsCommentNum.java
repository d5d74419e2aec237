package com.lorrotro.sweetchat.friend.event;

public class EventDynamicsCommentNum {
    private int mPosition;
    private int mCommentNum;

    /**
     * Unlike EventCommentNum, this event has no level, only a position and the new count.
     */
    public EventDynamicsCommentNum(int position, int commentNum) {
        mCommentNum = commentNum;
        mPosition = position;
    }

    public int getmCommentNum() {
        return mCommentNum;
    }

    public int getmPosition() {
        return mPosition;
    }
}
