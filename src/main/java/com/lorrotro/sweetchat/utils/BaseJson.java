/*
 * Static fastjson helpers: parse a JSON string into one object or a list of the given class, and
 * serialize an object, giving an empty string for null or on failure.
 */
package com.lorrotro.sweetchat.utils;

import com.alibaba.fastjson.JSON;

public class BaseJson {

    public static Object parserObject(Class clazz, String jsonstrString){
        return JSON.parseObject(jsonstrString, clazz);
    }


    public static Object  parserArray(Class clazz, String jsonstrString) {
        return JSON.parseArray(jsonstrString, clazz);
    }
    public static String toJson(Object o) {
        try {
            if (o != null){
                return JSON.toJSONString(o);
            }else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
