/*
 * Holds a game_type string and three string lists: coin, people and flag. Each list is stored and
 * returned by reference, so a caller that changes a returned list changes this model, and each
 * list is null until set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import java.util.List;

public class PlateStartModel extends BaseModel {

    String game_type;
    List<String> coin;
    List<String> people;
    List<String> flag;

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public List<String> getCoin() {
        return coin;
    }

    public void setCoin(List<String> coin) {
        this.coin = coin;
    }

    public List<String> getPeople() {
        return people;
    }

    public void setPeople(List<String> people) {
        this.people = people;
    }

    public List<String> getFlag() {
        return flag;
    }

    public void setFlag(List<String> flag) {
        this.flag = flag;
    }
}
