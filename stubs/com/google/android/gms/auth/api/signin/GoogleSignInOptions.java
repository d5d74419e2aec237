// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignInOptions): what a
// sign-in asks for (email, id token for a server client id).
package com.google.android.gms.auth.api.signin;

/**
 * These flags are only stored: GoogleSignIn.getClient ignores the options, so the e-mail and id
 * token come even when not requested, unlike Google's library.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null);

    final boolean requestEmail;
    final String serverClientId;

    private GoogleSignInOptions(boolean requestEmail, String serverClientId) {
        this.requestEmail = requestEmail;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private boolean requestEmail;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            this.requestEmail = options.requestEmail;
            this.serverClientId = options.serverClientId;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestEmail, serverClientId);
        }
    }
}
