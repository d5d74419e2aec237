// Stand-in for Getui push (com.igexin.sdk.message.GTCmdMessage): the result of a push command.
package com.igexin.sdk.message;

/**
 * The no-argument constructor leaves both ids null and action zero.
 */
public class GTCmdMessage {
    private String appid;
    private String clientId;
    private int action;

    public GTCmdMessage() {
    }

    public GTCmdMessage(String appid, String clientId, int action) {
        this.appid = appid;
        this.clientId = clientId;
        this.action = action;
    }

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{appid=" + appid + ", clientId=" + clientId + ", action=" + action + "}";
    }
}
