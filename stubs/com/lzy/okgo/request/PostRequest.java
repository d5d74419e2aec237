// Stand-in for OkGo 2.x PostRequest: a form body, a multipart body when files are added, or a JSON body.
package com.lzy.okgo.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest params(String key, File file) {
        fileParams.put(key, file);
        return this;
    }

    protected RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            for (Map.Entry<String, File> e : fileParams.entrySet()) {
                // Every file part goes out as application/octet-stream in this stub, whereas OkGo
                // guesses each file's content type from its file name.
                builder.addFormDataPart(e.getKey(), e.getValue().getName(), RequestBody.create(STREAM, e.getValue()));
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            builder.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return builder.build();
    }

    @Override
    protected Request generateRequest() {
        return new Request.Builder().url(url).tag(tag).post(generateRequestBody()).build();
    }
}
