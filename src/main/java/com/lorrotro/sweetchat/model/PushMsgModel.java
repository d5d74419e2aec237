/*
 * Stores one push message: ids, type codes, text, image, link, extra payloads, time and the
 * details of both users involved. It can be built empty and filled through setters, or filled all
 * at once through the sixteen-argument constructor. As a MultiItemEntity from the com.chad.library
 * adapter package, it can be placed in that library's multi-type adapters, which call getItemType
 * to choose each row's view type.
 */
package com.lorrotro.sweetchat.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotro.sweetchat.base.BaseModel;

public class PushMsgModel extends BaseModel implements MultiItemEntity {

    /**
     * MSG_TYPE_TEXT and MSG_TYPE_PIC name two msg_type values. Nothing in this class checks that
     * msg_type is one of them.
     */
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_PIC = 1;

    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly without going through the setters.
     */
    String msgid;
    /**
     * push_type is explicitly 0. push_event and msg_type get 0 as int defaults, and every String
     * starts as null.
     */
    int push_type = 0;
    int push_event;
    int msg_type;
    String title;
    String content;
    String img;
    String url;
    String extra;
    String datetime;
    String extra_new;
    String content_new;
    String user_id;
    String nickname;
    String to_user_id;
    String data;

    /**
     * Leaves every field at its default, for code that fills the model through setters afterwards.
     */
    public PushMsgModel() {
    }

    /**
     * The arguments are positional, and thirteen of them are Strings, so passing two of them in
     * swapped order still compiles. The order matches the field declarations above, from msgid
     * through data.
     */
    public PushMsgModel(String msgid, int push_type, int push_event, int msg_type, String title, String content, String img, String url, String extra, String datetime, String extra_new,String content_new,String user_id,String nickname,String to_user_id,String data) {
        this.msgid = msgid;
        this.push_type = push_type;
        this.push_event = push_event;
        this.msg_type = msg_type;
        this.title = title;
        this.content = content;
        this.img = img;
        this.url = url;
        this.extra = extra;
        this.datetime = datetime;
        this.extra_new = extra_new;
        this.content_new = content_new;
        this.user_id = user_id;
        this.nickname = nickname;
        this.to_user_id = to_user_id;
        this.data = data;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getMsgid() {
        return msgid;
    }

    public int getPush_type() {
        return push_type;
    }

    public int getPush_event() {
        return push_event;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setPush_type(int push_type) {
        this.push_type = push_type;
    }

    public void setPush_event(int push_event) {
        this.push_event = push_event;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * Always returns 0 whatever msg_type holds, so a multi-type adapter shows every push message
     * with the layout registered for type 0. That number is also the value of MSG_TYPE_TEXT.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getExtra_new() {
        return extra_new;
    }

    public void setExtra_new(String extra_new) {
        this.extra_new = extra_new;
    }

    public String getContent_new() {
        return content_new;
    }

    public void setContent_new(String content_new) {
        this.content_new = content_new;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
