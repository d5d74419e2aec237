// Stand-in for NetEase IM: the link between the IM stand-in client (NimCore) and the IM server's
// store. Messages, notices and profiles travel as JSON strings, so the store can sit in this process
// (LocalImTransport) or behind the stand-in server (HttpImTransport, the default).
package com.netease.nimlib.standin;

import java.io.File;
import java.util.List;

public interface ImTransport {
    /** 200 when the token is the account's, 302 when not. */
    int login(String account, String token);

    void logout(String account);

    /** Stores a message (JSON, see MessageImpl) for its receiver; answers the server time. */
    long send(String messageJson);

    /** Takes the messages and notices waiting for the account. */
    List<String> pull(String account);

    /** Profiles (JSON) of the accounts. */
    List<String> userInfo(List<String> accounts);

    void updateUserInfo(String account, String fieldsJson);

    boolean isFriend(String account, String other);

    void deleteFriend(String account, String other);

    /** Stores a message's file; answers the URL it can be read from. */
    String upload(File file);
}
