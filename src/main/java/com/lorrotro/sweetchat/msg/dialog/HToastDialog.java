/*
 * Shows a temporary banner along the top of the screen that announces a gift, red-packet or
 * egg-smash event taken from a JSON payload. It closes after eight seconds or on a tap. The
 * constructor turns the payload into marquee text and a room id according to its type, wires the
 * click handlers and schedules the delayed close through mHandler. show makes the window
 * non-focusable and non-modal and places it near the top. Closing runs through closeDialog and the
 * overridden dismiss, which cancel pending handler messages, stop the marquee and unbind the
 * views.
 */
package com.lorrotro.sweetchat.msg.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.ui.activity.HBoxActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lorrotro.sweetchat.widget.MarqueeDrawView;
import com.opensource.svgaplayer.SVGAImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 礼物跑道
 */
public class HToastDialog extends Dialog {

    /**
     * Milliseconds until the banner closes itself. closeTd posts the close message with this delay
     * from the constructor, so the 8000 ms count from construction, not from show.
     */
    private static final int CLOSE_DIALOG_TIME = 8000;
    LinearLayout rlAll;
    MarqueeDrawView mvMain3;
    SVGAImageView svgaTest;
    ImageView ivNormalBg;
    ImageView ivGiftIcon;
    TextView gotoLookId;
    RelativeLayout rlCenter;
    RelativeLayout rootRelId;
    private BaseActivity mContext;
    private View mView;
    private int mType;
    private String mUrl;
    private String mRoomId;
    private String mDataJson;
    /**
     * Built with no explicit Looper, so it uses the looper of the thread that constructs the
     * dialog, and construction must happen on a looper thread such as the main thread. Message 1
     * is the auto-close signal, and other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    closeDialog();
                    break;
            }

        }
    };
    /**
     * Full display width in pixels, measured at construction. show subtracts 4 dp from it to size
     * the window.
     */
    int Max_X;

