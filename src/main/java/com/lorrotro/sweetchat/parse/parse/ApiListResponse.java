/*
 * Response whose data field is a JSON array, read into a list of T alongside the status and msg
 * inherited from ResponseMessage.
 */
package com.lorrotro.sweetchat.parse.parse;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ApiListResponse<T> extends ResponseMessage {

    /**
     * Bound to the JSON "data" field.
     */
    @JSONField(name = "data")
    private List<T> result;

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }

}
