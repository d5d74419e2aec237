package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import java.util.List;

/**
 * Holds a msg, a list of RotateUserModel choices, an int index_num and a boolean check that stays
 * false until set. The choice list is kept by reference, so changes made to it show through
 * getChoice.
 */
public class RotateInfoModel extends BaseModel {

    String msg;
    List<RotateUserModel> choice;
    int index_num;
    boolean check;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RotateUserModel> getChoice() {
        return choice;
    }

    public void setChoice(List<RotateUserModel> choice) {
        this.choice = choice;
    }

    public void setIndex_num(int index_num) {
        this.index_num = index_num;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
