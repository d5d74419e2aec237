/*
 * Collects many optional fields in one mutable holder: a room id, a MicPlaceModel list, a
 * MicFaceModel, gift, prop and purchase values, an enter or leave type, several user ids, a mic
 * seat number and an icon. Nothing ties the fields together, so each use fills only what it needs
 * and the rest stay null, or 0 for micnum. It does not extend BaseModel. Apart from the list, the
 * face model and micnum, every value is a string, so numeric-looking ones such as buy_num and
 * use_account must be parsed by whoever reads them.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;

import java.util.List;

public class JsModel {
    private String room_id;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public List<MicPlaceModel> getMicPlaceModelList() {
        return micPlaceModelList;
    }

    public void setMicPlaceModelList(List<MicPlaceModel> micPlaceModelList) {
        this.micPlaceModelList = micPlaceModelList;
    }

    /**
     * Declared after its accessors. The getter returns the stored list reference, so edits by
     * callers affect this object.
     */
    private List<MicPlaceModel> micPlaceModelList;
    private MicFaceModel faceModel;//表情
    private String gift_id;
    private String use_account;//用户虚拟币数量
    /**
     * The flag is kept as a string, so callers compare against the text "0" or "1" rather than
     * ints.
     */
    private String gift_status;//是否紧缺礼物  0正常；1紧缺礼物
    private String net_url;//聊天 跳转地址
    /**
     * Plural name but a single string, so splitting it into ids is left to callers.
     */
    private String prop_ids;//道具id
    private String buy_num;//购买数量
    private String room_info;//房间推荐位信息
    /**
     * A string code, as with gift_status, and a null value matches neither listed case.
     */
    private String type;//0 进入房间；1离开房间
    private String wowo_id;//用户id
    /**
     * Primitive int, so it is 0 when unset and cannot signal absence the way the string fields can
     * with null.
     */
    private int micnum;//麦位座位号
    private String yunxin_accid;//云信ID
    private String icon_url;//头像
    /**
     * Kept apart from wowo_id and yunxin_accid, and the class does not relate the three ids to
     * each other.
     */
    private String user_id;
    private String face_id;//表情id
    /**
     * One string holds the whole list, and this class fixes no separator format for it.
     */
    private String to_wowo_ids;//群发礼物的用户id列表

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public int getMicnum() {
        return micnum;
    }

    public void setMicnum(int micnum) {
        this.micnum = micnum;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFace_id() {
        return face_id;
    }

    public void setFace_id(String face_id) {
        this.face_id = face_id;
    }

    public String getTo_wowo_ids() {
        return to_wowo_ids;
    }

    public void setTo_wowo_ids(String to_wowo_ids) {
        this.to_wowo_ids = to_wowo_ids;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public MicFaceModel getFaceModel() {
        return faceModel;
    }

    public void setFaceModel(MicFaceModel faceModel) {
        this.faceModel = faceModel;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getUse_account() {
        return use_account;
    }

    public void setUse_account(String use_account) {
        this.use_account = use_account;
    }

    public String getGift_status() {
        return gift_status;
    }

    public void setGift_status(String gift_status) {
        this.gift_status = gift_status;
    }

    public String getNet_url() {
        return net_url;
    }

    public void setNet_url(String net_url) {
        this.net_url = net_url;
    }

    public String getProp_ids() {
        return prop_ids;
    }

    public void setProp_ids(String prop_ids) {
        this.prop_ids = prop_ids;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }
}
