/*
 * Exposes app actions to JavaScript running in a WebView. Each @JavascriptInterface method does
 * one of three things: it launches an activity through the hosting BaseActivity, shows a dialog,
 * or posts an event through EventUtil for other screens to handle. The host activity, an id string
 * and a game_type flag are fixed at construction, and game_type decides what Finish closes.
 * JsEvent routes many actions through one JSON message keyed by its type field. getBaseParams
 * builds a map of device and app values once and caches it, and JsCallGetBaseParam hands a JSON
 * copy of that map to the page.
 */
package com.lorrotro.sweetchat.webview;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.CloseRoomGameDialogEvent;
import com.lorrotro.sweetchat.event.InviteGHEvent;
import com.lorrotro.sweetchat.event.JsCallBackEvent;
import com.lorrotro.sweetchat.event.RefreshHomeMineUserEvent;
import com.lorrotro.sweetchat.event.SetTitleBarColorEvent;
import com.lorrotro.sweetchat.event.SetTitleBarImgEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.model.JsModel;
import com.lorrotro.sweetchat.model.ShowRoomUserEvent;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HFriendToJumpH5ActiveActivity;
import com.lorrotro.sweetchat.msg.activity.HFriendToShareMutiActivity;
import com.lorrotro.sweetchat.msg.manager.YxSendMsgManager;
import com.lorrotro.sweetchat.ui.activity.HBoxActivity;
import com.lorrotro.sweetchat.ui.activity.HStoreMyActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.activity.StoreActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.dialog.HGiftDialog;
import com.lorrotro.sweetchat.ui.dialog.HMicFaceDialog;
import com.lorrotro.sweetchat.ui.dialog.HShareDialog;
import com.lorrotro.sweetchat.ui.dialog.HShareInviteActiveDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Function:h5通过js接口调用Android方法
 * <p>
 */
public class JSCallBack {
    private BaseActivity context;
    private String wowoid;
    /**
     * Only "1" changes behaviour: Finish then posts CloseRoomGameDialogEvent instead of finishing
     * the activity. The two-argument constructor supplies "0".
     */
    private String game_type;
    /**
     * Filled lazily by getBaseParams on its first call and kept for the life of this object; null
     * means it has not been built yet.
     */
    private HashMap<String, String> baseParams = null;

    public JSCallBack(BaseActivity context, String wowoid) {
        this(context, wowoid, "0");
    }

    public JSCallBack(BaseActivity context, String wowoid, String game_type) {
        this.context = context;
        this.wowoid = wowoid;
        this.game_type = game_type;
    }

    @JavascriptInterface
    public String Finish() {
        // With game_type "1" an event asks the room game dialog to close and the host activity
        // stays open. Either way the page gets a localized string back.
        if ("1".equals(game_type)) {
            EventUtil.post(new CloseRoomGameDialogEvent());
        } else {
            context.finish();
        }
        return context.getStrRes(R.string.guanbiyemian);
    }


    @JavascriptInterface
    public void SetSystemBarColor(String color) {
        LogUtil.e("xxx", "调用设置系统Bar颜色:" + color);
        // The colour string from the page is forwarded unchanged inside the event; this class does
        // not parse or check it.
        EventUtil.post(new SetTitleBarColorEvent(color));
    }

    @JavascriptInterface
    public void SetSystemBarImg(String img) {
        LogUtil.e("xxx", "调用设置系统Bar图片:" + img);
        EventUtil.post(new SetTitleBarImgEvent(img));
    }


    /**
     * 跳转到活动的分享h5页面
     *
     * @param active_img
     * @param active_des
     * @param active_title
     * @param active_bottom
     * @param active_url
     * @param token
     */
    @JavascriptInterface
    public void JumpActive(String active_img, String active_des, String active_title
            , String active_bottom, String active_url, String token) {
        LogUtil.e("88888888888888•");
        // All six page values become string extras under their own parameter names, so the
        // receiving activity must read exactly these keys.
        Intent intent = new Intent(context, HFriendToJumpH5ActiveActivity.class);
        intent.putExtra("active_img", active_img);
        intent.putExtra("active_des", active_des);
        intent.putExtra("active_title", active_title);
        intent.putExtra("active_bottom", active_bottom);
        intent.putExtra("active_url", active_url);
        intent.putExtra("token", token);
        context.launchActivity(intent);
    }


