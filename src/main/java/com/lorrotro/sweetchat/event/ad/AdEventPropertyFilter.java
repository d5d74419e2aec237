package com.lorrotro.sweetchat.event.ad;

import com.alibaba.fastjson.serializer.PropertyFilter;

/**
 * Lets AdEvent's JSON hold only its own fields, not the ones it inherits from DataSupport.
 */
public class AdEventPropertyFilter implements PropertyFilter {

    @Override
    public boolean apply(Object object, String name, Object value) {
        return "type".equals(name) || "action".equals(name);
    }
}
