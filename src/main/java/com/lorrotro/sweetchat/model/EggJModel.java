/*
 * Wraps a single topic_url string, which is null until setTopic_url is called; unlike most models
 * here it does not extend BaseModel.
 */
package com.lorrotro.sweetchat.model;

public class EggJModel {

    private String topic_url;

    public String getTopic_url() {
        return topic_url;
    }

    public void setTopic_url(String topic_url) {
        this.topic_url = topic_url;
    }
}
