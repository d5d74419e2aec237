/*
 * Callbacks keyed by request code: one parses a result string into an Object and may throw
 * IOException, one reports success, one reports failure.
 */
package com.lorrotro.sweetchat.interfaces;

import java.io.IOException;

public interface NetAndParseCallback {

    void onSuccessCallback(int requesetCode, Object obj);

    void onFailureCallback(int requesetCode, int errorCode, Exception e);

    Object onParseCallback(int requesetCode, String result) throws IOException;
}
