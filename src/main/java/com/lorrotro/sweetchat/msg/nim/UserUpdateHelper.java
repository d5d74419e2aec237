/*
 * Sends profile field changes to the NIM user service, wrapping a single field and value in a
 * one-entry map. The two-argument form discards the result, while the three-argument form reports
 * it through a DialogOKCallBack.
 */
package com.lorrotro.sweetchat.msg.nim;

import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class UserUpdateHelper {
    public static void update(UserInfoFieldEnum key, final Object value) {
        // Sized for the single entry it will hold.
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(key, value);
        update(fields);
    }

    public static void update(UserInfoFieldEnum key, final Object value, final DialogOKCallBack okCallBack) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(key, value);
        update(fields, okCallBack);
    }

    /**
     * The result is received but ignored, so callers of the two-argument update learn nothing
     * about success or failure.
     */
    private static void update(final Map<UserInfoFieldEnum, Object> fields) {
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {

            @Override
            public void onResult(int code, Void result, Throwable exception) {
            }
        });
    }

    private static void update(final Map<UserInfoFieldEnum, Object> fields, final DialogOKCallBack okCallBack) {
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {

            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // 200 is the only code treated as success; any other code, such as 408, calls
                // onClickCancel. okCallBack must be non-null here, or this line throws.
                if (code == 200) {
                    okCallBack.onClickOK();
                } else {
                    okCallBack.onClickCancel();
                }
            }
        });
    }
}
