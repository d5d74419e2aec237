/*
 * Pairs an integer need_coid with a list of GameTenItemModel entries.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class GameTenAllModel extends BaseModel{
    private int need_coid;

    public int getNeed_coid() {
        return need_coid;
    }

    public void setNeed_coid(int need_coid) {
        this.need_coid = need_coid;
    }

    /**
     * Returns the stored reference, so callers that modify the list change this model's list.
     */
    public List<GameTenItemModel> getList() {
        return list;
    }

    public void setList(List<GameTenItemModel> list) {
        this.list = list;
    }

    /**
     * Null until setList runs, so callers must handle a missing list.
     */
    private List<GameTenItemModel> list;
}
