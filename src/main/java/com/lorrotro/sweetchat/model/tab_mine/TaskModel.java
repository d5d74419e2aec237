/*
 * Holds one task: an int task_type and an int task_status, its name, progress text, money_desc and
 * task_url, and four share strings for url, title, desc and icon. Every field has a plain getter
 * and setter, and nothing here computes status from progress or checks that the share fields are
 * filled.
 */
package com.lorrotro.sweetchat.model.tab_mine;

import com.lorrotro.sweetchat.base.BaseModel;

public class TaskModel extends BaseModel {

    int task_type;
    String task_name;
    /**
     * task_process is text, not a number, so any progress arithmetic needs parsing elsewhere.
     */
    String task_process;
    String money_desc;
    /**
     * task_status is an int that defaults to 0 when never set, and no range is enforced here.
     */
    int task_status;
    String task_url;
    /**
     * The four share_ fields are independent strings; setting one does not set or clear the
     * others.
     */
    String share_url;
    String share_title;
    String share_desc;
    String share_icon;

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_process() {
        return task_process;
    }

    public void setTask_process(String task_process) {
        this.task_process = task_process;
    }

    public String getMoney_desc() {
        return money_desc;
    }

    public void setMoney_desc(String money_desc) {
        this.money_desc = money_desc;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public String getTask_url() {
        return task_url;
    }

    public void setTask_url(String task_url) {
        this.task_url = task_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }
}
