/*
 * Custom chat attachment describing a group room. Its id, name, icon and info are read from and
 * written to JSON under roomId, roomName, roomIcon and roomInfo. The base class tags it with the
 * CreateRoom type code.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;

public class CreateRoomAttachment extends  CustomAttachment{


    /**
     * The constant's name is KEY_TITLE, but the key it holds and the field it fills are both
     * roomName.
     */
    private static final String KEY_TITLE = "roomName";

    private static final String KEY_ID = "roomId";

    private static final String KEY_ICON = "roomIcon";

    private static final String KEY_INFO = "roomInfo";

    private String roomName;

    private String roomId;

    private String roomIcon;
    private String roomInfo;

    public CreateRoomAttachment(){

        super(CustomAttachmentType.CreateRoom);
    }
    @Override
    protected void parseData(JSONObject data) {
        roomId=data.getString(KEY_ID);
        roomName=data.getString(KEY_TITLE);
        roomIcon=data.getString(KEY_ICON);
        roomInfo=data.getString(KEY_INFO);
    }

    @Override
    protected JSONObject packData() {
      // The keys are put in a different order from parseData; this has no effect, because each
      // value is looked up by key.
      JSONObject data=new JSONObject();
        data.put(KEY_ICON, roomIcon);
        data.put(KEY_ID, roomId);
        data.put(KEY_TITLE, roomName);
        data.put(KEY_INFO, roomInfo);
        return data;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomIcon() {
        return roomIcon;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomIcon(String roomIcon) {
        this.roomIcon = roomIcon;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }
}
