/*
 * Holds mic lock state in two package-private fields, which same-package code can read directly or
 * through the accessors.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class LockMicInfoModel extends BaseModel {

    int boss_mic_state;
    /**
     * mic_lock_info_list is a single String despite its name, so any list inside it must be parsed
     * by the caller.
     */
    String mic_lock_info_list;

    public int getBoss_mic_state() {
        return boss_mic_state;
    }

    public void setBoss_mic_state(int boss_mic_state) {
        this.boss_mic_state = boss_mic_state;
    }

    public String getMic_lock_info_list() {
        return mic_lock_info_list;
    }

    public void setMic_lock_info_list(String mic_lock_info_list) {
        this.mic_lock_info_list = mic_lock_info_list;
    }
}
