/*
 * Bundles four strings used together for a share: a url, a title, a description and an icon, each
 * fixed by the constructor and returned unchanged by its getter.
 */
package com.lorrotro.sweetchat.event.mine;

public class TASK_TYPE_SHARE_Event {

    private String share_url;
    private String share_title;
    private String share_desc;
    private String share_icon;

    /**
     * All four parameters are Strings in the order url, title, desc, icon, so swapped arguments
     * still compile and only show up as a mislabeled share.
     */
    public TASK_TYPE_SHARE_Event(String share_url, String share_title, String share_desc, String share_icon) {
        this.share_url = share_url;
        this.share_title = share_title;
        this.share_desc = share_desc;
        this.share_icon = share_icon;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_icon() {
        return share_icon;
    }
}
