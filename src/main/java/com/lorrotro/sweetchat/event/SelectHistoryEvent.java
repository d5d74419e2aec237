/*
 * Wraps one SearchRecordModel, handed over by reference at construction. setSearchRecordModel
 * swaps it, and since no copy is made, edits made to the record elsewhere are seen by readers.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.SearchRecordModel;

public class SelectHistoryEvent {
    SearchRecordModel searchRecordModel;

    public SelectHistoryEvent(SearchRecordModel searchRecordModel) {
        this.searchRecordModel = searchRecordModel;
    }

    public SearchRecordModel getSearchRecordModel() {
        return searchRecordModel;
    }

    public void setSearchRecordModel(SearchRecordModel searchRecordModel) {
        this.searchRecordModel = searchRecordModel;
    }
}
