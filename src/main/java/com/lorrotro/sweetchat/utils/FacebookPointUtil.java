/*
 * Thin wrappers that log app events through the Facebook SDK's AppEventsLogger. Each call builds a
 * new logger for the given activity and logs one event. Any exception is printed and swallowed, so
 * analytics never breaks the caller's flow.
 */
package com.lorrotro.sweetchat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

/**
 * Facebook打点工具类
 */
public class FacebookPointUtil {
    /**
     * facebook数据埋点，用来集成数据到facebook后台
     * @param eventName 打点名称 key
     */
    public static void pointEvent(Activity activity, String eventName) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            // Each event is logged with a value of 1.0.
            logger.logEvent(eventName, 1.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * facebook数据埋点，用来集成数据到facebook后台
     * @param eventName 打点名称 key
     * @param param 打点携带的参数 bundle
     */
    public static void pointEvent(Activity activity, String eventName, Bundle param) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            // A null bundle is replaced by an empty one, so the bundle-taking logEvent call always
            // gets a bundle.
            if (param == null) {
                param = new Bundle();
            }

            logger.logEvent(eventName, 1.0, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监测Facebook的注册行为
     */
    public static void logCompleteRegistrationEvent(Activity activity, String fb_registration_method) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            Bundle parameters = new Bundle();
            // Uses the SDK's standard completed-registration event, passing the method string as
            // its registration-method parameter.
            parameters.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, fb_registration_method);
            logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
