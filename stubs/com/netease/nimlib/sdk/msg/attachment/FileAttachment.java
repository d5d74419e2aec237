// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.attachment.FileAttachment): a file carried by a message: local path, remote url, size.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Lacks the NetEase IM SDK's setDisplayName, setExtension and md5 members.
 */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected long size;
    protected String displayName;
    protected String extension;

    public String getPath() {
        return path;
    }

    /** Also takes the file's name and extension from the path when not known yet. */
    public void setPath(String path) {
        this.path = path;
        if (path != null && displayName == null) {
            displayName = new java.io.File(path).getName();
        }
        if (path != null && extension == null && path.lastIndexOf('.') > path.lastIndexOf('/')) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
    }

    public String getFileName() {
        if (url != null) {
            return url.substring(url.lastIndexOf('/') + 1);
        }
        return displayName;
    }

    /**
     * Same as getPath here; the SDK answers a path in its own storage for downloads.
     */
    public String getPathForSave() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExtension() {
        return extension;
    }

    protected void save(JSONObject json) {
        json.put("url", url);
        json.put("size", size);
        json.put("name", displayName);
        json.put("ext", extension);
    }

    protected void load(JSONObject json) {
        url = json.getString("url");
        size = json.getLongValue("size");
        displayName = json.getString("name");
        extension = json.getString("ext");
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        save(json);
        if (!send) {
            json.put("path", path);
        }
        return json.toJSONString();
    }
}
