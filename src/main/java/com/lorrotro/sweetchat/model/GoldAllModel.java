/*
 * Holds an int min and max and a list of GoldModel entries; nothing enforces min <= max or ties
 * the bounds to the list.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import java.util.List;

public class GoldAllModel extends BaseModel {

    int min;
    int max;
    /**
     * coinInfos is null until set.
     */
    List<GoldModel> coinInfos;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public List<GoldModel> getCoinInfos() {
        return coinInfos;
    }

    public void setCoinInfos(List<GoldModel> coinInfos) {
        this.coinInfos = coinInfos;
    }
}
