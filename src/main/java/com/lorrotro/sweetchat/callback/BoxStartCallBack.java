/*
 * Reports a chosen box by id, name and image URL, all strings.
 */
package com.lorrotro.sweetchat.callback;

public interface BoxStartCallBack {

   void select( String boxId,String boxName,String boxImageUrl);


}
