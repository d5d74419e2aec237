/*
 * Holds one comment as plain fields with a getter and setter for each, and implements Serializable
 * so a whole comment can be passed as one object. Its firstReply field is itself a CommentModel,
 * so a comment can carry one nested comment, and three reply_ fields sit beside the comment's own
 * author fields. No method here computes anything; every value is exactly what the last setter
 * stored.
 */
package com.lorrotro.sweetchat.friend.entity;

import java.io.Serializable;

public class CommentModel implements Serializable{
    private int id;
    private String wowo_id;
    private String icon_url;
    private String nickname;
    private String comment_content;//评论内容
    private int comment_num;//评论下的回复数量
    private int like_num;//评论被赞的数量
    private int sex;
    private int post_id;//动态id
    private String comment_time;
    private int pid;
    /**
     * This field is public, so callers can write it directly as well as through setIn_room_id;
     * both routes change the same value.
     */
    public String in_room_id;
    private int is_like;
    /**
     * Package-private and of this same type, so the nested comment can hold its own firstReply in
     * turn; serializing a comment also serializes that whole chain. It stays null until
     * setFirstReply is called.
     */
    CommentModel firstReply;

    /**
     * These three reply fields have no link to firstReply in this class; each is set and read on
     * its own.
     */
    private int reply_to;
    private String reply_nickname;
    private String reply_wowo_id;

    public int getId() {
        return id;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getComment_content() {
        return comment_content;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getSex() {
        return sex;
    }

    public int getPost_id() {
        return post_id;
    }

    public String getComment_time() {
        return comment_time;
    }

    public int getPid() {
        return pid;
    }

    public String getIn_room_id() {
        return in_room_id;
    }

    public CommentModel getFirstReply() {
        return firstReply;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setIn_room_id(String in_room_id) {
        this.in_room_id = in_room_id;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    /**
     * Stores the given reference as is, so a later change to that nested object is seen through
     * this comment too.
     */
    public void setFirstReply(CommentModel firstReply) {
        this.firstReply = firstReply;
    }

    public void setReply_to(int reply_to) {
        this.reply_to = reply_to;
    }

    public int getReply_to() {
        return reply_to;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public String getReply_wowo_id() {
        return reply_wowo_id;
    }

    public void setReply_wowo_id(String reply_wowo_id) {
        this.reply_wowo_id = reply_wowo_id;
    }
}
