/*
 * Plain data holder extending BaseModel for one record of activity aimed at the current user;
 * every field has a matching getter and setter that stores or returns the value with no check or
 * conversion.
 */
package com.lorrotro.sweetchat.friend.entity;

import com.lorrotro.sweetchat.base.BaseModel;

/**
 * 与我相关: 点赞/评论/回复/@我 的一条记录.
 */
public class CommentMineModel extends BaseModel {
    private String type;//like_post, like_comment, at, comment, reply
    /**
     * from_user, from_user_icon and from_nickname together describe who triggered the record, all
     * kept as plain strings.
     */
    private String from_user;
    private String from_user_icon;
    private String from_nickname;
    /**
     * content and preview are separate strings; the model never derives one from the other, so
     * each must be filled on its own.
     */
    private String content;
    private String preview;
    /**
     * time is kept as a string and is never parsed or formatted here.
     */
    private String time;
    /**
     * is_video is a String, not a boolean, so callers compare its text rather than testing it
     * directly.
     */
    private String is_video;
    /**
     * post_id is an int, so a record whose post_id was never set reads as 0.
     */
    private int post_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom_user() {
        return from_user;
    }

    public void setFrom_user(String from_user) {
        this.from_user = from_user;
    }

    public String getFrom_user_icon() {
        return from_user_icon;
    }

    public void setFrom_user_icon(String from_user_icon) {
        this.from_user_icon = from_user_icon;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public void setFrom_nickname(String from_nickname) {
        this.from_nickname = from_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }
}
