/*
 * Holds a user's profile as ten strings: user_id, nickname, head, age, country, country_name,
 * open_status, and three is_show_ switches for code, sex and birthday. All fields have plain
 * getters and setters with no checks.
 */
package com.lorrotro.sweetchat.model.user;

import com.lorrotro.sweetchat.base.BaseModel;

public class UserOldModel extends BaseModel {

    String user_id;
    String nickname;
    String head;
    /**
     * age is text, not an int, so numeric comparisons need parsing, which fails on non-numeric
     * values.
     */
    String age;
    /**
     * country and country_name are set separately, and nothing keeps them in step.
     */
    String country;
    String country_name;
    String open_status;
    /**
     * The is_show_ fields are strings rather than booleans, so callers compare their text values;
     * each is null until set.
     */
    String is_show_code;
    String is_show_sex;
    String is_show_birthday;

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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getOpen_status() {
        return open_status;
    }

    public void setOpen_status(String open_status) {
        this.open_status = open_status;
    }

    public String getIs_show_code() {
        return is_show_code;
    }

    public void setIs_show_code(String is_show_code) {
        this.is_show_code = is_show_code;
    }

    public String getIs_show_sex() {
        return is_show_sex;
    }

    public void setIs_show_sex(String is_show_sex) {
        this.is_show_sex = is_show_sex;
    }

    public String getIs_show_birthday() {
        return is_show_birthday;
    }

    public void setIs_show_birthday(String is_show_birthday) {
        this.is_show_birthday = is_show_birthday;
    }
}
