/*
 * A BaseModel for one game state: identifying strings (woId, country_image, type, linkid) and the
 * counts flag_num and start_num. It also holds four lists, of DiceUserModel, BoxUserModel,
 * FlagGameModel and MicPlaceModel. The accessors store and return references without copying or
 * checking them, so every field is null until set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;

import java.util.List;

public class BoxGameModel extends BaseModel {
    private String woId;
    private String country_image;
    private String type;
    private String linkid;
    /**
     * flag_num and start_num are Strings, so any arithmetic on them needs parsing by the caller,
     * which must handle null or non-numeric values.
     */
    private String flag_num;
    private String start_num;
    /**
     * The rank list holds DiceUserModel entries, while agreeList holds BoxUserModel entries. The
     * two lists use different element types.
     */
    private List<DiceUserModel> rank_user;
    private List<BoxUserModel> agreeList;
    private List<FlagGameModel> models;
    /**
     * The list is stored by reference, so changes made to it elsewhere show up through the getter.
     */
    private List<MicPlaceModel> micPlaceModelList;

    public String getWoId() {
        return woId;
    }

    public void setWoId(String woId) {
        this.woId = woId;
    }

    public String getStart_num() {
        return start_num;
    }

    public void setStart_num(String start_num) {
        this.start_num = start_num;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public List<BoxUserModel> getAgreeList() {
        return agreeList;
    }

    public void setAgreeList(List<BoxUserModel> agreeList) {
        this.agreeList = agreeList;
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

    public String getFlag_num() {
        return flag_num;
    }

    public void setFlag_num(String flag_num) {
        this.flag_num = flag_num;
    }

    public List<DiceUserModel> getRank_user() {
        return rank_user;
    }

    public void setRank_user(List<DiceUserModel> rank_user) {
        this.rank_user = rank_user;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountry_image() {
        return country_image;
    }

    public void setCountry_image(String country_image) {
        this.country_image = country_image;
    }
}
