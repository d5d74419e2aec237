/*
 * Holds a word, a wowoid string and two int values, micnum and game_identity, in package-private
 * fields with plain accessors.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class DtIdentityModel extends BaseModel {

    String word;
    String wowoid;
    /**
     * micnum and game_identity read 0 until set, so 0 cannot mark an unset value for either of
     * them.
     */
    int micnum;
    int game_identity;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWowoid() {
        return wowoid;
    }

    public void setWowoid(String wowoid) {
        this.wowoid = wowoid;
    }

    public int getMicnum() {
        return micnum;
    }

    public void setMicnum(int micnum) {
        this.micnum = micnum;
    }

    public int getGame_identity() {
        return game_identity;
    }

    public void setGame_identity(int game_identity) {
        this.game_identity = game_identity;
    }
}
