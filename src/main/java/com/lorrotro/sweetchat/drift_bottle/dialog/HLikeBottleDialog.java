/*
 * Shows a plain dialog for replying to a liked drift bottle, set up entirely in its constructor.
 * The constructor binds the layout, fills in the sender's avatar, nickname and sex icon, and sends
 * a random-reply request whose result prefills the reply box. The voice button plays the bottle's
 * recording through PlayerControl, with a frame animation and the time label it updates. Sending
 * passes the trimmed text and the cached accid, bottle id, voice URL and duration to
 * OnSendCallBack. Dismissing hides the keyboard, closes the window and clears the player.
 */
package com.lorrotro.sweetchat.drift_bottle.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.drift_bottle.inter.OnSendCallBack;
import com.lorrotro.sweetchat.drift_bottle.manager.MediaManager;
import com.lorrotro.sweetchat.drift_bottle.manager.PlayerControl;
import com.lorrotro.sweetchat.drift_bottle.model.DriftBottleItem;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.io.IOException;
import java.util.HashMap;

public class HLikeBottleDialog extends BaseDialog {
    @Bind(R.id.icon_head_id)
    ImageView iconHeadId;
    @Bind(R.id.name_id)
    TextView nameId;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.play_music_ani_id)
    ImageView playMusicAniId;
    @Bind(R.id.my_play_music_id)
    ImageView myPlayMusicId;
    @Bind(R.id.my_time_tv)
    TextView myTimeTv;
    @Bind(R.id.player_rel_id)
    RelativeLayout playerRelId;
    @Bind(R.id.default_et_id)
    EditText mDefaultEt;
    @Bind(R.id.send_id)
    ImageView mSendIv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.ll_allbg)
    LinearLayout llAllbg;
    @Bind(R.id.viewSearchBarContainer_RL)
    RelativeLayout viewSearchBarContainerRl;
    @Bind(R.id.close_id)
    RelativeLayout closeId;

    /**
     * Inflated once in the constructor and attached as content in onCreate.
     */
    private View mView;
    private DriftBottleItem mDriftBottleItem;
    private OnSendCallBack mCallBack;
    private PlayerControl mPlayerControl;

    private static final int REQUEST_RANDOM_REPLY = 1000;
    /**
     * Taken from the play icon's background, so the layout must give that view an
     * AnimationDrawable background or the cast fails.
     */
    AnimationDrawable animationDrawable;
    /**
     * This field and the next three are copied from the item at construction, and the send handler
     * uses these copies.
     */
    private String mUrl;
    private int mTs;
    private String mYunXinId;
    private String mBottomId;


    public HLikeBottleDialog(BaseActivity activity, DriftBottleItem driftBottleItem, OnSendCallBack callBack) {
        super(activity);
        mView = LayoutInflater.from(activity).inflate(R.layout.drift_bottle_dialog_like, null);
        // Binding must come before any use of the @Bind fields, including the getBackground call
        // below.
        ButterKnife.bind(this, mView);
        mCallBack = callBack;
        animationDrawable = (AnimationDrawable) playMusicAniId.getBackground();
        mDriftBottleItem = driftBottleItem;
        // PlayerControl receives the time label so it can update it during playback.
        mPlayerControl = new PlayerControl(mContext, myTimeTv);
        mUrl = driftBottleItem.getVoice();
        // The duration is shown with a seconds suffix, e.g. ts 12 becomes "12s".
        myTimeTv.setText(driftBottleItem.getTs() + "s");
        mTs = driftBottleItem.getTs();
        mYunXinId = mDriftBottleItem.getYunxin_accid();
        mBottomId = mDriftBottleItem.getId();
        initView(driftBottleItem);
        mSendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = "";
                if (!TextUtils.isEmpty(mDefaultEt.getText().toString().trim())) {
                    content = mDefaultEt.getText().toString().trim();
                }
                mCallBack.send(content, mYunXinId,
                        mBottomId, mUrl, mTs);
            }
        });


        closeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // Sent during construction; the reply box already exists from binding, so a fast response
        // can fill it before the dialog is shown.
        requestRandomReply();
        myPlayMusicId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty voice URL, tapping does nothing.
                if (!TextUtils.isEmpty(mUrl)) {
                    // Both the maximum and the current count are set to the bottle's ts on each
                    // tap, e.g. 12 and 12.
                    mPlayerControl.setDurationMax(driftBottleItem.getTs());
                    mPlayerControl.setDurationCount(driftBottleItem.getTs());
                    mPlayerControl.playNormalMusic(mUrl, myPlayMusicId, animationDrawable, true);
                }
            }
        });
    }

    private void resetHandler() {

        if (mPlayerControl != null) {
            mPlayerControl.removeHandler();
            mPlayerControl.resetTimerTv();
        }
    }

    /**
     * Called from dismiss; the null check keeps dismissal working even if the player was never
     * created.
     */
    private void removePlayer() {
        if (mPlayerControl != null) {
            mPlayerControl.clear();
        }
    }

    private void clearPlay(ImageView imageView) {
        if (imageView.isSelected()) {
            imageView.setSelected(false);
            imageView.setBackgroundResource(R.drawable.drift_bottle_find_suspend_btn);
        }
        MediaManager.getInstance().reset();
        MediaManager.getInstance().release();
    }

    private void initView(DriftBottleItem driftBottleItem) {
        loadCircleImage(driftBottleItem.getIcon_url(), iconHeadId);
        if (!TextUtils.isEmpty(driftBottleItem.getNickname())) {
            nameId.setText(driftBottleItem.getNickname());
        }
        // Only sex 1 gets the boy icon; any other value, including 0, gets the girl icon.
        if (driftBottleItem.getSex() == 1) {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
        } else {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
        }
    }

    /**
     * Delegates to GlideUtils with the dialog's context and a caller-chosen placeholder.
     */
    public void loadCircleImage(String url, ImageView iv, int defaultImgId) {
        GlideUtils.loadCircleImage(mContext, url, iv, defaultImgId);
    }

    public void loadCircleImage(String url, ImageView iv) {
        // Uses R.drawable.touming as the placeholder for the two-argument form.
        int defaultImgId = R.drawable.touming;
        loadCircleImage(url, iv, defaultImgId);
    }


    private void requestRandomReply() {
        HashMap params = getBaseParams();
        params.put("wowo_id", mDriftBottleItem.getUser_id());
        startHttp("POST", InterfaceAddress.URL_DRIFT_RANDOM_REPLY, params, REQUEST_RANDOM_REPLY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity window, onCreate returns early and the dialog gets no content view.
        if (mContext.getWindow() == null) return;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard first, while the reply box is still attached to the showing window.
        SoftKeyBoardListener.HideSoftKeyboard(mDefaultEt);
        super.dismiss();
        // Runs after the window closes, so playback is cleared on every dismiss path, including
        // the close button.
        removePlayer();
    }

    @Override
    public void show() {
        super.show();
        //设置窗口位置
        Window window = getWindow();
        // Window settings are applied after super.show, once the window is set up for display.
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Clearing these flags lets the reply box take focus and receive the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the keyboard to be visible when the dialog appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void initNetCallback() {
        // Only REQUEST_RANDOM_REPLY is parsed; other codes yield null.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(final int requestCode, final String
                    value) throws IOException {
                Object object = null;
                if (requestCode == REQUEST_RANDOM_REPLY) {
                    object = JSON.parseObject(value, new TypeReference<ApiStringResponse>() {
                    });
                }

                return object;
            }

            @Override
            public void onSuccessCallback(final int requestCode, final Object data) {
                if (requestCode == REQUEST_RANDOM_REPLY) {
                    try {
                        ApiStringResponse response = (ApiStringResponse) data;
                        // A null response falls to the else branch, where the inner catch absorbs
                        // the exception from getMsg, so no toast appears.
                        if (null != response && response.isSuccessed()) {
                            String str = response.getResult();
                            if (!TextUtils.isEmpty(str)) {
                                mDefaultEt.setText(str);
                                // Places the cursor at the trimmed length of the filled text.
                                int len = mDefaultEt.getText().toString().trim().length();
                                mDefaultEt.setSelection(len);
                            }
                        } else {
                            try {
                                showToast(response.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailureCallback(final int requestCode, final int statusCode, final
            Exception error) {
                // Shows a fixed string resource, without the request code.
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694));
            }
        };
    }
}
