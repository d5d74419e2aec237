/*
 * Records a spoken message against a chosen topic and sends it as a drift bottle. On load it
 * fetches topic items into a ViewPager with a tab navigator. Holding the press button starts an
 * AudioRecorder while a Chronometer drives a 30-second progress ring, and releasing ends the take,
 * which is discarded if it is under five seconds. A kept take is stored through MyVoiceStorge and
 * played back. The send button uploads the file, and the voice reference the server returns is
 * posted in a second request with the current topic id, the duration and an optional background
 * image. All network results arrive through mCallback, keyed by request code, and the isRecord
 * flag and the finish panel's visibility lock page switching while a take is recorded or reviewed.
 */
package com.lorrotro.sweetchat.drift_bottle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.drift_bottle.adapter.BottleVoiceAdapter;
import com.lorrotro.sweetchat.drift_bottle.manager.MediaManager;
import com.lorrotro.sweetchat.drift_bottle.manager.MyVoiceStorge;
import com.lorrotro.sweetchat.drift_bottle.manager.PlayerControl;
import com.lorrotro.sweetchat.drift_bottle.model.EventShow;
import com.lorrotro.sweetchat.drift_bottle.model.ThemeItem;
import com.lorrotro.sweetchat.drift_bottle.view.RoundProgressBarWidthNumber;
import com.lorrotro.sweetchat.event.BottleImageEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.activity.HImageGridActivity;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.option.DefaultImagePickerOption;
import com.lorrotro.sweetchat.msg.option.ImagePickerOption;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.msg.share.FileUtil;
import com.lorrotro.sweetchat.msg.share.ImagePicker;
import com.lorrotro.sweetchat.msg.share.ImageUtil;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.msg.view.ScaleTransitionPagerTitleView;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HBottleVoiceActivity extends BaseActivity implements IAudioRecordCallback {

    /**
     * Topic keys; requestData sends TOP_TYPE[2] as the topic filter when loading items.
     */
    public static final String[] TOP_TYPE = { "lyric", "line", "free" };
    /**
     * Request codes let the single mCallback tell apart the topic load, voice upload, bottle post
     * and image upload.
     */
    private static final int REQUEST_DRIFT_MY_BOTTLE = 1000;
    private static final int REQUEST_UPLOAD_VOICE_CODE = 1001;
    private static final int REQUEST_UPLOAD_PUT_BOTTLE = 1002;
    /**
     * The image upload reuses the ApiStringResponse parse branch of the voice upload.
     */
    private static final int REQUEST_UPLOAD_IMAGE = 600041;

    @Bind(R.id.p_press_voice) ImageView mPressVoice;
    @Bind(R.id.ti_back_linearLayout) ImageView mBackLinearLayout;
    @Bind(R.id.recoder_timer) Chronometer mTimer;
    @Bind(R.id.bottom_linear) LinearLayout mBottomLinear;
    @Bind(R.id.rl_finish) LinearLayout mFinishRel;
    @Bind(R.id.iv_restart_recorder) ImageView mRestartIv;
    @Bind(R.id.iv_send) ImageView mSendIv;
    @Bind(R.id.ivPause) ImageView ivPause;
    @Bind(R.id.circleProgress) RoundProgressBarWidthNumber circleProgress;
    @Bind(R.id.tvPause) TextView tvPause;

    @Bind(R.id.title_layout) RelativeLayout titleLayout;
    @Bind(R.id.viewpager) ViewPager mViewPager;
    @Bind(R.id.tv_title) TextView tvTitle;



    // 语音消息录制助手
    protected AudioRecorder audioMessageHelper;
    private RecordType audioRecordType = RecordType.AAC;
    /**
     * Passed to AudioRecorder as its maximum length; the Chronometer tick ends the take once more
     * than 30 seconds have passed, well before this cap.
     */
    private int audioRecordMaxTime = 120;
    /**
     * Emptied when a take starts and set in onRecordSuccess; sending, playback and image upload
     * all do nothing while it is empty.
     */
    private String uploadFilePath;
    PlayerControl mPlayerControl;
    /**
     * Whole seconds since the Chronometer base, recomputed on each tick and read by
     * onEndAudioRecord for the five-second minimum.
     */
    private int curFinishTime;
    /**
     * Mic availability from the latest ACTION_DOWN; ACTION_UP ends the take only when this is
     * true.
     */
    private boolean isUser;
    /**
     * True while the finger is down; onRecordStart checks it so a late start callback after
     * release does not bring the progress ring back.
     */
    private boolean mTouched;
    public String[] VOICE_MENU;
    private BottleVoiceAdapter mMainClassifyAdapter;
    /**
     * Set while the button is held; blocks tab clicks and ViewPager swipes.
     */
    private boolean isRecord;
    /**
     * Topic id from the latest picker event, copied to imgSId only after the image upload
     * succeeds.
     */
    private String imgString;
    private String imgPath;
    /**
     * Starts non-null so the equals call in requestPutBottle can run before any image has been
     * uploaded.
     */
    private String imgSId = "";
    /**
     * Title views in creation order, indexed by page position in changeTitle.
     */
    private List<ColorTransitionPagerTitleView> mColorTransitionPagerTitleViewList;
    CommonNavigator commonNavigator;
    @Bind(R.id.topBar) View mTopBar;
    @Bind(R.id.statusBarView) View v1;


    @Override
    public void initParam() {
    }

    @Override
    public void initNetCallback() {
        // Parsing runs first and turns the raw JSON into the typed response for each request code;
        // unknown codes yield null, which the success branches treat as a failure.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                if (requestCode == REQUEST_DRIFT_MY_BOTTLE) {
                    return JSON.parseObject(result, new TypeReference<ApiListResponse<ThemeItem>>() {});
                } else if (requestCode == REQUEST_UPLOAD_VOICE_CODE || requestCode == REQUEST_UPLOAD_IMAGE) {
                    return JSON.parseObject(result, new TypeReference<ApiStringResponse>() {});
                }  else if (requestCode == REQUEST_UPLOAD_PUT_BOTTLE) {
                    return JSON.parseObject(result, new TypeReference<ApiStringResponse>() {});
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // The loading dialog is closed before any branch, so every success path dismisses
                // it.
                closeLoadingDialog();
                if (requestCode == REQUEST_DRIFT_MY_BOTTLE) {
                    ApiListResponse<ThemeItem> response = (ApiListResponse<ThemeItem>) result;
                    if (response != null && response.isSuccessed()) {
                        List<ThemeItem> items = response.getResult();
                        if (items != null && items.size() > 0) {
                            // The pager adapter and the navigator adapter are both notified so the
                            // page content and the tab titles refresh together.
                            mMainClassifyAdapter.setData(items);
                            mMainClassifyAdapter.notifyDataSetChanged();
                            commonNavigator.getAdapter().notifyDataSetChanged();
                        } else {
                            ToastHelper.showToast(mContext, getStrRes(R.string.huoqushujushibai));
                        }
                    } else {
                        ToastHelper.showToast(mContext, getStrRes(R.string.huoqushujushibai));
                    }
                } else if (requestCode == REQUEST_UPLOAD_VOICE_CODE) {
                    ApiStringResponse response = (ApiStringResponse) result;
                    if (response != null) {
                        boolean res = response.isSuccessed();
                        if (res) {
                            String minfo = response.getResult();
                            if (!TextUtils.isEmpty(minfo)) {
                                // Second step of sending: the uploaded voice reference is posted
                                // as a bottle with the duration kept in mPlayerControl, and that
                                // reply lands in the REQUEST_UPLOAD_PUT_BOTTLE branch.
                                requestPutBottle(minfo, mPlayerControl.getDurationMax());
                            }
                            // The toast shows on any successful upload, whether or not a bottle
                            // request follows.
                            ToastHelper.showToast(mContext, getStrRes(R.string.fasongchenggong));
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shangchuanshibai_54e5de428ca9d59119d4624706215a4d));
                        }
                    } else {
                        ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shangchuanshibai_54e5de428ca9d59119d4624706215a4d));
                    }
                } else if (requestCode == REQUEST_UPLOAD_PUT_BOTTLE) {
                    ApiStringResponse response = (ApiStringResponse) result;
                    if (response != null) {
                        boolean res = response.isSuccessed();
                        if (res) {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fasongchenggongshenh_75a393e2bc5c92b59f84d2a4292def2c));
                        } else {
                            String tip = response.getMsg();
                            ToastHelper.showToast(mContext, tip);
                        }
                        // Once a parsed reply arrives the screen closes, whether the server
                        // accepted the bottle or not; a rejection shows the server's message
                        // first.
                        mContext.finish();
                    } else {
                        ToastHelper.showToast(mContext, getStrRes(R.string.fasongshibai));
                        mContext.finish();
                    }
                } else if (requestCode == REQUEST_UPLOAD_IMAGE) {
                    ApiStringResponse response = (ApiStringResponse) result;
                    if (response != null) {
                        boolean res = response.isSuccessed();
                        if (res) {
                            String picInfo = response.getResult();
                            if (!TextUtils.isEmpty(picInfo)) {
                                // Ties the uploaded image to the topic it was picked for, so
                                // requestPutBottle attaches it only when the bottle goes to that
                                // same topic.
                                imgSId = imgString;
                                imgPath = picInfo;
                                // Tells subscribers which topic now has which uploaded image path.
                                EventUtil.post(new BottleImageEvent(true, imgSId, picInfo));
                            }
                            ToastHelper.showToast(mContext, getStrRes(R.string.shangchuanchenggong));
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shangchuanshibai_54e5de428ca9d59119d4624706215a4d));
                        }
                    } else {
                        ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shangchuanshibai_54e5de428ca9d59119d4624706215a4d));
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception exception) {
                closeLoadingDialog();
                // Every failed request, whatever its code, shows the same generic toast.
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));
            }
        };
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_bottle_voice);
        ButterKnife.bind(this);
        // Tab titles must exist before initClassify, because the adapter is built from VOICE_MENU.
        VOICE_MENU = new String[]{
                mContext.getStrRes(R.string.changyiju_935da07dfe0c145e0a89ee62031d99bd),
                getStrRes(R.string.peitaici),
                getStrRes(R.string.ziyoufahui)};
        // The player is given a detached TextView, so its own time text is never shown on screen.
        mPlayerControl = new PlayerControl(this, new TextView(mContext));
        setStatusBarColor(mTopBar, v1);
        initClassify();
        // Runs after initClassify because the topic-load callback writes into mMainClassifyAdapter
        // and the navigator.
        requestData();
    }

    @Override
    public void initListener() {
        mBackLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.finish();
            }
        });
        // Setting a long-click listener makes the view long-clickable, so its own touch handling
        // takes ACTION_DOWN and later UP or CANCEL events still reach the touch listener below,
        // even though that listener returns false.
        mPressVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        mPressVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checked on every action: if the current page has no topic type, a toast appears
                // and no recording starts.
                if (!isHasContent()) {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.dangqianwuneirongwuf_966fa934952aa7b4b421aa0a803b9024));
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The mic check happens only on press; the result decides whether release
                    // later ends a take.
                    isUser = ChatUtils.validateMicAvailability(mContext);
                    if (!isUser) {
                        return false;
                    }
                    if (isUser) {
                        mTouched = true;
                        initAudioRecord();
                        onStartAudioRecord();
                        isRecord = true;
                        // Announces to subscribers that recording has begun.
                        EventBus.getDefault().post(new EventShow(false, true));
                    }
                    goPoint("home_bottle_luzhi");
                } else if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
                    isRecord = false;
                    if (isUser) {
                        mTouched = false;
                        onEndAudioRecord();
                    }
                }
                return false;
            }
        });
        mTimer.setText("0:00");
        mTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // For example, a press 12.7 seconds ago gives 12 here.
                curFinishTime = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000);
                updateTimer();
                circleProgress.setProgress(curFinishTime);
                // The ring spans 30 seconds, matching the clamp in updateTimer.
                circleProgress.setMax(30);
                // The first tick past 30, for example at 31, force-ends the take as if the button
                // had been released.
                if (curFinishTime > 30) {
                    timeOver();
                }
            }
        });
        mRestartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordReset();
                goPoint("home_bottle_choglu");
            }
        });
        mSendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File picFile;
                // The voice file goes to the upload endpoint with the user id; the reply then
                // drives requestPutBottle.
                HashMap<String, String> params = getBaseParams();
                params.put("wowo_id", mUser.getWowo_id());

                if (!TextUtils.isEmpty(uploadFilePath)) {
                    picFile = new File(uploadFilePath);
                    startUploadPic(InterfaceAddress.URL_DRIFT_UPLOAD_VOICE, params, picFile, REQUEST_UPLOAD_VOICE_CODE);
                }
                goPoint("home_bottle_send");
            }
        });

        ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(uploadFilePath)) {
                    // Playback is allowed only while the finish panel shows a completed take.
                    if (mFinishRel.getVisibility() == View.VISIBLE) {
                        mPlayerControl.playVoice(uploadFilePath, ivPause, tvPause, false);
                    }
                }
                goPoint("home_bottle_startStopButton");
            }
        });

    }

    @Override
    public void initAdapter() {
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops any playback and resets the play controls when the screen is no longer visible.
        mPlayerControl.clearVoice(ivPause, tvPause);
    }

    @Override
    protected void onDestroy() {
        // The player, the timer and the recorder are released before super.onDestroy; the views
        // are unbound last because stopTimer still touches mTimer.
        removePlayer();
        clearTimer();
        if (audioMessageHelper != null) {
            audioMessageHelper.destroyAudioRecorder();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 24577 is the request code that onRefreshImage uses to open the image picker.
        if (requestCode == 24577) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                if (images == null || images.isEmpty()) {
                    return;
                }
                // Only the first selected image is uploaded.
                uploadIcon(images.get(0).getPath());
            }
        } else if (requestCode == 24578) {
            if (data != null) {
                ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                if (images == null || images.isEmpty()) {
                    return;
                }
                uploadIcon(images.get(0).getPath());
            }
        }
    }

    /**
     * Scales the picked image on a new thread and uploads the scaled file under
     * REQUEST_UPLOAD_IMAGE; nothing is uploaded until a take exists in uploadFilePath, and any
     * exception is printed and dropped.
     */
    private void uploadIcon(final String iconUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File orgFile = new File(iconUrl);
                    String ext = FileUtil.getExtensionName(iconUrl);
                    // 伸缩图片目录文件
                    File scaFile = ImageUtil.getScaledImageFileWithMD5(mContext, orgFile, ext, mContext);
                    HashMap<String, String> params = getBaseParams();
                    params.put("wowo_id", mUser.getWowo_id());
                    if (!TextUtils.isEmpty(uploadFilePath)) {
                        startUploadPic(InterfaceAddress.URL_DRIFT_UPLOAD_VOICE, params, scaFile, REQUEST_UPLOAD_IMAGE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Set by onRecordStart; onRecordFail shows its toast only after some start has been seen.
     */
    private boolean started = false;
    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        // Set before the mTouched check, so a start after release still counts for the failure
        // toast.
        started = true;
        if (!mTouched) {
            return;
        }
        mPressVoice.setVisibility(View.GONE);
        circleProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // Stores the path and length for later screens, then plays the take back at once; for
        // example 12,400 ms gives a duration of 12 seconds.
        uploadFilePath = audioFile.toString();
        if (!TextUtils.isEmpty(uploadFilePath)) {
            int share = (int) (audioLength / 1000);
            MyVoiceStorge.getInstance().saveVoiceUrl(mContext, uploadFilePath);
            MyVoiceStorge.getInstance().saveVoiceLength(mContext, share);
            if (mPlayerControl != null) {
                mPlayerControl.setDurationMax(share);
                mPlayerControl.updateTimeView();
                mPlayerControl.playVoice(uploadFilePath, ivPause, tvPause, false);
            }
        }
    }

    @Override
    public void onRecordFail() {
        if (started)
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.luyinshibaiqingzhong_811bdc1008b49209f5316ee996bd1bc8));
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
    }



    /*****************************************
     * 网络请求写这里
     *****************************************/
    public void requestData() {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        // Loads the topic items for the free-play category.
        params.put("topic", TOP_TYPE[2]);
        startHttp("POST", InterfaceAddress.URL_DRIFT_GET_TOPIC, params, REQUEST_DRIFT_MY_BOTTLE);
    }

    public void requestPutBottle(String minfo, int ts) {
        try {
            // The bottle goes to whichever topic page is showing when the voice upload returns.
            int pos = mViewPager.getCurrentItem();
            ThemeItem item = mMainClassifyAdapter.getData().get(pos);
            if (item == null) {
                return;
            }
            HashMap<String, String> params = getBaseParams();
            params.put("wowo_id", mUser.getWowo_id());
            params.put("topic_id", item.getId());
            params.put("voice", minfo);
            params.put("ts", ts + "");
            // The background image is attached only if it was uploaded for this same topic id.
            if (imgSId.equals(item.getId())) {
                params.put("bg_image", imgPath);
            }
            startHttp("POST", InterfaceAddress.URL_DRIFT_PUT_BOTTLE,
                    params, REQUEST_UPLOAD_PUT_BOTTLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet offering to re-record, which clears the take and its stored data, or to leave
     * the screen.
     */
    public void showExisitDialog() {
        HBottomDialog dialog = new HBottomDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        dialog.addSheetItem("重新录制", HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                onRecordReset();
            }
        });
        dialog.addSheetItem(mContext.getStrRes(R.string.tuichu_c3992269b4bced00356095dc9c5be6d2), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                mContext.finish();
            }
        });
        dialog.show();
    }

    public void updateTimer() {
        // The displayed value is clamped to 30 and zero-padded; 7 shows as 0:07 and 25 shows as
        // 0:25.
        int time = curFinishTime > 30 ? 30 : curFinishTime;
        if (time < 10)
            mTimer.setText("0:0" + time);
        else
            mTimer.setText("0:" + time);
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer.setText("0:00");
        }
        // Clears the keep-screen-on flag set in onStartAudioRecord.
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * True only when topics are loaded and the current page's item has a non-empty type; otherwise
     * recording is refused.
     */
    private boolean isHasContent() {
        boolean isHasContent = false;
        int pos = mViewPager.getCurrentItem();
        if (mMainClassifyAdapter.getData() != null && mMainClassifyAdapter.getData().size() > 0) {
            ThemeItem item = mMainClassifyAdapter.getData().get(pos);
            isHasContent = item == null ? false : !TextUtils.isEmpty(item.getType());
        }
        return isHasContent;
    }

    private void timeOver() {
        // Passing false keeps the take, unlike the true passed for takes that are too short.
        audioMessageHelper.completeRecord(false);
        onRecordFinish();
        mTouched = false;
        stopTimer();
    }

    /**
     * Hides the finish panel, stops MediaManager playback, cancels player callbacks and clears the
     * stored voice data so a new take can start fresh.
     */
    private void onRecordReset() {
        setHideFinishUi();
        clearPlay();
        mPlayerControl.removeHandler();
        MyVoiceStorge.getInstance().clearStorge(mContext);
    }

    private void setShowFinishUi() {
        mFinishRel.setVisibility(View.VISIBLE);
        mBottomLinear.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventShow(false));
    }

    private void setHideFinishUi() {
        mPlayerControl.clearVoice(ivPause, tvPause);
        mFinishRel.setVisibility(View.GONE);
        mBottomLinear.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new EventShow(true));
    }

    /**
     * The shared MediaManager is reset first and then released.
     */
    private void clearPlay() {
        MediaManager.getInstance().reset();
        MediaManager.getInstance().release();
    }

    /**
     * Restores the press button, then keeps or discards the take by length; for example, a release
     * at 3 seconds is cancelled with a toast, while one at 8 seconds is completed and opens the
     * finish panel.
     */
    private void onEndAudioRecord() {
        circleProgress.setProgress(0);
        circleProgress.setMax(30);
        circleProgress.setVisibility(View.GONE);
        mPressVoice.setVisibility(View.VISIBLE);
        if (curFinishTime < 5) {
            ToastHelper.showToast(mContext, getStrRes(R.string.luyinshijianbunengxi));
            audioMessageHelper.completeRecord(true);
            EventBus.getDefault().post(new EventShow(true));
        } else {
            audioMessageHelper.completeRecord(false);
            onRecordFinish();
        }
        // The base is reset before stopping, so the next take counts from zero.
        mTimer.setBase(SystemClock.elapsedRealtime());
        stopTimer();
    }

    private void onStartAudioRecord() {
        // Clears the previous path so send and play cannot pick up an old file before
        // onRecordSuccess.
        uploadFilePath = "";
        // Keeps the screen on for the length of the take; stopTimer clears the flag.
        mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        mPressVoice.setVisibility(View.GONE);
        circleProgress.setVisibility(View.VISIBLE);
        mTimer.setBase(SystemClock.elapsedRealtime());
        mTimer.start();
    }

    /**
     * Shows the finish panel and saves the current topic's type, title, author and content
     * alongside the stored voice.
     */
    private void onRecordFinish() {
        setShowFinishUi();
        int pos = mViewPager.getCurrentItem();
        ThemeItem item = mMainClassifyAdapter.getData().get(pos);
        if (item != null && !TextUtils.isEmpty(item.getType())) {
            String type = item.getType();
            String title = item.getTitle();
            String artist = item.getAuthor();
            String content = item.getContent();
            MyVoiceStorge.getInstance().saveBaseVoiceInfo(mContext, type, title, artist, content);
        }
    }

    private void initAudioRecord() {
        // The recorder is created on the first press and reused for later takes.
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(mContext, audioRecordType, audioRecordMaxTime, HBottleVoiceActivity.this);
        }
    }

    public void initClassify() {
        mMainClassifyAdapter = new BottleVoiceAdapter(getSupportFragmentManager(), VOICE_MENU);
        mViewPager.setAdapter(mMainClassifyAdapter);
        mColorTransitionPagerTitleViewList = new ArrayList<>();
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs across the navigator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mMainClassifyAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(0xFF747474);
                simplePagerTitleView.setSelectedColor(0xFFFFFFFF);
                simplePagerTitleView.setText(mMainClassifyAdapter.getPageTitle(index));
                // Each created title view is kept so changeTitle can bold the selected one.
                mColorTransitionPagerTitleViewList.add(simplePagerTitleView);
                // The first tab starts out bold to match the initial page.
                if (index == 0)
                    simplePagerTitleView.getPaint().setFakeBoldText(true);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab clicks are ignored while the finish panel is visible or a take is
                        // being recorded.
                        if (isEnableTouch()) {
                            if (!isRecord) {
                                mViewPager.setCurrentItem(index);
                                changeTitle(index);
                            }
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(30));
                indicator.setRoundRadius(SizeUtils.dp2px(15));
                indicator.setColors(Color.parseColor("#FF9F85"));
                return indicator;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the bold title in step when the user swipes between pages.
                changeTitle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so swipes do nothing while recording or while
                // a finished take is shown.
                if (!isEnableTouch() || isRecord)
                    return true;
                return false;
            }
        });
    }

    /**
     * True only when the finish panel is gone.
     */
    private boolean isEnableTouch() {
        if (mFinishRel.getVisibility() != View.GONE)
            return false;
        return true;
    }

    /**
     * Bolds the title at index i and un-bolds the others; the loop stops after index 2, so at most
     * the first three views are changed.
     */
    private void changeTitle(int i) {
        if (mColorTransitionPagerTitleViewList != null) {
            for (int a = 0; a < mColorTransitionPagerTitleViewList.size(); a++) {
                ColorTransitionPagerTitleView titleView = mColorTransitionPagerTitleViewList.get(a);
                if (titleView != null) {
                    if (a == i) {
                        titleView.getPaint().setFakeBoldText(true);
                    } else {
                        titleView.getPaint().setFakeBoldText(false);
                    }
                }
                if (a >= 2)
                    return;
            }
        }
    }

    private void removePlayer() {
        if (mPlayerControl != null)
            mPlayerControl.clear();
    }

    private void clearTimer() {
        stopTimer();
    }

    /**
     * Runs on the main thread and opens the single-image picker; the chosen image comes back
     * through onActivityResult and then uploadIcon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshImage(BottleImageEvent event) {
        if (!event.isFragment()) {
            // Remembers which topic asked for the image, so it can be matched once the upload
            // succeeds.
            imgString = event.getId();
            ImagePickerOption option = DefaultImagePickerOption
                    .getInstance()
                    .setCrop(false);
            option.setPickType(ImagePickerOption.PickType.Image)
                    .setMultiMode(false)
                    .setSelectMax(5)
                    .setShowCamera(true);
            ImagePicker.getInstance().setOption(option);
            Intent intent = new Intent(mContext, HImageGridActivity.class);
            mContext.startActivityForResult(intent, 24577);
        }
    }
}
