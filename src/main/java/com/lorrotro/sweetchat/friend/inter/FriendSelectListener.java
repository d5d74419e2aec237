/*
 * Callback that passes a single int position to friendSelectNumber.
 */
package com.lorrotro.sweetchat.friend.inter;

public interface FriendSelectListener {
    public void friendSelectNumber(int position);
}
