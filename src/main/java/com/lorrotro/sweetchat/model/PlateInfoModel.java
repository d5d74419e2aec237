/*
 * Wraps a single PlateSendModel under the field params, which is null until setParams is called.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class PlateInfoModel extends BaseModel {

    private PlateSendModel params;

    public PlateSendModel getParams() {
        return params;
    }

    public void setParams(PlateSendModel params) {
        this.params = params;
    }
}
