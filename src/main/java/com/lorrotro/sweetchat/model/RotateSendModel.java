/*
 * Extends LinkSendModel with game-related fields: game type, a turn number, several pk-prefixed
 * ids and flags, type_start_auto, a link id, a list of RotateInfoModel entries, a start_num value,
 * and mic values. Every field except the list is a String, so flags and numbers reach callers as
 * text and must be parsed or compared as strings. The accessors store and return values directly
 * and set no defaults, so each field is null until set and the list is shared by reference.
 */
package com.lorrotro.sweetchat.model;

import java.util.List;

public class RotateSendModel extends LinkSendModel {

    private String game_type;
    private String turn_num;//轮数
    private String pk_fa_wowoid;//回复游戏的
    private String pk_invitation_wowoid;
    /**
     * pk_is_agree and pk_start_again are text rather than booleans, so any check on them is a
     * string comparison that must allow for null.
     */
    private String pk_is_agree;
    private String pk_start_again;
    private String type_start_auto;
    /**
     * TurnSendModel, which also extends LinkSendModel, declares its own linkid. The two are
     * separate fields, so setting one class's linkid does not affect the other's.
     */
    private String linkid;
    /**
     * Elements are RotateInfoModel, whereas TurnModel's msg_list holds TurnInfoModel, so the two
     * lists are not interchangeable.
     */
    private List<RotateInfoModel> msg_list;
    private String start_num;//倒计时
    /**
     * mic and mic_nums are Strings here, while RotateUserModel stores mic as an int, so moving a
     * value between the two needs a conversion.
     */
    private String mic;
    private String mic_nums;
    /**
     * Like every other field here it has no starting value, so getTipsAgain returns null on a
     * fresh instance.
     */
    private String tipsAgain;

    public String getPk_fa_wowoid() {
        return pk_fa_wowoid;
    }

    public void setPk_fa_wowoid(String pk_fa_wowoid) {
        this.pk_fa_wowoid = pk_fa_wowoid;
    }

    public String getTurn_num() {
        return turn_num;
    }

    public void setTurn_num(String turn_num) {
        this.turn_num = turn_num;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public List<RotateInfoModel> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<RotateInfoModel> msg_list) {
        this.msg_list = msg_list;
    }

    public String getPk_invitation_wowoid() {
        return pk_invitation_wowoid;
    }

    public void setPk_invitation_wowoid(String pk_invitation_wowoid) {
        this.pk_invitation_wowoid = pk_invitation_wowoid;
    }

    public String getPk_is_agree() {
        return pk_is_agree;
    }

    public void setPk_is_agree(String pk_is_agree) {
        this.pk_is_agree = pk_is_agree;
    }

    public String getType_start_auto() {
        return type_start_auto;
    }

    public void setType_start_auto(String type_start_auto) {
        this.type_start_auto = type_start_auto;
    }

    public String getPk_start_again() {
        return pk_start_again;
    }

    public void setPk_start_again(String pk_start_again) {
        this.pk_start_again = pk_start_again;
    }

    public String getMic_nums() {
        return mic_nums;
    }

    public void setMic_nums(String mic_nums) {
        this.mic_nums = mic_nums;
    }


    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getStart_num() {
        return start_num;
    }

    public void setStart_num(String start_num) {
        this.start_num = start_num;
    }

    public String getMic() {
        return mic;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }


    public String getTipsAgain() {
        return tipsAgain;
    }

    public void setTipsAgain(String tipsAgain) {
        this.tipsAgain = tipsAgain;
    }
}
