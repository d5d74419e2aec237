/*
 * Describes one entry pairing a left and a right user, each with icon, sex, nickname, id, tag and
 * head_svga value. It adds gift, qm and send time fields. All fields are package-private, so
 * same-package code can read or write them without the accessors. There is no logic beyond get and
 * set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class LoveWallModel extends BaseModel {

    String left_icon;
    /**
     * left_sex and right_sex are ints that default to 0, while NestInfoModel stores left_sex as a
     * String. Data copied between the two needs conversion.
     */
    int left_sex;
    String left_nickname;
    String left_wowoid;
    String gift_icon;
    String gift_des;
    String right_icon;
    int right_sex;
    String right_nickname;
    String right_wowoid;
    String left_tag;
    String right_tag;
    /**
     * qm_num is a String, so ordering entries by it needs a numeric parse. Compared as text, "9"
     * sorts after "10".
     */
    String qm_num;
    String qm_level_icon;

    /**
     * The head_svga accessors appear before their fields are declared. Java allows this, and the
     * order has no effect.
     */
    public String getLeft_head_svga() {
        return left_head_svga;
    }

    public void setLeft_head_svga(String left_head_svga) {
        this.left_head_svga = left_head_svga;
    }

    public String getRight_head_svga() {
        return right_head_svga;
    }

    public void setRight_head_svga(String right_head_svga) {
        this.right_head_svga = right_head_svga;
    }

    String left_head_svga;
    String right_head_svga;
    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * sendTime is camelCase, unlike the snake_case fields, and it is a String, so any date
     * arithmetic needs parsing first.
     */
    String sendTime;

    /**
     * type is an int that defaults to 0, so an entry whose type was never set reads the same as
     * one set to 0.
     */
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLeft_tag() {
        return left_tag;
    }

    public void setLeft_tag(String left_tag) {
        this.left_tag = left_tag;
    }

    public String getRight_tag() {
        return right_tag;
    }

    public void setRight_tag(String right_tag) {
        this.right_tag = right_tag;
    }

    public String getQm_num() {
        return qm_num;
    }

    public void setQm_num(String qm_num) {
        this.qm_num = qm_num;
    }

    public String getQm_level_icon() {
        return qm_level_icon;
    }

    public void setQm_level_icon(String qm_level_icon) {
        this.qm_level_icon = qm_level_icon;
    }

    public String getLeft_icon() {
        return left_icon;
    }

    public void setLeft_icon(String left_icon) {
        this.left_icon = left_icon;
    }

    public int getLeft_sex() {
        return left_sex;
    }

    public void setLeft_sex(int left_sex) {
        this.left_sex = left_sex;
    }

    public String getLeft_nickname() {
        return left_nickname;
    }

    public void setLeft_nickname(String left_nickname) {
        this.left_nickname = left_nickname;
    }

    public String getLeft_wowoid() {
        return left_wowoid;
    }

    public void setLeft_wowoid(String left_wowoid) {
        this.left_wowoid = left_wowoid;
    }

    public String getRight_icon() {
        return right_icon;
    }

    public void setRight_icon(String right_icon) {
        this.right_icon = right_icon;
    }

    public int getRight_sex() {
        return right_sex;
    }

    public void setRight_sex(int right_sex) {
        this.right_sex = right_sex;
    }

    public String getRight_nickname() {
        return right_nickname;
    }

    public void setRight_nickname(String right_nickname) {
        this.right_nickname = right_nickname;
    }

    public String getRight_wowoid() {
        return right_wowoid;
    }

    public void setRight_wowoid(String right_wowoid) {
        this.right_wowoid = right_wowoid;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public String getGift_des() {
        return gift_des;
    }

    public void setGift_des(String gift_des) {
        this.gift_des = gift_des;
    }
}
