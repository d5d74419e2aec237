// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignInClient): the sign-in
// intent opens the sign-in screen (internal.SignInHubActivity) with the account of the setting
// "standin.google.account" (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ACCOUNT = "standin.google.account";

    public Intent getSignInIntent() {
        Intent intent = new Intent(context, SignInHubActivity.class).setAction(ACTION_SIGN_IN);
        intent.putExtra(EXTRA_ACCOUNT, System.getProperty("standin.google.account"));
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.lastAccount = null;
        return new Task<>(null, null);
    }
}
