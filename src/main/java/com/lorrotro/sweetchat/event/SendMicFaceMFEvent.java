/*
 * Carries a MicFaceModel plus an int position.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;

public class SendMicFaceMFEvent {
    private MicFaceModel faceModel;
    private int mPosition;

    /**
     * Without a position argument, mPosition stays at the int default 0, the same value as an
     * explicit position 0.
     */
    public SendMicFaceMFEvent(MicFaceModel faceModel) {
        this.faceModel = faceModel;
    }

    /**
     * This two-argument form sets both fields, and mPosition can still be changed afterwards
     * through setmPosition.
     */
    public SendMicFaceMFEvent(MicFaceModel faceModel, int mPosition) {
        this.faceModel = faceModel;
        this.mPosition = mPosition;
    }

    public MicFaceModel getFaceModel() {
        return faceModel;
    }

    public void setFaceModel(MicFaceModel faceModel) {
        this.faceModel = faceModel;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
