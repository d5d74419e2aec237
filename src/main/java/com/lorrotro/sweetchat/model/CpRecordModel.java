/*
 * A BaseModel describing one gift record between two users. The m_ fields (id, nickname, icon url)
 * describe one side and the to_ fields the other. The gift is described by name, icon, count and
 * price, plus an is_random_gift flag and a use_account string. The accessors only store and return
 * values. Strings start as null and ints as 0, so an unset count or price cannot be told apart
 * from a real 0.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class CpRecordModel extends BaseModel {
    /**
     * Kept as a String, so any date handling or ordering by time must parse it first.
     */
    private String add_time;
    private String id;
    private String m_wowoid;
    private String to_wowoid;
    private String gift_name;
    /**
     * gift_num and price are stored separately, and nothing here multiplies them into a total.
     */
    private int gift_num;
    private String gift_icon;
    private int price;
    /**
     * An int used as a flag rather than a boolean, so callers compare it numerically. It reads 0
     * until set.
     */
    private int is_random_gift;
    /**
     * Stored as a plain String with no parsing or checks.
     */
    private String use_account;
    /**
     * to_nickname and m_nickname pair with to_wowoid and m_wowoid above. Nothing here keeps each
     * pair consistent.
     */
    private String to_nickname;
    private String m_nickname;
    private String m_icon_url;
    /**
     * Icon urls are held as raw Strings. Nothing here checks their format or whether they are
     * null.
     */
    private String to_icon_url;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getM_wowoid() {
        return m_wowoid;
    }

    public void setM_wowoid(String m_wowoid) {
        this.m_wowoid = m_wowoid;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getUse_account() {
        return use_account;
    }

    public void setUse_account(String use_account) {
        this.use_account = use_account;
    }

    public int getIs_random_gift() {
        return is_random_gift;
    }

    public void setIs_random_gift(int is_random_gift) {
        this.is_random_gift = is_random_gift;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public String getM_nickname() {
        return m_nickname;
    }

    public void setM_nickname(String m_nickname) {
        this.m_nickname = m_nickname;
    }

    public String getM_icon_url() {
        return m_icon_url;
    }

    public void setM_icon_url(String m_icon_url) {
        this.m_icon_url = m_icon_url;
    }

    public String getTo_icon_url() {
        return to_icon_url;
    }

    public void setTo_icon_url(String to_icon_url) {
        this.to_icon_url = to_icon_url;
    }
}
