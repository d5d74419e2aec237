/*
 * Shows a short-lived banner at the top of the screen for one of three message kinds: a gift from
 * one user to another (type 1), an egg reward with a single avatar (type 2), or a game result
 * (type 3). The constructor inflates and binds the layout, fills it from a JSON string chosen by
 * type, and plays a matching SVGA asset. It also schedules an automatic close through the handler.
 * The window is made non-focusable and non-modal, so the activity beneath keeps receiving outside
 * touches. A tap on the banner joins the room named in the JSON or falls back per type, and a
 * leftward fling closes it early.
 */
package com.lorrotro.sweetchat.msg.dialog;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.ui.activity.HBoxActivity;
import com.lorrotro.sweetchat.ui.activity.HEggActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class HFloatScreenDialog extends Dialog {
    /**
     * Host activity, used for image loading, screen metrics, the finishing check and launching
     * screens from a tap.
     */
    private BaseActivity mContext;
    private View mView;
    private SVGAParser parserBg;
    /**
     * Selects the content: 1 gift, 2 egg, 3 game. Any other value leaves the bound views unfilled
     * and plays no animation.
     */
    private int mType;
    private String mDataJson;
    ImageView ivHeadLeft;
    ImageView ivHeadRight;
    SVGAImageView svBg;
    TextView tvNumber;
    ImageView ivGift;
    RelativeLayout rlAll;
    ImageView ivGiftEgg;
    TextView tvNumberEgg;

    ImageView ivGame;
    ImageView ivGameGold;

    /**
     * Screen width in pixels, measured once in the constructor and used by show to size the
     * window.
     */
    private int Max_X;

    private GestureDetectorCompat mDetector;
    /**
     * Milliseconds after which handler message 1 closes the dialog.
     */
    private static final int CLOSE_DIALOG_TIME = 2000;

    /**
     * Order matters here: views must be bound before setContentText writes to them. The touch
     * listeners installed there read mDetector only when a touch arrives, so creating the detector
     * last is still in time. The close timer starts at construction, not at show, so a dialog
     * shown later gets less than two seconds on screen.
     */
    public HFloatScreenDialog(BaseActivity context, int type, String dataJson) {
        super(context, R.style.msg_theme_audio_record_button);
        this.mContext = context;
        this.mType = type;
        this.mDataJson = dataJson;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_float_screen, null);
        ButterKnife.bind(this, mView);
        parserBg = new SVGAParser(mContext);
        setContentText(mDataJson);
        setListener();
        closeTd();
        Point outSize = new Point();
        // On API 17 and up, getRealSize gives the full physical width including system
        // decorations; older devices use the display's reported width. For example, a 1080 px wide
        // screen stores 1080.
        if (Build.VERSION.SDK_INT >= 17) {
            mContext.getWindowManager().getDefaultDisplay().getRealSize(outSize);
            Max_X = outSize.x;
        } else {
            Max_X = mContext.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        }
        mDetector = new GestureDetectorCompat(mContext, new MyGestureListener());

    }

    private void closeTd() {
        try {
            mHandler.sendEmptyMessageDelayed(1, CLOSE_DIALOG_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every pending message of this handler, which cancels the auto-close. dismiss calls it
     * first so a queued message cannot act after teardown.
     */
    public void removeHandler() {
        try {
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built without an explicit Looper, so it runs on the looper of the thread that constructs the
     * dialog. Only message 1 is acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                closeDialog();
            }
        }
    };

    /**
     * Dismisses only while the host activity is not finishing and the dialog is showing, so a late
     * timer or fling does nothing.
     */
    private void closeDialog() {
        try {
            if (null != mContext && !mContext.isFinishing() && isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setContentText(String dataJson) {
        try {
            switch (mType) {
                case 1:
                    giveGiftMsg(dataJson);
                    break;
                case 2:
                    smashedEggMsg(dataJson);
                    break;
                case 3:
                    showGame(dataJson);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void dismiss() {
        // The timer is cancelled before views are torn down. stopAnimation is called with its
        // clear flag set, then unbind nulls all bound fields before the window is dismissed.
        removeHandler();
        try {
            if (svBg != null) {
                svBg.stopAnimation(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.unbind(this);
        super.dismiss();
    }

    /**
     * Room id read from the JSON by whichever content method ran. optString yields an empty string
     * for a missing key, which the tap handler treats as no room.
     */
    private String mRoomId;

    private void smashedEggMsg(String dataJson) {
        try {
            JSONObject mJsonObject = new JSONObject(dataJson);
            String iconUrl = mJsonObject.optString("icon_url");
            String giftImg = mJsonObject.optString("gift_img");
            String giftNum = mJsonObject.optString("gift_num");
            String eggType = mJsonObject.optString("egg_type");
            mRoomId = mJsonObject.optString("room_id");
            // Returning true from finally, even when the detector throws, makes the view consume
            // ACTION_DOWN. That keeps the rest of the gesture flowing to the detector; returning
            // false there would stop taps and flings from being detected.
            rlAll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        mDetector.onTouchEvent(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        return true;
                    }
                }

            });
            // Prefixes the count, e.g. gift_num "5" shows "*5".
            tvNumberEgg.setText("*" + giftNum);
            GlideUtils.loadCircleImage(mContext, iconUrl, ivHeadLeft);
            GlideUtils.loadImage(mContext, giftImg, ivGiftEgg);
            // egg_type "1" picks one asset; any other value, including a missing key, picks the
            // other.
            playEggBg(eggType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void giveGiftMsg(String dataJson) {
        try {
            JSONObject mJsonObject = new JSONObject(dataJson);
            String giftNum = mJsonObject.optString("quantity");
            mRoomId = mJsonObject.optString("room_id");
            String giftImg = mJsonObject.optString("gift_icon");
            String wowoHead = mJsonObject.optString("wowo_head");
            String totoHead = mJsonObject.optString("toto_head");
            int is_select = mJsonObject.optInt("is_select");
            // Tap and fling handling is installed only when is_select is 2. optInt yields 0 for a
            // missing key, so by default a gift banner gets no gesture handling.
            if (is_select == 2) {
                rlAll.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            mDetector.onTouchEvent(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            return true;
                        }
                    }

                });
            }

            // Suffixes the count here, e.g. quantity "3" shows "3*", unlike the "*" prefix used by
            // the other two types.
            tvNumber.setText(giftNum + "*");
            GlideUtils.loadCircleImage(mContext, wowoHead, ivHeadLeft);
            GlideUtils.loadCircleImage(mContext, totoHead, ivHeadRight);
            GlideUtils.loadImage(mContext, giftImg, ivGift);

            playBg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses tvNumberEgg for the amount and shows the picture in ivGame; gesture handling is
     * always installed.
     */
    private void showGame(String dataJson) {

        try {
            JSONObject mJsonObject = new JSONObject(dataJson);
            String wowoHead = mJsonObject.optString("icon_url");
            String gold = mJsonObject.optString("gift_num");
            String giftImg = mJsonObject.optString("gift_img");

            mRoomId = mJsonObject.optString("room_id");
            rlAll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        mDetector.onTouchEvent(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        return true;
                    }
                }

            });
            tvNumberEgg.setText("*" + gold);
            GlideUtils.loadCircleImage(mContext, wowoHead, ivHeadLeft);
            GlideUtils.loadImage(mContext, giftImg, ivGame);

            playGame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the host has no window, no content view is set and the dialog stays empty.
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }


    @Override
    public void show() {
        // Window attributes are changed only after super.show has created and shown the window.
        super.show();
        try {
            Window window = getWindow();
            // Clearing then adding the same two flags leaves both set. The banner never takes
            // focus, and touches outside it reach the activity below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setWindowAnimations(R.style.toast_dialog_anim);
            // Stored display mode. The 48 dp top offset applies only while it is unset (-1) and
            // the host is HMainActivity on page 0 or HEggActivity; otherwise the banner sits at
            // the very top.
            int showType = (int) SharedPreferencesUtils.getParam(mContext, "SHOW_ROOM_TYPE", -1);
            int marginTop = 0;

            if (showType == -1) {
                if (mContext instanceof HMainActivity) {
                    HMainActivity mainActivity = ((HMainActivity) mContext);
                    if (mainActivity.GetNowPageIndex() == 0) {
                        marginTop = 48;
                    }
                } else {
                    if (mContext instanceof HEggActivity) {
                        marginTop = 48;
                    }
                }
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = SizeUtils.dp2px(marginTop);
            window.setAttributes(lp);
            // Width is the screen width less 60 dp, e.g. 1080 px at density 3 gives 1080 - 180 =
            // 900 px. Height wraps the content.
            window.setLayout(Max_X - SizeUtils.dp2px(60f), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            super.onSingleTapUp(e);
            // Without a room id, type 2 opens HBoxActivity and other types show a toast. With one,
            // a ReadyJoinRoomEvent is posted carrying a RoomModel serialized to JSON that holds
            // just the room id.
            if (TextUtils.isEmpty(mRoomId)) {
                if (mType == 2) {
                    mContext.launchActivity(HBoxActivity.class);
                } else {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fangjianweikong_712ec4d521d9e15e6f4a438fe1abf6ff));
                }
            } else {
                RoomModel mRoomModel = new RoomModel();
                mRoomModel.setRoom_id(mRoomId);
                EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(mRoomModel)));
            }
            return true;
        }


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only a leftward fling longer than 200 px closes the dialog. For example, start x 600
            // and end x 350 give 250 and close it; a rightward fling gives a negative difference
            // and is ignored.
            if (e1.getX() - e2.getX() > 200) {
                closeDialog();
            }
            return true;
        }


    }


    private void setListener() {
    }

    /**
     * Decodes the chosen asset asynchronously. The head, gift image and count are made visible
     * only in onComplete, together with the started animation, so they appear at the same moment
     * as the background.
     */
    private void playEggBg(String eggType) {
        try {
            String bgName;
            if ("1".equals(eggType)) {
                bgName = "boxjin.svga";
            } else {
                bgName = "boxyin.svga";
            }

            parserBg.decodeFromAssets(bgName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    try {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svBg.setImageDrawable(drawable);
                        svBg.startAnimation();
                        ivHeadLeft.setVisibility(View.VISIBLE);
                        ivGiftEgg.setVisibility(View.VISIBLE);
                        tvNumberEgg.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gift variant: both heads, the count and the gift are revealed once the gift animation is
     * decoded.
     */
    private void playBg() {
        try {
            parserBg.decodeFromAssets("piaopinggift.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    try {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svBg.setImageDrawable(drawable);
                        svBg.startAnimation();
                        ivHeadLeft.setVisibility(View.VISIBLE);
                        ivHeadRight.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Game variant: the head, game picture, gold icon and amount are revealed once the game
     * animation is decoded.
     */
    private void playGame() {
        try {
            parserBg.decodeFromAssets("game.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    try {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svBg.setImageDrawable(drawable);
                        svBg.startAnimation();

                        ivHeadLeft.setVisibility(View.VISIBLE);
                        ivGame.setVisibility(View.VISIBLE);
                        ivGameGold.setVisibility(View.VISIBLE);
                        tvNumberEgg.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
