// Stand-in for the Facebook SDK (com.facebook.CallbackManager): hands login results to the
// registered callback; the stand-in login answers at once, so nothing arrives by activity result.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
