/*
 * Callback for a tapped list item, receiving its position, id and nickname.
 */
package com.lorrotro.sweetchat.friend.inter;

public interface CommentListItemListener {
    public void getItemClick(int position, String id, String nickname);
}
