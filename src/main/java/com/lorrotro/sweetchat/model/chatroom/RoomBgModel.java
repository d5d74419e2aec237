/*
 * Holds a background entry's id, name and image as strings, plus an int is_selection. is_selection
 * is an int rather than a boolean, defaults to 0 when never set, and has no range enforced here.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

public class RoomBgModel extends BaseModel {

    String id;
    String name;
    String image;
    int is_selection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_selection() {
        return is_selection;
    }

    public void setIs_selection(int is_selection) {
        this.is_selection = is_selection;
    }
}
