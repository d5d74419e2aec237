/*
 * Wraps a single int noviceType given at construction, with a setter that replaces it without any
 * validation.
 */
package com.lorrotro.sweetchat.event;

public class NoviceEvent {
    private int noviceType;

    public NoviceEvent(int noviceType) {
        this.noviceType = noviceType;
    }

    public int getNoviceType() {
        return noviceType;
    }

    public void setNoviceType(int noviceType) {
        this.noviceType = noviceType;
    }
}
