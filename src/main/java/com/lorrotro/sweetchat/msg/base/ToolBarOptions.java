/*
 * Plain holder of toolbar settings: title, logo, navigation icon and a flag.
 */
package com.lorrotro.sweetchat.msg.base;

public class ToolBarOptions {

    public int titleId = 0;

    public String titleString;

    public int logoId = 0;

    public int navigateId = 0;

    public boolean isNeedNavigate;

}
