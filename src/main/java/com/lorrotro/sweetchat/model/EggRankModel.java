/*
 * Groups two lists of EggModel, yesterday and today; the getters return the stored lists, which
 * stay null until set, so check for null before iterating.
 */
package com.lorrotro.sweetchat.model;

import java.util.List;

public class EggRankModel {

    private List<EggModel> yesterday;
    private List<EggModel> today;

    public List<EggModel> getToday() {
        return today;
    }

    public void setToday(List<EggModel> today) {
        this.today = today;
    }

    public List<EggModel> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<EggModel> yesterday) {
        this.yesterday = yesterday;
    }
}
