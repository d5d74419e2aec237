// Stand-in for Google sign-in's own screen (SignInHubActivity, which the library brings into the app):
// no account chooser here; it answers at once with the account of the setting "standin.google.account"
// (RESULT_OK), or cancelled when the setting is empty. GoogleSignIn.getSignedInAccountFromIntent reads it.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    static final String EXTRA_ACCOUNT = "standin.google.account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setResult(account == null || account.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
        finish();
    }
}
