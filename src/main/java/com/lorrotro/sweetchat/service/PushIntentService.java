/*
 * Receives callbacks from the push SDK's GTIntentService and turns pass-through payloads into app
 * events. onReceiveMessageData acknowledges each message, decodes its bytes to a String and posts
 * it to a main-looper Handler. That Handler then calls parsePayload on the main thread.
 * parsePayload parses JSON into a PushMsgModel, stamps the receipt time and dispatches on
 * msg_type: it bumps unread counters in SharedPreferences, posts events through EventBus or
 * EventUtil, and stores some types in the database. Command results for tag setting and feedback
 * are only logged, and the client id, online state and notification callbacks are ignored.
 */
package com.lorrotro.sweetchat.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.dao.DbHelper;
import com.lorrotro.sweetchat.event.FengHaoEvent;
import com.lorrotro.sweetchat.event.FirstPayOverEvent;
import com.lorrotro.sweetchat.event.GiftCpEvent;
import com.lorrotro.sweetchat.event.GoGetActiveListEvent;
import com.lorrotro.sweetchat.event.JudgeIsCanCloseRoomEvent;
import com.lorrotro.sweetchat.event.PushXunZhangEvent;
import com.lorrotro.sweetchat.event.SingleInviteEvent;
import com.lorrotro.sweetchat.event.SingleInviteSuccessEvent;
import com.lorrotro.sweetchat.event.UserGetGiftEvent;
import com.lorrotro.sweetchat.event.ZhongjiangEvent;
import com.lorrotro.sweetchat.model.PushMsgModel;
import com.lorrotro.sweetchat.model.tab_mine.XunzhangModel;
import com.lorrotro.sweetchat.msg.module.BannerMsgInRoomEvent;
import com.lorrotro.sweetchat.msg.module.EventGiveGift;
import com.lorrotro.sweetchat.msg.module.EventUpgradeReward;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import org.greenrobot.eventbus.EventBus;

public class PushIntentService extends GTIntentService {

