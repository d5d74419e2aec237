/*
 * Holds user_id, nickname and to_user_id as strings, each assigned exactly once by its
 * constructor.
 */
package com.lorrotro.sweetchat.event;

public class SingleInviteEvent {

    private String user_id;
    private String nickname;
    private String to_user_id;

    public SingleInviteEvent(String user_id, String nickname, String to_user_id) {
        this.user_id = user_id;
        this.nickname = nickname;
        this.to_user_id = to_user_id;
    }
}
