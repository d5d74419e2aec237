/*
 * Lets the user pick a topic tab, record a voice clip by holding the microphone button, review the
 * clip, then upload it and put a drift bottle carrying it. Topics are fetched at start by
 * requestData and loaded into the ViewPager adapter and the tab navigator. Touch-down on the mic
 * starts the AudioRecorder and a Chronometer, and release ends them. Clips under 5 seconds are
 * discarded; longer ones show the finish UI and save the topic details in MyVoiceStorge. Send
 * uploads the file, a successful upload calls requestPutBottle with the returned string, and the
 * put-bottle response finishes the activity.
 */
package com.lorrotro.sweetchat.drift_bottle.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.drift_bottle.adapter.MainClassifyAdapter;
import com.lorrotro.sweetchat.drift_bottle.manager.MediaManager;
import com.lorrotro.sweetchat.drift_bottle.manager.MyVoiceStorge;
import com.lorrotro.sweetchat.drift_bottle.manager.PlayerControl;
import com.lorrotro.sweetchat.drift_bottle.model.EventShow;
import com.lorrotro.sweetchat.drift_bottle.model.ThemeItem;
import com.lorrotro.sweetchat.drift_bottle.view.RoundProgressBarWidthNumber;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.msg.view.ScaleTransitionPagerTitleView;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/***
 *  我的语音
 *  1. 先选取主题标签
 *  2. 长按 录制语音
 *  3. 录制完成后上传语音并投放瓶子
 */

public class HMyVoiceActivity extends BaseActivity implements IAudioRecordCallback {

