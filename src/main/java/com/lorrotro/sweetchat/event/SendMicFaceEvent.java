/*
 * Wraps a single MicFaceModel reference. Unlike SendMicFaceMFEvent it carries no position, and the
 * model is shared with the sender rather than copied.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;

public class SendMicFaceEvent {
    MicFaceModel faceModel;

    public SendMicFaceEvent(MicFaceModel faceModel) {
        this.faceModel = faceModel;
    }

    public MicFaceModel getFaceModel() {
        return faceModel;
    }

    public void setFaceModel(MicFaceModel faceModel) {
        this.faceModel = faceModel;
    }
}
