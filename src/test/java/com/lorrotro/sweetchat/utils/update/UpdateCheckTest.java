package com.lorrotro.sweetchat.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.utils.UtilsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The version check as the settings screen runs it: the offered apk is downloaded, its md5 checked and installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** Asks for the version and hands the answer to UpdateManager, as HSettingActivity does. */
    public static class CheckActivity extends BaseActivity {
        @Override public void initParam() { }
        @Override public void initView() { }
        @Override public void initAdapter() { }
        @Override public void initListener() { }
        @Override public void initValue() { }

        @Override
        public void initNetCallback() {
            mCallback = new NetAndParseCallback() {
                @Override
                public Object onParseCallback(int code, String result) {
                    return JSON.parseObject(result, new TypeReference<ApiObjResponse<UpdateModel>>() {
                    });
                }

                @Override
                public void onSuccessCallback(int code, Object obj) {
                    new UpdateManager(mContext).updateCallme(((ApiObjResponse<UpdateModel>) obj).getResult());
                }

                @Override
                public void onFailureCallback(int code, int errorCode, Exception e) {
                }
            };
        }
    }

    @Test
    public void offeredApkIsDownloadedCheckedAndInstalled() {
        StandIn.start();
        CheckActivity activity = Robolectric.buildActivity(CheckActivity.class).setup().get();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        HashMap<String, String> params = activity.getBaseParams();
        params.put("versionCode", String.valueOf(UtilsHelper.getVersionCode(activity)));
        activity.startHttp("POST", InterfaceAddress.URL_CHECK_UPDATE, params, 1);
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.update_dialog_text_button).performClick();
        StandIn.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
