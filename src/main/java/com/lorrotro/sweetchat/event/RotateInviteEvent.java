/*
 * Pairs an int turn_num with a list of RotateInfoModel. With no constructor, turn_num starts at 0
 * and msg_list at null until the setters run, and the list is kept by reference.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.RotateInfoModel;

import java.util.List;

public class RotateInviteEvent {
    private int turn_num;
    private List<RotateInfoModel> msg_list;

    public int getTurn_num() {
        return turn_num;
    }

    public void setTurn_num(int turn_num) {
        this.turn_num = turn_num;
    }

    public List<RotateInfoModel> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<RotateInfoModel> msg_list) {
        this.msg_list = msg_list;
    }
}
