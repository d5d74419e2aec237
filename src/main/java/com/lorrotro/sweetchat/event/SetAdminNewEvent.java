/*
 * Pairs an AdminModel with a boolean flag.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.AdminModel;

public class SetAdminNewEvent {
  /**
   * This field is named userModel but holds an AdminModel, not a UserModel, and its accessors keep
   * the userModel name.
   */
  AdminModel userModel;
  /**
   * Its getter is isIs_set, following the same is-prefix pattern used for boolean fields elsewhere
   * in this package.
   */
  boolean is_set;

    public SetAdminNewEvent(AdminModel userModel, boolean is_set) {
        this.userModel = userModel;
        this.is_set = is_set;
    }

    public AdminModel getUserModel() {
        return userModel;
    }

    public void setUserModel(AdminModel userModel) {
        this.userModel = userModel;
    }

    public boolean isIs_set() {
        return is_set;
    }

    public void setIs_set(boolean is_set) {
        this.is_set = is_set;
    }
}
