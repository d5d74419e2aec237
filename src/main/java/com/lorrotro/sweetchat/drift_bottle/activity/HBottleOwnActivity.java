/*
 * Shows the user's own drift bottle, passed in through the intent extras, and plays its voice
 * recording through a PlayerControl. initView depends on initParam having already read the bottle.
 * It binds the views, builds the player, and calls updateUi. updateUi fills the screen by bottle
 * type ("lyric", "line" or "free") and sets mUrl. initView then creates the rotating head animator
 * that later play calls receive. onStart auto-plays once, onStop clears playback, and onDestroy
 * stops the animators and releases the player. Deleting goes through a confirm dialog and a POST,
 * whose response is parsed and handled by the callbacks that initNetCallback installs.
 */
package com.lorrotro.sweetchat.drift_bottle.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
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
import com.lorrotro.sweetchat.drift_bottle.dialog.HBottleResultDialog;
import com.lorrotro.sweetchat.drift_bottle.inter.BottleResultCallBack;
import com.lorrotro.sweetchat.drift_bottle.manager.MediaManager;
import com.lorrotro.sweetchat.drift_bottle.manager.PlayerControl;
import com.lorrotro.sweetchat.drift_bottle.model.DriftBottleItem;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.HashMap;

public class HBottleOwnActivity extends BaseActivity {
    //bottle删除接口
    private static final int INT_BOTTLE_DELETE = 600040;
    @Bind(R.id.sex_iv) ImageView mSexIv;
    @Bind(R.id.back_liear) ImageView mBackLiear;
    @Bind(R.id.top_bar) View mTopBar;
    @Bind(R.id.iv_back) ImageView ivBack;
    @Bind(R.id.head_icon_iv) ImageView mHeadIconIv;
    @Bind(R.id.iv_play) ImageView ivPlay;
    @Bind(R.id.user_name_tv) TextView mUserNameTv;
    @Bind(R.id.author_tv) TextView mAuthorTv;
    @Bind(R.id.music_name) TextView mMusicName;
    @Bind(R.id.content_tv) TextView mContentTv;
    @Bind(R.id.match_tv) TextView mMatchTv;
    @Bind(R.id.my_voice_time_tv) TextView mMyVoiceTimeTv;
    @Bind(R.id.press_voice) ImageView mPressVoice;
    @Bind(R.id.iv_delete) ImageView ivDelete;
    @Bind(R.id.rl_bottle) RelativeLayout rlBottle;
    @Bind(R.id.free_name_id) TextView freeNameId;
    @Bind(R.id.v_head_icon_id) View vHeadIconId;
    @Bind(R.id.my_head_iv) ImageView mMyHeadIv;
    @Bind(R.id.iv_free_sex) ImageView ivFreeSex;
    @Bind(R.id.circle_head_iv) ImageView mCircleHeadIv;
    /**
     * Created in initView with the duration TextView; updateUi then gives it the bottle's maximum
     * duration, so it must exist before updateUi runs.
     */
    private PlayerControl mPlayerControl;
    /**
     * Only built for "lyric" and "line" bottles, so it stays null for "free" ones; onStop hands it
     * to clearBottle only for those two types.
     */
    private ObjectAnimator mHeadAnimator;
    /**
     * True until the first onStart has triggered the automatic play; it is also passed along to
     * every playBottle call.
     */
    private boolean isFirst = true;
    /**
     * 自由发挥头像动画对象
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Stays null when the intent has no extras; onStart and onStop call getType on it without a
     * null check, so the screen needs a bottle to run.
     */
    private DriftBottleItem mDirftBottleItem;
    /**
     * Voice address set by updateUi; tap playback is blocked while it is empty, but the automatic
     * play in onStart passes it as is.
     */
    private String mUrl;

