/*
 * One entry of the list held by GameTenAllModel, made of seven string fields that include a
 * second_min and second_max pair and a win_coin value, with plain accessors.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class GameTenItemModel extends BaseModel {
    private String type;
    /**
     * Minimum and maximum are kept as strings, so any numeric comparison needs parsing by the
     * caller. Nothing here checks that the minimum does not exceed the maximum.
     */
    private String second_min;
    private String second_max;
    /**
     * Also a string here, while GameTenAllModel keeps its coin value need_coid as an int.
     */
    private String win_coin;
    private String msg;
    private String id;
    private String specially_type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSecond_min() {
        return second_min;
    }

    public void setSecond_min(String second_min) {
        this.second_min = second_min;
    }

    public String getSecond_max() {
        return second_max;
    }

    public void setSecond_max(String second_max) {
        this.second_max = second_max;
    }

    public String getWin_coin() {
        return win_coin;
    }

    public void setWin_coin(String win_coin) {
        this.win_coin = win_coin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSpecially_type() {
        return specially_type;
    }

    public void setSpecially_type(String specially_type) {
        this.specially_type = specially_type;
    }
}
