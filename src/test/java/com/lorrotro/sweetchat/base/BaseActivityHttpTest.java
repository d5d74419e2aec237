/*
 * Runs BaseActivity's request path end to end under Robolectric. UserInfoActivity installs a
 * NetAndParseCallback that parses the body into ApiObjResponse<UserModel> and stores either that
 * result or the exception in its parsed field. Each request test fills getBaseParams() with a
 * user_id, calls startHttp, idles until parsed is set and then asserts on it. A third test moves
 * the static endpoint addresses with InterfaceAddress.initUrl and then puts them back.
 */
package com.lorrotro.sweetchat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import standin.server.State;

/** BaseActivity.startHttp("POST") sends the AES-encrypted form to the stand-in server and the answer is parsed. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityHttpTest {

    /** A screen that asks for a user the way HSplashActivity does. */
    public static class UserInfoActivity extends BaseActivity {
        /**
         * Stays null until a callback runs, which is the condition the tests wait on; it then
         * holds either a parsed response or an exception.
         */
        Object parsed;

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
                    // The anonymous TypeReference keeps UserModel as the type argument at runtime,
                    // so fastjson builds getResult() as a UserModel instead of a generic map.
                    return JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
                    });
                }

                @Override
                public void onSuccessCallback(int code, Object obj) {
                    parsed = obj;
                }

                @Override
                public void onFailureCallback(int code, int errorCode, Exception e) {
                    // Storing the exception also ends the wait, and String.valueOf in the first
                    // assertion then prints it as the failure message.
                    parsed = e;
                }
            };
        }
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void encryptedPostIsAnsweredAndParsed() {
        String userId = State.get().usersList().get(0).getString("user_id");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        HashMap<String, String> param = activity.getBaseParams();
        param.put("user_id", userId);
        activity.startHttp("POST", InterfaceAddress.GET_USERINFO, param, 1);
        // The response arrives asynchronously; idling stops once parsed is set, with 10000 ms as
        // the limit.
        StandIn.idleUntil(() -> activity.parsed != null, 10000);

        assertTrue(String.valueOf(activity.parsed), activity.parsed instanceof ApiObjResponse);
        ApiObjResponse<UserModel> response = (ApiObjResponse<UserModel>) activity.parsed;
        assertTrue(response.isSuccessed());
        assertEquals(userId, response.getResult().getUser_id());
    }

    @Test
    public void failureStatusIsParsedAsNotSucceeded() {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        HashMap<String, String> param = activity.getBaseParams();
        // An id that no user has: the assertions expect a parsed body with isSuccessed() false and
        // msg "user not found", not an exception.
        param.put("user_id", "no-such-user");
        activity.startHttp("POST", InterfaceAddress.GET_USERINFO, param, 1);
        StandIn.idleUntil(() -> activity.parsed != null, 10000);

        ApiObjResponse<UserModel> response = (ApiObjResponse<UserModel>) activity.parsed;
        assertFalse(response.isSuccessed());
        assertEquals("user not found", response.getMsg());
    }

    /** initUrl moves every endpoint, the order's too, to the new server. */
    @Test
    public void switchedServerMovesEveryEndpoint() {
        // The finally block puts DEFAULT_BASE_URL back even if an assertion fails, so later tests
        // keep the default addresses.
        InterfaceAddress.initUrl("https://localhost/");
        try {
            assertEquals("https://localhost//api/user/getUserinfo", InterfaceAddress.GET_USERINFO);
            assertEquals("https://localhost/api/pay/makeOrderNew", InterfaceAddress.URL_CREATE_ORDER);
        } finally {
            InterfaceAddress.initUrl(InterfaceAddress.DEFAULT_BASE_URL);
        }
    }
}
