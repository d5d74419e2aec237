/*
 * Plain holder for one notice-category row: its type, the latest message text and that message's
 * time. Setters store values unchecked.
 */
package com.lorrotro.sweetchat.msg.module;

/**
 * 通知类消息分类: type 1 系统消息, 2 小助手消息; time -1 means nothing received yet.
 */
public class MsgCategory {
    private int type;
    private String recentMsg;
    private long time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRecentMsg() {
        return recentMsg;
    }

    public void setRecentMsg(String recentMsg) {
        this.recentMsg = recentMsg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
