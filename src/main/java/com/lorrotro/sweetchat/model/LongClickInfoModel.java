/*
 * Holds the details of a long click as a bean whose fields start non-null, so readers get empty
 * text, not null, until a setter passes null.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class LongClickInfoModel extends BaseModel {

    String long_wowoid = "";
    String long_nickname = "";
    String name_str = "";
    /**
     * identity defaults to the exact text nomal. Code comparing identity against this default must
     * use that spelling.
     */
    String identity = "nomal";

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getLong_wowoid() {
        return long_wowoid;
    }

    public void setLong_wowoid(String long_wowoid) {
        this.long_wowoid = long_wowoid;
    }

    public String getLong_nickname() {
        return long_nickname;
    }

    public void setLong_nickname(String long_nickname) {
        this.long_nickname = long_nickname;
    }

    public String getName_str() {
        return name_str;
    }

    public void setName_str(String name_str) {
        this.name_str = name_str;
    }
}
