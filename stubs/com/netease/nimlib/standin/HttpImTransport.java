// Stand-in for NetEase IM: the transport to the ImStore behind the stand-in server
// (https://api.app.example/im/..., stubs/standin/server/Im), so that app instances in different
// processes message each other. Plain forms in, the server's {"status","msg","data"} envelope out.
package com.netease.nimlib.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpImTransport implements ImTransport {
    private static final String BASE = "https://api.app.example/im/";
    private final OkHttpClient client = new OkHttpClient();

    private Object call(String path, RequestBody body) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(BASE + path).post(body).build()).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            if (!"ok".equals(answer.getString("status"))) {
                throw new IOException(path + ": " + answer.getString("msg"));
            }
            return answer.get("data");
        }
    }

    private Object call(String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        try {
            return call(path, form.build());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int login(String account, String token) {
        return ((Number) call("login", "account", account, "token", token)).intValue();
    }

    @Override
    public void logout(String account) {
        call("logout", "account", account);
    }

    @Override
    public long send(String messageJson) {
        return ((Number) call("send", "message", messageJson)).longValue();
    }

    @Override
    public List<String> pull(String account) {
        return JSON.parseArray(String.valueOf(call("pull", "account", account)), String.class);
    }

    @Override
    public List<String> userInfo(List<String> accounts) {
        return JSON.parseArray(String.valueOf(call("userInfo", "accounts", JSON.toJSONString(accounts))), String.class);
    }

    @Override
    public void updateUserInfo(String account, String fieldsJson) {
        call("updateUserInfo", "account", account, "fields", fieldsJson);
    }

    @Override
    public boolean isFriend(String account, String other) {
        return Boolean.TRUE.equals(call("isFriend", "account", account, "other", other));
    }

    @Override
    public void deleteFriend(String account, String other) {
        call("deleteFriend", "account", account, "other", other);
    }

    @Override
    public String upload(File file) {
        try {
            return (String) call("upload", new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
