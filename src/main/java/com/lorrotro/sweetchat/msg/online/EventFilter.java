/*
 * Drops presence events older than one already passed for the same event type and publisher
 * account. The one shared instance keeps a map from that pair to the latest publish time it has
 * let through.
 */
package com.lorrotro.sweetchat.msg.online;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件过滤
 */
public class EventFilter {
    private Map<KeyModel, Long> timeFilter;

    private EventFilter() {
        timeFilter = new HashMap<>();
    }

    public static EventFilter getInstance() {
        return Instance.instance;
    }

    /**
     * Returns null for a null or empty list. An event passes unless its time is strictly earlier
     * than the stored one, and passing updates the stored time. For example, type 1 from "a" at
     * 100, 90, then 100: the first and last pass, and 90 is dropped. Nothing in this class removes
     * map entries.
     */
    public List<Event> filterOlderEvent(List<Event> list) {
        List<Event> retList;
        if (list != null && !list.isEmpty()) {
            retList = new ArrayList<>();
        } else {
            return null;
        }
        for (Event event : list) {
            KeyModel keyModel = new KeyModel(event.getEventType(), event.getPublisherAccount());
            long eventTime = event.getPublishTime();
            if (timeFilter.containsKey(keyModel) && eventTime < timeFilter.get(keyModel)) {
                continue;
            }
            timeFilter.put(keyModel, eventTime);
            retList.add(event);
        }
        return retList;
    }

    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }

    private static class KeyModel {
        private int eventType;
        private String id = "";

        public KeyModel(int type, String id) {
            this.eventType = type;
            this.id = id;
        }

        @Override
        public int hashCode() {
            if (id == null) {
                return eventType;
            } else {
                // Keys that are equal get equal hashes, since equals compares the same two fields.
                // For example, type 1 with an id hash of 3 gives 1 + 3 * 32 = 97.
                return eventType + id.hashCode() * 0x20;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof KeyModel)) {
                return false;
            }
            KeyModel model = (KeyModel) obj;
            if (eventType != model.eventType) {
                return false;
            }

            if (id == null) {
                return model.id == null;
            } else {
                return id.equals(model.id);
            }
        }
    }
}
