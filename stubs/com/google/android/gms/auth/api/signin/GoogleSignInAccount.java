// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignInAccount): the
// account a stand-in sign-in gave.
package com.google.android.gms.auth.api.signin;

/**
 * Lacks the real account's photo URL, family and given names, and scopes.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String id, String email, String displayName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }
}
