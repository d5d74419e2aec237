/*
 * Holds one room listing as 27 String fields: a room group (room_id, room_name, room_info, status,
 * the lock and close values, the game_ and start_ values) and a second group with nickname,
 * icon_url, sex, the three _level fields and wowo_id. Each field has one plain getter and setter,
 * and the class has no other logic.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class DintingListModel extends BaseModel {

    /**
     * Every field is a String, including ones such as online, hot, sort_order and the level
     * fields, so sorting by sort_order as text puts "10" before "9"; parse first when numeric
     * order matters.
     */
    private String room_id;
    private String room_name;
    private String room_info;
    private String add_time;
    private String online;
    /**
     * is_online, is_lock and is_close are text rather than booleans, so a check must compare
     * strings; calling equals on a null field throws NullPointerException, while putting the
     * literal first, as in "x".equals(getIs_lock()), returns false instead.
     */
    private String is_online;
    private String is_lock;
    private String hot;
    private String password;
    private String status;
    /**
     * begin_time, close_time, timer_open_time and add_time are stored as raw strings with no
     * parsing, so their format is whatever the setter received.
     */
    private String begin_time;
    private String is_close;
    private String close_time;
    private String close_user;
    private String timer_open_time;
    private String sort_order;
    /**
     * game_number, game_people, start_people and game_status are also kept as text; comparing
     * game_people against start_people needs both parsed to numbers first, or "12" compares below
     * "9".
     */
    private String game_number;
    private String game_people;
    private String start_people;
    private String game_status;
    /**
     * From nickname down to wowo_id the fields follow the same pattern; wowo_id has an underscore,
     * unlike wowoid in DtIdentityModel, so code moving values between the two maps the names by
     * hand.
     */
    private String nickname;
    private String icon_url;
    private String sex;
    private String wealth_level;
    private String charm_level;
    private String online_level;
    private String wowo_id;

    public String getRoom_id() {
        return room_id;
    }

    /**
     * Setters accept null and empty strings alike; nothing here tells a cleared field from one
     * that was never set.
     */
    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getClose_user() {
        return close_user;
    }

    public void setClose_user(String close_user) {
        this.close_user = close_user;
    }

    public String getTimer_open_time() {
        return timer_open_time;
    }

    public void setTimer_open_time(String timer_open_time) {
        this.timer_open_time = timer_open_time;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getGame_number() {
        return game_number;
    }

    public void setGame_number(String game_number) {
        this.game_number = game_number;
    }

    public String getGame_people() {
        return game_people;
    }

    public void setGame_people(String game_people) {
        this.game_people = game_people;
    }

    public String getStart_people() {
        return start_people;
    }

    public void setStart_people(String start_people) {
        this.start_people = start_people;
    }

    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(String wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(String charm_level) {
        this.charm_level = charm_level;
    }

    public String getOnline_level() {
        return online_level;
    }

    public void setOnline_level(String online_level) {
        this.online_level = online_level;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }
}
