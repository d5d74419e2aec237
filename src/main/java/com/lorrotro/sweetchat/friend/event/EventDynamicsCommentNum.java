package com.lorrotro.sweetchat.friend.event;

public class EventDynamicsCommentNum {
    private int mPostId;
    private int mCommentNum;

    /**
     * Unlike EventCommentNum, this event has no level, only the post's id and the new count.
     */
    public EventDynamicsCommentNum(int postId, int commentNum) {
        mCommentNum = commentNum;
        mPostId = postId;
    }

    public int getmCommentNum() {
        return mCommentNum;
    }

    public int getmPostId() {
        return mPostId;
    }
}
