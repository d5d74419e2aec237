/*
 * Helpers that log an ad event and post it, or post a NowUploadEvent, on the default EventBus for
 * subscribers to handle.
 */
package com.lorrotro.sweetchat.event.ad;

import com.lorrotro.sweetchat.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {

    /**
     * 开始发送广告事件
     */
    public static void sendAdEvent(AdEvent event) {
        // Builds the event's JSON text for the log line before posting it.
        LogUtil.d("sendAdEvent : " + event.toString());
        EventBus.getDefault().post(event);
    }

    /**
     * 通知立即上传广告事件
     */
    public static void nowSendAdEvent() {
        LogUtil.d("nowSendAdEvent : " + "now");
        EventBus.getDefault().post(new NowUploadEvent());
    }
}
