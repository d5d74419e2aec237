// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.attachment.AudioAttachment): a voice clip with its length in milliseconds.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment() {
    }

    public AudioAttachment(String json) {
        JSONObject o = JSONObject.parseObject(json);
        load(o);
        duration = o.getLongValue("dur");
        path = o.getString("path");
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected void save(JSONObject json) {
        super.save(json);
        json.put("dur", duration);
    }
}
