/*
 * Carries a single admin_ids string, stored as passed; no parsing or splitting of its contents
 * happens here.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class SetAdminDialogEvent {
    String admin_ids;

    public SetAdminDialogEvent(String admin_ids) {
        this.admin_ids = admin_ids;
    }

    public String getAdmin_ids() {
        return admin_ids;
    }

    public void setAdmin_ids(String admin_ids) {
        this.admin_ids = admin_ids;
    }
}
