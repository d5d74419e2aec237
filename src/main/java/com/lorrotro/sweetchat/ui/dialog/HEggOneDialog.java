/*
 * Declares a fragment dialog whose constructor only passes the activity on, with an empty
 * network-callback hook.
 */
package com.lorrotro.sweetchat.ui.dialog;

import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;

/**
 * 拆开蛋
 */
public class HEggOneDialog extends BaseFragmentDialog {

    protected HEggOneDialog(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void initNetCallback() {

    }
}
