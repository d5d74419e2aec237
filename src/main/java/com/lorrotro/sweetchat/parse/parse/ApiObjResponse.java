/*
 * Response whose data field is a single JSON object of type T, next to the inherited status and
 * msg.
 */
package com.lorrotro.sweetchat.parse.parse;

import com.alibaba.fastjson.annotation.JSONField;

public class ApiObjResponse<T> extends ResponseMessage {

    /**
     * Bound to the JSON "data" field.
     */
    @JSONField(name = "data")
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

}