    public HToastDialog(final BaseActivity context, int type, String dataJson) {
        super(context, R.style.msg_theme_audio_record_button);
        mContext = context;
        mType = type;
        mDataJson = dataJson;
        //显示信息
        mView = LayoutInflater.from(context).inflate(R.layout.msg_toast_layout, null);
        // Binding must come before any use of the view fields, since they are null until the
        // binder fills them.
        ButterKnife.bind(this, mView);

        try {
            JSONObject object = new JSONObject(dataJson);
            object.getString("room_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Starts in the plain-background state: the static background is visible, the SVGA view is
        // invisible but still takes space, and the content row is visible.
        ivNormalBg.setVisibility(View.VISIBLE);
        svgaTest.setVisibility(View.INVISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        //初始化传送的数据
        setContentText(mDataJson);
        setListener();

        // The auto-close countdown starts here, so any delay before show is counted against the
        // eight seconds.
        closeTd();

        Point point = new Point();
        // From API 17 the real display size is read, including areas taken by system decorations.
        // Older versions fall back to the width the window manager reports.
        if (Build.VERSION.SDK_INT >= 17) {
            mContext.getWindowManager().getDefaultDisplay().getRealSize(point);
            Max_X = point.x;
        } else {
            Max_X = mContext.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        }

    }

    /**
     * Taps on the background, the SVGA view, the marquee or the root all cancel the pending
     * auto-close and then close the banner. Only the look button navigates, and it leaves the
     * banner open.
     */
    private void setListener() {
        ivNormalBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeHandler();
                closeDialog();
            }
        });
        svgaTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeHandler();
                closeDialog();
            }
        });
        mvMain3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeHandler();
                closeDialog();
            }
        });
        rootRelId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeHandler();
                closeDialog();
            }
        });
        // Picks one target in order: a non-empty mUrl opens a web page without a title bar,
        // otherwise a non-empty mRoomId posts a room-join event, otherwise type 11 opens
        // HBoxActivity, and otherwise a toast is shown.
        gotoLookId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //要跳转的地址，首先考虑这个
                if (!TextUtils.isEmpty(mUrl)) {
                    Intent webIntent = new Intent(mContext, HToWebActivity.class);
                    webIntent.putExtra("url", mUrl);
                    webIntent.putExtra("need_title", false);
                    mContext.launchActivity(webIntent);
                } else {//再考虑房间ID
                    if (!TextUtils.isEmpty(mRoomId)) {
                        RoomModel room = new RoomModel();
                        room.setRoom_id(mRoomId);
                        // Only the room id is set on the model, which is serialised to JSON and
                        // handed to whoever subscribes to ReadyJoinRoomEvent.
                        EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(room)));
                    } else {
                        if (mType == 11) {//彩蛋砸礼物
                            mContext.launchActivity(HBoxActivity.class);
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fangjianweikong_712ec4d521d9e15e6f4a438fe1abf6ff));
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the message with what 1, which mHandler turns into closeDialog. It fires once after
     * CLOSE_DIALOG_TIME unless removeHandler clears it first.
     */
    private void closeTd() {
        try {
            mHandler.sendEmptyMessageDelayed(1, CLOSE_DIALOG_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing null removes every pending message and callback on mHandler, which cancels the
     * auto-close. Calling it more than once does no harm.
     */
    public void removeHandler() {
        try {
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only while the activity is not finishing and the dialog is actually showing. The
     * marquee is still stopped whenever mContext is set, and the null check is needed because
     * dismiss unbinds the views and leaves mvMain3 null.
     */
    private void closeDialog() {
        try {
            if (mContext != null) {
                if (!mContext.isFinishing()) {
                    if (isShowing()) {
                        dismiss();
                    }
                }
                if (mvMain3 != null) {
                    mvMain3.stopRoll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the text builder by mType: 9 for a gift, 14 for a red packet, 11 for an egg smash.
     * Types not listed in the switch set no content.
     */
    private void setContentText(String dataJson) {
        try {
            switch (mType) {
                case 9:// 礼物通知
                    giveGiftMsg(dataJson);
                    break;
                case 14://红包通知
                    BigRedMsg(dataJson);
                    break;
                case 11://砸彩蛋抽奖
                    smashedEggMsg(dataJson);
                    break;
                case 15://扩展消息
                    extBannerMsg(dataJson);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义扩展消息
     *
     * @param dataJson
     */
    private void extBannerMsg(String dataJson) {

    }

    /**
     * The marquee is stopped before ButterKnife.unbind nulls mvMain3. Pending auto-close messages
     * are then dropped so the handler cannot act on a dismissed dialog.
     */
    @Override
    public void dismiss() {
        try {
            if (mvMain3 != null) {
                mvMain3.stopRoll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.unbind(this);
        removeHandler();
        try {
            if (svgaTest != null && svgaTest.isAnimating()) {
                svgaTest.stopAnimation(true);
            }
            svgaTest = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    /**
     * 砸蛋抽奖
     *
     * @param dataJson
     */
    private void smashedEggMsg(String dataJson) {
        try {
            JSONObject object = new JSONObject(dataJson);
            String nickName = object.getString("nickname");
            String giftName = object.getString("gift_name");
            String extStr = object.getString("ext_str");

            // room_id is optional here. When it is absent, mRoomId stays null, and with mType 11
            // the look button falls through to opening HBoxActivity.
            try {
                mRoomId = object.getString("room_id");
            } catch (Exception e) {
                e.printStackTrace();
            }

            StringBuffer sb = new StringBuffer();
            sb.append(nickName).append(" ").append(extStr).append(" ").append(giftName);
            mvMain3.setContent(mContext, sb.toString(), mDataJson, mType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 赠送礼物消息
     *
     * @param dataJson
     */
    private void giveGiftMsg(String dataJson) {
        try {
            String btnName = mContext.getStrRes(R.string.send);
            // Two backspace characters. The parts below are joined with backspace characters
            // rather than spaces.
            String strNameFake = "\b" + "\b";
            btnName = strNameFake + btnName;
            JSONObject object = new JSONObject(dataJson);
            String nickName = object.getString("nickname");//赠送人昵称
            object.getString("room_name");//房间名称
            String giftNum = object.getString("quantity");//数量
            String giftName = "\b" + object.getString("gift_name");//礼物名称
            String toUserName = "\b" + object.getString("to_nickname");//收到人的昵称
            mRoomId = object.getString("room_id");
            String giftIconUrl = object.getString("gift_icon");
            // An empty gift_icon hides the icon instead of loading anything.
            if (StringUtils.isEmpty(giftIconUrl)) {
                ivGiftIcon.setVisibility(View.GONE);
            } else {
                ivGiftIcon.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(mContext, giftIconUrl, ivGiftIcon);
            }

            // The look button is shown only when room_id is non-empty. This is the only builder
            // that changes its visibility.
            if (StringUtils.isEmpty(mRoomId)) {
                gotoLookId.setVisibility(View.GONE);
            } else {
                gotoLookId.setVisibility(View.VISIBLE);
            }

            // With nickname A, send label S, to_nickname B, gift_name Rose and quantity 3, the
            // text is A then two backspaces, S, a backspace, B, a backspace, Rose, a backspace and
            // x3.
            StringBuffer sb = new StringBuffer();

            //送给谁
            sb.append(nickName);
            sb.append(btnName);
            sb.append(toUserName);
            sb.append(giftName);

            // quantity is skipped only when it is empty, so a value of 0 still appends x0.
            if (!TextUtils.isEmpty(giftNum)) {
                sb.append("\bx" + giftNum);//数量
            }
            LogUtil.e("test_pp", "礼物飘屏文字===" + sb.toString());
            mvMain3.setContent(mContext, sb.toString(), mDataJson, mType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 大红包通知
     *
     * @param dataJson
     */
    private void BigRedMsg(String dataJson) {
        try {
            String zaiStr = mContext.getStrRes(R.string.zai_241d47a3ee97f044c1f043b9ea81855b);
            String faChuStr = mContext.getStrRes(R.string.fachu);
            String hBaoToastStr = mContext.getStrRes(R.string.hongbao_4dfa3b47e701c7581cb8dda9c8eadb6f);
            JSONObject object = new JSONObject(dataJson);
            String nickName = object.getString("nickname");//赠送人昵称
            String roomName = object.getString("room_name");//房间名称
            String price = object.getString("redbag_price");//红包金额
            mRoomId = object.getString("room_id");
            StringBuffer sb = new StringBuffer();
            sb.append(nickName).append(zaiStr).append(roomName).append(faChuStr).append(price + mContext.getStrRes(R.string.zuanshi)).append(hBaoToastStr);
            mvMain3.setContent(mContext, sb.toString(), mDataJson, mType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void limitTextLen(int resultLen, TextView tvMarqueeContent) {
        try {
            ViewGroup.LayoutParams layoutParams = tvMarqueeContent.getLayoutParams();
            if (resultLen >= 25) {
                layoutParams.width = ChatUtils.dip2px(mContext, 290);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvMarqueeContent.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns before setContentView when the host activity has no window, which leaves the dialog
     * without content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        // The window settings below are applied after super.show, which has already run onCreate
        // and set the content.
        super.show();
        try {
            Window window = this.getWindow();
            // Clearing and then adding the same two flags leaves both set. The banner never takes
            // focus, so key events stay with the activity, and touches outside it reach the
            // windows behind.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setWindowAnimations(R.style.toast_dialog_anim);

            // SHOW_ROOM_TYPE is read with a default of -1, which stands for no room recorded.
            // Values 0 to 3 are only logged and keep topValue at 0. When no room is recorded and
            // the host is HMainActivity on page index 0, the banner moves down 48 dp.
            int showType = (int) SharedPreferencesUtils.getParam(
                    mContext, "SHOW_ROOM_TYPE", -1);
            int topValue = 0;
            if (showType != -1) {
                switch (showType) {
                    case 0:
                        LogUtil.e("test_banner", "当前飘屏在普通房间中");
                        break;
                    case 1:
                        LogUtil.e("test_banner", "当前飘屏在守护房间中");
                        break;
                    case 2:
                        LogUtil.e("test_banner", "当前飘屏在卧底房间中");
                        break;
                    case 3:
                        LogUtil.e("test_banner", "当前飘屏在相亲房间中");
                        break;
                }
            } else {
                LogUtil.e("test_banner", "当前飘屏没有在房间中");
                if (mContext instanceof HMainActivity) {
                    int mainPageIndex = ((HMainActivity) mContext).GetNowPageIndex();

                    LogUtil.e("test_banner", "当前主页所在的INDEX===" + mainPageIndex);
                    if (mainPageIndex == 0) {
                        topValue = 48;
                    }
                }
            }

            // With top gravity, lp.y is the offset from the top edge. For example, topValue 48 at
            // density 3 gives 144 px.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = SizeUtils.dp2px(topValue);
            window.setAttributes(lp);

            // The width is the display width minus 4 dp, for example 1080 - 12 = 1068 px at
            // density 3. The height wraps the content.
            window.setLayout(Max_X - SizeUtils.dp2px(4), ViewGroup.LayoutParams.WRAP_CONTENT);

            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
