/*
 * Event object carrying everything needed to show the opening of a flag game: the start number,
 * the game entries, the mic seats, the list of agreeing users and a callback for the result. The
 * three constructors differ only in how many trailing values they set: pk_invite_time keeps its
 * default of 0 and linkid stays null unless the longer forms or the setters provide them. The
 * lists are stored by reference, so later changes by the sender are visible to whoever handles the
 * event.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.callback.FlagGameCallBack;
import com.lorrotro.sweetchat.model.FlagGameModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;

import java.util.List;

//展示开局
public class ShowFlagGameEvent {
    private String start_num;
    private List<FlagGameModel> models;
    private List<MicPlaceModel> micPlaceModelList;
    private FlagGameCallBack callBack;

    /**
     * agreeList is assigned here even though its field is declared further down. Java runs field
     * initializers before the constructor body, so pk_invite_time is already 0 at this point and
     * stays 0.
     */
    public ShowFlagGameEvent(String start_num, List<String> agreeList, List<FlagGameModel> models, List<MicPlaceModel> micPlaceModelList, FlagGameCallBack callBack) {
        this.start_num = start_num;
        this.models = models;
        this.micPlaceModelList = micPlaceModelList;
        this.callBack = callBack;
        this.agreeList = agreeList;
    }

    /**
     * linkid is left null with this form, so a handler reading getLinkid must allow for null.
     */
    public ShowFlagGameEvent(String start_num, List<String> agreeList, List<FlagGameModel> models, List<MicPlaceModel> micPlaceModelList, FlagGameCallBack callBack, int pk_invite_time) {
        this.start_num = start_num;
        this.models = models;
        this.micPlaceModelList = micPlaceModelList;
        this.callBack = callBack;
        this.agreeList = agreeList;
        this.pk_invite_time = pk_invite_time;
    }
    /**
     * The only constructor that fills every field.
     */
    public ShowFlagGameEvent(String start_num, List<String> agreeList, List<FlagGameModel> models, List<MicPlaceModel> micPlaceModelList, FlagGameCallBack callBack, int pk_invite_time,String linkid) {
        this.start_num = start_num;
        this.models = models;
        this.micPlaceModelList = micPlaceModelList;
        this.callBack = callBack;
        this.agreeList = agreeList;
        this.pk_invite_time = pk_invite_time;
        this.linkid=linkid;
    }

    public String getStart_num() {
        return start_num;
    }

    public void setStart_num(String start_num) {
        this.start_num = start_num;
    }

    public List<FlagGameModel> getModels() {
        return models;
    }

    public void setModels(List<FlagGameModel> models) {
        this.models = models;
    }

    public List<MicPlaceModel> getMicPlaceModelList() {
        return micPlaceModelList;
    }

    public void setMicPlaceModelList(List<MicPlaceModel> micPlaceModelList) {
        this.micPlaceModelList = micPlaceModelList;
    }

    public FlagGameCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(FlagGameCallBack callBack) {
        this.callBack = callBack;
    }

    private List<String> agreeList;

    public List<String> getAgreeList() {
        return agreeList;
    }

    public void setAgreeList(List<String> agreeList) {
        this.agreeList = agreeList;
    }

    /**
     * Stays 0 for events built with the five-argument constructor, until setPk_invite_time is
     * called.
     */
    private int pk_invite_time = 0;

    public int getPk_invite_time() {
        return pk_invite_time;
    }

    public void setPk_invite_time(int pk_invite_time) {
        this.pk_invite_time = pk_invite_time;
    }

    /**
     * Set only by the seven-argument constructor or by setLinkid.
     */
    private String linkid;

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }
}
