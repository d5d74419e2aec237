// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignIn): no Google
// service here; the account to sign in is the e-mail in the system property "standin.google.account"
// (no property: the sign-in is cancelled, status 12501).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_ACCOUNT);
        if (email == null) {
            email = System.getProperty("standin.google.account");
        }
        if (email == null || email.isEmpty()) {
            return new Task<>(null, new ApiException(12501));
        }
        String id = String.valueOf(Math.abs((long) email.hashCode()));
        String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        lastAccount = new GoogleSignInAccount(id, email, name, "standin-google-" + id);
        return new Task<>(lastAccount, null);
    }
}
