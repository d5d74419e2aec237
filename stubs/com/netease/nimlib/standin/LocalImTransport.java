// Stand-in for NetEase IM: the transport to an ImStore in this same process (files stay where they
// are and are named by file: URLs).
package com.netease.nimlib.standin;

import java.io.File;
import java.util.List;

public class LocalImTransport implements ImTransport {
    private final ImStore store = ImStore.get();

    @Override
    public int login(String account, String token) {
        return store.login(account, token);
    }

    @Override
    public void logout(String account) {
    }

    @Override
    public long send(String messageJson) {
        return store.send(messageJson);
    }

    @Override
    public List<String> pull(String account) {
        return store.pull(account);
    }

    @Override
    public List<String> userInfo(List<String> accounts) {
        return store.userInfo(accounts);
    }

    @Override
    public void updateUserInfo(String account, String fieldsJson) {
        store.updateUserInfo(account, fieldsJson);
    }

    @Override
    public boolean isFriend(String account, String other) {
        return store.isFriend(account, other);
    }

    @Override
    public void deleteFriend(String account, String other) {
        store.deleteFriend(account, other);
    }

    @Override
    public String upload(File file) {
        return file.toURI().toString();
    }
}
