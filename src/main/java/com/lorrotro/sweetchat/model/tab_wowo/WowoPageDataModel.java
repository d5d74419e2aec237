/*
 * Carries one page's data as three lists of RoomModel, named Top4List, NewPepleList and
 * NormalList, plus a title and a category id for NewPepleList. Setters keep the given references
 * as they are, and unset fields read as null.
 */
package com.lorrotro.sweetchat.model.tab_wowo;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;

import java.util.List;

public class WowoPageDataModel extends BaseModel {
    /**
     * Field names start with a capital letter, so the setters assign the field directly without
     * this; the parameters start lowercase, which keeps them from shadowing the fields.
     */
    List<RoomModel> Top4List;
    List<RoomModel> NewPepleList;
    /**
     * The title and category id are separate strings tied to NewPepleList by name only; nothing
     * here keeps them in step with the list.
     */
    String NewPepleListTitle;
    String NewPepleListCateId;
    List<RoomModel> NormalList;

    public String getNewPepleListCateId() {
        return NewPepleListCateId;
    }

    public void setNewPepleListCateId(String newPepleListCateId) {
        NewPepleListCateId = newPepleListCateId;
    }

    public String getNewPepleListTitle() {
        return NewPepleListTitle;
    }

    public void setNewPepleListTitle(String newPepleListTitle) {
        NewPepleListTitle = newPepleListTitle;
    }

    public List<RoomModel> getTop4List() {
        return Top4List;
    }

    public void setTop4List(List<RoomModel> top4List) {
        Top4List = top4List;
    }

    public List<RoomModel> getNewPepleList() {
        return NewPepleList;
    }

    public void setNewPepleList(List<RoomModel> newPepleList) {
        NewPepleList = newPepleList;
    }

    public List<RoomModel> getNormalList() {
        return NormalList;
    }

    public void setNormalList(List<RoomModel> normalList) {
        NormalList = normalList;
    }
}
