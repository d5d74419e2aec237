/*
 * Carries a row position, a reply count and a level, all set once by the constructor; there are no
 * setters.
 */
package com.lorrotro.sweetchat.friend.event;

public class EventCommentNum {

    private int mPosition;
    private int mCommentNum;
    /**
     * The 0 default is always overwritten by the constructor.
     */
    private int mLevel = 0;

    public EventCommentNum(int position, int commentNum,int level){
        mCommentNum=commentNum;
        mPosition=position;
        mLevel = level;
    }

    public int getmCommentNum() {
        return mCommentNum;
    }

    public int getmPosition() {
        return mPosition;
    }

    public int getmLevel() {
        return mLevel;
    }
}
