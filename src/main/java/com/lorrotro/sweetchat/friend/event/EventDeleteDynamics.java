package com.lorrotro.sweetchat.friend.event;

public class EventDeleteDynamics {

    private int mPostId;


    /**
     * Carries the deleted post's id, so each list removes its own row of that post, wherever it sits.
     */
    public EventDeleteDynamics(int postId) {

        mPostId = postId;
    }

    public int getmPostId() {
        return mPostId;
    }
}
