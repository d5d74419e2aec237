/*
 * Thin wrapper over the default EventBus that makes register and unregister idempotent by checking
 * isRegistered first. registerIfSubscribes scans the subscriber's public methods and registers
 * only if one carries @Subscribe, so a class without handlers can be passed without EventBus
 * rejecting it.
 */
package com.lorrotro.sweetchat.utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * EventBus 封装
 */
public class EventUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Registers a page that has @Subscribe methods (EventBus refuses a class without them)
     */
    public static void registerIfSubscribes(Object subscriber) {
        // getMethods lists public methods, inherited ones included.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                register(subscriber);
                return;
            }
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
