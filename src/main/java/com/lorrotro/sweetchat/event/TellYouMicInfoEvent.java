/*
 * Event that returns mic seat information. It keeps the master seat apart from the list of the
 * other seats, and both are stored exactly as passed in.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;

import java.util.List;

//返回麦位信息
public class TellYouMicInfoEvent {
    /**
     * Held separately from micPlaceModelList, so a handler has to read both fields to see every
     * seat.
     */
    MicPlaceModel masterMicPlaceModel;
    List<MicPlaceModel> micPlaceModelList;

    public TellYouMicInfoEvent(MicPlaceModel masterMicPlaceModel, List<MicPlaceModel> micPlaceModelList) {
        this.masterMicPlaceModel = masterMicPlaceModel;
        this.micPlaceModelList = micPlaceModelList;
    }

    public MicPlaceModel getMasterMicPlaceModel() {
        return masterMicPlaceModel;
    }

    public void setMasterMicPlaceModel(MicPlaceModel masterMicPlaceModel) {
        this.masterMicPlaceModel = masterMicPlaceModel;
    }

    public List<MicPlaceModel> getMicPlaceModelList() {
        return micPlaceModelList;
    }

    public void setMicPlaceModelList(List<MicPlaceModel> micPlaceModelList) {
        this.micPlaceModelList = micPlaceModelList;
    }
}
