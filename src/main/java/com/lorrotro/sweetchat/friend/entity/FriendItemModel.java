/*
 * Holds one feed post for a multi-type list. Besides its content fields it carries item_type,
 * which getItemType hands to the adapter library through MultiItemEntity to choose a row layout.
 * Nothing here derives the type from img_list, sound_url or video, so whoever builds the model
 * must call setItem_type; otherwise the type stays at ONE_PIC_ITEM.
 */
package com.lorrotro.sweetchat.friend.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.FriendAtModel;

import java.util.List;

public class FriendItemModel extends BaseModel implements MultiItemEntity {

    /**
     * 999 lies outside the 0 to 3 range of the other types, so it cannot collide with them;
     * getItemType returns it, but nothing in this class assigns it to item_type.
     */
    public static final int DEFAUT_ITEM = 999;
    public static final int ONE_PIC_ITEM = 0;
    public static final int MUTI_PIC_ITEM = 1;
    public static final int SOUND_ITEM = 2;
    public static final int VIDEO_PLAY = 3;

    /**
     * Package-private and starts at ONE_PIC_ITEM, so a model never given a type reports 0.
     */
    int item_type = ONE_PIC_ITEM;

    private int id;
    private String wowo_id;
    private String icon_url;
    private String nickname;
    private int sex;
    private String time;
    private String in_room_id;
    private String content;
    private String big_img;
    private String city;
    private String wd_ids;

    private String video;
    private VideoInfoModel video_info;

    private List<FriendAtModel> at;

    private List<String> img_list;

    private String sound_url;
    private int sound_time;

    private int comment_num;

    private int like_num;

    private int is_like;

    /**
     * Starts non-null, unlike the other String fields, which stay null until set.
     */
    private String mic_head_id ="";

    private String add_time;
    private int top;

    @Override
    public int getItemType() {

        // Any value other than the four known types falls back to DEFAUT_ITEM. For example,
        // item_type 7 gives 999 here while getItem_type still returns 7, so the adapter only ever
        // sees 0, 1, 2, 3 or 999.
        if (item_type ==ONE_PIC_ITEM || item_type == MUTI_PIC_ITEM || item_type == SOUND_ITEM|| item_type== VIDEO_PLAY){
            return item_type;
        }
        return DEFAUT_ITEM;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }
    public String getMic_head_id() {
        return mic_head_id;
    }

    public void setMic_head_id(String mic_head_id) {
        this.mic_head_id = mic_head_id;
    }
    public int getSound_time() {
        return sound_time;
    }

    public void setSound_time(int sound_time) {
        this.sound_time = sound_time;
    }

    /**
     * Returns the raw stored value, unlike getItemType, which maps unknown values to DEFAUT_ITEM.
     */
    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    /**
     * Reads and writes the same wowo_id field as getWowo_id and setWowo_id under a second name, so
     * writes through either pair are seen by both.
     */
    public String getWowoid() {
        return wowo_id;
    }

    public void setWowoid(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIn_room_id() {
        return in_room_id;
    }

    public void setIn_room_id(String in_room_id) {
        this.in_room_id = in_room_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getBig_img() {
        return big_img;
    }

    public void setBig_img(String big_img) {
        this.big_img = big_img;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show in
     * this model, and getImg_list returns that same list.
     */
    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public VideoInfoModel getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfoModel video_info) {
        this.video_info = video_info;
    }

    public List<FriendAtModel> getAt() {
        return at;
    }

    /**
     * Kept by reference like img_list, and null until set.
     */
    public void setAt(List<FriendAtModel> at) {
        this.at = at;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWd_ids() {
        return wd_ids;
    }

    public void setWd_ids(String wd_ids) {
        this.wd_ids = wd_ids;
    }
}
