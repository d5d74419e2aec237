package com.lorrotro.sweetchat.utils;

import com.alibaba.fastjson.JSON;

public class BaseJson {

    public static Object parserObject(Class clazz, String jsonstrString){
        Object json = JSON.parseObject(jsonstrString, clazz);
        return json;
    }


    public static Object  parserArray(Class clazz, String jsonstrString) {
        Object json = JSON.parseArray(jsonstrString, clazz);
        return json;
    }
    public static String toJson(Object o) {
        try {
            if (o != null){
                String json = JSON.toJSONString(o);
                return json;
            }else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
