/*
 * Carries one int supplied at construction. No range is checked, so any int, including a negative
 * one, is kept.
 */
package com.lorrotro.sweetchat.event;

public class ExploreShowEvent {
   int exploreType;
    public ExploreShowEvent(int exploreType) {
        this.exploreType = exploreType;
    }

    public int getExploreType() {
        return exploreType;
    }

    public void setExploreType(int exploreType) {
        this.exploreType = exploreType;
    }
}
