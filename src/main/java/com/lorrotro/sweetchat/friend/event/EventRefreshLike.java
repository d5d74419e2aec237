package com.lorrotro.sweetchat.friend.event;

/**
 * @desc: 点赞event
 */
public class EventRefreshLike {
    private int mPosition;//那一项点赞了
    private int mIslike;
    private int mLikeNum;

    /**
     * Carries a position with the new like flag and count. The values are stored unchanged and are
     * never checked for consistency.
     */
    public EventRefreshLike (int position,int islike,int likenum) {
        mIslike=islike;
        mLikeNum=likenum;
        mPosition = position;
    }

    public int getmIslike() {
        return mIslike;
    }

    public int getmLikeNum() {
        return mLikeNum;
    }

    public int getmPosition() {
        return mPosition;
    }
}
