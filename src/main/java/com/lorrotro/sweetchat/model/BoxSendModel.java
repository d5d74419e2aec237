/*
 * Extends LinkSendModel, adding a game_type String that is null until set.
 */
package com.lorrotro.sweetchat.model;

public class BoxSendModel extends LinkSendModel {
    private String game_type;

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }
}