    @Override
    public void initParam() {
        // Reads the Serializable stored under the key "mDriftBottleItem"; with no intent or no
        // extras the bottle field keeps its null.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mDirftBottleItem = (DriftBottleItem) bundle.getSerializable("mDriftBottleItem");
            }
        }
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initView() {
        //1.加载布局
        setContentView(R.layout.activity_bottle_own);
        // Must come before any use of the @Bind fields, which are null until binding.
        ButterKnife.bind(this);
        //初始化播放器
        MediaManager.getInstance().initMediaPlayer();
        // The media player is initialised first, then the control that updates mMyVoiceTimeTv;
        // setCount(false) is applied before any play call.
        mPlayerControl = new PlayerControl(this, mMyVoiceTimeTv);
        mPlayerControl.setCount(false);
        //沉浸式状态栏适配
        initImmersionBar();
        // Runs after mPlayerControl exists, because updateUi calls setDurationMax on it.
        updateUi();
        try {
            // The rotation animator is only needed for types that show mHeadIconIv; the catch also
            // absorbs a null bottle.
            if ("lyric".equals(mDirftBottleItem.getType()) || "line".equals(mDirftBottleItem.getType())) {
                //bottle头像动画
                initAnimator();
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        //返回listener
        mBackLiear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //跳转到瓶子界面
        mPressVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bottle screen and closes this one, so back does not return here.
                mContext.launchActivity(HBottleVoiceActivity.class);
                mContext.finish();
            }
        });
        //删除listener
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog only opens when a bottle is loaded and MyCommonUtil allows the click,
                // which blocks fast repeated taps.
                if(mDirftBottleItem!=null){
                    //防止快速重复点击
                    if(MyCommonUtil.isClickAllowed()) {
                        HBottleResultDialog dialog = new HBottleResultDialog();
                        dialog.setCallBack(new BottleResultCallBack() {
                            @Override
                            public void resultSuccess() {
                                // Runs only after the user confirms in the dialog; the request
                                // sends the base params plus the current user's wowo_id.
                                HashMap<String, String> mParams = HBottleOwnActivity.this.getBaseParams();
                                mParams.put("wowo_id", getUser_2().getWowo_id());
                                //发起删除请求
                                HBottleOwnActivity.this.startHttp("POST", InterfaceAddress.URL_DRIFT_BOTTLE_DELETE,
                                        mParams, INT_BOTTLE_DELETE);
                            }
                        });
                        // The tag "bottleResultDialog" names the dialog within the fragment
                        // manager.
                        dialog.show(getSupportFragmentManager(), "bottleResultDialog");
                    }
                }
            }
        });
        //播放listener
        rlBottle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //地址不为空且不是快速重复点击
                if(!TextUtils.isEmpty(mUrl)&&MyCommonUtil.isClickAllowed(300)){
                    //判断类型
                    if ("line".equals(mDirftBottleItem.getType()) || "lyric".equals(mDirftBottleItem.getType())) {
                        // Lyric and line bottles pass the head animator and isFirst; free bottles
                        // use playFreeBottle without an animator; any other type is ignored.
                        mPlayerControl.playBottle(mUrl, ivPlay, mHeadAnimator, true, isFirst);
                    }else if ("free".equals(mDirftBottleItem.getType())) {
                        //自由发挥的
                        mPlayerControl.playFreeBottle(mUrl, ivPlay,true);
                    }
                }
            }
        });
        //头像listener
        vHeadIconId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility check matters because updateUi shows this view only for lyric and
                // line bottles; either head view opens the current user's page.
                if(vHeadIconId.getVisibility()==View.VISIBLE){
                    if(mDirftBottleItem!=null){
                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid", getUser_2().getWowo_id());
                        mContext.launchActivity(intent);
                    }
                }
            }
        });
        //头像listener
        mMyHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Counterpart of the listener above for free bottles, where updateUi shows
                // mMyHeadIv instead.
                if(mMyHeadIv.getVisibility()==View.VISIBLE){
                    if(mDirftBottleItem!=null){
                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid", getUser_2().getWowo_id());
                        mContext.launchActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initNetCallback() {
        // Stored in the base activity's mCallback field; the parse result of onParseCallback is
        // what reaches onSuccessCallback as responseObj.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                // Only the delete code is parsed; any other request code yields null.
                switch (requestCode) {
                    case INT_BOTTLE_DELETE:
                        return JSON.parseObject(response, new TypeReference<ApiStringResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object responseObj) {
                switch (requestCode) {
                    case INT_BOTTLE_DELETE:
                        ApiStringResponse mStringResponse = (ApiStringResponse) responseObj;
                        // A null result means nothing usable came back; the toast appends the
                        // request code, e.g. the fetch-failed text followed by 600040.
                        if (mStringResponse != null) {
                            // On success the server's result text is shown and the user goes back
                            // to the bottle screen; otherwise its msg is shown and the screen
                            // stays.
                            if (mStringResponse.isSuccessed()) {
                                //成功提示
                                showToast(mStringResponse.getResult());
                                //跳到瓶子界面
                                mContext.launchActivity(HBottleVoiceActivity.class);
                                mContext.finish();
                            } else {
                                //失败消息返回
                                showToast(mStringResponse.getMsg());
                            }
                        } else {
                            //没拿到服务器返回值
                            showToast(getStrRes(R.string.huoqushujushibai)+requestCode);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int state, Exception relustErrMsg) {
                //连接服务器访问失败
                showToast(mContext.getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694)+requestCode);
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-plays only on the first start; returning from the background later does not replay,
        // because isFirst is set to false after the first play.
        if (isFirst) {
            if ("line".equals(mDirftBottleItem.getType()) || "lyric".equals(mDirftBottleItem.getType())) {
                mPlayerControl.playBottle(mUrl, ivPlay, mHeadAnimator, true, isFirst);
            }else if ("free".equals(mDirftBottleItem.getType())) {
                //自由发挥的
                mPlayerControl.playFreeBottle(mUrl,ivPlay, true);
            }
            isFirst = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is cleared on every stop; free bottles pass null because they never get a head
        // animator, and unknown types clear nothing.
        if ("line".equals(mDirftBottleItem.getType()) || "lyric".equals(mDirftBottleItem.getType())) {
            mPlayerControl.clearBottle(ivPlay, mMyVoiceTimeTv, mHeadAnimator);
        }else if ("free".equals(mDirftBottleItem.getType())) {
            //自由发挥的
            mPlayerControl.clearBottle(ivPlay, mMyVoiceTimeTv, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Animators are stopped and the player released before super.onDestroy, and the views are
        // unbound last.
        clearAnimation();
        removePlayer();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 沉浸式状态栏
     */
    private void initImmersionBar() {
        // Gives the top bar the status bar's height so the content starts below the status bar,
        // which is drawn over it since fitsSystemWindows is false.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext));
        mTopBar.setLayoutParams(params);
        //初始化沉浸式，状态栏黑色字体
        ImmersionBar.with(mContext).fitsSystemWindows(false).statusBarDarkFont(true,0.2f).init();
    }

    public void updateUi() {
        try{
            // The whole body is inside a try, so a null bottle or user only prints a stack trace
            // and leaves the layout defaults.
            String type =mDirftBottleItem.getType();
            if(!TextUtils.isEmpty(type)){
                String title = mDirftBottleItem.getTitle();
                String content = mDirftBottleItem.getContent();
                String author = mDirftBottleItem.getAuthor();
                mUrl =mDirftBottleItem.getVoice();
                // ts is shown with an "s" suffix and used as the player's maximum, e.g. 15 gives
                // "15s".
                int ts =mDirftBottleItem.getTs();

                mPlayerControl.setDurationMax(ts);
                mMyVoiceTimeTv.setText(ts+"s");
                //背景图
                if(!TextUtils.isEmpty(mDirftBottleItem.getBg_image())){
                    GlideUtils.loadRoundImage(mContext,mDirftBottleItem.getBg_image(),ivBack, SizeUtils.dp2px(13));
                }else if(!TextUtils.isEmpty(mDirftBottleItem.getDefault_image())){
                    GlideUtils.loadRoundImage(mContext,mDirftBottleItem.getDefault_image(),ivBack,SizeUtils.dp2px(13));
                }

                if (!TextUtils.isEmpty(type)) {
                    // The lyric and line branches differ only in the label text; both fill the
                    // song fields from the bottle and the user fields from mUser.
                    if ("lyric".equals(type)) {
                        //唱一句
                        mMatchTv.setText(mContext.getStrRes(R.string.changyiju_935da07dfe0c145e0a89ee62031d99bd));
                        //头像
                        loadCircleImage(mUser.getIcon_url(), mHeadIconIv);
                        //歌名
                        mMusicName.setText(title);
                        //昵称
                        mUserNameTv.setText(mUser.getNickname());
                        //来源
                        mAuthorTv.setText(author);
                        //性别
                        if (mUser.getSex() == 1) {
                            mSexIv.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
                        } else {
                            mSexIv.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
                        }

                        setContent(mContentTv,content);
                        // Hides the free-style head and shows the tappable head area used by lyric
                        // and line bottles.
                        mMyHeadIv.setVisibility(View.GONE);
                        vHeadIconId.setVisibility(View.VISIBLE);
                    } else if ("line".equals(type)) {
                        //配台词
                        mMatchTv.setText(mContext.getStrRes(R.string.peitaici));
                        //头像
                        loadCircleImage(mUser.getIcon_url(), mHeadIconIv);
                        //歌名
                        mMusicName.setText(title);
                        //昵称
                        mUserNameTv.setText(mUser.getNickname());
                        //来源
                        mAuthorTv.setText(author);
                        //性别
                        if (mUser.getSex() == 1) {
                            mSexIv.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
                        } else {
                            mSexIv.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
                        }
                        setContent(mContentTv,content);

                        mMyHeadIv.setVisibility(View.GONE);
                        vHeadIconId.setVisibility(View.VISIBLE);
                    } else if ("free".equals(type)) {
                        //头像
                        loadCircleImage(mUser.getIcon_url(), mMyHeadIv);
                        mMyHeadIv.setVisibility(View.VISIBLE);
                        //自由发挥
                        mMatchTv.setText(R.string.ziyoufahui);
                        //名字
                        freeNameId.setText(mUser.getNickname());
                        //性别
                        if (mUser.getSex() == 1) {
                            ivFreeSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
                        } else {
                            ivFreeSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
                        }
                        //隐藏
                        mAuthorTv.setVisibility(View.GONE);
                        mContentTv.setVisibility(View.GONE);
                        mMusicName.setVisibility(View.GONE);
                        //显示
                        freeNameId.setVisibility(View.VISIBLE);
                        ivFreeSex.setVisibility(View.VISIBLE);
                        vHeadIconId.setVisibility(View.GONE);

                        //动画
                        runAnimation();
                    }
                }
            }
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    /**
     * 自由发挥动画
     */
    private void runAnimation() {
        mCircleHeadIv.setVisibility(View.VISIBLE);
        // Each child animates from 0.9 to 1 and back for scale, and from 0 to 1 and back for
        // alpha, so the ring swells and fades in a loop.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mCircleHeadIv, "scaleY", 0.9f, 1, 0.9f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mCircleHeadIv, "scaleX", 0.9f, 1, 0.9f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mCircleHeadIv, "alpha", 0f, 1, 0f);
        // The repeat is set on each child, because AnimatorSet itself has no repeat count.
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorSet = new AnimatorSet();
        // The set's 2300 ms duration is applied to each child, so one pulse cycle lasts 2.3
        // seconds, repeated without end.
        mAnimatorSet.setDuration(2300);
        mAnimatorSet.play(scaleY).with(alpha).with(scaleX);
        mAnimatorSet.start();
    }

    /**
     * Both animators are ended and then cancelled, and any exception is only printed so onDestroy
     * can go on to release the player.
     */
    private void clearAnimation() {
        try {
            if (mAnimatorSet != null) {
                if (mAnimatorSet.isRunning()) {
                    mAnimatorSet.end();
                }
                mAnimatorSet.cancel();
            }
            if (mHeadAnimator != null) {
                mHeadAnimator.end();
                mHeadAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removePlayer() {
        // Guarded because mPlayerControl is only created in initView.
        if (mPlayerControl != null) {
            mPlayerControl.clear();
        }
    }

    //头像旋转动画
    private void initAnimator() {
        // One turn from 0 to 359 degrees every 20000 ms at constant speed, restarting from 0; it
        // is not started here but handed to PlayerControl in the play calls.
        mHeadAnimator = ObjectAnimator.ofFloat(mHeadIconIv, "rotation", 0f, 359f);
        mHeadAnimator.setDuration(20000);
        mHeadAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mHeadAnimator.setRepeatMode(ValueAnimator.RESTART);
        mHeadAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * 内容有多段时只显示第一段
     *
     */
    private void setContent(TextView mContentTv,String mContent) {
        if (!TextUtils.isEmpty(mContent)) {
            try {
                // Only the text before the first blank line is shown when there is more than one
                // paragraph, e.g. "verse one\n\nverse two" shows "verse one"; empty content leaves
                // the TextView as it was.
                String[] split = mContent.split("\n\n");
                if (split.length >= 2) {
                    mContentTv.setText(split[0]);
                } else {
                    mContentTv.setText(mContent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mContentTv.setText(mContent);
            }
        }
    }
}