    /**
     * Created in onCreate and tied to the main looper, so onReceiveMessageData depends on onCreate
     * having run first.
     */
    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The only sender in this class puts a String in obj with what set to 1001; the
                // handler does not check what.
                String payload = (String) msg.obj;
                parsePayload(payload);
            }
        };
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * The client id is not stored or forwarded anywhere in this class.
     */
    @Override
    public void onReceiveClientId(Context context, String s) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    /**
     * 解析推送负载
     */
    private void parsePayload(String payload) {
        // A null or empty payload is logged and dropped before any parsing.
        if (TextUtils.isEmpty(payload)) {
            LogUtil.e("Push is NULL");
            return;
        }
        // Any failure in the block is caught and printed, so a malformed push is dropped without
        // affecting later ones. Such failures include bad JSON, a null model, a null msg_type or a
        // failed cast.
        try {
            LogUtil.e("****************推送的消息*******************");
            LogUtil.e(payload);
            LogUtil.e("********************************************");
            PushMsgModel pushMsgModel = (PushMsgModel) BaseJson.parserObject(PushMsgModel.class, payload);
            // Overwrites the datetime with the receipt time in milliseconds as a decimal string,
            // for example "1700000000000", whatever the payload carried.
            pushMsgModel.setDatetime(System.currentTimeMillis() + "");
            // Types not listed below match no case and are silently ignored.
            switch (pushMsgModel.getMsg_type()) {
                // Each counter is a read, increment and write of one preference. For example, a
                // stored 4 becomes 5, and a missing key starts from the default 0 and becomes 1.
                case 1:
                    //系统消息
                    //更新系统消息个数
                    int nums = (int) SharedPreferencesUtils.getParam(this, "SYS_MSG_NUM", 0);
                    nums = nums + 1;
                    SharedPreferencesUtils.setParam(this, "SYS_MSG_NUM", nums);
                    // MSG_BOARD_NUM is set to 1 rather than incremented, so it acts as a flag, not
                    // a count.
                    if (pushMsgModel.getPush_event() == 3) {
                        SharedPreferencesUtils.setParam(this, "MSG_BOARD_NUM", 1);
                    }
                    EventBus.getDefault().post(pushMsgModel);
                    // The model is posted before it is saved; insertOrReplace overwrites a row
                    // with the same key instead of failing on a duplicate.
                    DbHelper.getInstance().getmDaoSession().insertOrReplace(pushMsgModel);
                    // Here msg_type is already 1, so GiftCpEvent goes out only when push_event is
                    // 3 or 4.
                    if ((pushMsgModel.getMsg_type() == 1) && (pushMsgModel.getPush_event() == 3 || pushMsgModel.getPush_event() == 4)) {
                        //更新cp功能
                        EventUtil.post(new GiftCpEvent());
                    }

                    break;
                // Mirrors type 1 with its own counter key: increment, post the model, then save
                // it.
                case 2:
                    //涡涡消息
                    //更新涡涡消息个数
                    int nums1 = (int) SharedPreferencesUtils.getParam(this, "WOWO_MSG_NUM", 0);
                    nums1 = nums1 + 1;
                    SharedPreferencesUtils.setParam(this, "WOWO_MSG_NUM", nums1);
                    EventBus.getDefault().post(pushMsgModel);
                    DbHelper.getInstance().getmDaoSession().insertOrReplace(pushMsgModel);
                    if ((pushMsgModel.getMsg_type() == 1) && (pushMsgModel.getPush_event() == 3 || pushMsgModel.getPush_event() == 4)) {
                        //更新cp功能
                        EventUtil.post(new GiftCpEvent());
                    }
                    break;
                case 3:
                    //朋友圈消息
                    int nums2 = (int) SharedPreferencesUtils.getParam(this, "DYNAMICS_MSG_NUM", 0);
                    nums2 = nums2 + 1;
                    SharedPreferencesUtils.setParam(this, "DYNAMICS_MSG_NUM", nums2);
                    // With no break, control falls into case 8. A type 3 push with extra "x"
                    // therefore bumps DYNAMICS_MSG_NUM, posts the model and then posts
                    // EventUpgradeReward("x"). A type 3 push with empty extra stops after the
                    // post.
                    EventBus.getDefault().post(pushMsgModel);
                    // 朋友圈的消息不需要存入数据库
                    // 继续执行升级奖励的处理
                case 8:
                    //升级奖励
                    if (!TextUtils.isEmpty(pushMsgModel.getExtra())) {
                        EventUtil.post(new EventUpgradeReward(pushMsgModel.getExtra()));
                    }
                    break;
                // Gift and follow pushes only bump a counter; nothing is posted or saved.
                case 4:
                    //礼物
                    int nums3 = (int) SharedPreferencesUtils.getParam(this, "NEW_GIFT_NUM", 0);
                    nums3 = nums3 + 1;
                    SharedPreferencesUtils.setParam(this, "NEW_GIFT_NUM", nums3);

                    break;
                case 5:
                    //关注
                    int nums4 = (int) SharedPreferencesUtils.getParam(this, "NEW_FAN_NUM", 0);
                    nums4 = nums4 + 1;
                    SharedPreferencesUtils.setParam(this, "NEW_FAN_NUM", nums4);
                    break;
                case 6:
                    //浏览
                    int nums5 = (int) SharedPreferencesUtils.getParam(this, "NEW_VISIT_NUM", 0);
                    nums5 = nums5 + 1;
                    SharedPreferencesUtils.setParam(this, "NEW_VISIT_NUM", nums5);
                    break;
                case 7:
                    //判断是否可以关闭房间
                    EventUtil.post(new JudgeIsCanCloseRoomEvent(pushMsgModel.getExtra()));
                    break;
                // The four types share one path, and the event keeps msg_type so a receiver can
                // tell them apart.
                case 11:
                case 14:
                case 15:
                case 22:
                    if (!TextUtils.isEmpty(pushMsgModel.getExtra())) {
                        EventUtil.post(new EventGiveGift(pushMsgModel.getMsg_type(), pushMsgModel.getExtra()));
                    }
                    break;
                // Both events may fire for one push: extra feeds EventGiveGift and extra_new feeds
                // BannerMsgInRoomEvent with 0 as its first argument.
                case 9:
                    if (!TextUtils.isEmpty(pushMsgModel.getExtra())) {
                        EventUtil.post(new EventGiveGift(pushMsgModel.getMsg_type(), pushMsgModel.getExtra()));
                    }
                    if (!TextUtils.isEmpty(pushMsgModel.getExtra_new())) {
                        EventUtil.post(new BannerMsgInRoomEvent(0, pushMsgModel.getExtra_new()));
                    }
                    break;
                case 10:
                    //封号
                    EventUtil.post(new FengHaoEvent(pushMsgModel.getContent()));
                    break;

                case 12:
                    // extra is not checked for emptiness here; whatever parserObject returns is
                    // wrapped in the event.
                    XunzhangModel xunzhangModel = (XunzhangModel) BaseJson.parserObject(XunzhangModel.class, pushMsgModel.getExtra());
                    EventUtil.post(new PushXunZhangEvent(xunzhangModel));
                    break;
                case 13:

                    EventUtil.post(new GoGetActiveListEvent());
                    break;
                case 16:

                    EventUtil.post(new ZhongjiangEvent(pushMsgModel.getExtra()));
                    break;
                case 17:
                    if (!TextUtils.isEmpty(pushMsgModel.getExtra())) {
                        // Sends the type along with extra, as the gift cases above do.
                        EventUtil.post(new UserGetGiftEvent(pushMsgModel.getMsg_type(), pushMsgModel.getExtra()));
                    }
                    break;
                case 18:
                    //首充奖励
                    if (!TextUtils.isEmpty(pushMsgModel.getExtra()))
                        EventUtil.post(new FirstPayOverEvent(pushMsgModel.getExtra()));
                    break;
                case 19:
                    EventUtil.post(new GiftCpEvent());
                    break;
                case 20:
                    //单人邀请上麦，客户端接收
                    if (!TextUtils.isEmpty(pushMsgModel.getUser_id())&&!TextUtils.isEmpty(pushMsgModel.getNickname())&&!TextUtils.isEmpty(pushMsgModel.getTo_user_id()))
                    EventUtil.post(new SingleInviteEvent(pushMsgModel.getUser_id(),pushMsgModel.getNickname(),pushMsgModel.getTo_user_id()));

                    break;
                case 21:
                    //主播端接收
                    if (!TextUtils.isEmpty(pushMsgModel.getData()))
                    EventUtil.post(new SingleInviteSuccessEvent( pushMsgModel.getData()));

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            // 透传消息的处理
            String appid = msg.getAppid();
            String taskid = msg.getTaskId();
            String messageid = msg.getMessageId();
            byte[] payload = msg.getPayload();
            String pkg = msg.getPkgName();
            String cid = msg.getClientId();
            // Acknowledges the message to the push service with feedback action 90001 for this
            // task and message id; the boolean result is only logged.
            boolean b = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
            LogUtils.d("GTIntentService", "call sendFeedbackMessage = " + (b ? "success" : "failed"));
            LogUtils.d("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                    + pkg + "\ncid = " + cid);

            if (payload == null) {
                LogUtils.e("GTIntentService", "receiver payload = null");
            } else {
                // Decodes with the platform default charset, which is UTF-8 on Android.
                String data = new String(payload);
                LogUtils.d("GTIntentService", "receiver payload = " + data);
                // obtainMessage reuses a pooled Message, and sendToTarget queues it on mHandler.
                // parsePayload therefore runs on the main thread after this callback returns.
                Message message = mHandler.obtainMessage();
                message.what = 1001;
                message.obj = data;
                message.sendToTarget();
            }

            LogUtils.e("GTIntentService", "----------------------------------------------------------------------------------------------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        try {
            LogUtils.d("GTIntentService", "onReceiveCommandResult -> " + cmdMessage);
            int action = cmdMessage.getAction();
            if (action == 10009) {
                //标签设置返回
                setTagResult((SetTagCmdMessage) cmdMessage);
            } else if ((action == 10006)) {
                //消息反馈第三方
                feedbackResult((FeedbackCmdMessage) cmdMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads each field of the feedback result only to log it; nothing is stored or acted on.
     */
    private void feedbackResult(FeedbackCmdMessage cmdMessage) {
        try {
            String appid = cmdMessage.getAppid();
            String taskid = cmdMessage.getTaskId();
            String actionid = cmdMessage.getActionId();
            String result = cmdMessage.getResult();
            long timestamp = cmdMessage.getTimeStamp();
            String cid = cmdMessage.getClientId();

            LogUtils.d("GTIntentService", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = "
                    + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        // Read outside the try, so a failure in these getters is not caught here.
        String code = setTagCmdMsg.getCode();
        try {
            // The failure text serves as the default, and a code not listed below, such as 20007,
            // keeps it.
            String text = getResources().getString(R.string.shezhibiaoqianshibai_767ce6e6e57718df29abdcf0c3e020b8);
            // Integer.valueOf throws on a null or non-numeric code; the catch then prints the
            // stack trace and the result is never logged. For example, "20003" selects the
            // duplicate-tag message and "0" the success string.
            switch (Integer.valueOf(code)) {
                case 0:
                    text = getResources().getString(R.string.shezhibiaoqianchengg_3eef7a3daea940f78a22e6ebe47011a8);
                    break;
                case 20001:
                    text = "设置标签失败, tag数量过大, 最大不能超过200个";
                    break;
                case 20002:
                    text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                    break;
                case 20003:
                    text = "设置标签失败, 标签重复";
                    break;
                case 20004:
                    text = getResources().getString(R.string.shezhibiaoqianshibai_9c2617f7b7c5aab22f4cfd19ae949945);
                    break;
                case 20005:
                    // This is the same resource as the default, so it leaves the text unchanged.
                    text = getResources().getString(R.string.shezhibiaoqianshibai_767ce6e6e57718df29abdcf0c3e020b8);
                    break;
                case 20006:
                    text = "设置标签失败, tag 为空";
                    break;
                case 20008:
                    text = getResources().getString(R.string.haiweidengluchenggon_2ce2647a1a7a38eadd8f4bd866d534fa);
                    break;
                case 20009:
                    text = getResources().getString(R.string.gaiyingyongyijingzai_15be389b06f15986ee1cb0717058b1bb);
                    break;
                case 20010:
                    text = getResources().getString(R.string.yicuntagchaoguoxianz_6067fa207a13e5bd4df63d620c87d71b);
                    break;
                default:
                    break;
            }
            // The same line is logged twice, once at debug and once at error level.
            LogUtils.d("GTIntentService", "settag result sn = " + sn + ", code = "
                    + code + ", text = " + text);
            LogUtils.e("GTIntentService", "settag result sn = " + sn + ", code = "
                    + code + ", text = " + text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Creates the high-importance channel "wowo_01" with sound, vibration and lights off, then
     * promotes the service to the foreground with notification id 1. NotificationChannel and
     * setChannelId need API level 26, and this method has no version check of its own.
     */
    private void createNotificationChannel() {
        try {
            LogUtil.e("创建一个服务通知");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelName = getResources().getString(R.string.sweetchatxinxifuwu_ef1256a56b1470979d6105b2138383cc);
            String description = getResources().getString(R.string.jieshousweetchatneib_8ba1d266e6bbcbf56d28f77412cb87b0);
            NotificationChannel notificationChannel = new NotificationChannel("wowo_01", channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(description);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(getResources().getString(R.string.zhengzaishiyonghouta_e42f56f4bdf512c47bcbb74e6c159db0))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId("wowo_01")
                    .build();
            startForeground(1, notification);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Notification arrival and click callbacks do nothing here.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }


}
