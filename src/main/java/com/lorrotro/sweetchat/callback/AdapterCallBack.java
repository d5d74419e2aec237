/*
 * Contract for reporting an item object together with its position.
 */
package com.lorrotro.sweetchat.callback;

public interface AdapterCallBack  {
    void  OnClickItem(Object object,int position);
}
