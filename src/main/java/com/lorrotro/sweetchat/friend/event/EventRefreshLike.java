package com.lorrotro.sweetchat.friend.event;

/**
 * @desc: 点赞event
 */
public class EventRefreshLike {
    private int mPostId;//那一项点赞了
    private int mIslike;
    private int mLikeNum;

    /**
     * Carries the liked post's id with the new like flag and count. The values are stored unchanged
     * and are never checked for consistency.
     */
    public EventRefreshLike (int postId,int islike,int likenum) {
        mIslike=islike;
        mLikeNum=likenum;
        mPostId = postId;
    }

    public int getmIslike() {
        return mIslike;
    }

    public int getmLikeNum() {
        return mLikeNum;
    }

    public int getmPostId() {
        return mPostId;
    }
}
