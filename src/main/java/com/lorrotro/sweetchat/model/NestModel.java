/*
 * Holds the data for one record that pairs a left and a right user, as plain fields with getters
 * and setters and no logic of its own. Every value except one is kept as a String, so readers must
 * parse numbers and interpret flags themselves. The one nested value is a NestLeaveListModel.
 * Nothing is validated or derived, and every field is null until its setter is called.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class NestModel extends BaseModel {

    private String ukey;
    private String days;
    private String time;
    private String loved;
    private String space_create;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller. Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String like_num;
    private String relation_level;
    private String title;
    /**
     * The left_ fields and the right_ fields form two parallel sets of the same five attributes:
     * nickname, icon_url, wowo_id, sex and headwear. right_headwear is declared after is_like
     * rather than beside the other right_ fields. Keep the two sets in step when adding an
     * attribute so both sides stay symmetric.
     */
    private String left_nickname;
    private String left_icon_url;
    private String left_wowo_id;
    private String left_sex;
    private String left_headwear;
    private String right_nickname;
    private String right_icon_url;
    private String right_wowo_id;
    private String right_sex;
    /**
     * A String rather than a boolean, so tests on it must compare text with equals, not with ==.
     */
    private String is_like;
    private String right_headwear;
    private String background;
    /**
     * The only field that is not a String. It is null until setCp_space_comment is called, so
     * callers must null-check before reading from it.
     */
    private NestLeaveListModel cp_space_comment;

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLoved() {
        return loved;
    }

    public void setLoved(String loved) {
        this.loved = loved;
    }

    public String getSpace_create() {
        return space_create;
    }

    public void setSpace_create(String space_create) {
        this.space_create = space_create;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getRelation_level() {
        return relation_level;
    }

    public void setRelation_level(String relation_level) {
        this.relation_level = relation_level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeft_nickname() {
        return left_nickname;
    }

    public void setLeft_nickname(String left_nickname) {
        this.left_nickname = left_nickname;
    }

    public String getLeft_icon_url() {
        return left_icon_url;
    }

    public void setLeft_icon_url(String left_icon_url) {
        this.left_icon_url = left_icon_url;
    }

    public String getLeft_wowo_id() {
        return left_wowo_id;
    }

    public void setLeft_wowo_id(String left_wowo_id) {
        this.left_wowo_id = left_wowo_id;
    }

    public String getLeft_sex() {
        return left_sex;
    }

    public void setLeft_sex(String left_sex) {
        this.left_sex = left_sex;
    }

    public String getRight_nickname() {
        return right_nickname;
    }

    public void setRight_nickname(String right_nickname) {
        this.right_nickname = right_nickname;
    }

    public String getRight_icon_url() {
        return right_icon_url;
    }

    public void setRight_icon_url(String right_icon_url) {
        this.right_icon_url = right_icon_url;
    }

    public String getRight_wowo_id() {
        return right_wowo_id;
    }

    public void setRight_wowo_id(String right_wowo_id) {
        this.right_wowo_id = right_wowo_id;
    }

    public String getRight_sex() {
        return right_sex;
    }

    public void setRight_sex(String right_sex) {
        this.right_sex = right_sex;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    /**
     * The headwear accessors sit after the is_like accessors rather than beside the other left_
     * and right_ accessors. They still read and write the left_headwear and right_headwear fields
     * declared above.
     */
    public String getLeft_headwear() {
        return left_headwear;
    }

    public void setLeft_headwear(String left_headwear) {
        this.left_headwear = left_headwear;
    }

    public String getRight_headwear() {
        return right_headwear;
    }

    public void setRight_headwear(String right_headwear) {
        this.right_headwear = right_headwear;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned object
     * are seen by this model too.
     */
    public NestLeaveListModel getCp_space_comment() {
        return cp_space_comment;
    }

    public void setCp_space_comment(NestLeaveListModel cp_space_comment) {
        this.cp_space_comment = cp_space_comment;
    }
}
