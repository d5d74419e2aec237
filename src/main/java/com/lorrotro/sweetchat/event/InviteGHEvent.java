/*
 * Carries two identifier strings, set together by the constructor and changeable separately
 * afterwards.
 */
package com.lorrotro.sweetchat.event;

public class InviteGHEvent {
    String to_wowoid;
    String yunxin_accid;

    /**
     * Both parameters are Strings, in the order to_wowoid then yunxin_accid, so a swapped call is
     * not caught by the compiler.
     */
    public InviteGHEvent(String to_wowoid, String yunxin_accid) {
        this.to_wowoid = to_wowoid;
        this.yunxin_accid = yunxin_accid;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }
}