    /**
     * 弹出活动分享dialog
     *
     * @param active_img
     * @param active_des
     * @param active_title
     * @param active_bottom
     * @param active_url
     * @param token
     * @param groupId
     */
    @JavascriptInterface
    public void JumpActiveAndShare(String active_img, String active_des, String active_title
            , String active_bottom, String active_url, String token, String groupId) {
        LogUtil.e("88888888888888•");

        // WebView calls @JavascriptInterface methods on a background thread, so the dialog is
        // created and shown on the UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new HShareInviteActiveDialog(context, active_img, active_des, active_title, active_bottom, active_url, token, groupId).show();
            }
        });

    }


    @JavascriptInterface
    public void JumpUrl(String url) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from building or launching the intent is printed and dropped, and
                // the page gets no error back.
                try {
                    Intent intent = new Intent(context, HToWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("need_title", false);
                    context.launchActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @JavascriptInterface
    public void ShareActive(String titile, String desc, String icon_url, String jump_url) {
        // Posted to the UI thread for the same reason as JumpActiveAndShare; failures are only
        // printed.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    new HShareDialog(context, titile, desc, icon_url, jump_url).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void InvitationUser(String str, String roomId) {
        LogUtil.e("aaaaaaaaaaaaaaaa");
        // The invite is handed off as an event carrying the page's string and room id unchanged,
        // and nothing is launched here.
        EventUtil.post(new InviteGHEvent(str, roomId));
    }

    @JavascriptInterface
    public void ShowUserInfoDialog(String wowoid) {
        // Uses the wowoid argument from the page, which shadows the field of the same name.
        Intent intent = new Intent(context, HUserPageActivity.class);
        intent.putExtra("wowoid", wowoid);
        context.launchActivity(intent);
    }


    /**
     * 跳转到钻石充值页面
     */
    @JavascriptInterface
    public void JumpPay() {
        LogUtil.e("跳转到钻石充值页");
        Intent intent = new Intent(context, HPayCoinActivity.class);
        context.launchActivity(intent);
    }

    /**
     * 跳转到砸蛋页面
     */
    @JavascriptInterface
    public void JumpZadan() {
        LogUtil.e("跳转到砸蛋页面");
        Intent intent = new Intent(context, HBoxActivity.class);
        context.launchActivity(intent);
    }


    @JavascriptInterface
    public void JumpRoom(String roomid) {
        LogUtil.e("进入房间");
        // Only the room id is set. The model is serialized to JSON and posted in
        // ReadyJoinRoomEvent, and the host activity is finished right after posting.
        RoomModel roomModel = new RoomModel();
        roomModel.setRoom_id(roomid);
        String result = BaseJson.toJson(roomModel);
        EventUtil.post(new ReadyJoinRoomEvent(context, result));
        //结束页面
        context.finish();
    }

    /**
     * 获取趣玩ID
     *
     * @return
     */
    @JavascriptInterface
    public String GetWowoID() {
        // Reads the id from the current user via getUser_2, not from the wowoid passed to the
        // constructor.
        return context.getUser_2().getWowo_id();
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    @JavascriptInterface
    public String GetUserID() {
        return context.getUser_2().getUser_id();
    }

    /**
     * 检查更新
     */
    @JavascriptInterface
    public void UpdateApp() {
        try {
            // The only action is a toast with a fixed resource string; any exception from it is
            // printed and ignored.
            context.showToast(context.getStrRes(R.string.jianchagengxin_4ff133709c94f96cb382eff393b1c970));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 客户端向h5传输公用参数
     */
    @JavascriptInterface
    public String JsCallGetBaseParam() {
        String json = "";
        try {
            // JSONObject(Map) turns the cloned map into a JSON object. If anything throws, the
            // page receives the empty string set above instead of JSON.
            json = new JSONObject(getBaseParams()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("js base param json==" + json);
        return json;
    }


    @JavascriptInterface
    public void JsEvent(String event) {
        // A null event is ignored. Otherwise the JSON is parsed into JsModel and dispatched on its
        // string type. Types with no case, such as "6" or "7", fall to default and do nothing, and
        // any parse or dispatch exception is printed and swallowed.
        if (event != null) {
            try {
                JsModel jsModel = (JsModel) BaseJson.parserObject(JsModel.class, event);
                if (jsModel != null && jsModel.getType() != null) {
                    String type = jsModel.getType();
                    switch (type) {
                        case "1":
                            //魔法表情
                            HMicFaceDialog faceDialog = new HMicFaceDialog(context,
                                    jsModel.getRoom_id(), jsModel.getMicPlaceModelList(), true);
                            // Shown through the host's support FragmentManager under the tag
                            // "magic"; the gift dialog below uses "gift".
                            faceDialog.show(context.getSupportFragmentManager(), "magic");
                            break;
                        case "2":
                            //礼物
                            HGiftDialog giftDialog = new HGiftDialog(context, -999,
                                    null, jsModel.getMicPlaceModelList(), jsModel.getRoom_id(), true);
                            giftDialog.show(context.getSupportFragmentManager(), "gift");
                            break;
                        case "3":
                            //跳转到商城
                            Intent storeIntent = new Intent(context, StoreActivity.class);
                            // The page extra is fixed at 5 here, while the dressing case opens
                            // HStoreMyActivity with 6.
                            storeIntent.putExtra("page", 5);
                            context.launchActivity(storeIntent);
                            break;
                        case "4":
                            //麦上用户
                            ShowRoomUserEvent userEvent = new ShowRoomUserEvent();
                            // Copies the mic number, room id and wowo_id into ShowRoomUserEvent
                            // and leaves the display to whichever handler receives it.
                            userEvent.setMicnum(jsModel.getMicnum());
                            userEvent.setRoom_id(jsModel.getRoom_id());
                            userEvent.setWowo_id(jsModel.getWowo_id());
                            EventUtil.post(userEvent);
                            break;
                        case "5":
                            //私聊
                            YxSendMsgManager.getInstance().startSendMsg(context, jsModel.getYunxin_accid());
                            break;
                        case "8":
                            //装扮
                            Intent intent = new Intent(context, HStoreMyActivity.class);
                            intent.putExtra("page", 6);
                            context.launchActivity(intent);
                            break;
                        case "9":
                            //跳转用户个人主页
                            Intent userPage = new Intent(context, HUserPageActivity.class);
                            userPage.putExtra("wowoid", jsModel.getWowo_id());
                            context.launchActivity(userPage);
                            break;
                        case "10":
                            //跳转到朋友分享页面
                            Intent shareIntent = new Intent(context, HFriendToShareMutiActivity.class);
                            // The shared room has a fixed name from resources and a fixed icon;
                            // only room_info comes from the page. It travels as the roomData
                            // extra, so RoomModel must be Serializable or Parcelable.
                            RoomModel roomModel = new RoomModel();
                            roomModel.setRoom_name(context.getStrRes(R.string.join_game));
                            roomModel.setRoom_icon("https://cdn.example/room/20211011/163392290423.png");
                            roomModel.setRoom_info(jsModel.getRoom_info());
                            shareIntent.putExtra("roomData", roomModel);
                            context.launchActivity(shareIntent);
                            break;
                        case "11":
                            // Ignores the page's own fields and reads the stored OPEN_GAME_INFO
                            // preference. If that value is a non-empty String, it is wrapped in a
                            // new JsModel with type "10", serialized, and posted as
                            // JsCallBackEvent. A missing, empty or non-string value posts nothing.
                            Object game_info = SharedPreferencesUtils.getParam(context, "OPEN_GAME_INFO", "");
                            if ((game_info instanceof String) && !StringUtils.isEmpty((String) game_info)) {
                                JsModel jsModel1 = new JsModel();
                                jsModel1.setType("10");
                                jsModel1.setRoom_info((String) game_info);
                                String result = BaseJson.toJson(jsModel1);
                                JsCallBackEvent callBackEvent = new JsCallBackEvent();
                                callBackEvent.setData(result);
                                EventUtil.post(callBackEvent);
                            }
                            break;
                        case "12":
                            //刷新个人信息

                            EventUtil.post(new RefreshHomeMineUserEvent());
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 封公共参数
     * 接口所需要公共参数如：是IMEI号码，是否root
     * 设备号, 是否root，标识符(mac wifimac android_id)
     */

    public HashMap getBaseParams() {
        // Device values are collected only on the first call and then reused, while country_new
        // and timer are rewritten on every call. For example, two calls return the same imei but
        // different timer values.
        if (baseParams == null) {
            baseParams = new HashMap<>();
            // 设备root
            baseParams.put("is_root", UtilsHelper.isRooted() ? "1" : "0");
            // 设备ID
            baseParams.put("imei", UtilsHelper.getImei(context));
            // mac地址
            baseParams.put("mac", UtilsHelper.getMacAddress(context));
            // wifi mac
            baseParams.put("wifi_mac", UtilsHelper.getWifiMac(context));
            // 是否模拟器
            baseParams.put("is_emulator", UtilsHelper.isEmulator(context) ? "1" : "0");
            // 应用渠道
            baseParams.put("channel", UtilsHelper.getChannel(context));
            // 设备运行商
            baseParams.put("carrier", UtilsHelper.getOperatorName(context));
            // 网络类型
            baseParams.put("net", UtilsHelper.getNetWorkType(context));
            // 系统版本
            baseParams.put("android_ver", UtilsHelper.getSystemVersion());
            // 设备品牌
            baseParams.put("brand", UtilsHelper.getDeviceBrand());
            // 版本号
            baseParams.put("version_code", String.valueOf(UtilsHelper.getVersionCode(context)));
            // 版本名称
            baseParams.put("version_name", UtilsHelper.getVersionName(context));
            // 应用包名
            baseParams.put("package_name", AppUtils.getAppPackageName());
            // 操作系统, 固定android
            baseParams.put("os", "android");
            baseParams.put("android_id", UtilsHelper.getAndroidid(context));
            baseParams.put("language", UtilsHelper.getSystemLanguage());
            baseParams.put("yz_code", UtilsHelper.readYzFile());
        }
        // 国籍代号
        try {
            // When getSafeUser returns null, country_new keeps the value from an earlier call, or
            // stays absent if none was ever set. Exceptions here are printed and do not stop the
            // method.
            UserModel user = context.getSafeUser();
            if (user != null) {
                baseParams.put("country_new", user.getCountry());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e("eee", "渠道号：" + UtilsHelper.getChannel(context));
        LogUtil.e("eee", "包名：" + AppUtils.getAppPackageName());
        // nanoTime is a monotonic counter, not wall-clock time, so timer only tells calls apart
        // and does not give a date. It is stored as a decimal string.
        baseParams.put("timer", System.nanoTime() + "");

        // The clone is shallow, but its String values are immutable, so later puts on the cache
        // cannot change a map that was already returned.
        return (HashMap) baseParams.clone();
    }


}
