/*
 * Immutable holder of a boolean flag and two strings, an id and a URL, all set once by the
 * constructor and read through getters.
 */
package com.lorrotro.sweetchat.event;

public class BottleImageEvent {

    private boolean isFragment;
    private String id;
    private String url;

    public BottleImageEvent(boolean isFragment, String id, String url) {
        this.isFragment = isFragment;
        this.id = id;
        this.url = url;
    }

    public boolean isFragment() {
        return isFragment;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
