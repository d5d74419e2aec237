/*
 * Receives the image File that SendImageTask prepared, together with that task's isOrig flag.
 */
package com.lorrotro.sweetchat.msg.inter;

import java.io.File;

public interface SendImageCallBack {

    void sendImage(File imgFile,boolean isOrig);
}
