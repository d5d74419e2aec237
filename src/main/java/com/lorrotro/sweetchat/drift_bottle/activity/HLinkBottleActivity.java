/*
 * Shows a drift bottle item (title, author, content text or a pulsing header for the "free" type),
 * plays the bottle's linked voice once on first start, and lets the user hold a button to record a
 * voice reply of up to 30 seconds, then replay, redo or send it. A touch-down starts the
 * AudioRecorder and the chronometer; release, cancel or the 30-second tick ends the recording, and
 * the recorder's onRecordSuccess callback stores the file path and length and plays the result.
 * Sending uploads the file first; the upload response's URL feeds requestLink, and a successful
 * reply also sends the local file as a NetEase IM audio message before the screen closes.
 * mUploadFilePath, mAudioLength, curFinishTime, mTouched and isUser are shared between the touch
 * handler, the chronometer and the recorder callbacks. initParam must set mDriftBottleItem before
 * initView runs, because updateUi reads it.
 */
package com.lorrotro.sweetchat.drift_bottle.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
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
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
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

/**
 * Implements IAudioRecordCallback so the AudioRecorder built in initAudioRecord reports start,
 * success and failure back to this activity.
 */
public class HLinkBottleActivity extends BaseActivity implements IAudioRecordCallback {
    @Bind(R.id.music_name) TextView mMusicName;
    @Bind(R.id.author_name_tv) TextView mAuthorNameTv;
    @Bind(R.id.content_tv) TextView mContentTv;
    @Bind(R.id.next_content_tv) TextView mNextContentTv;
    @Bind(R.id.my_voice_time_tv) TextView mMyVoiceTimeTv;
    @Bind(R.id.player_rel) RelativeLayout mPlayerRel;
    @Bind(R.id.free_tv) TextView mFreeTv;
    @Bind(R.id.circle_progress) RoundProgressBarWidthNumber circleProgress;
    @Bind(R.id.head_circle_tv) ImageView mHeadCircleTv;
    @Bind(R.id.free_head_iv) ImageView mFreeHeadIv;
    @Bind(R.id.play_music_iv) ImageView mPlayMusicIv;
    @Bind(R.id.play_music_ani_id) ImageView playMusicAniId;
    AnimationDrawable animationDrawable;
    private PlayerControl mPlayerControl;
    @Bind(R.id.iv_pause) ImageView ivPause;
    @Bind(R.id.tv_pause) TextView tvPause;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.my_play_sound_iv) ImageView mMyPlaySoundIv;
    @Bind(R.id.back_linear) ImageView mBackLinear;
    @Bind(R.id.finish_rel) LinearLayout mFinishRel;
    @Bind(R.id.restart_iv) ImageView mRestartIv;
    @Bind(R.id.send_iv) ImageView mSendIv;
    @Bind(R.id.top_rel_id) RelativeLayout topRelId;
    @Bind(R.id.title_layout) RelativeLayout titleLayout;
    @Bind(R.id.bottom_linear) LinearLayout mBottomLinear;
    @Bind(R.id.press_voice_iv) ImageView mPressVoiceIv;

    /**
     * Passed to the AudioRecorder constructor; the 120-second recorder limit is above the
     * 30-second limit the chronometer enforces through timeOver.
     */
    public RecordType audioRecordType = RecordType.AAC;

    public int audioRecordMaxTime = 120;

    @Bind(R.id.top_bar) View mTopBar;
    @Bind(R.id.status_bar_view) View statusBarView;
    protected AudioRecorder audioMessageHelper;
    /**
     * Emptied at the start of each recording and filled only in onRecordSuccess, so play, pause
     * and send do nothing until a recording has completed.
     */
    private String mUploadFilePath;// 语音文件本地路径    
    /**
     * Length in milliseconds from the recorder; divided by 1000 wherever a whole-second duration
     * is needed.
     */
    private long mAudioLength;// 语音长度
    private AnimatorSet animatorSet;
    @Bind(R.id.timer) Chronometer mTimer;
    /**
     * Whole seconds elapsed since the chronometer base, updated on each tick and read by
     * onEndAudioRecord to decide whether the recording is long enough.
     */
    private int curFinishTime;// 实时的完成时间
    /**
     * Result of the microphone check on ACTION_DOWN; when false, the matching ACTION_UP or
     * ACTION_CANCEL is ignored so no recording is ended that never started.
     */
    private boolean isUser;//验证是否有申请权限
    /**
     * True while the finger is down; onRecordStart returns early when the recorder starts after
     * the finger has already been lifted.
     */
    private boolean mTouched;
    /**
     * Set by the first onRecordStart so onRecordFail only shows its toast once a recording has
     * actually begun.
     */
    private boolean started = false;

    private static final int REQUEST_UPLOAD_VOICE_CODE = 1000;
    private static final int REQUEST_LINK_VOICE_CODE = 1001;
    DriftBottleItem mDriftBottleItem;


    @Override
    public void initParam() {
        // Requires the launching intent to carry extras holding a Serializable DriftBottleItem
        // under the key mDriftBottleItem.
        mDriftBottleItem = (DriftBottleItem) getIntent().getExtras().getSerializable("mDriftBottleItem");
    }

    @Override
    public void initView() {
        setContentView(R.layout.drift_bottle_activity_link);
        ButterKnife.bind(this);
        // PlayerControl receives the bound time TextView, so ButterKnife.bind must run before this
        // line.
        mPlayerControl = new PlayerControl(this, mMyVoiceTimeTv);
        // The cast requires the view's background in the layout to be an AnimationDrawable; the
        // same drawable is later handed to playNormalMusic and stopped on each link replay.
        animationDrawable = (AnimationDrawable) playMusicAniId.getBackground();
        setStatusBarColor(mTopBar, statusBarView);
        updateUi();
    }

    /**
     * The whole body runs inside a try so that a missing item or field only logs a stack trace
     * instead of crashing initView.
     */
    private void updateUi() {
        try {
            mMusicName.setText(mDriftBottleItem.getTitle());
            mAuthorNameTv.setText(mDriftBottleItem.getAuthor());
            setContent();
            // For the "free" type, the title, author, content and mFreeTv all end up hidden
            // (mFreeTv is made visible and then gone in the same pass), the icon is loaded into
            // the round head view, and the pulsing header animation starts.
            if ("free".equals(mDriftBottleItem.getType())) {
                mFreeTv.setVisibility(View.VISIBLE);
                mFreeHeadIv.setVisibility(View.VISIBLE);
                mFreeTv.setText(mDriftBottleItem.getTitle());
                mFreeTv.setVisibility(View.GONE);
                mMusicName.setVisibility(View.GONE);
                mAuthorNameTv.setVisibility(View.GONE);
                mContentTv.setVisibility(View.GONE);
                loadCircleImage(mDriftBottleItem.getIcon_url(), mFreeHeadIv);
                mHeadCircleTv.setVisibility(View.VISIBLE);
                runAnimation();
            }

            // The header circle is hidden for the "lyric" and "line" types; the "free" branch
            // leaves it visible so the animation started above can be seen.
            if ("lyric".equals(mDriftBottleItem.getType())) {
                mHeadCircleTv.setVisibility(View.GONE);
            } else if ("line".equals(mDriftBottleItem.getType())) {
                mHeadCircleTv.setVisibility(View.GONE);
            } else if ("free".equals(mDriftBottleItem.getType())) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the content on blank lines; with two or more paragraphs, the first two go into the
     * two text views and any further paragraphs are not shown. Otherwise the whole content goes
     * into the first view with the bold styling. Example: "A\n\nB\n\nC" splits to three parts and
     * shows A (capped at two lines) and B.
     */
    private void setContent() {
        if (!TextUtils.isEmpty(mDriftBottleItem.getContent())) {
            String[] mStrings = mDriftBottleItem.getContent().split("\n\n");
            if (mStrings != null) {
                if (mStrings.length >= 2) {
                    mNextContentTv.setVisibility(View.VISIBLE);
                    mContentTv.setText(mStrings[0]);
                    mNextContentTv.setText(mStrings[1]);
                    // Only the first paragraph is capped at two lines, so the second paragraph
                    // stays visible under it.
                    mContentTv.setMaxLines(2);
                } else {
                    //不够两个只显示第一个
                    mNextContentTv.setText("");
                    mNextContentTv.setVisibility(View.GONE);
                    mContentTv.setText(mDriftBottleItem.getContent());
                    setContentTv();
                }
            } else {
                //不够两个只显示第一个
                mNextContentTv.setText("");
                mNextContentTv.setVisibility(View.GONE);
                mContentTv.setText(mDriftBottleItem.getContent());
                setContentTv();
            }
        } else {
            //不够两个只显示第一个
            mNextContentTv.setText("");
            mNextContentTv.setVisibility(View.GONE);
            mContentTv.setText(mDriftBottleItem.getContent());
            setContentTv();
        }
    }

    /**
     * Applied only when a single block of text is shown: fake bold, #333333, and a size of 17 in
     * the default unit of setTextSize(float), which is sp.
     */
    private void setContentTv() {
        mContentTv.getPaint().setFakeBoldText(true);
        mContentTv.setTextColor(Color.parseColor("#333333"));
        mContentTv.setTextSize(17);
    }

    /**
     * Scale 0.9 to 1.0 to 0.9 and alpha 0 to 1 to 0 run together. Each child repeats forever on
     * its own because an AnimatorSet has no repeat count. The set's 2300 ms duration overrides
     * each child's duration, so every pulse cycle lasts 2.3 seconds.
     */
    private void runAnimation() {
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(mHeadCircleTv, "scaleY", new float[]{0.9f, 1.0f, 0.9f});
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(mHeadCircleTv, "scaleX", new float[]{0.9f, 1.0f, 0.9f});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mHeadCircleTv, "alpha", new float[]{0f, 1.0f, 0f});
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        yAnimator.setRepeatCount(ValueAnimator.INFINITE);
        xAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(2300);
        animatorSet.play(yAnimator).with(alphaAnimator).with(xAnimator);
        animatorSet.start();
    }

    /**
     * Ends the running pulse set and then cancels it, and stops the frame animation before passing
     * it to PlayerControl.tryRecycleAnimationDrawable. It is called from onDestroy, after which
     * the drawable is not expected to run again.
     */
    private void clearAnimation() {
        try {
            if (animatorSet != null) {
                if (animatorSet.isRunning()) {
                    animatorSet.end();
                }
                animatorSet.cancel();
            }
            if (animationDrawable != null) {
                animationDrawable.stop();
                PlayerControl.tryRecycleAnimationDrawable(animationDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

        mBackLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Replays the bottle's voice. The handler and time text are reset first, and if the user's
        // own recording is playing (pause button visible) it is cleared so the two players don't
        // overlap.
        mPlayMusicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置
                resetHandler();
                try {
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                } catch (OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ivPause.getVisibility() == View.VISIBLE) {
                    mPlayerControl.clearVoice(ivPause, tvPause);
                }
                mPlayerControl.playLinkMusic(mDriftBottleItem.getVoice(), mPlayMusicIv, false);
            }
        });

        // Plays the user's recording only once one exists; clearLinkPlay first resets and releases
        // the shared MediaManager so the bottle's voice stops before the user's voice starts.
        mMyPlaySoundIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mUploadFilePath)) {
                    clearLinkPlay(mPlayMusicIv);
                    mPlayerControl.playNormalMusic(mUploadFilePath, mMyPlaySoundIv, animationDrawable, true);
                }
            }
        });

        // Setting a long-click listener makes the view long-clickable, so its own onTouchEvent
        // consumes ACTION_DOWN even though the touch listener returns false; that keeps the later
        // ACTION_UP and ACTION_CANCEL events arriving at the touch listener.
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
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //申请权限
                        isUser = ChatUtils.validateMicAvailability(mContext);
                        if (!isUser) {
                            return false;
                        }
                        if (isUser) {
                            mTouched = true;
                            // The order matters: link playback stops first, the recorder is
                            // created lazily, and only then does recording start with the timer.
                            clearLinkPlay(mPlayMusicIv);
                            initAudioRecord();
                            onStartAudioRecord();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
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
                // Example: 12.4 seconds after the base, (12400 / 1000) gives 12, the ring shows 12
                // of 30, and the text reads "0:12".
                curFinishTime = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000);
                circleProgress.setProgress(curFinishTime);
                circleProgress.setMax(30);
                updateTimer();
                // Ticks come about once a second, so the recording is cut off on the first tick
                // that reads 31 seconds.
                if (curFinishTime > 30) {
                    timeOver();
                }
            }
        });

        /**
         *重新录制
         */
        mRestartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the bottle's voice, then hides the finish panel, clears the stored voice
                // info and brings back the record button.
                clearLinkPlay(mPlayMusicIv);
                onRecordReset();
                goPoint("home_bottle_luzhi_chonglu");
            }
        });

        /**
         * 发送语音
         */
        mSendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearLinkPlay(mPlayMusicIv);
                // Uploads only when a finished recording exists. The response under
                // REQUEST_UPLOAD_VOICE_CODE is handled in initNetCallback, which chains the reply
                // request.
                HashMap mHashMap = getBaseParams();
                mHashMap.put("wowo_id", mUser.getWowo_id());
                if (!TextUtils.isEmpty(mUploadFilePath)) {
                    startUploadPic(InterfaceAddress.URL_DRIFT_UPLOAD_VOICE, mHashMap, new File(mUploadFilePath), REQUEST_UPLOAD_VOICE_CODE);
                }
                goPoint("home_bottle_luzhi_send");
            }
        });

        ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when a recording exists and the finish panel is showing, so it cannot
                // play during an active recording.
                if (!TextUtils.isEmpty(mUploadFilePath)) {
                    if (mFinishRel.getVisibility() == View.VISIBLE) {
                        if (mPlayMusicIv.isSelected()) {
                            clearLinkPlay(mPlayMusicIv);
                        }
                        // Converts milliseconds to whole seconds by integer division; for example,
                        // 7800 ms gives a maximum of 7.
                        int maxProgress = (int) (mAudioLength / 1000);
                        mPlayerControl.setDurationMax(maxProgress);
                        mPlayerControl.playVoice(mUploadFilePath, ivPause, tvPause, false);
                        goPoint("home_bottle_luzhi_startStop");
                    }
                }
            }
        });

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {

    }

    /**
     * Creates one recorder lazily and reuses it for every later recording; onDestroy releases it
     * through destoryAudio.
     */
    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(mContext, audioRecordType, audioRecordMaxTime, this);
        }
    }

    /**
     * 更新录音计时
     */
    public void updateTimer() {
        // This local shadows the Chronometer field, which is why the field is reached through
        // this.mTimer below. The value is clamped to 30 and formatted as m:ss; for example, 7
        // becomes "0:07" and 25 becomes "0:25".
        int mTimer = curFinishTime;
        if (mTimer > 30) {
            mTimer = 30;
        }
        if (mTimer < 10) {
            this.mTimer.setText("0:0" + mTimer);
        } else {
            this.mTimer.setText("0:" + mTimer);
        }
    }

    public void stopTimer() {
        // Removes the keep-screen-on flag set in onStartAudioRecord, so the screen can turn off
        // once recording stops.
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.mTimer != null) {
            this.mTimer.stop();
            this.mTimer.setText("0:00");
        }
    }

    /**
     * 通过云信发语音
     *
     * @param mAccid
     * @param url
     * @param len
     */
    public void sendDriftMsgMessage(String mAccid, String url, long len) {
        // Does nothing when either the account or the file path is empty. Otherwise it builds a
        // one-to-one audio message from the local file and its length in milliseconds, with a
        // remote extension marking it as a bottle voice.
        try {
            if (TextUtils.isEmpty(mAccid) || TextUtils.isEmpty(url)) {
                return;
            }
            IMMessage audioMessage = MessageBuilder.createAudioMessage(mAccid, SessionTypeEnum.P2P, new File(url), len);
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("bottle_voice", "1");
            audioMessage.setRemoteExtension(mMap);
            NIMClient.getService(MsgService.class).sendMessage(audioMessage, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 超时说话
     */
    private void timeOver() {
        // Passing false keeps the recording, unlike the true used in onEndAudioRecord for
        // too-short recordings; the recorder then delivers the file through onRecordSuccess.
        audioMessageHelper.completeRecord(false);
        onRecordFinish();
        mTouched = false;
        stopTimer();
    }

    /**
     * Resets and releases the shared MediaManager even when the button is not selected; only the
     * idle drawable differs from clearLinkPlay.
     */
    private void clearPlay(ImageView mImageView) {
        if (mImageView.isSelected()) {
            mImageView.setSelected(false);
            mImageView.setBackgroundResource(R.drawable.drift_bottle_find_suspend_btn);
        }
        MediaManager.getInstance().reset();
        MediaManager.getInstance().release();
    }

    private void clearLinkPlay(ImageView mImageView) {
        if (mImageView.isSelected()) {
            mImageView.setSelected(false);
            mImageView.setBackgroundResource(R.drawable.bottle_button_icon_link_play);
        }
        MediaManager.getInstance().reset();
        MediaManager.getInstance().release();
    }

    /**
     * 录音完毕
     */
    private void onRecordFinish() {
        // The finish panel is shown first. The bottle's text is saved alongside the voice only
        // when the item has a non-empty type.
        setShowFinishUi();
        if (mDriftBottleItem != null && !TextUtils.isEmpty(mDriftBottleItem.getType())) {
            String type = mDriftBottleItem.getType();
            String title = mDriftBottleItem.getTitle();
            String author = mDriftBottleItem.getAuthor();
            String content = mDriftBottleItem.getContent();
            MyVoiceStorge.getInstance().saveBaseVoiceInfo(mContext, type, title, author, content);
        }
    }

    /**
     * Offers two actions: redo the recording, or finish the activity.
     */
    public void showExisitDialog() {
        HBottomDialog mHBottomDialog = new HBottomDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        mHBottomDialog.addSheetItem("重新录制", HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                onRecordReset();
            }
        });
        mHBottomDialog.addSheetItem(mContext.getStrRes(R.string.tuichu_c3992269b4bced00356095dc9c5be6d2), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                mContext.finish();
            }
        });
        mHBottomDialog.show();
    }


    /**
     * 重新初始化处理器
     */
    private void resetHandler() {
        // Null-guarded because PlayerControl only exists after initView has run.
        if (mPlayerControl != null) {
            mPlayerControl.removeHandler();
            mPlayerControl.resetTimerTv();
        }
    }

    /**
     * 重新录制
     */
    private void onRecordReset() {
        // Clears playback of the user's recording and the stored voice info. mUploadFilePath keeps
        // its value until the next recording starts.
        setHideFinishUi();
        clearPlay(mMyPlaySoundIv);
        mPlayerControl.removeHandler();
        MyVoiceStorge.getInstance().clearStorge(mContext);
    }

    /**
     * 展示完成界面ui
     */
    private void setShowFinishUi() {
        mFinishRel.setVisibility(View.VISIBLE);
        mBottomLinear.setVisibility(View.GONE);
    }

    /**
     * 隐藏完成界面ui
     */
    private void setHideFinishUi() {
        mFinishRel.setVisibility(View.GONE);
        mBottomLinear.setVisibility(View.VISIBLE);
        if (mPlayMusicIv.isSelected()) {
            mPlayMusicIv.setSelected(false);
            mPlayMusicIv.setBackgroundResource(R.drawable.bottle_button_icon_link_play);
        }
        mPlayerControl.clearVoice(ivPause, tvPause);
    }

    /**
     * 开始录音
     */
    private void onStartAudioRecord() {
        // Clearing the path and length here keeps play and send from reaching the previous file
        // until onRecordSuccess supplies the new one.
        mUploadFilePath = "";
        mAudioLength = 0;
        mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        mPressVoiceIv.setVisibility(View.GONE);
        circleProgress.setVisibility(View.VISIBLE);
        // Setting the base to now makes the tick listener count from 0 for this recording.
        mTimer.setBase(SystemClock.elapsedRealtime());
        mTimer.start();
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

    /**
     * Ensures the bottle's voice plays automatically only on the first onStart, not each time the
     * activity returns to the foreground.
     */
    private boolean isFirst = true;

    @Override
    protected void onStart() {
        super.onStart();
        if (isFirst) {
            resetHandler();
            try {
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPlayerControl.playLinkMusic(mDriftBottleItem.getVoice(), mPlayMusicIv, false);
            isFirst = false;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops both the bottle's voice and the user's recording when the activity leaves the
        // screen.
        mPlayerControl.clearLinkPlay(mPlayMusicIv);
        mPlayerControl.clearVoice(ivPause, tvPause);
    }

    @Override
    protected void onDestroy() {
        // Animations, the player, the recorder and the timer are released before super.onDestroy.
        clearAnimation();
        removePlayer();
        destoryAudio();
        clearTimer();
        super.onDestroy();
    }

    /**
     * 停止录音
     */
    private void onEndAudioRecord() {
        try {
            circleProgress.setProgress(0);
            circleProgress.setMax(30);
            circleProgress.setVisibility(View.GONE);
            mPressVoiceIv.setVisibility(View.VISIBLE);
            // Recordings under 5 seconds are discarded with completeRecord(true) and a toast; for
            // example, releasing at 3 seconds discards the file, while releasing at 12 keeps it
            // and shows the finish panel.
            if (curFinishTime < 5) {
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.luyinshijianbunengxi));
                if (audioMessageHelper != null) {
                    audioMessageHelper.completeRecord(true);
                }
            } else {
                if (audioMessageHelper != null) {
                    audioMessageHelper.completeRecord(false);
                }
                onRecordFinish();
            }
            // The base is reset before stopping so that a stray tick cannot report the old elapsed
            // time.
            mTimer.setBase(SystemClock.elapsedRealtime());
            stopTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        started = true;
        // The recorder may start after the finger has already lifted; in that case the recording
        // UI is not shown again.
        if (!mTouched) {
            return;
        }
        mPressVoiceIv.setVisibility(View.GONE);
        circleProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // The length arrives in milliseconds and is stored both raw and as whole seconds; for
        // example, 12345 ms becomes 12. The recording then plays once automatically.
        String mFilePath = audioFile.toString();
        mUploadFilePath = mFilePath;
        if (!TextUtils.isEmpty(mFilePath)) {
            mAudioLength = audioLength;
            int maxProgress = (int) (mAudioLength / 1000);
            MyVoiceStorge.getInstance().saveVoiceUrl(mContext, mUploadFilePath);
            MyVoiceStorge.getInstance().saveVoiceLength(mContext, maxProgress);
            if (mPlayerControl != null) {
                mPlayerControl.setDurationMax(maxProgress);
                mPlayerControl.updateTimeView();
                mPlayerControl.playVoice(mUploadFilePath, ivPause, tvPause, false);
            }
        }
    }

    @Override
    public void onRecordFail() {
        // Failures before any start was seen stay silent.
        if (started) {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.luyinshibaiqingzhong_811bdc1008b49209f5316ee996bd1bc8));
        }
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String body) throws IOException {
                // Both request codes parse into ApiStringResponse; any other code yields null.
                switch (requestCode) {
                    case REQUEST_UPLOAD_VOICE_CODE:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {
                        });
                    case REQUEST_LINK_VOICE_CODE:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                closeLoadingDialog();
                switch (requestCode) {
                    // A successful upload with a non-empty URL starts the reply request with the
                    // action "echo". A successful upload with an empty URL does nothing further,
                    // and a failed one only shows a toast, leaving the screen open for retry.
                    case REQUEST_UPLOAD_VOICE_CODE:
                        ApiStringResponse mApiStringResponse = (ApiStringResponse) response;
                        if (mApiStringResponse != null && mApiStringResponse.isSuccessed()) {
                            String url = mApiStringResponse.getResult();
                            if (!TextUtils.isEmpty(url)) {
                                requestLink("echo", url);
                            }
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.jieshangshibai_414a349abbd9b5f7855127c299800450));
                        }
                        break;
                    // On reply success, the local file is also sent as an IM audio message to the
                    // bottle owner's account. The activity finishes whether the reply succeeded,
                    // failed or returned nothing.
                    case REQUEST_LINK_VOICE_CODE:
                        ApiStringResponse mApiResponse = (ApiStringResponse) response;
                        if (mApiResponse != null) {
                            if (mApiResponse.isSuccessed()) {
                                sendDriftMsgMessage(mDriftBottleItem.getYunxin_accid(), mUploadFilePath, mAudioLength);
                                ToastHelper.showToast(mContext, getStrRes(R.string.jieshangchenggong));
                            } else {
                                ToastHelper.showToast(mContext, mApiResponse.getMsg());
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
            public void onFailureCallback(int requestCode, int errorNo, Exception e) {
                // Network or parse failures only close the dialog and show a toast; the recording
                // stays available to send again.
                closeLoadingDialog();
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));
            }
        };
    }

    /**
     * 上传语音成功之后进行回声
     *
     * @param type
     * @param voice
     */
    private void requestLink(String type, String voice) {
        // ts is the whole-second duration last set on PlayerControl in onRecordSuccess or the
        // pause handler; txt is sent empty because the reply is voice only.
        if (mDriftBottleItem != null) {
            HashMap params = getBaseParams();
            params.put("wowo_id", mUser.getWowo_id());
            params.put("bottle_id", mDriftBottleItem.getId());
            params.put("action", type);
            params.put("txt", "");
            params.put("voice", voice);
            params.put("ts", mPlayerControl.getDurationMax() + "");
            startHttp("POST", InterfaceAddress.URL_DRIFT_BOTTLE_REPLY, params, REQUEST_LINK_VOICE_CODE);
        }
    }
}
