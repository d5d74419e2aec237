/*
 * Holds one MicFaceModel by reference, just like SendMicFaceEvent. The two differ only in class,
 * which is how a receiver can treat them separately.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;

public class SendMicFaceVIPEvent {
    MicFaceModel faceModel;

    public SendMicFaceVIPEvent(MicFaceModel faceModel) {
        this.faceModel = faceModel;
    }

    public MicFaceModel getFaceModel() {
        return faceModel;
    }

    public void setFaceModel(MicFaceModel faceModel) {
        this.faceModel = faceModel;
    }
}
