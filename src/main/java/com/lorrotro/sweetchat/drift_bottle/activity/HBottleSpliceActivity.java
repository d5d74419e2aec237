/*
 * Runs the screen where a user answers a drift bottle with a voice recording that continues the
 * bottle's lyric, line or free prompt. The bottle item arrives as an intent extra, and its type
 * decides both the layout and which player call is used. Holding the record button starts the NIM
 * AudioRecorder and a Chronometer, which drives a 30-second progress ring. Releasing the button
 * either discards a short take or shows the finish panel and plays the take back. Sending uploads
 * the file, posts the returned value as a bottle reply, then sends the same audio as a chat
 * message to the bottle owner and closes.
 */
package com.lorrotro.sweetchat.drift_bottle.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.drift_bottle.manager.MediaManager;
import com.lorrotro.sweetchat.drift_bottle.manager.MyVoiceStorge;
import com.lorrotro.sweetchat.drift_bottle.manager.PlayerControl;
import com.lorrotro.sweetchat.drift_bottle.model.DriftBottleItem;
import com.lorrotro.sweetchat.drift_bottle.view.RoundProgressBarWidthNumber;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HBottleSpliceActivity extends BaseActivity implements IAudioRecordCallback {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.mFreeHeadIv)
    ImageView mFreeHeadIv;

    @Bind(R.id.iv_pause)
    ImageView ivPause;

    @Bind(R.id.tv_pause)
    TextView tvPause;


    @Bind(R.id.tv_title)
    TextView tvTitle;


    @Bind(R.id.mMatchTv)
    TextView mMatchTv;


    @Bind(R.id.musicName)
    TextView mMusicName;


    @Bind(R.id.authorNameTv)
    TextView mAuthorNameTv;


    @Bind(R.id.contentTv)
    TextView mContentTv;

    @Bind(R.id.nextContentTv)
    TextView mNextContentTv;

    @Bind(R.id.free_tv)
    TextView mFreeTv;

    @Bind(R.id.mPlayMusicIv)
    ImageView mPlayMusicIv;
    @Bind(R.id.headCircleTv)
    ImageView mHeadCircleTv;

    @Bind(R.id.mPressVoiceIv)
    ImageView mPressVoiceIv;

    @Bind(R.id.top_rel_id)
    RelativeLayout topRelId;

    @Bind(R.id.mBackLinear)
    ImageView mBackLinear;


    @Bind(R.id.titleLayout)
    RelativeLayout titleLayout;

    @Bind(R.id.topBar)
    View mTopBar;
    @Bind(R.id.circleProgress)
    RoundProgressBarWidthNumber circleProgress;


    @Bind(R.id.mTimer)
    Chronometer mTimer;
    @Bind(R.id.mFinishRel)
    RelativeLayout mFinishRel;


    @Bind(R.id.mBottomLinear)
    LinearLayout mBottomLinear;

    @Bind(R.id.mRestartIv)
    ImageView mRestartIv;
    @Bind(R.id.mSendIv)
    ImageView mSendIv;

    @Bind(R.id.v_1)
    View v1;

    /**
     * Request codes tag each network call, so mCallback can tell the upload response from the
     * reply response; both are parsed into ApiStringResponse.
     */
    private static final int REQUEST_UPLOAD_VOICE_CODE = 1000;
    private static final int REQUEST_LINK_VOICE_CODE = 1001;
    protected AudioRecorder audioMessageHelper;


    /**
     * These are passed to the recorder when it is created. The 120-second limit is the recorder's
     * own cap, while the on-screen flow stops recording after 30 seconds through the Chronometer
     * tick.
     */
    public RecordType audioRecordType = RecordType.AAC;
    public int audioRecordMaxTime = 120;

    DriftBottleItem mDriftBottleItem;
    private ObjectAnimator mHeadAnimator;

    private PlayerControl mPlayerControl;
    /**
     * True while the finger is down on the record button. onRecordStart reads it to decide whether
     * to show the progress ring.
     */
    private boolean mTouched;

    private String mUploadFilePath;
    private long mAudioLength;
    /**
     * Set once the recorder reports a start. onRecordFail uses it so the failure toast appears
     * only after a recording has actually begun.
     */
    private boolean started = false;
    /**
     * Holds the microphone check from ACTION_DOWN, so ACTION_UP or ACTION_CANCEL ends a recording
     * only when the press started one.
     */
    private boolean isUser;

    private AnimatorSet animatorSet;
    /**
     * Lets onStart auto-play the bottle's voice on the first start only. It is also passed to
     * playSpliceMusic on manual plays, by which time it is false.
     */
    private boolean isFirst = true;
    /**
     * Whole seconds since the Chronometer base, written on each tick. onEndAudioRecord reads it to
     * reject short takes and timeOver is triggered by it.
     */
    private int curFinishTime;

    @Override
    public void initParam() {
        // Reads the bottle from the extras under the key "mDriftBottleItem". Most handlers below
        // dereference this field, so it must be set before initView runs updateUi.
        mDriftBottleItem = (DriftBottleItem) getIntent().getExtras().getSerializable("mDriftBottleItem");

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_bottle_splice);
        ButterKnife.bind(this);
        // The PlayerControl gets a detached TextView that is never added to the layout. The views
        // it actually updates are passed on each call, such as ivPause and tvPause.
        mPlayerControl = new PlayerControl(this, new TextView(mContext));
        initImmersionBar();
        updateUi();
    }

    @Override
    public void initListener() {
        mBackLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible finish panel means a finished recording exists, so the user is asked
                // to re-record or exit instead of the screen closing at once.
                if (mFinishRel.getVisibility() == View.VISIBLE) {
                    showExisitDialog();
                } else {
                    finish();
                }
            }
        });
        topRelId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottle's own voice only plays when the bottle has one and
                // MyCommonUtil.isClickAllowed(300) returns true. Any playback of the user's
                // recording is stopped first.
                if (!TextUtils.isEmpty(mDriftBottleItem.getVoice())) {
                    if (MyCommonUtil.isClickAllowed(300)) {
                        if (mFinishRel.getVisibility() == View.VISIBLE) {
                            if (mFinishRel.getVisibility() == View.VISIBLE) {
                                if(ivPause.isSelected()){
                                    mPlayerControl.clearVoice(ivPause,tvPause);
                                }
                            }
                        }
                        // The lyric and line types pass mHeadAnimator, the rotating avatar built
                        // in initAnimator. The free type has no rotation and uses the overload
                        // without it.
                        if ("lyric".equals(mDriftBottleItem.getType()) || "line".equals(mDriftBottleItem.getType())) {
                            mPlayerControl.playSpliceMusic(mDriftBottleItem.getVoice(), mPlayMusicIv, mHeadAnimator, false,isFirst);
                        } else if ("free".equals(mDriftBottleItem.getType())) {
                            mPlayerControl.playSpliceMusic(mDriftBottleItem.getVoice(), mPlayMusicIv,false);
                        }
                    }
                }
            }
        });

        // Registering a long-click listener makes the view long-clickable. Its own touch handling
        // then consumes the gesture, so the touch listener below, which returns false, still
        // receives ACTION_UP and ACTION_CANCEL.
        mPressVoiceIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        mPressVoiceIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // On ACTION_DOWN the microphone is checked first. The recorder is created on
                    // the first press and reused after that, then recording and the timer start.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        isUser = ChatUtils.validateMicAvailability(mContext);
                        if (!isUser) {
                            return false;
                        }
                        if (isUser) {
                            mTouched = true;
                            initAudioRecord();
                            onStartAudioRecord();
                        }

                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                        // ACTION_CANCEL is handled like ACTION_UP, so a gesture stolen by a parent
                        // still stops the recorder and the timer.
                        if (isUser) {
                            mTouched = false;
                            onEndAudioRecord();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

        });
        mTimer.setText("0:00");
        mTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Elapsed time is measured from the base set when recording starts and floored to
                // whole seconds. For example, 7,400 ms gives 7, so the ring shows 7 of 30 and the
                // label reads 0:07.
                curFinishTime = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000);
                circleProgress.setProgress(curFinishTime);
                circleProgress.setMax(30);
                updateTimer();
                // The first tick past 30 seconds (for example 31) stops the recording as finished.
                // It is kept, not discarded.
                if (curFinishTime > 30) {
                    timeOver();
                }
            }
        });

        mRestartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-record stops the bottle's music and any playback of the user's take, then
                // returns to the record state and clears the saved voice data.
                if ("lyric".equals(mDriftBottleItem.getType()) || "line".equals(mDriftBottleItem.getType())) {
                    mPlayerControl.clearSplicePlayer(mPlayMusicIv, mHeadAnimator);
                } else if ("free".equals(mDriftBottleItem.getType())) {
                    mPlayerControl.clearSplicePlayer(mPlayMusicIv);
                }
                mPlayerControl.clearVoice(ivPause,tvPause);
                onRecordReset();
            }
        });
        mSendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("lyric".equals(mDriftBottleItem.getType()) || "line".equals(mDriftBottleItem.getType())) {
                    mPlayerControl.clearSplicePlayer(mPlayMusicIv, mHeadAnimator);
                } else if ("free".equals(mDriftBottleItem.getType())) {
                    mPlayerControl.clearSplicePlayer(mPlayMusicIv);
                }
                mPlayerControl.clearVoice(ivPause,tvPause);
                // Uploads the recorded file first. Its response, handled under
                // REQUEST_UPLOAD_VOICE_CODE, supplies the value for the reply request. With no
                // recorded path, nothing is sent and the players are only stopped.
                HashMap params = getBaseParams();
                params.put("wowo_id", mUser.getWowo_id());
                if (!TextUtils.isEmpty(mUploadFilePath)) {
                    startUploadPic(InterfaceAddress.URL_DRIFT_UPLOAD_VOICE, params, new File(mUploadFilePath), REQUEST_UPLOAD_VOICE_CODE);
                }


            }
        });

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both avatar views open the bottle owner's profile by user id. Only one of them
                // is made visible, depending on the bottle type.
                if (ivPhoto.getVisibility() == View.VISIBLE) {
                    if (mDriftBottleItem != null) {
                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid",mDriftBottleItem.getUser_id());
                        mContext.launchActivity(intent);

                    }
                }
            }
        });

        mFreeHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFreeHeadIv.getVisibility() == View.VISIBLE) {
                    if (mDriftBottleItem != null) {
                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid",mDriftBottleItem.getUser_id());
                        mContext.launchActivity(intent);

                    }
                }
            }
        });


        ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mUploadFilePath)) {
                    if (mFinishRel.getVisibility() == View.VISIBLE) {
                        // Stops the bottle's music if its play icon is selected, so the two sounds
                        // do not overlap. Then it plays the user's own take with its length in
                        // whole seconds.
                        if (mPlayMusicIv.isSelected()) {
                            if ("lyric".equals(mDriftBottleItem.getType()) || "line".equals(mDriftBottleItem.getType())) {
                                mPlayerControl.clearSplicePlayer(mPlayMusicIv, mHeadAnimator);
                            } else if ("free".equals(mDriftBottleItem.getType())) {
                                mPlayerControl.clearSplicePlayer(mPlayMusicIv);
                            }
                        }
                        // mAudioLength is in milliseconds. For example, 12,345 ms gives a max of
                        // 12.
                        int max = (int) (mAudioLength / 1000);
                        mPlayerControl.setDurationMax(max);
                        mPlayerControl.playVoice(mUploadFilePath,ivPause ,tvPause,false);
                    }
                }
            }
        });

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                // Both request codes parse into ApiStringResponse. Any other code yields null.
                switch (requestCode) {
                    case REQUEST_UPLOAD_VOICE_CODE:
                        return JSON.parseObject(json,
                                new TypeReference<ApiStringResponse>() {
                                });
                    case REQUEST_LINK_VOICE_CODE:
                        return JSON.parseObject(json,
                                new TypeReference<ApiStringResponse>() {
                                });

                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                closeLoadingDialog();
                switch (requestCode) {
                    case REQUEST_UPLOAD_VOICE_CODE:
                        ApiStringResponse response = (ApiStringResponse) result;
                        // A successful upload returns a string in getResult. It is passed on as
                        // the "voice" value of the reply request, and an empty result stops the
                        // chain without a message.
                        if (response != null && response.isSuccessed()) {
                            String echo = response.getResult();
                            if (!TextUtils.isEmpty(echo)) {
                                requestLink("echo", echo);
                            }

                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.jieshangshibai_414a349abbd9b5f7855127c299800450));
                        }
                        break;
                    case REQUEST_LINK_VOICE_CODE:
                        ApiStringResponse response1 = (ApiStringResponse) result;
                        // After the reply request, the screen closes whatever the outcome. On
                        // success the chat message is sent first. On failure, the server's message
                        // or a generic failure text is shown.
                        if (response1 != null) {
                            if (response1.isSuccessed()) {
                                sendDriftMsgMessage(mDriftBottleItem.getYunxin_accid(), mUploadFilePath, mAudioLength);
                                ToastHelper.showToast(mContext, getStrRes(R.string.jieshangchenggong));
                            } else {
                                ToastHelper.showToast(mContext, response1.getMsg());
                            }
                            mContext.finish();
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.jieshangshibai_414a349abbd9b5f7855127c299800450));
                            mContext.finish();
                        }
                        break;

                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                // A network or parse failure only closes the loading dialog and shows a toast. The
                // screen stays open, so the user can press send again.
                closeLoadingDialog();
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-plays the bottle's voice the first time the screen starts. Clearing the flag keeps
        // later returns from onStop from restarting it.
        if (isFirst) {
            if ("lyric".equals(mDriftBottleItem.getType()) || "line".equals(mDriftBottleItem.getType())) {
                mPlayerControl.playSpliceMusic(mDriftBottleItem.getVoice(), mPlayMusicIv, mHeadAnimator, false,isFirst);
            } else if ("free".equals(mDriftBottleItem.getType())) {
                mPlayerControl.playSpliceMusic(mDriftBottleItem.getVoice(), mPlayMusicIv,false);
            }
            isFirst = false;
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops both the bottle's music and the user's playback. Exceptions are
        // swallowed so teardown continues.
        try {
            if ("lyric".equals(mDriftBottleItem.getType()) || "line".equals(mDriftBottleItem.getType())) {
                mPlayerControl.clearSplicePlayer(mPlayMusicIv, mHeadAnimator);
            } else if ("free".equals(mDriftBottleItem.getType())) {
                mPlayerControl.clearSplicePlayer(mPlayMusicIv);
            }
            mPlayerControl.clearVoice(ivPause,tvPause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Animations, players, recorder and timer are released before super.onDestroy. ButterKnife
        // views are unbound last, because stopTimer still touches mTimer.
        clearAnimation();
        removePlayer();
        destoryAudio();
        clearTimer();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRecordReady() {
    }

    @Override
    public void onRecordStart(File file, RecordType recordType) {
        // Records that the recorder really started even when the finger has already lifted. In
        // that case the ring is not shown.
        started = true;
        if (!mTouched) {
            return;
        }
        circleProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordSuccess(File file, long time, RecordType recordType) {
        // Keeps the file path and the length in milliseconds for send and playback. It also stores
        // the path and whole seconds in MyVoiceStorge, and then plays the take back at once.
        mUploadFilePath = file.toString();
        if (!TextUtils.isEmpty(mUploadFilePath)) {
            mAudioLength = time;
            // The length is floored to whole seconds. For example, 9,800 ms becomes 9, which is
            // also the "ts" later sent with the reply.
            int int_time = (int) (time / 1000);
            MyVoiceStorge.getInstance().saveVoiceUrl(mContext, mUploadFilePath);
            MyVoiceStorge.getInstance().saveVoiceLength(mContext, int_time);
            if (mPlayerControl != null) {
                mPlayerControl.setDurationMax(int_time);
                mPlayerControl.updateTimeView();
                mPlayerControl.playVoice(mUploadFilePath, ivPause,tvPause,false);
            }
        }
    }

    @Override
    public void onRecordFail() {
        // A failure reported before any start shows no toast.
        if (started) {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.luyinshibaiqingzhong_811bdc1008b49209f5316ee996bd1bc8));
        }
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReachedMaxTime(int i) {

    }

    private void updateUi() {
        try {
            // The background uses bg_image if set, falls back to default_image, and is otherwise
            // left unchanged. Either image is loaded with 13dp rounded corners.
            if (!TextUtils.isEmpty(mDriftBottleItem.getBg_image())) {
                GlideUtils.loadRoundImage(mContext, mDriftBottleItem.getBg_image(), ivBack, SizeUtils.dp2px(13));
            } else {
                if (!TextUtils.isEmpty(mDriftBottleItem.getDefault_image())) {
                    GlideUtils.loadRoundImage(mContext, mDriftBottleItem.getDefault_image(), ivBack, SizeUtils.dp2px(13));
                }
            }

            // The lyric and line types share one layout: a rotating circular avatar, title, author
            // and split content. They differ only in the match label.
            if ("lyric".equals(mDriftBottleItem.getType())) {
                mMatchTv.setText(mContext.getStrRes(R.string.changyiju_935da07dfe0c145e0a89ee62031d99bd));
                loadCircleImage(mDriftBottleItem.getIcon_url(), ivPhoto);
                mMusicName.setText(mDriftBottleItem.getTitle());
                mAuthorNameTv.setText(mDriftBottleItem.getAuthor());
                setContent();
                mHeadCircleTv.setVisibility(View.GONE);
                initAnimator();
            } else if ("line".equals(mDriftBottleItem.getType())) {
                mMatchTv.setText(mContext.getStrRes(R.string.peitaici));
                loadCircleImage(mDriftBottleItem.getIcon_url(), ivPhoto);
                mMusicName.setText(mDriftBottleItem.getTitle());
                mAuthorNameTv.setText(mDriftBottleItem.getAuthor());
                setContent();
                mHeadCircleTv.setVisibility(View.GONE);
                initAnimator();
            } else if ("free".equals(mDriftBottleItem.getType())) {
                mMatchTv.setText(R.string.ziyoufahui);
                mFreeTv.setVisibility(View.VISIBLE);
                mFreeHeadIv.setVisibility(View.VISIBLE);
                mFreeTv.setText(mDriftBottleItem.getTitle());
                mMusicName.setVisibility(View.GONE);
                mAuthorNameTv.setVisibility(View.GONE);
                mContentTv.setVisibility(View.GONE);
                loadCircleImage(mDriftBottleItem.getIcon_url(), mFreeHeadIv);
                mHeadCircleTv.setVisibility(View.VISIBLE);
                runAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setContent() {
        if (!TextUtils.isEmpty(mDriftBottleItem.getContent())) {
            // Content is split on blank lines. When there are two or more parts, the first two
            // fill the two text views and the first is capped at two lines. For example,
            // "a\n\nb\n\nc" shows "a" and "b" and drops "c".
            String[] strings = mDriftBottleItem.getContent().split("\n\n");
            if (strings!=null) {
                if (strings.length>=2) {
                    mNextContentTv.setVisibility(View.VISIBLE);
                    mContentTv.setText(strings[0]);
                    mNextContentTv.setText(strings[1]);
                    mContentTv.setMaxLines(2);

                } else{
                    mNextContentTv.setText("");
                    mNextContentTv.setVisibility(View.GONE);
                    mContentTv.setText(mDriftBottleItem.getContent());
                }
            } else {
                mNextContentTv.setText("");
                mNextContentTv.setVisibility(View.GONE);
                mContentTv.setText(mDriftBottleItem.getContent());
            }
        } else {
            mNextContentTv.setText("");
            mNextContentTv.setVisibility(View.GONE);
            mContentTv.setText(mDriftBottleItem.getContent());
        }
    }
    private void setContentTv(){
        mContentTv.getPaint().setFakeBoldText(true);
        mContentTv.setTextColor(Color.parseColor("#333333"));
        mContentTv.setTextSize(17);
    }

    private void runAnimation() {
        // The ring pulses by scaling 0.9 to 1 to 0.9 while fading 0 to 1 to 0. Each animator
        // repeats forever, and setDuration on the set gives each child 2,300 ms.
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(mHeadCircleTv, "scaleY", 0.9f, 1f, 0.9f);
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(mHeadCircleTv, "scaleX", 0.9f, 1f, 0.9f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mHeadCircleTv, "alpha", 0f, 1f, 0f);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDownY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDownX.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(2300);
        animatorSet.play(scaleDownY).with(alpha).with(scaleDownX);
        animatorSet.start();
    }

    private void clearAnimation() {
        try {
            // The infinite animators would otherwise keep running against destroyed views. end is
            // called before cancel for both animators.
            if (animatorSet != null) {
                if (animatorSet.isRunning()) {
                    animatorSet.end();
                }
                animatorSet.cancel();

            }
            if (mHeadAnimator != null) {
                mHeadAnimator.end();
                mHeadAnimator.cancel();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initImmersionBar() {
        // fitsSystemWindows(false) lets content draw under the status bar. The top bar view is
        // therefore resized to the status bar height to reserve that space, and dark status icons
        // are used.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ImmersionBar.getStatusBarHeight(mContext));
        mTopBar.setLayoutParams(params);
        ImmersionBar.with(mContext)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initAudioRecord() {
        // Created lazily on the first press, with this activity as the callback. The same instance
        // is reused for every later take and destroyed in onDestroy.
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(mContext,
                    audioRecordType, audioRecordMaxTime, this);
        }
    }

    /**
     * 退出创建的界面
     */
    public void showExisitDialog() {
        HBottomDialog mHBottomDialog = new HBottomDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        mHBottomDialog.addSheetItem("重新录制", HBottomDialog.SheetItemColor.Blue,
                new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Returns to the record state and clears the stored voice data. It does
                        // not touch the file path, which is reset at the next recording start.
                        onRecordReset();
                    }
                });

        mHBottomDialog.addSheetItem(mContext.getStrRes(R.string.tuichu_c3992269b4bced00356095dc9c5be6d2), HBottomDialog.SheetItemColor.Blue,
                new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mContext.finish();
                    }
                });
        mHBottomDialog.show();
    }

    public void updateTimer() {
        int time = curFinishTime;
        // The label is clamped to 30 seconds, so the tick past 30 still shows 0:30. Values under
        // 10 get a leading zero, so 7 shows as 0:07 and 12 as 0:12.
        if (curFinishTime > 30) {
            time = 30;
        }
        if (time < 10) {
            mTimer.setText("0:0" + time);
        } else {
            mTimer.setText("0:" + time);
        }
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer.setText("0:00");
        }
        // Removes the keep-screen-on flag that onStartAudioRecord set, so the screen can sleep
        // again once recording stops.
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void sendDriftMsgMessage(String account, String mUrl, long duration) {
        try {
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(mUrl)) {
                File file = new File(mUrl);
                IMMessage msg = MessageBuilder.createAudioMessage(
                        account,
                        SessionTypeEnum.P2P,
                        file,
                        duration
                );
                Map<String, Object> map = new HashMap<>();
                // The audio goes to the bottle owner's chat account as a one-to-one message. The
                // extension key marks it as a bottle voice reply, and any exception is swallowed
                // after the reply has already been posted.
                map.put("bottle_voice", "1");
                msg.setRemoteExtension(map);
                NIMClient.getService(MsgService.class).sendMessage(msg, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 说话时间是是结束
     */
    private void timeOver() {
        // Passes false, the same argument used for an accepted take on release, so the recording
        // is kept and the finish panel is shown.
        audioMessageHelper.completeRecord(false);
        onRecordFinish();
        mTouched = false;
        stopTimer();
    }

    private void clearPlay() {
        // Resets and then releases the shared MediaManager player used for playback.
        MediaManager.getInstance().reset();
        MediaManager.getInstance().release();
    }

    private void onRecordFinish() {
        setShowFinishUi();
        // Besides showing the finish panel, this saves the bottle's type, title, author and
        // content next to the voice data in MyVoiceStorge, when a type is present.
        if (mDriftBottleItem != null && !TextUtils.isEmpty(mDriftBottleItem.getType())) {
            String titleType = mDriftBottleItem.getType();
            String musicName = mDriftBottleItem.getTitle();
            String musicAuthor = mDriftBottleItem.getAuthor();
            String musicContent = mDriftBottleItem.getContent();
            MyVoiceStorge.getInstance().saveBaseVoiceInfo(mContext, titleType, musicName, musicAuthor, musicContent);
        }
    }

    private void resetHandler() {
        if (mPlayerControl != null) {
            mPlayerControl.removeHandler();
            mPlayerControl.resetTimerTv();
        }
    }

    private void onRecordReset() {
        // Hides the finish panel, shows the record controls again, releases the player, stops
        // PlayerControl's handler and wipes MyVoiceStorge.
        setHideFinishUi();
        clearPlay();
        mPlayerControl.removeHandler();
        MyVoiceStorge.getInstance().clearStorge(mContext);
    }

    private void setShowFinishUi() {
        mFinishRel.setVisibility(View.VISIBLE);
        mBottomLinear.setVisibility(View.GONE);
    }

    private void setHideFinishUi() {
        mFinishRel.setVisibility(View.GONE);
        mBottomLinear.setVisibility(View.VISIBLE);
        // Resets the play icon to its play image, so a later tap starts the bottle's music again
        // instead of treating it as playing.
        if (mPlayMusicIv.isSelected()) {
            mPlayMusicIv.setSelected(false);
            mPlayMusicIv.setBackgroundResource(R.drawable.bottle_button_icon_play);
        }
    }

    private void onStartAudioRecord() {
        // Clears the previous take first, so until onRecordSuccess fires, send and playback see an
        // empty path.
        mUploadFilePath = "";
        mAudioLength = 0;
        // Keeps the screen on for the whole recording. stopTimer clears the flag again.
        mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        circleProgress.setVisibility(View.VISIBLE);
        // Sets the Chronometer base to now, so the tick listener counts seconds from the start of
        // this take.
        mTimer.setBase(SystemClock.elapsedRealtime());
        mTimer.start();
        // Stops the bottle's music if it is playing, so it is not running during the recording.
        if (mPlayMusicIv.isSelected()) {
            if ("lyric".equals(mDriftBottleItem.getType()) || "line".equals(mDriftBottleItem.getType())) {
                mPlayerControl.clearSplicePlayer(mPlayMusicIv, mHeadAnimator);
            } else if ("free".equals(mDriftBottleItem.getType())) {
                mPlayerControl.clearSplicePlayer(mPlayMusicIv);
            }
        }

    }

    private void destoryAudio() {
        if (audioMessageHelper != null) {
            audioMessageHelper.destroyAudioRecorder();
        }
    }

    private void clearTimer() {
        stopTimer();
    }

    private void removePlayer() {
        if (mPlayerControl != null) {
            mPlayerControl.clear();
        }
    }

    private void onEndAudioRecord() {
        try {
            circleProgress.setProgress(0);
            circleProgress.setMax(30);
            circleProgress.setVisibility(View.GONE);
            // Takes under 5 seconds get a toast and are completed with true, and the finish panel
            // is not shown. For example, a 3-second hold is discarded, while 5 seconds or more is
            // kept and the finish panel appears.
            if (curFinishTime < 5) {
                ToastHelper.showToast(mContext, getStrRes(R.string.luyinshijianbunengxi));
                if (audioMessageHelper != null) {
                    audioMessageHelper.completeRecord(true);
                }

            } else {
                if (audioMessageHelper != null) {
                    audioMessageHelper.completeRecord(false);
                }
                onRecordFinish();

            }
            // The ring and timer reset on every release, whether the take was kept or discarded.
            mTimer.setBase(SystemClock.elapsedRealtime());
            stopTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestLink(String action, String echo) {
        if (mDriftBottleItem != null) {
            HashMap params = getBaseParams();
            params.put("wowo_id", mUser.getWowo_id());
            params.put("bottle_id", mDriftBottleItem.getId());
            params.put("action", action);
            params.put("txt", "");
            params.put("voice", echo);
            // Sends the length in whole seconds that was last set on PlayerControl, either in
            // onRecordSuccess or by a playback tap. The txt field is empty because the reply is
            // voice only.
            params.put("ts", mPlayerControl.getDurationMax() + "");
            startHttp("POST", InterfaceAddress.URL_DRIFT_BOTTLE_REPLY, params, REQUEST_LINK_VOICE_CODE);
        }

    }

    private void initAnimator() {
        // Turns the avatar once every 20 seconds at constant speed, restarting on each repeat. It
        // is only built here, and PlayerControl receives it for the lyric and line types.
        mHeadAnimator = ObjectAnimator.ofFloat(ivPhoto, "rotation", 0f, 359f);
        mHeadAnimator.setDuration(20000);
        mHeadAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mHeadAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mHeadAnimator.setInterpolator(new LinearInterpolator());
    }


}
