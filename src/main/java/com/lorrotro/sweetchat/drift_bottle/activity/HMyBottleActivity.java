/*
 * Shows one drift bottle item taken from the starting intent and plays its voice clip through a
 * PlayerControl that also updates the clip's time label. updateUi reads the item set by initParam
 * and fills either the text views (lyric and line types) or the current user's avatar with a
 * pulsing ring (free type), and stores the clip URL in mUrl for the play button and for the
 * automatic first play in onStart. onStop stops the player, and onDestroy stops the animations and
 * releases the player. Deleting asks for confirmation, posts a request tagged INT_BOTTLE_DELETE,
 * and mCallback turns the reply into a toast and, on success, a switch to HBottleVoiceActivity.
 */
package com.lorrotro.sweetchat.drift_bottle.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorrotro.sweetchat.drift_bottle.manager.PlayerControl;
import com.lorrotro.sweetchat.drift_bottle.model.DriftBottleItem;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.HashMap;

/**
 * 我的漂流瓶
 */
public class HMyBottleActivity extends BaseActivity {
    @Bind(R.id.ll_back)
    ImageView mBackLiear;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.tv_title_author)
    TextView mAuthorTv;
    @Bind(R.id.my_play_music)
    ImageView mMyPlayMusic;
 @Bind(R.id.press_voice)
    ImageView mPressVoice;
    @Bind(R.id.top)
    View mTopBar;
    @Bind(R.id.v1)
    View v1;
    @Bind(R.id.iv_header)
    ImageView mMyHeadIv;
    @Bind(R.id.tv_content)
    TextView mContentTv;
    @Bind(R.id.tv_next_content)
    TextView mNextContentTv;
    @Bind(R.id.tv_title_music_name)
    TextView mMusicName;
    @Bind(R.id.iv_bg_bottle)
    ImageView ivBgBottle;
    @Bind(R.id.iv_free_sex)
    ImageView ivFreeSex;
    @Bind(R.id.my_freevoice_play_music_vis)
    TextView mMyVoiceTimeTv;
    @Bind(R.id.iv_circle_head)
    ImageView mCircleHeadIv;
    @Bind(R.id.play_music_ani_id)
    ImageView playMusicAniId;
    @Bind(R.id.player_rel_id)
    RelativeLayout playerRelId;
    @Bind(R.id.player_bottom)
    RelativeLayout relId;
    @Bind(R.id.free_name_id)
    TextView freeNameId;
    /**
     * Voice clip URL copied from the item by updateUi; while it is empty, neither the play button
     * nor onStart starts playback.
     */
    private String mUrl;
    private PlayerControl mPlayerControl;
    private DriftBottleItem mDirftBottleItem;
    /**
     * Frame animation taken from playMusicAniId's background in initView and handed to
     * PlayerControl on every play and clear call.
     */
    private AnimationDrawable sound_anim;
    private AnimatorSet mAnimatorSet;
    /**
     * Makes onStart autoplay only on the first start, so coming back from the background does not
     * restart the clip.
     */
    private boolean isFirst = true;
    /**
     * Request tag passed to startHttp and matched in both callback switches, so the delete reply
     * is the only one parsed and handled here.
     */
    private final static int INT_BOTTLE_DELETE = 600040;

    @Override
    public void initParam() {
        Bundle extras = getIntent().getExtras();
        // getSerializable returns the item stored under the key "mDriftBottleItem", and every
        // later method reads it through mDirftBottleItem.
        mDirftBottleItem = (DriftBottleItem) extras.getSerializable("mDriftBottleItem");
    }

    @Override
    public void initView() {
        setContentView(R.layout.drift_bottle_activity_my_bottle);
        ButterKnife.bind(this);
        setStatusBarColor(mTopBar, v1);
        // The cast needs playMusicAniId's background to be an AnimationDrawable in the layout.
        sound_anim = (AnimationDrawable) playMusicAniId.getBackground();
        // The player must exist before updateUi, which calls setDurationMax; otherwise the
        // exception is caught there and the views stay unfilled.
        mPlayerControl = new PlayerControl(this, mMyVoiceTimeTv);
        updateUi();
    }

    private void initImmersionBar() {
        // The spacer gets exactly the status bar's height so content starts below it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext));
        mTopBar.setLayoutParams(layoutParams);
        ImmersionBar.with(mContext).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    public void updateUi() {
        try {
            // Any exception in this body, such as a null item, is printed and leaves the views set
            // so far as they are.
            String mType = mDirftBottleItem.getType();
            if (TextUtils.isEmpty(mType)) {
                return;
            }
            String mTitle = mDirftBottleItem.getTitle();
            String mContent = mDirftBottleItem.getContent();
            String mAuthor = mDirftBottleItem.getAuthor();
            mUrl = mDirftBottleItem.getVoice();
            // The duration in seconds both caps the player and labels the clip, so a value of 15
            // shows as "15s".
            int duration = mDirftBottleItem.getTs();
            mPlayerControl.setDurationMax(duration);
            mMusicName.setText(mTitle);
            mAuthorTv.setText(mAuthor);
            mMyVoiceTimeTv.setText(duration + "s");
            // The bottle background uses the logged-in user's icon, not one from the bottle item.
            loadRoundImage(mUser.getIcon_url(), ivBgBottle, SizeUtils.dp2px(12.0f));
            if (!TextUtils.isEmpty(mType)) {//lyric:歌词；line:经典语录；free:自由语音
                if ("lyric".equals(mType)) {
                    // Lyric and line items share the same text layout; any type other than the
                    // three named ones keeps only the common fields set above.
                    setContent(mContent);
                } else if ("line".equals(mType)) {
                    setContent(mContent);
                } else if ("free".equals(mType)) {
                    freeNameId.setText(mUser.getNickname());
                    // Sex value 1 selects the boy icon; every other value, including 0, selects
                    // the girl icon.
                    if (mUser.getSex() == 1) {
                        ivFreeSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
                    } else {
                        ivFreeSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
                    }
                    loadCircleImage(mUser.getIcon_url(), mMyHeadIv);
                    mMyHeadIv.setVisibility(View.VISIBLE);
                    mAuthorTv.setVisibility(View.GONE);
                    mContentTv.setVisibility(View.GONE);
                    mMusicName.setVisibility(View.GONE);
                    // The free layout hides the title, author and content and shows the tappable
                    // avatar with the pulsing ring instead.
                    runAnimation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runAnimation() {
        mCircleHeadIv.setVisibility(View.VISIBLE);
        //y轴的缩放
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mCircleHeadIv, "scaleY", 0.9f, 1.0f, 0.9f);
        //x轴的缩放
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mCircleHeadIv, "scaleX", 0.9f, 1.0f, 0.9f);
        // Scale runs 0.9 to 1.0 to 0.9 while alpha runs 0 to 1 to 0, so in each cycle the ring
        // fades in as it grows and fades out as it shrinks.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mCircleHeadIv, "alpha", 0.0f, 1.0f, 0.0f);
        // clearAnimation must stop the set or it keeps running after the screen closes.
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorSet = new AnimatorSet();
        // The set's duration is applied to each child, so every animator completes one cycle in
        // 2300 ms, and the infinite repeats keep all three in step.
        mAnimatorSet.setDuration(2300L);
        mAnimatorSet.play(scaleYAnimator).with(alphaAnimator).with(scaleXAnimator);
        mAnimatorSet.start();
    }

    private void clearAnimation() {
        try {
            if (mAnimatorSet != null) {
                if (mAnimatorSet.isRunning()) {
                    // end() jumps the running animators to their end values before cancel(), so
                    // the set stops on both paths.
                    mAnimatorSet.end();
                }
                mAnimatorSet.cancel();
            }
            if (sound_anim != null) {
                sound_anim.stop();
                // Stopping the frame animation before recycling it keeps the drawable from drawing
                // frames that are being released.
                PlayerControl.tryRecycleAnimationDrawable(sound_anim);
                playMusicAniId.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setContent(String mContent) {
        if (!TextUtils.isEmpty(mContent)) {
            // Paragraphs are split on a blank line, and only the first two are shown; for
            // "a\n\nb\n\nc", "a" goes to mContentTv, "b" goes to mNextContentTv, and "c" is not
            // shown.
            String[] contentStrings = mContent.split("\n\n");
            if (contentStrings != null) {
                if (contentStrings.length >= 2) {
                    mNextContentTv.setVisibility(View.VISIBLE);
                    mContentTv.setText(contentStrings[0]);
                    mNextContentTv.setText(contentStrings[1]);
                    // The two-line limit is set only in this branch and is not reset in the other
                    // branches.
                    mContentTv.setMaxLines(2);
                } else {
                    mNextContentTv.setText("");
                    mNextContentTv.setVisibility(View.GONE);
                    mContentTv.setText(mContent);
                }
            } else {
                mNextContentTv.setText("");
                mNextContentTv.setVisibility(View.GONE);
                mContentTv.setText(mContent);
            }
        } else {
            // Empty or null content still goes through setText, which leaves the main text view
            // blank and hides the second one.
            mNextContentTv.setText("");
            mNextContentTv.setVisibility(View.GONE);
            mContentTv.setText(mContent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        mBackLiear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HMyBottleActivity.this.finish();
            }
        });
        mMyPlayMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mUrl)) {
                    mPlayerControl.playNormalMusic(mUrl, mMyPlayMusic, sound_anim, true);
                }
            }
        });

        mPressVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is finished before the voice screen is launched, so back navigation
                // from there does not return here.
                mContext.finish();
                mContext.launchActivity(HBottleVoiceActivity.class);
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDirftBottleItem == null) return;
                // The dialog opens only when MyCommonUtil.isClickAllowed() returns true.
                if (MyCommonUtil.isClickAllowed()) {
                    HBottleResultDialog bottleResultDialog = new HBottleResultDialog();
                    bottleResultDialog.setCallBack(new BottleResultCallBack() {
                        @Override
                        public void resultSuccess() {
                            // This runs only after the dialog reports success; the request carries
                            // the base parameters plus the current user's wowo_id.
                            HashMap params = getBaseParams();
                            params.put("wowo_id", getUser_2().getWowo_id());
                            startHttp("POST", InterfaceAddress.URL_DRIFT_BOTTLE_DELETE, params, INT_BOTTLE_DELETE);
                        }
                    });
                    bottleResultDialog.show(getSupportFragmentManager(), "bottleResultDialog");
                }
            }
        });

        mMyHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar is visible only for free bottles, so a tap on a hidden view does
                // nothing.
                if (mMyHeadIv.getVisibility() == View.VISIBLE) {
                    if (mDirftBottleItem == null) return;
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    // Opens the profile of the logged-in user (getUser_2), not of a bottle author
                    // read from the item.
                    intent.putExtra("wowoid", getUser_2().getWowo_id());
                    mContext.launchActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mUrl has already been set by updateUi, so a bottle with a voice clip starts playing as
        // soon as the screen first becomes visible.
        if (isFirst && !TextUtils.isEmpty(mUrl)) {
            mPlayerControl.playNormalMusic(mUrl, mMyPlayMusic, sound_anim, true);
            isFirst = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the screen leaves view, and since isFirst is then false, the
        // user must press play to hear the clip again.
        mPlayerControl.clearPlayer(mMyPlayMusic, sound_anim);
    }

    @Override
    protected void onDestroy() {
        // Animations and the player are released before super.onDestroy, while the views and the
        // drawable still belong to this activity.
        clearAnimation();
        removePlayer();
        super.onDestroy();
    }

    private void removePlayer() {
        if (mPlayerControl != null) {
            mPlayerControl.clear();
        }
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int what, String result) throws IOException {
                switch (what) {
                    case INT_BOTTLE_DELETE:
                        // The delete reply is parsed into an ApiStringResponse; any other request
                        // tag yields null.
                        ApiStringResponse userResp = JSON.parseObject(result,
                                new TypeReference<ApiStringResponse>() {
                                });
                        return userResp;
                }
                return null;

            }

            @Override
            public void onSuccessCallback(int what, Object result) {
                switch (what) {
                    case INT_BOTTLE_DELETE:
                        ApiStringResponse userResp = (ApiStringResponse) result;
                        if (null != userResp) {
                            if (userResp.isSuccessed()) {
                                showToast(userResp.getResult());
                                // On success the result text is toasted and this screen is
                                // replaced by the voice screen, which is launched before this one
                                // finishes.
                                mContext.launchActivity(HBottleVoiceActivity.class);
                                mContext.finish();
                            } else {
                                showToast(userResp.getMsg());
                            }
                        } else {
                            // A null parse result shows the network error text with the request
                            // tag appended, so the toast ends in 600040.
                            showToast(getStrRes(R.string.user_page_error_net) + what);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int what, int code, Exception exory) {
                // Transport failures show a retry message that also ends with the request tag,
                // while the status code and exception are not shown.
                showToast(getStrRes(R.string.user_page_error_net_again) + what);
            }
        };
    }
}
