/*
 * Lazily created single instance holding one drop listener. Setting a listener replaces the
 * previous one, and getDropListener returns null until one is set, so callers must check before
 * calling onDropBegin or onDropEnd.
 */
package com.lorrotro.sweetchat.msg.manager;

/**
 * Holds the listener told when an unread badge is dragged away.
 */
public class DropManager {
    private static DropManager instance;
    private IDropListener mDropListener;

    public static synchronized DropManager getInstance() {
        if (instance == null) {
            instance = new DropManager();
        }
        return instance;
    }

    public void setDropListener(IDropListener listener) {
        mDropListener = listener;
    }

    public IDropListener getDropListener() {
        return mDropListener;
    }

    public interface IDropListener {
        void onDropBegin();

        void onDropEnd();
    }
}
