/*
 * Response whose data field is read as plain text, next to the status and msg inherited from
 * ResponseMessage.
 */
package com.lorrotro.sweetchat.parse.parse;

import com.alibaba.fastjson.annotation.JSONField;

public class ApiStringResponse extends ResponseMessage {

    /**
     * Bound to the JSON "data" field.
     */
    @JSONField(name = "data")
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
