// Stand-in for NetEase IM (com.netease.nimlib.sdk.auth.AuthServiceObserver): changes of this client's login state.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
