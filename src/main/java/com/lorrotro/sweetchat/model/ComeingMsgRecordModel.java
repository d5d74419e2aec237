/*
 * A BaseModel pairing an optional Long id with a room id string. It has three constructors: empty,
 * room id only, or both.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class ComeingMsgRecordModel extends BaseModel {
    /**
     * A boxed Long, so it stays null, not 0, when built without an id, as the single-argument
     * constructor does.
     */
    Long id;
    String coming_roomid;

    public ComeingMsgRecordModel() {
    }

    /**
     * Leaves id null, so a caller that unboxes getId() must handle that case.
     */
    public ComeingMsgRecordModel(String coming_roomid) {
        this.coming_roomid = coming_roomid;
    }

    public ComeingMsgRecordModel(Long id, String coming_roomid) {
        this.id = id;
        this.coming_roomid = coming_roomid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getComing_roomid() {
        return coming_roomid;
    }

    public void setComing_roomid(String coming_roomid) {
        this.coming_roomid = coming_roomid;
    }
}
