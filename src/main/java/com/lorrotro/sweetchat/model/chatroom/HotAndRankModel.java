/*
 * Bundles a DefModel, the ints def_num and hot, and a list of Rank3Model entries behind plain
 * accessors, with no logic tying them together.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class HotAndRankModel extends BaseModel {
    DefModel defModel;
    int def_num;
    int hot;
    /**
     * Stored by reference from setRank_models and returned as is, so it is null until set and the
     * caller and this model share one list.
     */
    List<Rank3Model> rank_models;

    public int getDef_num() {
        return def_num;
    }

    public void setDef_num(int def_num) {
        this.def_num = def_num;
    }

    public DefModel getDefModel() {
        return defModel;
    }

    public void setDefModel(DefModel defModel) {
        this.defModel = defModel;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public List<Rank3Model> getRank_models() {
        return rank_models;
    }

    public void setRank_models(List<Rank3Model> rank_models) {
        this.rank_models = rank_models;
    }
}
