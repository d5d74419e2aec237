/*
 * Immutable message carrying a row position, a like flag, a like count and a level. All four are
 * set once in the constructor and only read afterward.
 */
package com.lorrotro.sweetchat.friend.event;

public class EventCommentLike {

    private int mPosition;
    private int mIslike;
    private int mLikeNum;
    /**
     * The 0 initializer is always replaced by the constructor's leve argument.
     */
    private int mLeve=0;

    public EventCommentLike(int position,int islike,int likenum,int leve){
        mIslike=islike;
        mLikeNum=likenum;
        mPosition=position;
        mLeve=leve;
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

    public int getmLeve() {
        return mLeve;
    }
}
