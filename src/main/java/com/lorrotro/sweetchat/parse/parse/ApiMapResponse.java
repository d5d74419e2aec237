/*
 * Response type whose JSON "data" field is read into a map from integer keys to values of type T,
 * alongside ResponseMessage's own fields.
 */
package com.lorrotro.sweetchat.parse.parse;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

public class ApiMapResponse<T> extends ResponseMessage {

    @JSONField(name = "data")
    private Map<Integer, T> result;

    public Map<Integer, T> getResult() {
        return result;
    }

    public void setResult(Map result) {
        this.result = result;
    }

}
