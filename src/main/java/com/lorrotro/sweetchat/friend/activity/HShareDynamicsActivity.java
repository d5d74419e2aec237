/*
 * Composes and publishes a post made of text with @mentions plus one kind of attachment: up to
 * nine images, one recorded voice clip, or one video. Picker, recorder and editor screens hand
 * their results back through onActivityResult, the recorder callbacks or an EventBus event.
 * Choosing one attachment kind disables the buttons for the others, and the send handler reads
 * that enabled state to tell whether anything was chosen. A video is first uploaded to OSS and the
 * post then carries its object key; images or audio go straight to the post endpoint through
 * request(). Mentions live in two parallel lists kept in the order the "@name " tokens appear in
 * the text, and regex helpers turn text offsets into indexes in those lists.
 */
package com.lorrotro.sweetchat.friend.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.drift_bottle.view.RoundProgressBarWidthNumber;
import com.lorrotro.sweetchat.event.VideoCropEvent;
import com.lorrotro.sweetchat.friend.adapter.ShareGridAdapter;
import com.lorrotro.sweetchat.friend.control.MyOSSCredentialProvider;
import com.lorrotro.sweetchat.friend.control.NormalAudioControl;
import com.lorrotro.sweetchat.friend.dialog.HExitMsgDialog;
import com.lorrotro.sweetchat.friend.entity.ShareImgModel;
import com.lorrotro.sweetchat.friend.entity.SoundModel;
import com.lorrotro.sweetchat.friend.event.EventRefreshList;
import com.lorrotro.sweetchat.friend.inter.ExitMsgCallBack;
import com.lorrotro.sweetchat.friend.inter.ShareImgCallBack;
import com.lorrotro.sweetchat.friend.views.JZMediaIjk;
import com.lorrotro.sweetchat.friend.views.JzvdStdAfterFullscreen;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.FriendSelectModel;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.msg.activity.HImageGridActivity;
import com.lorrotro.sweetchat.msg.base.BaseAudioControl;
import com.lorrotro.sweetchat.msg.inter.Playable;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.option.DefaultImagePickerOption;
import com.lorrotro.sweetchat.msg.option.ImagePickerOption;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.msg.share.FileUtil;
import com.lorrotro.sweetchat.msg.share.ImagePicker;
import com.lorrotro.sweetchat.msg.share.ImageUtil;
import com.lorrotro.sweetchat.msg.share.TimeUtil;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HLookPhotoActivity;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lorrotro.sweetchat.utils.msg_util.SystemUtils;
import com.kui.wxvideoeditt.EsayVideoEditActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

/**
 * Receives recorder events through IAudioRecordCallback and add, remove and view taps from the
 * image grid through ShareImgCallBack. The grid adapter and this activity share the same
 * mShareImgList instance.
 */
public class HShareDynamicsActivity extends BaseActivity implements IAudioRecordCallback, ShareImgCallBack {

