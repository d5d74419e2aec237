/*
 * Groups a xi_lie key and a name with three lists, of SeriesGiftModel, GiftRecordModel and
 * LoveWallModel entries, plus an int unfold value. The accessors store and return the lists by
 * reference without copying, so each list is null until set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordModel;

import java.util.List;

public class SeriesRankModel extends BaseModel {

    private String xi_lie;
    private String name;
    private List<SeriesGiftModel> gift_list;
    private List<GiftRecordModel> gift_xilie;

    public String getXi_lie() {
        return xi_lie;
    }

    public void setXi_lie(String xi_lie) {
        this.xi_lie = xi_lie;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SeriesGiftModel> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<SeriesGiftModel> gift_list) {
        this.gift_list = gift_list;
    }

    public List<GiftRecordModel> getGift_xilie() {
        return gift_xilie;
    }

    public void setGift_xilie(List<GiftRecordModel> gift_xilie) {
        this.gift_xilie = gift_xilie;
    }

    public List<LoveWallModel> getRank() {
        return rank;
    }

    public void setRank(List<LoveWallModel> rank) {
        this.rank = rank;
    }

    /**
     * Declared after its accessors. Java allows this, and a field's position in the class has no
     * effect on behaviour.
     */
    private List<LoveWallModel> rank;

    /**
     * Package-private, unlike the private fields above, so classes in this package can read or
     * write it without going through the accessors. It is 0 until set.
     */
    int unfold;

    public int getUnfold() {
        return unfold;
    }

    public void setUnfold(int unfold) {
        this.unfold = unfold;
    }
}
