/*
 * Carries a list position together with the CommentModel to show at that position.
 */
package com.lorrotro.sweetchat.friend.event;

import com.lorrotro.sweetchat.friend.entity.CommentModel;

public class EventRefreshComment {
    private int refreshPosition;
    private CommentModel mCommentModel;

    public EventRefreshComment (int position, CommentModel cm) {
        this.refreshPosition = position;
        // The model is kept by reference, so getCm returns the sender's object, and later changes
        // to it stay visible.
        this.mCommentModel=cm;
    }

    public int getPosition () {
        return refreshPosition;

    }

    public CommentModel getCm(){
        return mCommentModel;
    }
}
