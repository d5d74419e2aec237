/*
 * A BaseModel describing one game entry through string fields (face_file_url, game, game_name,
 * imgName) and int fields (gameString, gameType, imgDrawable). The getters and setters only store
 * and return values. Ints default to 0 and Strings to null until set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class BottomGameModel extends BaseModel {
    private String face_file_url;
    private String game;
    private String game_name;
    /**
     * Despite its name, this is an int, not a String. Unset, it reads 0.
     */
    private int gameString;
    private int gameType;
    private String imgName;
    /**
     * An int that sits alongside the imgName string and the face_file_url string. All three are
     * stored separately and none is derived from another.
     */
    private int imgDrawable;

    public int getImgDrawable() {
        return imgDrawable;
    }

    public void setImgDrawable(int imgDrawable) {
        this.imgDrawable = imgDrawable;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getGameString() {
        return gameString;
    }

    public void setGameString(int gameString) {
        this.gameString = gameString;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getFace_file_url() {
        return face_file_url;
    }

    public void setFace_file_url(String face_file_url) {
        this.face_file_url = face_file_url;
    }
}