    @Bind(R.id.top_bar) View mTopBar;
    @Bind(R.id.back_linear_layout) LinearLayout mBackLinearLayout;
    @Bind(R.id.bottom_linear) LinearLayout mBottomLinear;
    @Bind(R.id.top_menu_id) FrameLayout topMenuId;
    @Bind(R.id.title_layout) RelativeLayout titleLayout;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.view_pager) ViewPager mViewPager;
    /**
     * Page titles handed to MainClassifyAdapter; initView reassigns it just before initClassify,
     * so the adapter gets the value set there.
     */
    public String[] VOICE_MENU;
    private MainClassifyAdapter mMainClassifyAdapter;

    // 话题类型
    public static final String[] TOP_TYPE = new String[]{"lyric", "line", "free"};

    // 语音
    protected AudioRecorder audioMessageHelper;
    /**
     * Format passed to the AudioRecorder built in initAudioRecord.
     */
    private RecordType audioRecordType = RecordType.AAC;
    /**
     * Passed to AudioRecorder as its limit, but the chronometer tick ends recording sooner, once
     * more than 30 seconds have elapsed.
     */
    private int audioRecordMaxTime = 120; // 秒
    /**
     * Set in onRecordStart; onRecordFail shows its toast only after this is true.
     */
    private boolean started = false; //录音是否已开始
    /**
     * Taken from playMusicAniId's background in initView, passed to PlayerControl for playback,
     * and recycled in removePlayer.
     */
    AnimationDrawable sound_anim;   // 声音播放动画
    @Bind(R.id.play_music_ani_id) ImageView playMusicAniId; //声音播放图标


    //麦克控件
    @Bind(R.id.press_voice) ImageView mPressVoice;
    @Bind(R.id.circle_progress) RoundProgressBarWidthNumber circleProgress;
    //时间计数器
    @Bind(R.id.timer) Chronometer mTimer;

    @Bind(R.id.finish_rel) RelativeLayout mFinishRel; //录制完成结束UI
    @Bind(R.id.restart_iv) ImageView mRestartIv; // 重置
    @Bind(R.id.player_rel) RelativeLayout mPlayerRel;
    /**
     * Created in initView with the duration text view; it plays the recorded file and holds
     * durationMax, which is sent later as the bottle's ts.
     */
    PlayerControl mPlayerControl;
    @Bind(R.id.my_voice_time_tv) TextView mMyVoiceTimeTv;
    @Bind(R.id.my_play_music) ImageView mMyPlayMusic;
    @Bind(R.id.send_iv) ImageView mSendIv;

    //单前结束时间
    private int curFinishTime;
    //麦克
    private boolean isUser;
    /**
     * True from touch-down until release or timeOver; onRecordStart uses it to decide whether to
     * show the progress ring.
     */
    private boolean mTouched;


    @Bind(R.id.magic_indicator) MagicIndicator magicIndicator;
    CommonNavigator commonNavigator;
    /**
     * One title view per tab index, filled in getTitleView; changeTitle reads it to bold the
     * selected tab.
     */
    private List<ColorTransitionPagerTitleView> mColorTransitionPagerTitleViewList;


    //录音文件路径
    private String uploadFilePath;
    /**
     * The three request codes route each response through the matching branch of onParseCallback
     * and onSuccessCallback.
     */
    private static final int REQUEST_DRIFT_MY_BOTTLE = 1000;  // 获取分类TYPE
    private static final int REQUEST_UPLOAD_VOICE_CODE = 1001;  // 上传录音
    private static final int REQUEST_UPLOAD_PUT_BOTTLE = 1002;  // 投放瓶子


    @Override
    public void initParam() {
        // Resource lookups here need a Context, so the array is built at runtime rather than as a
        // constant.
        VOICE_MENU = new String[]{"唱一首", getStrRes(R.string.peitaici), getStrRes(R.string.ziyoufahui)};
    }

    @Override
    public void initView() {
        setContentView(R.layout.drift_bottle_myvoice_activity);
        // Binding must happen right after setContentView, before any @Bind field below is used.
        ButterKnife.bind(this);

        VOICE_MENU = new String[]{mContext.getStrRes(R.string.changyiju_935da07dfe0c145e0a89ee62031d99bd), getStrRes(R.string.peitaici), "自由发挥"};
        mPlayerControl = new PlayerControl(HMyVoiceActivity.this, mMyVoiceTimeTv);

        // The cast requires playMusicAniId's background to be an AnimationDrawable, or it throws
        // ClassCastException.
        sound_anim = (AnimationDrawable) playMusicAniId.getBackground();

        initImmersionBar();
        // The adapter and navigator must exist before the topic response arrives, because
        // onSuccessCallback uses both.
        initClassify();
        requestData();
    }

    private void initImmersionBar() {
        //顶部线性占位状态栏高
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext));
        // fitsSystemWindows(false) lets content draw under the status bar, so this spacer takes
        // the status bar's height to push the layout below it.
        mTopBar.setLayoutParams(layoutParams);
        ImmersionBar.with(mContext).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    /***
     * 获取话题标签
     */
    public void requestData() {
        HashMap params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        // The response is parsed as ApiListResponse<ThemeItem> and replaces the adapter's topic
        // list.
        startHttp("POST", InterfaceAddress.URL_DRIFT_GET_TOPIC, params, REQUEST_DRIFT_MY_BOTTLE);
    }

    /***
     * 结束扔瓶子
     * @param voice
     * @param ts
     */
    public void requestPutBottle(String voice, int ts) {
        try {
            // The bottle goes to the topic on the current page; if the adapter data is null or the
            // index is out of range, the exception is printed and no request is sent.
            int currentItem = mViewPager.getCurrentItem();
            ThemeItem themeItem = mMainClassifyAdapter.getData().get(currentItem);

            if (themeItem != null) {
                HashMap params = getBaseParams();
                params.put("wowo_id", mUser.getWowo_id());
                params.put("topic_id", themeItem.getId());
                params.put("voice", voice);
                // ts goes as a string, e.g. 12 seconds becomes "12".
                params.put("ts", "" + ts);

                startHttp("POST", InterfaceAddress.URL_DRIFT_PUT_BOTTLE, params, REQUEST_UPLOAD_PUT_BOTTLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAdapter() {


    }

    @Override
    public void initListener() {

        //关闭
        mBackLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible finish UI means a recorded clip exists, so the user is asked through a
                // dialog instead of closing at once.
                if (mFinishRel.getVisibility() == View.VISIBLE) {
                    showExisitDialog();
                } else {
                    mContext.finish();
                }
            }
        });


        //长按不消费事件
        mPressVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Setting a long-click listener makes the view long-clickable, so its own touch
                // handling takes ACTION_DOWN and the touch listener below keeps receiving UP and
                // CANCEL even though it returns false.
                return false;
            }
        });

        //播放我的录音
        mMyPlayMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is empty until onRecordSuccess sets it, and onStartAudioRecord clears
                // it, so taps during a new recording play nothing.
                if (!TextUtils.isEmpty(uploadFilePath)) {
                    mPlayerControl.playNormalMusic(uploadFilePath, mMyPlayMusic, sound_anim, true);
                }
            }
        });

        // 长按麦克录音
        mPressVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a topic type every touch event is rejected with a toast, and nothing
                // starts recording.
                if (!isHasContent()) {
                    ToastHelper.showToast(mContext,
                            mContext.getStrRes(R.string.dangqianwuneirongwuf_966fa934952aa7b4b421aa0a803b9024));
                    return false;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The mic check runs on each press; its result stays in isUser so UP and
                    // CANCEL end only a recording this press started.
                    isUser = ChatUtils.validateMicAvailability(mContext);
                    if (!isUser) {
                        return false; //不能往下走了
                    }
                    if (isUser) {
                        mTouched = true;
                        // The recorder is created on first press and reused afterwards.
                        initAudioRecord();
                        onStartAudioRecord();
                    }
                }

                // Both lifting the finger and a cancelled gesture end the recording the same way.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (isUser) {
                        mTouched = false;
                        onEndAudioRecord();
                    }
                }
                return false;
            }
        });


        //录制时间监听
        mTimer.setText("0:00");
        mTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Whole seconds since the base set in onStartAudioRecord; e.g. 31500 ms elapsed
                // gives 31.
                curFinishTime = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000);
                updateTimer();
                circleProgress.setProgress(curFinishTime);
                // Max 30 makes the ring full at 30 seconds, matching the clamp in updateTimer.
                circleProgress.setMax(30);

                // The first tick past 30 seconds, normally at 31, stops recording just as a
                // release would and keeps the clip.
                if (curFinishTime > 30) {
                    timeOver();
                }
            }
        });


        //返回重新录制
        mRestartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordReset();
            }
        });

        //发送语音
        mSendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap params = getBaseParams();
                params.put("wowo_id", mUser.getWowo_id());
                // Upload runs only when a recorded file path exists; its response string becomes
                // the voice parameter of the put-bottle request.
                if (!TextUtils.isEmpty(uploadFilePath)) {
                    File logoFile = new File(uploadFilePath);
                    startUploadPic(InterfaceAddress.URL_DRIFT_UPLOAD_VOICE, params, logoFile, REQUEST_UPLOAD_VOICE_CODE);
                }
            }
        });


    }

    /***退出***/

    public void showExisitDialog() {

        // Two sheet items: the first resets the recording, the second closes the activity.
        HBottomDialog hBottomDialog = new HBottomDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        hBottomDialog.addSheetItem("重新录制", HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                onRecordReset();
            }
        });

        hBottomDialog.addSheetItem(mContext.getStrRes(R.string.tuichu_c3992269b4bced00356095dc9c5be6d2), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                mContext.finish();
            }
        });

        hBottomDialog.show();
    }


    //更新计时器
    public void updateTimer() {
        // Display is clamped to 30 seconds; e.g. 7 shows "0:07" and 31 shows "0:30".
        int time = curFinishTime > 30 ? 30 : curFinishTime;
        if (time < 10) {
            mTimer.setText("0:0" + time);
        } else {
            mTimer.setText("0:" + time);
        }
    }


    /***
     * 停止计时器
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer.setText("0:00");
        }
        // Clears the keep-screen-on flag that onStartAudioRecord sets.
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /***
     * 当前分类是否有内容
     */
    private boolean isHasContent() {
        int currentItem = mViewPager.getCurrentItem();
        // Returns true only when topics are loaded and the current page's ThemeItem has a
        // non-empty type; empty or null data gives false.
        if (mMainClassifyAdapter.getData() != null && mMainClassifyAdapter.getData().size() > 0) {

            ThemeItem themeItem = mMainClassifyAdapter.getData().get(currentItem);
            if (themeItem != null) {
                return !TextUtils.isEmpty(themeItem.getType());
            }
        }

        return false;
    }


    /***
     * 录音结束
     */
    private void timeOver() {
        // completeRecord(false) keeps the recorded file, unlike the true used for too-short clips
        // in onEndAudioRecord.
        audioMessageHelper.completeRecord(false);
        onRecordFinish();
        mTouched = false;
        stopTimer();
    }

    /***
     * 重新录制
     */
    private void onRecordReset() {
        // Hiding the finish UI also re-enables tab clicks and swiping, since isEnableTouch checks
        // mFinishRel.
        setHideFinishUi();
        clearPlay(mMyPlayMusic);
        mPlayerControl.removeHandler();

        // Clears the voice info saved by onRecordFinish and onRecordSuccess.
        MyVoiceStorge.getInstance().clearStorge(mContext);
    }


    /***
     * 显示录制完成UI
     */
    private void setShowFinishUi() {
        // While mFinishRel is visible, isEnableTouch returns false, locking the topic tabs and
        // swiping.
        mFinishRel.setVisibility(View.VISIBLE);
        mPlayerRel.setVisibility(View.VISIBLE);
        mBottomLinear.setVisibility(View.GONE);

        // EventBus subscribers get EventShow(false) here and EventShow(true) in setHideFinishUi.
        EventBus.getDefault().post(new EventShow(false));
    }

    /***
     * 隐藏录制完成UI
     */
    private void setHideFinishUi() {
        mFinishRel.setVisibility(View.GONE);
        mPlayerRel.setVisibility(View.GONE);
        mBottomLinear.setVisibility(View.VISIBLE);

        EventBus.getDefault().post(new EventShow(true));
    }

    /***
     * 清除重置
     */
    private void clearPlay(ImageView stateImg) {

        // The pause background is restored only when the button shows the playing state.
        if (stateImg.isSelected()) {
            stateImg.setSelected(false);
            stateImg.setBackgroundResource(R.drawable.drift_bottle_find_suspend_btn);
        }

        // The shared MediaManager is reset and then released, stopping any playback of the clip.
        MediaManager.getInstance().reset();
        MediaManager.getInstance().release();

    }


    /***
     * 录制结束
     */
    private void onEndAudioRecord() {
        circleProgress.setProgress(0);
        circleProgress.setMax(30);
        // The ring is reset and hidden on every release, whether the clip is kept or not.
        circleProgress.setVisibility(View.GONE);

        // curFinishTime holds the last tick's value; e.g. release at 3 seconds discards the clip
        // with a toast, at 5 seconds it is kept.
        if (curFinishTime < 5) {
            ToastHelper.showToast(mContext, getStrRes(R.string.luyinshijianbunengxi));
            audioMessageHelper.completeRecord(true); // 录制时间不能小于5秒
        } else {
            audioMessageHelper.completeRecord(false);
            onRecordFinish();
        }

        //恢复重置
        mTimer.setBase(SystemClock.elapsedRealtime());
        stopTimer();
    }

    /***
     * //开始录制
     */
    private void onStartAudioRecord() {
        // Clears the old path so a stale file is not played or uploaded before onRecordSuccess
        // sets the new one.
        uploadFilePath = "";
        // Keeps the screen on while recording; stopTimer clears the flag.
        mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        circleProgress.setVisibility(View.VISIBLE);

        mTimer.setBase(SystemClock.elapsedRealtime());
        mTimer.start();
    }

    /***
     * 录制结束
     */
    private void onRecordFinish() {
        setShowFinishUi();
        int currentItem = mViewPager.getCurrentItem();
        // The topic of the current page is saved with the clip, but only when its type is
        // non-empty.
        ThemeItem themeItem = mMainClassifyAdapter.getData().get(currentItem);
        if (themeItem != null && !TextUtils.isEmpty(themeItem.getType())) {
            String type = themeItem.getType();
            String title = themeItem.getTitle();
            String author = themeItem.getAuthor();
            String subTitle = themeItem.getContent();
            MyVoiceStorge.getInstance().saveBaseVoiceInfo(mContext, type, title, author, subTitle);
        }
    }

    /**
     * 录音工具类
     */
    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            // This activity is the callback, so the onRecord* methods below receive the recorder's
            // events.
            audioMessageHelper = new AudioRecorder(mContext, audioRecordType, audioRecordMaxTime, this);
        }
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                // Each request code has its own response type; an unknown code parses to null.
                switch (requestCode) {
                    case REQUEST_DRIFT_MY_BOTTLE:
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<ThemeItem>>() {
                        });

                    case REQUEST_UPLOAD_VOICE_CODE:
                        return JSON.parseObject(response, new TypeReference<ApiStringResponse>() {
                        });

                    case REQUEST_UPLOAD_PUT_BOTTLE:
                        return JSON.parseObject(response, new TypeReference<ApiStringResponse>() {
                        });

                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // The loading dialog is closed on every successful response, whatever its code.
                HMyVoiceActivity.this.closeLoadingDialog();

                switch (requestCode) {
                    case REQUEST_DRIFT_MY_BOTTLE:
                        final ApiListResponse likeApiResponse = (ApiListResponse) response;
                        if (likeApiResponse != null && likeApiResponse.isSuccessed()) {
                            List<ThemeItem> itemList = likeApiResponse.getResult();
                            if (itemList != null && itemList.size() > 0) {
                                // Server topics replace the initial titles; both the ViewPager
                                // adapter and the navigator are notified so the tabs are rebuilt
                                // from the new data.
                                mMainClassifyAdapter.setData(itemList);
                                mMainClassifyAdapter.notifyDataSetChanged();

                                commonNavigator.getAdapter().notifyDataSetChanged();
                            } else {
                                ToastHelper.showToast(mContext, getStrRes(R.string.huoqushujushibai));
                            }

                        } else {
                            ToastHelper.showToast(mContext, getStrRes(R.string.huoqushujushibai));
                        }

                        break;

                    case REQUEST_UPLOAD_VOICE_CODE:
                        ApiStringResponse stringResponse = (ApiStringResponse) response;

                        if (stringResponse != null && stringResponse.isSuccessed()) {
                            //上传成功，取出URL
                            String result = stringResponse.getResult();
                            if (!TextUtils.isEmpty(result)) {
                                //投放瓶子-->接口
                                requestPutBottle(result, mPlayerControl.getDurationMax());
                            }
                            ToastHelper.showToast(mContext, getStrRes(R.string.fasongchenggong));
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shangchuanshibai_54e5de428ca9d59119d4624706215a4d));
                        }

                        break;

                    case REQUEST_UPLOAD_PUT_BOTTLE:  // 完成
                        ApiStringResponse putBottleResponse = (ApiStringResponse) response;

                        // Once the put-bottle response arrives the activity finishes in every
                        // branch; on failure the server's message or a generic toast is shown
                        // first.
                        if (putBottleResponse != null) {
                            if (putBottleResponse.isSuccessed()) {
                                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fasongchenggongshenh_75a393e2bc5c92b59f84d2a4292def2c));
                            } else {
                                ToastHelper.showToast(mContext, putBottleResponse.getMsg());
                            }
                            HMyVoiceActivity.this.mContext.finish(); // 结束
                        } else {
                            ToastHelper.showToast(mContext, getStrRes(R.string.fasongshibai));
                            HMyVoiceActivity.this.mContext.finish(); // 结束
                        }
                        break;
                }


            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                HMyVoiceActivity.this.closeLoadingDialog();
                // All request codes share one generic failure toast.
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));

            }
        };
    }


    @Override
    public void initValue() {

    }


    /***
     * 初始话分类
     */
    public void initClassify() {
        // The adapter starts with the VOICE_MENU titles; topic data from requestData is set into
        // it later.
        mMainClassifyAdapter = new MainClassifyAdapter(getSupportFragmentManager(), VOICE_MENU);
        mViewPager.setAdapter(mMainClassifyAdapter);

        mColorTransitionPagerTitleViewList = new ArrayList<>();
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the adapter, so a data change plus notify resizes the
                // tabs.
                return mMainClassifyAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setNormalColor(0xFF737373);
                colorTransitionPagerTitleView.setSelectedColor(0xFF141414);

                //标题
                colorTransitionPagerTitleView.setText(mMainClassifyAdapter.getPageTitle(index));
                // The list holds one view per index; a refresh of the navigator replaces the
                // view stored at that index.
                if (index < mColorTransitionPagerTitleViewList.size()) {
                    // Replacing by index keeps at most one view per tab when the navigator
                    // rebuilds its titles.
                    mColorTransitionPagerTitleViewList.set(index, colorTransitionPagerTitleView);
                } else {
                    mColorTransitionPagerTitleViewList.add(colorTransitionPagerTitleView);
                }

                //默认第一个选中
                if (index == 0) {
                    // Tab 0 starts bold, matching the ViewPager's first page.
                    colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                }

                //点击事件
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab clicks are ignored while the finish UI is showing.
                        if (isEnableTouch()) {
                            mViewPager.setCurrentItem(index);
                            changeTitle(index);
                        }
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(6));                // 高
                indicator.setYOffset(SizeUtils.dp2px(0));                 // 下面
                indicator.setRoundRadius(99);
                indicator.setColors(0xFFFDD945);
                // The indicator has a fixed width of 54dp and a height of 6dp, rather than
                // tracking each title's width.
                indicator.setLineWidth(SizeUtils.dp2px(54));           // 长度

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets the indicator follow the pager's scroll and selection.
        ViewPagerHelper.bind(magicIndicator, mViewPager);


        // Keeps up to two pages on each side alive, so with three tabs all pages stay loaded.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Bolding follows swipes as well as tab clicks.
                changeTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //是否触摸滚动
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the pager cannot be swiped while the
                // finish UI is visible.
                return !isEnableTouch();
            }
        });

    }

    /***
     * 是否允许滑动切换
     */
    private boolean isEnableTouch() {
        // Switching topics is allowed only while no finished recording is on screen.
        return mFinishRel.getVisibility() == View.GONE;
    }


    /**
     * 切换标题
     */
    private void changeTitle(int index) {
        if (mColorTransitionPagerTitleViewList != null) {
            for (int i = 0; i < mColorTransitionPagerTitleViewList.size(); i++) {
                ColorTransitionPagerTitleView title = mColorTransitionPagerTitleViewList.get(i);
                if (title != null) {
                    if (i == index) {
                        title.getPaint().setFakeBoldText(true);
                    } else {
                        title.getPaint().setFakeBoldText(false);
                    }
                }

                // The loop stops after index 2, so at most the first three titles are updated.
                if (i >= 2) {  // 只设置3个
                    break;
                }
            }
        }
    }

    /**
     * Stops the player and recycles the playback animation; any exception during recycling is
     * printed and ignored.
     */
    private void removePlayer() {
        if (mPlayerControl != null) {
            mPlayerControl.clear();
        }
        try {
            if (sound_anim != null) {
                PlayerControl.tryRecycleAnimationDrawable(sound_anim);
                playMusicAniId.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //清空timer
    private void clearTimer() {
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        // The player, timer and recorder are released before the base class tears down the
        // activity.
        removePlayer();
        // Stopping the timer also clears the keep-screen-on flag before the recorder is destroyed.
        clearTimer();
        if (audioMessageHelper != null) {
            audioMessageHelper.destroyAudioRecorder();
        }
        super.onDestroy();
    }


    /********************************** 录音控制 ***********************************************************/



    @Override
    public void onRecordStart(File audioFile, RecordType recordType) { //录音开始

        // started is set on every start callback; if the finger was already lifted, the ring is
        // not shown again.
        started = true;
        if (!mTouched) {
            return;
        }

        circleProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordReady() {    //录音器准备完毕、

    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {   // 录音成功结束
        // 录音文件
        uploadFilePath = audioFile.toString();
        if (!TextUtils.isEmpty(uploadFilePath)) {
            // Milliseconds become whole seconds, e.g. 12800 gives 12.
            int timeLength = (int) (audioLength / 1000);
            MyVoiceStorge.getInstance().saveVoiceUrl(mContext, uploadFilePath);
            MyVoiceStorge.getInstance().saveVoiceLength(mContext, timeLength);

            // 展示时间
            if (mPlayerControl != null) {
                // This duration is shown in the finish UI and later sent as the bottle's ts.
                mPlayerControl.setDurationMax(timeLength);
                mPlayerControl.updateTimeView();
            }
        }
    }

    @Override
    public void onRecordFail() {      // 录音失败
        // Failures before any recording has started show no toast.
        if (started) {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.luyinshibaiqingzhong_811bdc1008b49209f5316ee996bd1bc8));
        }
    }

    @Override
    public void onRecordCancel() {   //录音过程取消

    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) { //达到最大录音时间

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here after super.onCreate; initView binds them again after setting its
        // layout.
        ButterKnife.bind(this);
    }
}