    @Bind(R.id.mBackRel)
    RelativeLayout mBackRel;
    @Bind(R.id.mCloseIv)
    ImageView mCloseIv;
    @Bind(R.id.mCommentEdit)
    EditText mCommentEdit;
    @Bind(R.id.mShareImgIv)
    ImageView mShareImgIv;
    @Bind(R.id.mShareVoice)
    ImageView mShareVoice;
    @Bind(R.id.mTimer)
    Chronometer mTimer;
    @Bind(R.id.mDefaultShareIv)
    TextView mDefaultShareIv;
    @Bind(R.id.mSoundTime)
    TextView mSoundTime;
    @Bind(R.id.mPressVoiceIv)
    ImageView mPressVoiceIv;
    @Bind(R.id.mFinishSoundRel)
    RelativeLayout mFinishSoundRel;
    @Bind(R.id.ivSoundPlay)
    ImageView ivSoundPlay;
    @Bind(R.id.ivSoundPhoto)
    ImageView ivSoundPhoto;
    @Bind(R.id.ivSoundAnim)
    ImageView ivSoundAnim;
    @Bind(R.id.ivSoundBack)
    ImageView ivSoundBack;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.mLimitTv)
    TextView mLimitTv;
    @Bind(R.id.ivVideoClose)
    ImageView ivVideoClose;
    @Bind(R.id.totalRel)
    RelativeLayout totalRel;
    @Bind(R.id.videoplayer)
    JzvdStdAfterFullscreen videoplayer;
    @Bind(R.id.mRootRel)
    RelativeLayout mRootRel;
    @Bind(R.id.circleProgress)
    RoundProgressBarWidthNumber circleProgress;
    @Bind(R.id.mSoundRel)
    FrameLayout mSoundRel;
    @Bind(R.id.flVideo)
    FrameLayout flVideo;
    @Bind(R.id.mVoiceBottomLinear)
    LinearLayout mVoiceBottomLinear;
    @Bind(R.id.shareVideoId)
    ImageView shareVideoId;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.tvCitySelect)
    TextView tvCitySelect;
    @Bind(R.id.ivSelectFriend)
    TextView ivSelectFriend;
    @Bind(R.id.llLocation)
    LinearLayout llLocation;
    @Bind(R.id.rlToprl)
    RelativeLayout rlToprl;
    @Bind(R.id.vBg)
    View vBg;
    @Bind(R.id.vTop)
    View vTop;
    @Bind(R.id.rl_action)
    RelativeLayout rlAction;
    ImageView btnBack;
    /**
     * 小视频文件路径
     */
    private String videoString;
    /**
     * Frame animation taken from ivSoundAnim's background. Playback starts it, and stopping or
     * finishing playback rewinds it to frame 0 so the icon returns to its resting frame.
     */
    AnimationDrawable animationDrawable;
    /**
     * Holds the microphone check made on ACTION_DOWN. The matching UP/CANCEL branch uses it so
     * that a recording is ended only if one was begun.
     */
    private boolean isUser;
    /**
     * Request codes matched in onActivityResult. REQUEST_SEND_DYNAMICS tags the publish request so
     * mCallback knows how to parse and handle its reply.
     */
    private static final int SELECT_PHOTO = 24577;
    private static final int SELECT_VIDEO = 24579;
    private static final int CROP_VIDEO = 24580;
    private static final int SELECT_FRIEND = 24581;
    private static final int LOCATION = 666;
    private static final int REQUEST_SEND_DYNAMICS = 1000;
    /**
     * Read by mAMapLocationListener. It is set to false after a failure toast, so later location
     * callbacks stay silent.
     */
    private boolean showLocation;


    /**
     * 是否可以上传小视频内容
     */
    private boolean showVideo = true;

    /**
     * Allocates the image, mention-model and mention-name lists that request(), the watchers and
     * the adapter read without null checks.
     */
    @Override
    public void initParam() {
        mShareImgList = new ArrayList<>();
        friendSelectModels = new ArrayList<>();
        nameStrings = new ArrayList<>();
        if (getConfig() != null) {
            // Video sharing is on only when the config's show_video equals 1. If there is no
            // config, the field keeps its default of true.
            showVideo = 1 == getConfig().getShow_video();
        }

    }

    @Override
    public void initValue() {

    }

    /**
     * Recorder settings that initAudioRecord hands to AudioRecorder. The UI chronometer stops the
     * recording on its own at just over 60 seconds.
     */
    public RecordType audioRecordType = RecordType.AAC;
    protected AudioRecorder audioMessageHelper;
    public int audioRecordMaxTime = 120;

    /**
     * The recorder is created once and then reused. The playback controller is replaced on every
     * call, and this method runs again on each press of the record button.
     */
    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            // Passing this as the callback routes onRecordStart, onRecordSuccess and onRecordFail
            // back into this activity.
            audioMessageHelper = new AudioRecorder(mContext, audioRecordType, audioRecordMaxTime, this);
        }
        mNormalAudioControl = new NormalAudioControl(mContext);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dynamics_activity_share);
        // Binding has to follow setContentView. Otherwise the @Bind fields resolve against no
        // layout and stay null.
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // The cast assumes the layout gives ivSoundAnim an AnimationDrawable background. Any other
        // drawable throws ClassCastException here.
        animationDrawable = (AnimationDrawable) ivSoundAnim.getBackground();
        if (showVideo) {
            shareVideoId.setVisibility(View.VISIBLE);
        } else {
            shareVideoId.setVisibility(View.GONE);
        }
        // The recorder and playback controller are set up before the listeners that use them can
        // fire.
        initAudioRecord();
        //初始化OSS功能
        initOss();
        initLocation();
        // Starts with no attachment, so the back and send checks treat the post as having none.
        videoString = "";
        mUrl = "";
        mAudioLength = 0;
    }

    /**
     * Hides the grid and empties the image list. Exceptions are swallowed, which covers a call
     * made before initAdapter has created the adapter.
     */
    public void clearShareImg() {
        try {
            mRecyclerView.setVisibility(View.GONE);
            if (mShareImgList.size() > 0) {
                mShareImgList.clear();
                mShareGridAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showShareImg() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private long mAudioLength;
    private NormalAudioControl mNormalAudioControl;
    private String mUrl;

    /**
     * Time of the last accepted send tap, used for the 1.5 second debounce on the send button.
     */
    long ClickTime = 0;

    @Override
    public void initListener() {
        /**分享视频 */
        shareVideoId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the keyboard is open, it is hidden first and message 3 is posted 100 ms
                // later, so the video picker opens after the keyboard has gone. delayHandler maps
                // 1 to voice, 2 to images and 3 to video.
                if (isSoftInputShow()) {
                    SoftKeyBoardListener.HideSoftKeyboard(mCommentEdit);
                    delayHandler.sendEmptyMessageDelayed(3, 100);
                } else {
                    showSelectVideoUI();
                }
                goPoint("home_dt_click_video");
            }
        });
        //分享图片
        mShareImgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSoftInputShow()) {
                    SoftKeyBoardListener.HideSoftKeyboard(mCommentEdit);
                    delayHandler.sendEmptyMessageDelayed(2, 100);
                } else {
                    showSelectImgUI();
                }
                goPoint("home_dt_create_img");
            }
        });
        //分享声音
        mShareVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSoftInputShow()) {
                    SoftKeyBoardListener.HideSoftKeyboard(mCommentEdit);
                    delayHandler.sendEmptyMessageDelayed(1, 100);
                } else {
                    // When a recording already exists, resetRecordUi drops its path and length
                    // before the recorder panel is shown again.
                    if (mFinishSoundRel.isShown()) {
                        //已录制过声音时先重置再重新录制
                        resetRecordUi();
                        showRecordUI();
                    } else {
                        showRecordUI();
                    }
                }
                goPoint("home_ht_click_audio");
            }
        });

        //返回
        mBackRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation when anything would be lost: text, a finished recording,
                // more than one grid entry (at least one real image beside the add entry), or a
                // chosen video. With none of these it just finishes.
                if (!TextUtils.isEmpty(mCommentEdit.getText().toString().trim())) {
                    showExitDialog();
                } else if (mFinishSoundRel.isShown()) {
                    showExitDialog();
                } else if (mShareImgList != null && mShareImgList.size() > 1) {
                    showExitDialog();
                } else if (!StringUtil.isBlank(videoString)) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        });
        //发布动态
        mDefaultShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce example: a tap at 0 ms is accepted, a tap at 1200 ms is ignored, and a
                // tap at 1600 ms is accepted.
                if (System.currentTimeMillis() - ClickTime < 1500) {
                    return;
                }
                ClickTime = System.currentTimeMillis();
                // Text is required even when an attachment is present.
                if (TextUtils.isEmpty(mCommentEdit.getText().toString().trim())) {
                    showToast(mContext.getStrRes(R.string.qingbianjifabuneiron_8919dd8a1a80280e6e27e464e8c9d18b));
                    return;
                }
                //如果都没有选择
                if (!mFinishSoundRel.isShown()) {
                    if (!showVideo) {
                        //如果都没有选择
                        if (mShareImgIv.isEnabled() && mShareVoice.isEnabled()) {
                            showToast(mContext.getStrRes(R.string.qingxianxuanzetupian));
                            return;
                        } else {
                            if (mShareImgList == null && mShareImgList.size() <= 0) {
                                showToast(mContext.getStrRes(R.string.qingxianxuanzetupian_e9d78788995973ca9a77bdd38b71c48b));
                                return;
                            }
                        }
                    } else {
                        //如果都没有选择
                        if (mShareImgIv.isEnabled() && mShareVoice.isEnabled() && shareVideoId.isEnabled()) {
                            showToast(mContext.getStrRes(R.string.qingxianxuanzetupian_62898405085c104d3e8ad410321e3199));
                            return;
                        } else {
                            if (mShareImgList == null && mShareImgList.size() <= 0) {
                                showToast(mContext.getStrRes(R.string.qingxianxuanzetupian_e9d78788995973ca9a77bdd38b71c48b));
                                return;
                            }
                        }
                    }
                }
                if (isSoftInputShow()) {
                    SoftKeyBoardListener.HideSoftKeyboard(mCommentEdit);
                }
                //应该首先判断视频是否为空，上传视频文件之后再去进行其他的操作
                if (showVideo && (StringUtil.isBlank(videoString) == false)) {
                    showLoadingDialog(false);
                    ossUpload(videoString);
                } else {
                    showLoadingDialog(false);
                    request();
                }
                jointPoint("home_dt_click_send");
            }
        });

        //edittext 添加文字变化监听
        mCommentEdit.addTextChangedListener(new TextWatcher() {
            // mString is the text before the change, delIndex is the start of a mention whose
            // trailing space is being deleted (-1 when there is none), and length is the span left
            // to remove.
            private String mString;
            private int length = 0;
            private int delIndex = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                try {
                    // A count of 1 means one character is about to be removed or replaced. If that
                    // character is the space that ends a known mention, the mention's start and
                    // length are recorded. Example: in "hi @bob x", deleting the space at 7 finds
                    // '@' at 3, the name "bob", and a length of 4.
                    if (count == 1) {
                        mString = s + "";
                        String substring = mString.substring(start, start + 1);
                        if (" ".equals(substring)) {
                            delIndex = mString.lastIndexOf("@", start);
                            String containsName = mString.substring(delIndex, start).replace("@", "");
                            if (nameStrings.contains(containsName)) {
                                length = start - delIndex;
                            } else {
                                delIndex = -1;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Deletes the rest of the mention in one step and drops its entries from both
                    // parallel lists. The index comes from getIndexListNum on the text before the
                    // change. delIndex is reset before replace() because replace re-enters this
                    // watcher. A length of 1 (a bare "@ ") is left alone.
                    if (delIndex != -1 && length > 1) {
                        int index = getIndexListNum(mString, delIndex);
                        if (index >= 0) {
                            nameStrings.remove(index);
                            friendSelectModels.remove(index);
                            int min = delIndex;
                            delIndex = -1;
                            mCommentEdit.getText().replace(min, min + length, "");
                            mCommentEdit.setSelection(min);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    if (s.length() > 300) {
                        showToast(mContext.getStrRes(R.string.zuiduoshuru200zi_69891e29bb25a33ec08d770ef4c31697));
                    } else {
                        mLimitTv.setText(s.length() + "/300");
                        if (mShareImgList.size() > 1) {
                            mDefaultShareIv.setEnabled(true);
                        } else {
                            mDefaultShareIv.setEnabled(true);
                        }
                    }
                } else {
                    mLimitTv.setText("0/300");
                }
            }
        });

        //解决发布状态输入框如果同时点击@好友的时候，解决光标选择问题
        mCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVoiceBottomLinear.isShown()) {
                    mShareVoice.setBackgroundResource(R.drawable.new_dynamic_btn_yuyin);
                    mVoiceBottomLinear.setVisibility(View.GONE);
                }
                resolveEditTextClick();
                goPoint("home_dt_click_text");
            }
        });

        //初始化录制时间
        mTimer.setText("0:00");
        //监听录音的变化,录制时长发生改变时更新进度和时间
        mTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Seconds since the base set in onStartAudioRecord. Example: a base of 10,000 ms
                // and a clock of 13,700 ms gives 3.
                curFinishTime = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000L);
                circleProgress.setProgress(curFinishTime);
                circleProgress.setMax(60);
                updateTimer();

                // The first tick past 60 seconds, 61, ends the recording through timeOver. The
                // ring's max is fixed at 60.
                if (curFinishTime > 60) {
                    timeOver();
                }
            }
        });
        //关闭按钮
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRecordUi();
                goPoint("home_ht_click_audio_del");
            }
        });
        //关闭声音框
        mRootRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVoiceBottomLinear.getVisibility() == View.VISIBLE) {
                    mShareVoice.setBackgroundResource(R.drawable.new_dynamic_btn_yuyin);
                    mVoiceBottomLinear.setVisibility(View.GONE);
                }
            }
        });
        ivSoundPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放录音
                if (TextUtils.isEmpty(mUrl)) {
                    showToast(mContext.getStrRes(R.string.wufabofangdizhiweiko_90f5e8964362fdfa3c1045513dbda29d));
                    return;
                }
                if (mAudioLength <= 0) {
                    showToast(mContext.getStrRes(R.string.wufabofangshengyinwe_a2d132e734d2bd7670329d76d61a5730));
                    return;
                }
                try {
                    ivSoundPlay.setSelected(true);
                    // Pulses the play icon from scale 1 up to 1.1 and back over 500 ms, on both
                    // axes together.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivSoundPlay, "scaleY", 1f, 1.1f, 1f);//第一个参数是当前对象，第二个是要修改属性的名称，第三个是变化范围的指定，数字个数不限
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivSoundPlay, "scaleX", 1f, 1.1f, 1f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(500);
                    //animator1 与 animator2 同时执行
                    animatorSet.play(animator1).with(animator2);
                    animatorSet.start();
                    // The tap toggles. While audio is playing it stops and rewinds the animation.
                    // Otherwise it stops any earlier playback and starts the clip again.
                    if (mNormalAudioControl.isPlayingAudio()) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                        mNormalAudioControl.stopAudio();
                    } else {
                        SoundModel message = new SoundModel();
                        message.setUrl(mUrl);
                        message.setDuration(mAudioLength);
                        animationDrawable.start();
                        mNormalAudioControl.setEarPhoneModeEnable(false);
                        mNormalAudioControl.stopAudio();
                        mNormalAudioControl.startPlayAudio(message, new BaseAudioControl.AudioControlListener() {
                            @Override
                            public void onAudioControllerReady(Playable playable) {

                            }

                            @Override
                            public void updatePlayingProgress(Playable playable, long curPosition) {
                                // Shows the time remaining while the clip plays.
                                updateTimeTv(mSoundTime, playable, curPosition);
                            }

                            @Override
                            public void onEndPlay(Playable playable) {
                                try {
                                    animationDrawable.selectDrawable(0);
                                    animationDrawable.stop();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // On end, the label goes back to the clip's full duration and the
                                // play icon is deselected.
                                endPlay(mSoundTime, playable);
                                ivSoundPlay.setSelected(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mPressVoiceIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // Hold to record. Returning false leaves the event unconsumed, so the view's own touch
        // handling still runs.
        mPressVoiceIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // When the microphone check fails, nothing is recorded and the later UP is
                    // ignored, because isUser stays false.
                    isUser = ChatUtils.validateMicAvailability(mContext);
                    if (!isUser) {
                        return false;
                    }
                    if (isUser) {
                        mTouched = true;
                        initAudioRecord();
                        onStartAudioRecord();
                    }
                    goPoint("home_ht_click_audio_luzhi");
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (isUser) {
                        mTouched = false;
                        onEndAudioRecord();
                    }
                }
                return false;
            }
        });

        ivVideoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resetRecordUi also clears the video path and hides the player. Every video
                // player is then released.
                resetRecordUi();
                try {
                    Jzvd.releaseAllVideos();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ivSelectFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen friends come back under SELECT_FRIEND and are inserted as mentions.
                launchActivityForResult(HFriendSelectActivity.class, SELECT_FRIEND);
            }
        });

        // Uses the profile's country name as the shown location. With a blank country name the tap
        // does nothing.
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使用用户资料中的国家名作为地址
                if (!StringUtil.isBlank(getSafeUser().getCountry_name())) {
                    tvCitySelect.setText(getSafeUser().getCountry_name());
                    tvCity.setVisibility(View.GONE);
                    tvCitySelect.setVisibility(View.VISIBLE);
                    goPoint("home_dt_create_address");
                    return;
                }
            }
        });
        // Tapping the shown city hides it again. request() and the OSS callback send "city" only
        // while this label is visible.
        tvCitySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvCity.getVisibility() == View.GONE) {
                    tvCitySelect.setVisibility(View.GONE);
                    tvCity.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 解决edittext光标问题
     */
    private void resolveEditTextClick() {
        try {
            if (TextUtils.isEmpty(mCommentEdit.getText())) {
                return;
            }
            int start = mCommentEdit.getSelectionStart();
            if (start > 0) {
                int i = (mCommentEdit.getText() + "").lastIndexOf("@", start);
                List<Integer> indexList = getIndexList();
                if (indexList.contains(i)) {
                    int indexOf = indexList.indexOf(i);
                    if (indexOf < nameStrings.size()){
                        String name = nameStrings.get(indexOf);
                        //字符串长度需要+1
                        if ((start > i) && start <= (i + name.length() + 1)) {
                            mCommentEdit.setSelection(i + name.length() + 2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the audio and video attachments and re-enables all three attachment buttons. The
     * image list is not touched here.
     */
    private void resetRecordUi() {
        mFinishSoundRel.setVisibility(View.GONE);
        mShareImgIv.setEnabled(true);
        mShareImgIv.setBackgroundResource(R.drawable.new_dynamic_btn_zhaopian);
        mShareVoice.setBackgroundResource(R.drawable.new_dynamic_btn_yuyin);
        mShareVoice.setEnabled(true);
        shareVideoId.setEnabled(true);
        boolean empty = TextUtils.isEmpty(mCommentEdit.getText().toString().trim());
        //清空文件地址
        videoString = "";
        mUrl = "";
        mAudioLength = 0;
        if (mNormalAudioControl != null) {
            mNormalAudioControl.stopAudio();
        }
        flVideo.setVisibility(View.GONE);
        videoplayer.setVisibility(View.GONE);
        ivVideoClose.setVisibility(View.GONE);
    }

    /**
     * The keyboard is hidden first so the dialog is not covered. The activity finishes only when
     * the dialog confirms exit.
     */
    private void showExitDialog() {
        hideKeyboard();
        new HExitMsgDialog(this, getStrRes(R.string.tuichuhouneirongjian),
                new ExitMsgCallBack() {
                    @Override
                    public void onExit() {
                        finish();
                    }
                }).show();
    }

    //此方法只是关闭软键盘
    private void hideKeyboard() {
        try {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getWindow() != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Audio and images are exclusive, so opening the recorder clears any chosen images.
     */
    private void showRecordUI() {
        mVoiceBottomLinear.setVisibility(View.VISIBLE);
        mShareVoice.setEnabled(true);
        mShareVoice.setBackgroundResource(R.drawable.new_dynamic_icn_selectedbtn_yuyin);
        clearShareImg();
    }

    /**
     * The voice icon is drawn as disabled while images exist, then the grid is shown and the
     * picker opened.
     */
    private void showSelectImgUI() {
        if (mShareImgList != null && mShareImgList.size() > 0) {
            mShareVoice.setBackgroundResource(R.drawable.new_dynamic_disabledbtn_yuyin);
        } else {
            mShareVoice.setBackgroundResource(R.drawable.new_dynamic_btn_yuyin);
        }
        mVoiceBottomLinear.setVisibility(View.GONE);
        showShareImg();
        selectImageFromAlbum(mContext, SELECT_PHOTO);
    }

    /**
     * Clears images before picking a video, since only one attachment kind is kept.
     */
    private void showSelectVideoUI() {
        if (StringUtil.isBlank(videoString) == false) {
            mShareVoice.setBackgroundResource(R.drawable.new_dynamic_disabledbtn_yuyin);
        } else {
            mShareVoice.setBackgroundResource(R.drawable.new_dynamic_btn_yuyin);
        }

        mVoiceBottomLinear.setVisibility(View.GONE);
        clearShareImg();
        selectVideoFromAlbum(mContext, SELECT_VIDEO);
    }

    /**
     * Runs the action that a button tap deferred until the soft keyboard had closed. The codes are
     * 1 for voice, 2 for images and 3 for video.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //收起键盘以后延迟操作
            if (msg.what == 1) {
                showRecordUI();
            } else if (msg.what == 2) {
                showSelectImgUI();
            } else if (msg.what == 3) {
                showSelectVideoUI();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops playback, drops pending deferred actions, stops the animation and releases the
        // recorder before the views are unbound.
        if (mNormalAudioControl != null) {
            mNormalAudioControl.stopAudio();
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (audioMessageHelper != null) {
            audioMessageHelper.destroyAudioRecorder();
        }
        super.onDestroy();
        ButterKnife.unbind(this);

        try {
            // Empties a working directory on external storage after the screen closes. Any failure
            // is only logged.
            FileUtil.cleanCustomDir(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lorrotro_wowo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSoftInput() {
        mCommentEdit.setFocusable(true);
        mCommentEdit.requestFocus();
        SoftKeyBoardListener.ShowSoftKeyboard(mCommentEdit);
    }

    /**
     * Builds the publish form. Mentioned ids and nicknames are joined with commas in list order,
     * which matches their order in the text. Example: ids 7 and 9 give "7,9".
     */
    private void request() {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        params.put("msg", mCommentEdit.getText().toString().trim());
        if (friendSelectModels != null && friendSelectModels.size() > 0) {
            StringBuilder atString = new StringBuilder();
            StringBuilder atNickName = new StringBuilder();
            for (int i = 0; i < friendSelectModels.size(); i++) {
                if (i == friendSelectModels.size() - 1) {
                    atString.append(friendSelectModels.get(i).getWowo_id());
                    atNickName.append(friendSelectModels.get(i).getNickname());
                } else {
                    atString.append(friendSelectModels.get(i).getWowo_id() + ",");
                    atNickName.append(friendSelectModels.get(i).getNickname() + ",");
                }
            }
            params.put("atString", atString + "");
            params.put("at_user_nickname", atNickName + "");
        }
        // The city is sent only while the chosen-city label is visible and not blank.
        if (tvCitySelect.getVisibility() == View.VISIBLE && !StringUtil.isBlank(tvCitySelect.getText() + "")) {
            //设置城市地址
            params.put("city", tvCitySelect.getText() + "");
        }
        // Images are compressed on a background thread because scaling can be slow. Empty sound
        // fields go along with the image form.
        if (mShareImgList.size() > 0) {
            //压缩图片处理
            params.put("sound", "");
            params.put("sound_time", "");
            //多图片上传
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<File> filesList = new ArrayList<>();
                        for (int i = 0; i < mShareImgList.size(); i++) {
                            ShareImgModel model = mShareImgList.get(i);
                            if (model != null && !TextUtils.isEmpty(model.getPath())) {
                                File photoFile = new File(model.getPath());
                                if (!TextUtils.isEmpty(photoFile.toString())) { //如果原图路径不为空
                                    //把原图地址赋值给发送文件
                                    String path = photoFile.toString();
                                    File sourceFile = new File(path);
                                    LogUtil.e("test_file", "原图大小为：" + com.lorrotro.sweetchat.utils.FileUtil.FormetFileSize(sourceFile.length()));
                                    //压缩图片
                                    String extensionName = FileUtil.getExtensionName(path);
                                    // The scaled copy is used when it has a path, otherwise the
                                    // original file.
                                    File sendFile = ImageUtil.getScaledImageFileWithMD5(mContext, sourceFile, extensionName, mContext);
                                    LogUtil.e("test_file", "压缩后大小为：" + com.lorrotro.sweetchat.utils.FileUtil.FormetFileSize(sendFile.length()));
                                    //如果保存路径不为空
                                    if (!TextUtils.isEmpty(sendFile.toString())) {
                                        //使用压缩以后的图片
                                        filesList.add(sendFile);
                                    } else {
                                        filesList.add(sourceFile);
                                    }
                                }
                            }
                        }
                        // If no image yielded a file, the toast is shown and the loading dialog
                        // closed instead of posting.
                        if (filesList.size() <= 0) {
                            ToastUtils.showShort(mContext.getStrRes(R.string.qingxianxuanzetupian_86b4e7d47bb774deef606cbe947714b7));
                            closeLoadingDialog();
                            return;
                        }
                        // The code 1000 equals REQUEST_SEND_DYNAMICS, so the reply is parsed and
                        // handled by mCallback.
                        startMutilImgUploadPic(InterfaceAddress.URL_SEND_DYNAMIC, params, filesList, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        closeLoadingDialog();
                    }
                }
            }).start();
        } else if (!TextUtils.isEmpty(mUrl)) {
            // The voice length is sent in whole seconds. Example: 7400 ms is cast to int and
            // divided by 1000, giving 7.
            params.put("sound_time", "" + (int)mAudioLength / 1000);
            startUploadPic(InterfaceAddress.URL_SEND_DYNAMIC, params, new File(mUrl), 1000, "sound");
        }
    }

    /**
     * Resets the label to the clip's full length in seconds after playback ends.
     */
    private void endPlay(TextView timeTv, Playable playable) {
        try {
            timeTv.setText(MyCommonUtil.getStandardTime((int) (playable.getDuration() / 1000)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remaining time is duration minus position, clamped to the range 0 to duration. Example: 8000
     * ms and 3500 ms leave 4500 ms, shown as 4 seconds.
     */
    private void updateTimeTv(TextView timeTv, Playable playable, long positon) {
        try {
            long time = (playable.getDuration()- positon);
            time = time > 0 ?time:0;
            time = time >= playable.getDuration() ? playable.getDuration() : time;
            timeTv.setText(MyCommonUtil.getStandardTime((int) (time / 1000)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mentioned names without '@', in the order their tokens appear in the text. Index i matches
     * friendSelectModels index i.
     */
    private List<String> nameStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                    if (images == null) {
                        showToast(mContext.getStrRes(R.string.msg_picker_image_error), Toast.LENGTH_LONG);
                        return;
                    }
                    int imageNum = images.size();
                    //最多选9张图片的逻辑处理
                    if (mShareImgList.size() > 1) {
                        // The add-button entry, when present, is left out of the count. Example: with 3
                        // images held (size 4), picking 7 gives 10, which is refused.
                        imageNum = imageNum + mShareImgList.size() - (TextUtils.isEmpty(mShareImgList.get(mShareImgList.size() - 1).getPath()) ? 1 : 0);
                    }
                    // Nine is the total limit. Going over it rejects the whole pick and leaves the
                    // list unchanged.
                    if (imageNum > 9) {
                        showToast(mContext.getStrRes(R.string.zuiduokeyifenxiang9z));
                        return;
                    } else {
                        //如果图片大于1的情况
                        if (mShareImgList.size() > 1 && imageNum <= 9) {
                            //如果加号存在就剔除加号
                            int curNum = mShareImgList.size() - 1;
                            if (TextUtils.isEmpty(mShareImgList.get(curNum).getPath())) {
                                mShareImgList.remove(curNum);
                            }
                        }
                    }
                    for (GLImage image : images) {
                        if (!TextUtils.isEmpty(image.getPath())) {
                            ShareImgModel model = new ShareImgModel();
                            model.setPath(image.getPath());
                            mShareImgList.add(model);
                        }
                    }
                    //增加加号空类去处理逻辑
                    if (mShareImgList.size() < 9) {
                        ShareImgModel model = new ShareImgModel();
                        mShareImgList.add(model);
                    }
                    mShareGridAdapter.setNewData(mShareImgList);
                    // More than one entry means at least one real image, so voice and video are
                    // disabled.
                    if (mShareImgList.size() > 1) {
                        boolean empty = TextUtils.isEmpty(mCommentEdit.getText().toString().trim());
                        mShareVoice.setBackgroundResource(R.drawable.new_dynamic_disabledbtn_yuyin);
                        mShareVoice.setEnabled(false);
                        shareVideoId.setEnabled(false);
                    } else {
                        mShareVoice.setBackgroundResource(R.drawable.new_dynamic_btn_yuyin);
                        mShareVoice.setEnabled(true);
                        shareVideoId.setEnabled(true);
                    }
                }
                break;

            //选择视频文件的回调处理
            case SELECT_VIDEO:
                // Clips longer than 15000 ms go to the editor and shorter ones to the player
                // screen. The final clip reaches setVideoParameter through CROP_VIDEO or
                // videoCropResult.
                if (resultCode == Activity.RESULT_OK) {
                    LogUtil.e("test_video", "选择视频文件回调");
                    if (data == null) {
                        return;
                    }
                    //不需要压缩直接保存的是文件路径
                    ArrayList<GLImage> result_item = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                    if (result_item != null && result_item.size() > 0 && !StringUtil.isBlank(result_item.get(0).getPath())) {
                        LogUtil.e("test_video", "选择视频文件PATH===" + result_item.get(0).getPath());
                        //判断视频时长，时长大于15秒，走裁剪页
                        if (result_item.get(0).getDuration() > 15000) {
                            Intent intent = new Intent(mContext, EsayVideoEditActivity.class);
                            intent.putExtra("path", result_item.get(0).getPath());
                            launchActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, HVideoPlayActivity.class);
                            intent.putExtra("videoString", result_item.get(0).getPath());
                            launchActivity(intent);
                        }
                    }
                }
                break;

            //视频裁剪好之后返回的地址
            case CROP_VIDEO:
                // The resultCode is not checked here. The path value "erro" marks a failed crop
                // and shows a toast. A missing path is ignored.
                if (data != null) {
                    String path = null;
                    int height = 0, width = 0;
                    try {
                        path = data.getStringExtra("video_path");
                        data.getIntExtra("video_time", 0);
                        height = data.getIntExtra("video_height", 0);
                        width = data.getIntExtra("video_width", 0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!StringUtils.isEmpty(path) && !path.equals("erro")) {
                        LogUtil.e("test_video", "视频剪裁成功，路径====" + path);
                        LogUtil.e("test_video", "视频剪裁成功，高度====" + height);
                        LogUtil.e("test_video", "视频剪裁成功，宽度====" + width);
                        setVideoParameter(path, height, width);
                    } else if (!StringUtils.isEmpty(path) && path.equals("erro")) {
                        showToast(mContext.getStrRes(R.string.shipinjiancaichucuo_76ba05a24967f63308fdfa580fe7c5a9));
                    }
                }
                break;
            case SELECT_FRIEND:
                //用户选择完@的对象之后，插入到输入框中
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<FriendSelectModel> selectList = data.getParcelableArrayListExtra("selectList");
                    if (selectList != null){
                        selectList = data.getParcelableArrayListExtra("selectList");
                        //接收字符的数据
                        String selectResult = data.getStringExtra("selectResult");
                        List<String> nameList = data.getStringArrayListExtra("nameList");
                        //获取选择对象范围
                        resolveAtResult(selectResult, selectList, nameList);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 插入@人员
     *
     * @param selectResult 选择结果字符串，用于计算插入后的光标位置
     * @param nameList     传递名字的结果，不带@
     */
    public void resolveAtResult(String selectResult, List<FriendSelectModel> CanSeeFriendModels, List<String> nameList) {
        try {
            int selectionStart = mCommentEdit.getSelectionStart();
            //查找当前@文字输入框位置
            int postion = addIndex(selectionStart);
            if (postion > -1) {
                //添加@对应人员名字
                nameStrings.addAll(postion, nameList);
                //添加@对应人员id，wowoId用作最终 用于发送给服务器
                friendSelectModels.addAll(postion, CanSeeFriendModels);
            } else {
                nameStrings.addAll(nameList);
                //添加@对应人员id，wowoId用作最终 用于发送给服务器
                friendSelectModels.addAll(CanSeeFriendModels);
            }
            String substring = selectResult;
            //拼接@对应人员名字  @wuli
            SpannableStringBuilder builder = new SpannableStringBuilder(mCommentEdit.getText());
            //新添加的文字插入到光标位置
            int offset = selectionStart;
            //把选择人员名字循环插入到对应焦点处
            for (String name : nameList) {
                String insertStr = "@" + name + " ";
                // htmlEncode makes names that contain markup characters show literally inside the
                // font tag.
                Spanned msgSpanned = Html.fromHtml(String.format("<font color='%s'>%s</font>", "#919DD2", TextUtils.htmlEncode(insertStr)));
                builder.insert(offset, msgSpanned);
                offset += insertStr.length();
            }
            mCommentEdit.setText(builder);
            //设置添加后光标位置
            mCommentEdit.setSelection(selectionStart + substring.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param path   视频文件地址
     * @param height 视频高度
     * @param width  视频宽度
     */
    private void setVideoParameter(String path, int height, int width) {
        try {
            ivVideoClose.setVisibility(View.VISIBLE);
            mShareVoice.setBackgroundResource(R.drawable.new_dynamic_disabledbtn_yuyin);
            mShareVoice.setEnabled(false);
            mShareImgIv.setBackgroundResource(R.drawable.new_dynamic_disabledbtn_tupian);
            mShareImgIv.setEnabled(false);
            ViewGroup.LayoutParams layoutParams = flVideo.getLayoutParams();
            ViewGroup.LayoutParams videoParams = videoplayer.getLayoutParams();
            //横屏
            if (width > height) {
                layoutParams.width = SizeUtils.dp2px(250);
                layoutParams.height = SizeUtils.dp2px(165);
                flVideo.setLayoutParams(layoutParams);
                videoParams.width = SizeUtils.dp2px(250);
                videoParams.height = SizeUtils.dp2px(165);
                videoplayer.setLayoutParams(videoParams);

            } else {      //竖屏
                layoutParams.width = SizeUtils.dp2px(170);
                layoutParams.height = SizeUtils.dp2px(258);
                flVideo.setLayoutParams(layoutParams);
                videoParams.width = SizeUtils.dp2px(170);
                videoParams.height = SizeUtils.dp2px(258);
                videoplayer.setLayoutParams(videoParams);
            }
            // Glide is not started for a destroyed activity.
            if (!mContext.isDestroyed()) {
                Glide.with(mContext).load(path).centerCrop().into(videoplayer.thumbImageView);
            }
            videoString = path;
            Log.d("videoString", "setVideoParameter: " + videoString);
            // FULLSCREEN_ORIENTATION is static, so this setting applies to every Jzvd player, not
            // only this one.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            videoplayer.setUp(path, "", 0, JZMediaIjk.class);
            flVideo.setVisibility(View.VISIBLE);
            videoplayer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

    }

    /**
     * Configures the shared picker singleton for up to 9 images per pick, with camera and no crop.
     * The combined limit across picks is enforced in onActivityResult.
     */
    protected static void selectImageFromAlbum(Activity activity, int request) {
        ImagePickerOption option = DefaultImagePickerOption.getInstance().setCrop(false);
        option.setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(true)
                .setSelectMax(9)
                .setShowCamera(true);
        ImagePicker.getInstance().setOption(option);
        Intent intent = new Intent(activity, HImageGridActivity.class);
        intent.putExtra("show_gif", false);
        intent.putExtra("share_img", true);
        intent.putExtra("isDynamic", true);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Reconfigures the same picker singleton for a single video. Its option stays set until the
     * next select call changes it.
     */
    private void selectVideoFromAlbum(Activity activity, int request) {
        ImagePickerOption option = DefaultImagePickerOption.getInstance().setCrop(false);
        option.setPickType(ImagePickerOption.PickType.Video)
                .setMultiMode(false)
                .setSelectMax(1)
                .setShowCamera(true);
        ImagePicker.getInstance().setOption(option);
        LogUtil.e("test_video", "111getPickType===" + ImagePicker.getInstance().getOption().getPickType());
        Intent intent = new Intent(activity, HImageGridActivity.class);
        intent.putExtra("show_gif", false);
        intent.putExtra("share_img", false);
        activity.startActivity(intent);
    }

    //声明定位回调监听器
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Acts only while no city is shown and showLocation is set. A successful fix with a
            // city fills the label. Failing that, the profile's country name is used. With
            // neither, a toast is shown and showLocation cleared; error code 12 gets its own
            // message.
            if (tvCitySelect.getVisibility() == View.GONE) {
                //如果打开地址没有就显示
                if (showLocation) {
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0 && StringUtil.isBlank(amapLocation.getCity()) == false) {
                            tvCitySelect.setText(amapLocation.getCity());
                            tvCity.setVisibility(View.GONE);
                            tvCitySelect.setVisibility(View.VISIBLE);
                        } else {
                            if (!StringUtil.isBlank(getSafeUser().getCountry_name())) {
                                tvCitySelect.setText(getSafeUser().getCountry_name());
                                tvCity.setVisibility(View.GONE);
                                tvCitySelect.setVisibility(View.VISIBLE);
                            } else if (amapLocation.getErrorCode() == 12) {
                                showToast(mContext.getStrRes(R.string.appdedingweiquanxian_94b3446779325f45b49e793b0b3ceb51));
                                showLocation = false;
                            } else {
                                showToast(getStrRes(R.string.dingweishibaiqingnin) + amapLocation.getErrorCode());
                                showLocation = false;
                            }
                        }
                    } else {
                        if (!StringUtil.isBlank(getSafeUser().getCountry_name())) {
                            tvCitySelect.setText(getSafeUser().getCountry_name());
                            tvCity.setVisibility(View.GONE);
                            tvCitySelect.setVisibility(View.VISIBLE);
                        } else {
                            showToast(mContext.getStrRes(R.string.dingweishibaiqingnin_9d498f83b05670c223effc097ff6b99f));
                            showLocation = false;
                        }
                    }
                }
            }
        }
    };

    //初始化定位
    private void initLocation() {
    }


    private void startLocation() {
    }


    private void onRecordFinish() {
    }

    /**
     * 定位成功后回调函数
     */
    OnSuccessListener<Location> onSuccessListener = new OnSuccessListener<Location>() {
        @Override
        public void onSuccess(Location location) {
            if (location != null) {
                //定位成功
                Geocoder gc = new Geocoder(HShareDynamicsActivity.this, Locale.getDefault());
                try {
                    List<Address> locationList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (locationList.size() > 0) {
                        Address address = locationList.get(0);
                        if (!StringUtils.isEmpty(address.getLocality())) {
                            tvCitySelect.setText(address.getLocality());
                            tvCity.setVisibility(View.GONE);
                            tvCitySelect.setVisibility(View.VISIBLE);

                        } else if (!StringUtils.isEmpty(address.getAdminArea())) {
                            tvCitySelect.setText(address.getAdminArea());
                            tvCity.setVisibility(View.GONE);
                            tvCitySelect.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public void onRecordReady() {

    }

    /**
     * started lets onRecordFail show its toast. The ring replaces the button only while the finger
     * is still down.
     */
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        started = true;
        // 开始录音计时
        if (!mTouched) {
            return;
        }

        circleProgress.setVisibility(View.VISIBLE);
        mPressVoiceIv.setVisibility(View.GONE);
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // Keeps the file path and length that playback and request() read, shows the finished
        // panel, and disables the image and video buttons.
        mUrl = audioFile.toString();
        mAudioLength = audioLength;
        mFinishSoundRel.setVisibility(View.VISIBLE);
        mShareImgIv.setBackgroundResource(R.drawable.new_dynamic_disabledbtn_tupian);
        mShareImgIv.setEnabled(false);
        shareVideoId.setEnabled(false);
        mVoiceBottomLinear.setVisibility(View.GONE);
        // Whole seconds for the label. Example: 12,900 ms is shown as 12 seconds.
        int soundTime = (int) audioLength / 1000;
        mSoundTime.setText(MyCommonUtil.getStandardTime(soundTime));
        GlideUtils.loadRoundImageNoGif(mContext, getUser_2().getIcon_url(), ivSoundBack, SizeUtils.dp2px(27), R.drawable.touming);
        GlideUtils.loadRoundImageNoGif(mContext, getUser_2().getIcon_url(), ivSoundPhoto, SizeUtils.dp2px(6), R.drawable.touming);
        //语音音标为可点击
        mShareVoice.setBackgroundResource(R.drawable.new_dynamic_btn_yuyin);
        mShareVoice.setEnabled(true);
    }

    @Override
    public void onRecordFail() {
        // No toast is shown for a failure that happens before recording has started.
        if (started) {
            showToast(mContext.getStrRes(R.string.luyinshibaiqingzhong_811bdc1008b49209f5316ee996bd1bc8));
        }
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReachedMaxTime(int i) {

    }

    /**
     * Caps the display at 60 and pads single digits. Example: 7 shows "0:07", 45 shows "0:45", and
     * 75 shows "0:60".
     */
    public void updateTimer() {
        int curFinishTime = this.curFinishTime;
        if (curFinishTime > 60) {
            curFinishTime = 60;
        }
        if (curFinishTime < 10) {
            mTimer.setText("0:0" + curFinishTime);
        } else {
            mTimer.setText("0:" + curFinishTime);
        }
    }

    /**
     * Ends the recording with false, the same argument the normal finish in onEndAudioRecord uses.
     * mTouched is cleared so the later finger lift does not repeat the UI swap.
     */
    private void timeOver() {
        audioMessageHelper.completeRecord(false);
        onRecordFinish();
        mTouched = false;
        stopTimer();
    }

    /**
     * Drops any earlier clip, keeps the screen on while recording, and restarts the chronometer
     * from the current time.
     */
    private void onStartAudioRecord() {
        mUrl = "";
        mAudioLength = 0;
        //录音时保持屏幕常亮
        mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        circleProgress.setVisibility(View.VISIBLE);
        mPressVoiceIv.setVisibility(View.GONE);
        mTimer.setBase(SystemClock.elapsedRealtime());
        mTimer.start();
    }

    private void onEndAudioRecord() {
        try {
            circleProgress.setProgress(0);
            circleProgress.setMax(60);
            circleProgress.setVisibility(View.GONE);
            mPressVoiceIv.setVisibility(View.VISIBLE);
            //录音时间过短则取消
            if (curFinishTime < 5) {
                showToast(getStrRes(R.string.luyinshijianbunengxi));
                if (audioMessageHelper != null) {
                    audioMessageHelper.completeRecord(true);
                }
            } else {
                if (audioMessageHelper != null) {
                    audioMessageHelper.completeRecord(false);
                }
                onRecordFinish();
            }
            mTimer.setBase(SystemClock.elapsedRealtime());
            stopTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the keep-screen-on flag that onStartAudioRecord set, and resets the label.
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer.setText("0:00");
        }
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * A three-column grid with 12 dp bottom spacing. The adapter holds mShareImgList itself, so
     * list edits appear after a notify call.
     */
    @Override
    public void initAdapter() {
        mShareGridAdapter = new ShareGridAdapter(this, mShareImgList, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(12)));
        mRecyclerView.setAdapter(mShareGridAdapter);
    }

    /**
     * Only REQUEST_SEND_DYNAMICS is parsed, and any other code returns null. Success shows a
     * toast, posts a refresh event and finishes. A failed reply shows the server message, and a
     * null reply or transport failure shows a generic toast.
     */
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                ApiStringResponse mResponse = null;
                switch (requestCode) {
                    case REQUEST_SEND_DYNAMICS://发布动态
                        mResponse = JSON.parseObject(response, new TypeReference<ApiStringResponse>() {
                        });
                        break;
                }
                return mResponse;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object obj) {
                ApiStringResponse response = null;
                closeLoadingDialog();
                switch (requestCode) {
                    case REQUEST_SEND_DYNAMICS:
                        try {
                            response = (ApiStringResponse) obj;
                            if (response != null && response.isSuccessed()) {
                                showToast(getStrRes(R.string.fabuchenggong));
                                //发布成功应该刷新界面
                                EventUtil.post(new EventRefreshList());
                                finish();
                            } else if (response != null) {
                                showToast(response.getMsg());
                            } else
                                showToast(mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));
            }
        };
    }

    List<ShareImgModel> mShareImgList;
    ShareGridAdapter mShareGridAdapter;
    private List<FriendSelectModel> friendSelectModels;

    public boolean isSoftInputShow() {
        // A nonzero keyboard height is taken to mean the soft keyboard is open.
        return SystemUtils.getKeyBoardHeight(this) != 0;
    }

    private boolean started = false; // 是否开始录音
    /**
     * Set on press and cleared on release or time-out. onRecordStart skips the UI swap when it is
     * false.
     */
    private boolean mTouched; // 是否可以上滑取消
    private int curFinishTime; // 当前录音时长（秒）

    @Override
    public void onAddShareImg() {
        // Reopens the image picker from the grid's add entry.
        selectImageFromAlbum(mContext, SELECT_PHOTO);
    }

    @Override
    public void onRemoveShareImg(ShareImgModel model) {
        //如果当前只剩一张图片和加号，直接全部清空
        if (mShareImgList.size() > 2) {
            mShareImgList.remove(model);
        } else {
            mShareImgList.clear();
            mShareVoice.setBackgroundResource(R.drawable.new_dynamic_btn_yuyin);
            mShareVoice.setEnabled(true);
            shareVideoId.setEnabled(true);
            boolean empty = TextUtils.isEmpty(mCommentEdit.getText().toString().trim());
        }
        boolean show = true;
        // Eight entries with no empty path mean a full grid of nine just lost one, so the add
        // entry returns. Example: 9 images minus 1 leaves 8, and appending the add entry makes 9.
        if (mShareImgList.size() == 8) {
            for (int i = 0; i < mShareImgList.size(); i++) {
                //如果存在空字符串直接跳出循环
                if (TextUtils.isEmpty(mShareImgList.get(i).getPath())) {
                    show = true;
                    break;
                } else {
                    show = false;
                }
            }
            if (!show) {
                mShareImgList.add(new ShareImgModel());
            }
        }
        mShareGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLookUpShareImg(int position) {
        lookImage(position);
    }

    /**
     * 查看图片
     */
    private void lookImage(int index) {
        Intent intent = new Intent(mContext, HLookPhotoActivity.class);
        List<PhotoModel> photoModels = new ArrayList<>();
        for (int i = 0; i < mShareImgList.size(); i++) {
            PhotoModel photoModel = new PhotoModel();
            photoModel.setImg(mShareImgList.get(i).getPath());
            if (!StringUtils.isEmpty(mShareImgList.get(i).getPath())) {
                photoModels.add(photoModel);
            }
        }
        if (photoModels.size() > 0) {
            intent.putExtra("img_json", BaseJson.toJson(photoModels));
            intent.putExtra("index", index);
            intent.putExtra("who_wowoid", "");
            mContext.launchActivity(intent);
        }
    }


    /**
     * 初始化OSS操作类，用于处理上传操作
     */
    private OSS oss;

    /**
     * Creates the OSS client for a fixed endpoint, with credentials fetched through the provider
     * from a server address.
     */
    private void initOss() {
        String alibabaOss_url = InterfaceAddress.URL_ALI;
        MyOSSCredentialProvider ossCredentialProvider = new MyOSSCredentialProvider(alibabaOss_url);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(1); // 失败后最大重试次数，默认2次
        oss = new OSSClient(getApplicationContext(), "oss-cn-hongkong.aliyuncs.com", ossCredentialProvider);
    }

    /**
     * OSS文件上传
     *
     * @param filePath 文件路径
     */
    private void ossUpload(String filePath) {
        //拼接文件夹名称
        String formatString = TimeUtil.getNowDateTime("yyyyMMdd");
        String key = "video" + File.separator + formatString + File.separator + System.currentTimeMillis() + ".mp4";

        PutObjectRequest put = new PutObjectRequest("wowo-foreign", key, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //如果上传成功，请求网络上传
                HashMap<String, String> params = getBaseParams();
                params.put("wowo_id", getUser_2().getWowo_id());
                params.put("msg", mCommentEdit.getText().toString().trim());
                if (friendSelectModels != null && friendSelectModels.size() > 0) {
                    StringBuilder atString = new StringBuilder();
                    StringBuilder atNickName = new StringBuilder();
                    for (int i = 0; i < friendSelectModels.size(); i++) {
                        if (i == friendSelectModels.size() - 1) {
                            atString.append(friendSelectModels.get(i).getWowo_id());
                            atNickName.append(friendSelectModels.get(i).getNickname());
                        } else {
                            atString.append(friendSelectModels.get(i).getWowo_id() + ",");
                            atNickName.append(friendSelectModels.get(i).getNickname() + "###");
                        }
                    }
                    params.put("atString", atString + "");
                    params.put("at_user_nickname", atNickName + "");
                }
                if (tvCitySelect.getVisibility() == View.VISIBLE && !StringUtil.isBlank(tvCitySelect.getText() + "")) {
                    //设置城市地址
                    params.put("city", tvCitySelect.getText() + "");
                }
                params.put("video", key);
                startHttp("POST_NO_JM", InterfaceAddress.URL_SEND_DYNAMIC, params, REQUEST_SEND_DYNAMICS);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                closeLoadingDialog();
                Log.d("PutObject", "onFailure");
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        showLoadingDialog(false);
    }

    /**
     * oss 断点续传
     */
    private void ossResumeUpload(String uploadFilePath) {
        //断点续传
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
        File recordDir = new File(recordDirectory);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        // 创建断点上传请求，参数中给出断点记录文件的保存文件夹，以及断点文件的保存文件夹
        // 第一个参数：bucketName对应的是Bucket列表页上存储空间的名称，第二个参数：object的key对应的是以‘/’分割的字符串，表示object这个资源（resource）的完整地址。
        // 由于OSS是基于对象存储的，所以建议用户在使用OSS时将‘/’作为一个特殊字符来处理，也就是说文件路径中包含多个‘/’。
        ResumableUploadRequest request = new ResumableUploadRequest(
                        "<bucketName>", "<objectKey>", uploadFilePath, recordDirectory);
        // 设置断点上传进度回调
        request.setDeleteUploadOnCancelling(false);
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                Log.d("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // 上传
        oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Log.d("resumableUpload", "success!");
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
            }
        });
    }

    /**
     * Logs the params as "k=v&..." with the last '&' trimmed, for example "a=1&b=2". It then posts
     * the params plus imgKey and routes parsing, success and error to mCallback, skipping them
     * once the activity is finishing. A missing response is reported as code 999.
     */
    protected void startUploadVideo(String url, HashMap<String, String> params, String file, final int requestCode, String imgKey) {
        // 基础数据判断
        StringBuffer buffer = new StringBuffer();
        for (String key : params.keySet()) {
            buffer.append(key).append("=").append(params.get(key)).append("&");
        }
        String curParams = buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "";
        LogUtil.e("test_url", url + "   原始参数:   " + curParams);
        if (params == null) {
            params = getBaseParams();
        }
        PostRequest postRequest = OkGo.post(url).tag(this).params(params)
                .params(imgKey, file, new boolean[0]);
        postRequest.execute(new AbsCallback() {
            @Override
            public Object convertSuccess(okhttp3.Response response) throws Exception {
                String responseString = response.body().string();
                LogUtils.d("upload result", responseString);
                try {
                    if (mCallback == null) {
                        initNetCallback();
                    }
                    if (mCallback != null) {
                        if (isFinishing()) {
                            return null;
                        }
                        return mCallback.onParseCallback(requestCode, responseString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(Object t, Call call, Response response) {
                try {
                    if (mCallback == null) {
                        initNetCallback();
                    }
                    if (mCallback != null) {
                        if (isFinishing()) {
                            return;
                        }
                        mCallback.onSuccessCallback(requestCode, t);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                try {
                    if (mCallback != null) {
                        if (isFinishing()) {
                            return;
                        }
                        mCallback.onFailureCallback(requestCode, response == null ? 999 : response.code(), e);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // Lets the video player leave fullscreen first. The activity handles Back only when
            // the player did not use it.
            if (Jzvd.backPress()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Releases every video player when the screen goes to the background.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread for EventBus and shows the edited clip. A blank path shows an error
     * toast instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoCropResult(VideoCropEvent event) {
        if (event != null && !StringUtil.isBlank(event.getVideoString())) {
            setVideoParameter(event.getVideoString(), event.getVideoHeight(), event.getVideoWdith());
        } else {
            showToast(getStrRes(R.string.shipinyasuochucuoqin));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Back key follows the same unsaved-content checks as the on-screen back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(mCommentEdit.getText().toString().trim())) {
                showExitDialog();
                return true;
            } else if (mFinishSoundRel.isShown()) {
                showExitDialog();
                return true;
            } else if (mShareImgList != null && mShareImgList.size() > 1) {
                showExitDialog();
                return true;
            } else if (!StringUtil.isBlank(videoString)) {
                showExitDialog();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //核心计算方法，计算新的@人员应插入到列表中的位置
    private int addIndex(int index) {
        int addIndex = -1;
        List<Integer> indexList = getIndexList();
        if (indexList.size() > 0) {
            if (index <= indexList.get(0)) {
                addIndex = 0;
            } else if (index == indexList.get(indexList.size() - 1)) {
                addIndex = indexList.size() - 1;
            } else if (index < indexList.get(indexList.size() - 1)) {
                for (int i = 0; i < indexList.size(); i++) {
                    if (index > indexList.get(i) && index <= indexList.get(i + 1)) {
                        return i + 1;
                    }
                }
            }
        }
        return addIndex;
    }

    private List<Integer> getIndexList() {
        List<Integer> indexList = new ArrayList<>();
        String contient = "" + mCommentEdit.getText();
        if (StringUtil.isBlank(contient) == false && nameStrings.size() > 0) {
            String curRegex = "@([^@\\s]*)\\s";   //@wuli 含空格
            Pattern p = Pattern.compile(curRegex, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(contient);
            while (m.find()) {
                String group = m.group();
                String name = group.replace("@", "").replace(" ", "");
                if (nameStrings.contains(name)) {
                    indexList.add(m.start());
                }
            }
        }
        return indexList;
    }

    private int getIndexListNum(String contient, int num) {
        List<Integer> indexList = new ArrayList<>();
        if (StringUtil.isBlank(contient) == false && nameStrings.size() > 0) {
            String curRegex = "@([^@\\s]*)\\s";   //@wuli 含空格
            Pattern p = Pattern.compile(curRegex, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(contient);
            int curNum = 0;
            while (m.find()) {
                String group = m.group();
                String name = group.replace("@", "").replace(" ", "");
                if (nameStrings.contains(name)) {
                    if (num == m.start()) {
                        return curNum;
                    }
                    curNum++;
                }
            }
        }
        return -1;
    }
}
