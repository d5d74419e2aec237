// Stand-in for Getui push (com.igexin.sdk.message.SetTagCmdMessage): result of a set-tag command.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public SetTagCmdMessage(String appid, String clientId, int action, String sn, String code) {
        super(appid, clientId, action);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
