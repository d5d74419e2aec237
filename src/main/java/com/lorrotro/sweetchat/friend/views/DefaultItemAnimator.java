package com.lorrotro.sweetchat.friend.views;

/**
 * The moments lists use RecyclerView's default animator; change animations are off so a like or
 * comment count update does not flash the row.
 */
public class DefaultItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {

    public DefaultItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
