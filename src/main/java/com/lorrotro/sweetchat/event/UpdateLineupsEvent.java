/*
 * Event carrying the updated queue as a list of strings, replacing whatever the receiver showed
 * before.
 */
package com.lorrotro.sweetchat.event;

import java.util.List;

/**
 * 更新队列
 */
public class UpdateLineupsEvent {
    List<String> lineups;

    public UpdateLineupsEvent(List<String> lineups) {
        this.lineups = lineups;
    }

    public List<String> getLineups() {
        return lineups;
    }

    public void setLineups(List<String> lineups) {
        this.lineups = lineups;
    }
}
