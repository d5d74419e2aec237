// Stand-in for the Facebook SDK (com.facebook.login.LoginManager): no Facebook service here; a
// login signs in the account named by the system property "standin.facebook.account" (its user id),
// and is cancelled when the property is not set.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final String account = System.getProperty("standin.facebook.account");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account == null || account.isEmpty()) {
                    if (callback != null) callback.onCancel();
                    return;
                }
                AccessToken token = new AccessToken("standin-fb-" + account, account);
                AccessToken.setCurrentAccessToken(token);
                if (callback != null) callback.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
