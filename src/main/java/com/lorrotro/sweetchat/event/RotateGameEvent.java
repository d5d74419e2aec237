/*
 * Gathers everything a receiver needs about one rotate game update into a single mutable object:
 * strings, three lists, ints and a PokerSelectCallBack. There is no constructor, so each field
 * starts at its Java default, null for object fields and 0 for int fields. A producer fills in
 * only the fields it needs through setters before passing the object on, so a receiver must treat
 * any list or string it reads as possibly null.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.model.RotateInfoModel;
import com.lorrotro.sweetchat.model.RotateUserModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;

import java.util.List;

public class RotateGameEvent {
    /**
     * It is kept as a String, not a number, so any numeric use requires parsing it first.
     */
    private String start_num;//起始倒计时
    private String linkid;
    private List<MicPlaceModel> models;//麦位上的人
    private List<RotateUserModel> flag_agree_list_mic;//麦位上可以转盘的人
    private List<RotateInfoModel> msg_list;//游戏信息的广播
    private String pk_fa_wowoid;//执行对象wowoid
    private int mic;//执行对象的麦位
    private String send_wowoid;
    /**
     * The callback is stored as given. Nothing in this class invokes it, so calling it is left to
     * whoever reads the object.
     */
    private PokerSelectCallBack callBack;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * This field is declared below its accessors, which does not matter in Java. If it is never
     * set, it reads as 0.
     */
    private int step;//步骤

    /**
     * It defaults to 0, so an unset value cannot be told apart from a real index 0.
     */
    private int win_index_num;//对杀时获胜的index

    public int getWin_index_num() {
        return win_index_num;
    }

    public void setWin_index_num(int win_index_num) {
        this.win_index_num = win_index_num;
    }

    public String getPk_fa_wowoid() {
        return pk_fa_wowoid;
    }

    public void setPk_fa_wowoid(String pk_fa_wowoid) {
        this.pk_fa_wowoid = pk_fa_wowoid;
    }

    public int getMic() {
        return mic;
    }

    public void setMic(int mic) {
        this.mic = mic;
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

    public List<MicPlaceModel> getModels() {
        return models;
    }

    public void setModels(List<MicPlaceModel> models) {
        this.models = models;
    }

    public List<RotateUserModel> getFlag_agree_list_mic() {
        return flag_agree_list_mic;
    }

    public void setFlag_agree_list_mic(List<RotateUserModel> flag_agree_list_mic) {
        this.flag_agree_list_mic = flag_agree_list_mic;
    }

    public List<RotateInfoModel> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<RotateInfoModel> msg_list) {
        this.msg_list = msg_list;
    }

    public PokerSelectCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(PokerSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public String getWin_send_wowoid() {
        return win_send_wowoid;
    }

    public void setWin_send_wowoid(String win_send_wowoid) {
        this.win_send_wowoid = win_send_wowoid;
    }

    /**
     * Like step and end_status, this field is declared after its accessors. It stays null until
     * setWin_send_wowoid is called.
     */
    private String win_send_wowoid;


    public String getSend_wowoid() {
        return send_wowoid;
    }

    public void setSend_wowoid(String send_wowoid) {
        this.send_wowoid = send_wowoid;
    }

    public String getEnd_status() {
        return end_status;
    }

    public void setEnd_status(String end_status) {
        this.end_status = end_status;
    }

    /**
     * It defaults to null, and nothing here limits which strings may be stored.
     */
    private String end_status;
}
