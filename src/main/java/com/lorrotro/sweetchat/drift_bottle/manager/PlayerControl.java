/*
 * Drives audio playback through the shared MediaManager singleton for several kinds of play
 * buttons. Each play method flips a button's selected state or visibility, swaps its background
 * and any animation, then starts, pauses, resumes or releases playback. Two independent countdowns
 * can write remaining seconds into a TextView. One is a main-looper Handler that decrements
 * mDurationCount once per second. The other is a java.util.Timer whose task decrements curTime on
 * a background thread and posts text to the UI thread; only playBottle and playFreeBottle use it,
 * and only when isCount is true. Whether MediaManager reports itself paused decides, in every play
 * method, between resume and a fresh playSound.
 */
package com.lorrotro.sweetchat.drift_bottle.manager;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放主控制
 */

public class PlayerControl {

    /**
     * Used for runOnUiThread, toasts, string lookups through getStrRes, and the isFinishing check
     * that drops late Handler messages.
     */
    private BaseActivity mContext;
    /**
     * May be null; every write to it in this class is guarded, so countdowns still run but show
     * nothing until setTimeTv supplies a view.
     */
    private TextView mTimerTv;
    /**
     * mDurationCount is the Handler countdown's current value, mDurationMax the configured total,
     * and mTimeMax the cap both setters apply; for example setDurationMax(45) stores 30 in both
     * fields.
     */
    private int mDurationCount, mDurationMax, mTimeMax = 30;
    /**
     * Rebuilt by initTimer and cancelled and nulled by destroyTimer; a cancelled Timer cannot
     * schedule again, so each restart needs a new one.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Seconds left on the Timer countdown. Zero means it has not started or has run out, and the
     * pause checks skip the Timer in that case.
     */
    private int curTime = 0;
    /**
     * Set when a bottle pause cancelled a running Timer; the resume branch needs it true before it
     * rebuilds the Timer from the saved curTime.
     */
    private boolean isPause = false;
    /**
     * Gates the Timer countdown in the bottle players; the Handler countdown is gated separately
     * by each call's isNeedHandler argument.
     */
    private boolean isCount = false;

    /**
     * Leaves mTimerTv null, so countdown text is skipped until setTimeTv is called.
     */
    public PlayerControl(BaseActivity activity) {
        this.mContext = activity;
    }

    public PlayerControl(BaseActivity activity, TextView timerTv) {
        this.mContext = activity;
        this.mTimerTv = timerTv;
    }

    /**
     * 设置用于计时的textView
     *
     * @param timerTv
     */
    public void setTimeTv(TextView timerTv) {
        this.mTimerTv = timerTv;
    }

    /**
     * 是否需要进行计时
     *
     * @return
     */
    public boolean isCount() {
        return isCount;
    }

    /**
     * 是否需要进行计时
     *
     * @param isCount
     */
    public void setCount(boolean isCount) {
        this.isCount = isCount;
    }

    /**
     * 获取播放总时长
     *
     * @return
     */
    public int getDurationMax() {
        return mDurationMax;
    }

    /**
     * 设置播放总时长
     *
     * @param duration
     */
    public void setDurationMax(int duration) {
        // Values at or above mTimeMax become mTimeMax; smaller ones, including zero or negatives,
        // pass unchanged. Setting both fields makes the next Handler countdown start from the full
        // value.
        duration = duration >= mTimeMax ? mTimeMax : duration;
        mDurationMax = duration;
        mDurationCount = duration;
    }

    /**
     * 设置进度条进度时长
     *
     * @param duration
     */
    public void setDurationCount(int duration) {
        // Same clamp, but mDurationMax stays as it was, so only the Handler countdown's current
        // position moves.
        duration = duration >= mTimeMax ? mTimeMax : duration;
        mDurationCount = duration;
    }

    /**
     * 更新时间显示
     */
    public void updateTimeView() {
        // Posted to the UI thread so it can be called from any thread. It shows the total, not the
        // remaining count, and writes nothing while mDurationMax is zero or negative.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDurationMax > 0 && mTimerTv != null) {
                    mTimerTv.setText(mDurationMax + "s");
                }
            }
        });
    }

    private static final int WHAT = 101;
    // message 1 counts down one second, message 2 resets the countdown display
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Messages that arrive after the activity began finishing are ignored, and any
                // exception from the view writes below is only printed.
                if (!mContext.isFinishing()) {
                    if (msg.what == 1) {
                        // Trace with mDurationMax 3: ticks show 2s, then 1s, then the count
                        // reaches 0 and shows 0s, and message 2 a second later restores 3s.
                        mDurationCount--;
                        if (mDurationCount <= 0) {
                            if (mTimerTv != null) {
                                mTimerTv.setText("0s");
                            }
                            // Drops any other pending tick so a second chain, for example one
                            // started by both onPlay and a resume, cannot keep counting below
                            // zero.
                            progressHandler.removeMessages(1);
                            progressHandler.sendEmptyMessageDelayed(2, 1000);
                        } else {
                            if (mTimerTv != null) {
                                mTimerTv.setText(mDurationCount + "s");
                            }
                            // Each tick schedules the next, so the chain lasts until the count
                            // hits zero or something calls removeMessages(1).
                            progressHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    } else if (msg.what == 2) {
                        // Only restores the count and display for the next play; no new tick is
                        // scheduled here.
                        mDurationCount = mDurationMax;
                        if (mTimerTv != null) {
                            mTimerTv.setText(mDurationCount + "s");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stops both messages but leaves mDurationCount where it stood, so a later message 1 continues
     * from that value.
     */
    public void removeHandler() {
        progressHandler.removeMessages(1);
        progressHandler.removeMessages(2);
    }

    /**
     * 重置计时器和计时器显示
     */
    public void resetTimerTv() {
        // Goes through the clamp, which leaves the value unchanged because mDurationMax is already
        // clamped. Pending ticks are not removed, so a running chain continues from the reset
        // value.
        setDurationCount(mDurationMax);
        if (mTimerTv != null) {
            mTimerTv.setText(mDurationMax + "s");
        }
    }

    /**
     * 清除全部
     */
    public void clear() {
        // A null token removes every callback and message on this Handler, including a delayed
        // reset. The Timer countdown is not touched; destroyTimer handles that.
        progressHandler.removeCallbacksAndMessages(null);
        MediaManager.getInstance().release();
    }

    public static void tryRecycleAnimationDrawable(AnimationDrawable animationDrawable) {
    }

    /**
     * 普通播放器
     *
     * @param playPath
     * @param playMusic
     */
    public void playNormalMusic(final String playPath, final ImageView playMusic, final boolean isNeedHandler) {
        // TextUtils.isEmpty treats null and empty the same, so either only shows a toast and
        // changes no state.
        if (!TextUtils.isEmpty(playPath)) {
            // The selected flag is flipped first and its new value picks the action below: newly
            // selected plays or resumes, newly deselected pauses.
            if (!playMusic.isSelected()) {
                playMusic.setSelected(true);
                playMusic.setBackgroundResource(R.drawable.drift_bottle_find_play_btn);
            } else {
                playMusic.setSelected(false);
                playMusic.setBackgroundResource(R.drawable.drift_bottle_find_suspend_btn);
            }
            if (playMusic.isSelected()) {
                // This checks the shared MediaManager, not this button, so whatever sound is
                // paused there is resumed instead of loading playPath.
                if (MediaManager.getInstance().isPause()) {
                    MediaManager.getInstance().resume();
                    if (isNeedHandler) {
                        // On resume the first tick is sent at once, so the display changes right
                        // away; a fresh start instead waits a second from onPlay.
                        progressHandler.sendEmptyMessage(1);
                    }
                } else {
                    // Completion and error both go through clearPlayer, which deselects the button
                    // and releases the shared player.
                    MediaManager.getInstance().playSound(playPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            clearPlayer(playMusic);
                        }
                    }, new MediaManager.OnPlayInter() {
                        @Override
                        public void onPlay() {
                            if (isNeedHandler) {
                                // Started from onPlay, so the countdown begins when MediaManager
                                // reports playback has begun, not when the button was tapped.
                                progressHandler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastHelper.showToast(mContext, msg);
                            clearPlayer(playMusic);
                        }
                    });
                }
            } else {
                MediaManager.getInstance().pause();
                if (isNeedHandler) {
                    // Pausing only removes pending ticks; mDurationCount keeps its value for the
                    // next resume.
                    progressHandler.removeMessages(1);
                }
            }
        } else {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.bofangdizhiweikong));
        }
    }

    /**
     * 生意播放器
     *
     * @param playPath
     * @param playMusic
     * @param isNeedHandler
     */
    public void playLinkMusic(final String playPath, final ImageView playMusic, final boolean isNeedHandler) {
        // Same flow as playNormalMusic with the link icons: selected shows
        // bottle_button_icon_link_suspend, deselected shows bottle_button_icon_link_play.
        // Completion and error go through clearLinkPlay.
        if (!TextUtils.isEmpty(playPath)) {
            if (!playMusic.isSelected()) {
                playMusic.setSelected(true);
                playMusic.setBackgroundResource(R.drawable.bottle_button_icon_link_suspend);
            } else {
                playMusic.setSelected(false);
                playMusic.setBackgroundResource(R.drawable.bottle_button_icon_link_play);
            }
            if (playMusic.isSelected()) {
                if (MediaManager.getInstance().isPause()) {
                    MediaManager.getInstance().resume();
                    if (isNeedHandler) {
                        progressHandler.sendEmptyMessage(1);
                    }
                } else {
                    MediaManager.getInstance().playSound(playPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            clearLinkPlay(playMusic);
                        }
                    }, new MediaManager.OnPlayInter() {
                        @Override
                        public void onPlay() {
                            if (isNeedHandler) {
                                progressHandler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastHelper.showToast(mContext, msg);
                            clearLinkPlay(playMusic);
                        }
                    });
                }
            } else {
                MediaManager.getInstance().pause();
                if (isNeedHandler) {
                    progressHandler.removeMessages(1);
                }
            }
        } else {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.bofangdizhiweikong));
        }
    }

    /**
     * 普通播放器
     *
     * @param playPath
     * @param playMusic
     * @param gifDraw
     */
    public void playNormalMusic(final String playPath, final ImageView playMusic, final AnimationDrawable gifDraw, final boolean isNeedHandler) {
        // Same toggle as the two-argument playNormalMusic, plus starting or stopping gifDraw.
        // OutOfMemoryError is an Error, not an Exception, so it is caught separately; either way
        // the failure is printed and playback still toggles.
        if (!TextUtils.isEmpty(playPath)) {
            if (!playMusic.isSelected()) {
                playMusic.setSelected(true);
                playMusic.setBackgroundResource(R.drawable.drift_bottle_find_play_btn);
                if (gifDraw != null) {
                    try {
                        gifDraw.start();
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                playMusic.setSelected(false);
                playMusic.setBackgroundResource(R.drawable.drift_bottle_find_suspend_btn);
                if (gifDraw != null) {
                    try {
                        // Stopping keeps the current frame on screen; clearPlayer with gifDraw
                        // additionally rewinds to frame 0.
                        gifDraw.stop();
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (playMusic.isSelected()) {
                if (MediaManager.getInstance().isPause()) {
                    MediaManager.getInstance().resume();
                    if (isNeedHandler) {
                        progressHandler.sendEmptyMessage(1);
                    }
                } else {
                    MediaManager.getInstance().playSound(playPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Ends through the overload that also rewinds and stops the animation.
                            clearPlayer(playMusic, gifDraw);
                        }
                    }, new MediaManager.OnPlayInter() {
                        @Override
                        public void onPlay() {
                            if (isNeedHandler) {
                                progressHandler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastHelper.showToast(mContext, msg);
                            clearPlayer(playMusic, gifDraw);
                        }
                    });
                }
            } else {
                MediaManager.getInstance().pause();
                if (isNeedHandler) {
                    progressHandler.removeMessages(1);
                }
            }
        } else {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.bofangdizhiweikong));
        }
    }

    /**
     * 瓶子播放器
     *
     * @param playPath
     * @param playMusic
     * @param animator
     * @param isNeedHandler
     * @param isStart
     */
    public void playBottle(final String playPath, final ImageView playMusic, final ObjectAnimator animator, final boolean isNeedHandler, final boolean isStart) {
        // Uses playMusic's visibility as state instead of selection. The image is visible while
        // idle or paused and hidden while playing, so a tap while it is GONE pauses, and a tap
        // while it is visible resumes or starts.
        try {
            if (!TextUtils.isEmpty(playPath)) {
                if (View.GONE == playMusic.getVisibility()) {
                    playMusic.setVisibility(View.VISIBLE);
                    if (animator != null) {
                        // Pausing the animator keeps its position so a later resume continues from
                        // there.
                        animator.pause();
                    }
                    MediaManager.getInstance().pause();
                    if (isNeedHandler) {
                        progressHandler.removeMessages(1);
                    }

                    // The Timer is cancelled only while counting, mid-countdown and not already
                    // paused; curTime keeps its value as the resume point.
                    if (isCount && curTime != 0 && !isPause) {
                        isPause = true;
                        mTimer.cancel();
                    }
                } else {
                    playMusic.setVisibility(View.GONE);

                    if (MediaManager.getInstance().isPause()) {
                        if (animator != null) {
                            animator.resume();
                        }
                        MediaManager.getInstance().resume();
                        if (isNeedHandler) {
                            progressHandler.sendEmptyMessage(1);
                        }

                        // destroyTimer also sets curTime back to mDurationMax, so the paused value
                        // is kept and restored before the new Timer is created.
                        if (isCount && curTime != 0 && isPause) {
                            int pausedTime = curTime;
                            destroyTimer();
                            curTime = pausedTime;
                            initTimer();
                            // Zero delay runs the task at once: paused at 12, the first run
                            // decrements to 11 and shows 11s immediately.
                            mTimer.schedule(mTimerTask, 0, 1000);
                            isPause = false;
                        }
                    } else {
                        if (animator != null) {
                            // isStart true restarts the animation from the beginning; false
                            // continues a paused one.
                            if (isStart) {
                                animator.start();
                            } else {
                                animator.resume();
                            }
                        }
                        MediaManager.getInstance().playSound(playPath, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // On completion the player is released, the animator paused and
                                // the button shown again; the Timer is not cancelled here and
                                // stops itself when curTime reaches zero.
                                MediaManager.getInstance().release();
                                try {
                                    if (animator != null) {
                                        animator.pause();
                                    }
                                    playMusic.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new MediaManager.OnPlayInter() {
                            @Override
                            public void onPlay() {
                                if (isNeedHandler) {
                                    progressHandler.sendEmptyMessageDelayed(1, 1000);
                                }
                                // Each fresh start replaces any earlier Timer and counts from
                                // mDurationMax. Trace with 10: curTime 10, the first run makes it
                                // 9 and shows 9s. Clearing isPause lets the next tap pause again.
                                if (isCount) {
                                    destroyTimer();
                                    curTime = mDurationMax;
                                    initTimer();
                                    isPause = false;
                                    mTimer.schedule(mTimerTask, 0, 1000);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                ToastHelper.showToast(mContext, msg);
                                // The player is released and the button shown again, so the next
                                // tap retries playback. The animator keeps its state.
                                MediaManager.getInstance().release();
                                playMusic.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            } else {
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.bofangdizhiweikong));
            }
        } catch (Exception e) {
            // Any exception is printed; visibility or player changes made before it stay as they
            // are.
            e.printStackTrace();
        }
    }

    /**
     * 免费瓶子播放器
     *
     * @param playPath
     * @param playMusic
     * @param isNeedHandler
     */
    public void playFreeBottle(final String playPath, final ImageView playMusic, final boolean isNeedHandler) {
        // Same visibility-driven flow and Timer pause and resume rules as playBottle, without an
        // animator.
        try {
            if (!TextUtils.isEmpty(playPath)) {
                if (View.GONE == playMusic.getVisibility()) {
                    playMusic.setVisibility(View.VISIBLE);
                    MediaManager.getInstance().pause();
                    if (isNeedHandler) {
                        progressHandler.removeMessages(1);
                    }

                    if (isCount && curTime != 0 && !isPause) {
                        isPause = true;
                        mTimer.cancel();
                    }
                } else {
                    playMusic.setVisibility(View.GONE);

                    if (MediaManager.getInstance().isPause()) {
                        MediaManager.getInstance().resume();
                        if (isNeedHandler) {
                            progressHandler.sendEmptyMessage(1);
                        }

                        if (isCount && curTime != 0 && isPause) {
                            int pausedTime = curTime;
                            destroyTimer();
                            curTime = pausedTime;
                            initTimer();
                            mTimer.schedule(mTimerTask, 0, 1000);
                            isPause = false;
                        }
                    } else {
                        MediaManager.getInstance().playSound(playPath, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Completion releases the player and shows the button again; the
                                // Timer is left to run out on its own.
                                MediaManager.getInstance().release();
                                try {
                                    playMusic.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new MediaManager.OnPlayInter() {
                            @Override
                            public void onPlay() {
                                if (isNeedHandler) {
                                    progressHandler.sendEmptyMessageDelayed(1, 1000);
                                }

                                // Same restart as in playBottle: any previous Timer is destroyed
                                // and counting starts again from mDurationMax.
                                if (isCount) {
                                    destroyTimer();
                                    curTime = mDurationMax;
                                    initTimer();
                                    isPause = false;
                                    mTimer.schedule(mTimerTask, 0, 1000);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                ToastHelper.showToast(mContext, msg);
                                MediaManager.getInstance().release();
                                playMusic.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            } else {
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.bofangdizhiweikong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放语音
     *
     * @param path
     * @param playMusic
     * @param isNeedHandler
     */
    public void playVoice(final String path, final ImageView playMusic, final TextView tv, final boolean isNeedHandler) {
        // Same selection toggle as the other players, and it also swaps the label between the
        // bottle_suspend and bottle_play strings; tv is written without a null check.
        if (!TextUtils.isEmpty(path)) {
            if (!playMusic.isSelected()) {
                playMusic.setSelected(true);
                playMusic.setBackgroundResource(R.drawable.button_suspend);
                tv.setText(mContext.getStrRes(R.string.bottle_suspend));
            } else {
                playMusic.setSelected(false);
                playMusic.setBackgroundResource(R.drawable.bottle_button_play);
                tv.setText(mContext.getStrRes(R.string.bottle_play));
            }
            if (playMusic.isSelected()) {
                if (MediaManager.getInstance().isPause()) {
                    MediaManager.getInstance().resume();
                    if (isNeedHandler) {
                        progressHandler.sendEmptyMessage(1);
                    }
                } else {
                    MediaManager.getInstance().playSound(path, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // clearVoice resets the icon, the label and the player together.
                            clearVoice(playMusic, tv);
                        }
                    }, new MediaManager.OnPlayInter() {
                        @Override
                        public void onPlay() {
                            if (isNeedHandler) {
                                progressHandler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastHelper.showToast(mContext, msg);
                            clearVoice(playMusic, tv);
                        }
                    });
                }
            } else {
                MediaManager.getInstance().pause();
                if (isNeedHandler) {
                    progressHandler.removeMessages(1);
                }
            }
        } else {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.bofangdizhiweikong));
        }
    }

    /**
     * 拼接音乐播放（动画播放）
     *
     * @param playPath
     * @param playMusic
     * @param isNeedHandler
     */
    public void playSpliceMusic(final String playPath, final ImageView playMusic, final ObjectAnimator mHeadAnimator, final boolean isNeedHandler, final boolean isStart) {

        // Selecting starts or resumes mHeadAnimator and deselecting pauses it, inside a try that
        // also catches OutOfMemoryError so the playback toggle still runs.
        if (!TextUtils.isEmpty(playPath)) {
            if (!playMusic.isSelected()) {
                playMusic.setSelected(true);
                playMusic.setBackgroundResource(R.drawable.bottle_button_icon_suspend);


                if (mHeadAnimator != null) {
                    try {
                        // isStart true starts the animation from its beginning; false continues
                        // from where an earlier pause left it.
                        if (isStart) {
                            mHeadAnimator.start();
                        } else {
                            mHeadAnimator.resume();
                        }
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                playMusic.setSelected(false);
                playMusic.setBackgroundResource(R.drawable.bottle_button_icon_play);


                if (mHeadAnimator != null) {
                    try {
                        mHeadAnimator.pause();
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (playMusic.isSelected()) {
                if (MediaManager.getInstance().isPause()) {
                    MediaManager.getInstance().resume();
                    if (isNeedHandler) {
                        progressHandler.sendEmptyMessage(1);
                    }
                } else {
                    MediaManager.getInstance().playSound(playPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Ends through the overload that also pauses the animator.
                            clearSplicePlayer(playMusic, mHeadAnimator);
                        }
                    }, new MediaManager.OnPlayInter() {
                        @Override
                        public void onPlay() {
                            if (isNeedHandler) {
                                progressHandler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastHelper.showToast(mContext, msg);
                            clearSplicePlayer(playMusic, mHeadAnimator);
                        }
                    });
                }
            } else {
                MediaManager.getInstance().pause();
                if (isNeedHandler) {
                    progressHandler.removeMessages(1);
                }
            }
        } else {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.bofangdizhiweikong));
        }
    }

    /**
     * 拼接音乐播放（图片播放）
     *
     * @param playPath
     * @param playMusic
     * @param isNeedHandler
     */
    public void playSpliceMusic(final String playPath, final ImageView playMusic, final boolean isNeedHandler) {
        // Same toggle and playback flow as the animated version, with only the icon changing.
        if (!TextUtils.isEmpty(playPath)) {
            if (!playMusic.isSelected()) {
                playMusic.setSelected(true);
                playMusic.setBackgroundResource(R.drawable.bottle_button_icon_suspend);

            } else {
                playMusic.setSelected(false);
                playMusic.setBackgroundResource(R.drawable.bottle_button_icon_play);

            }
            if (playMusic.isSelected()) {
                if (MediaManager.getInstance().isPause()) {
                    MediaManager.getInstance().resume();
                    if (isNeedHandler) {
                        progressHandler.sendEmptyMessage(1);
                    }
                } else {
                    MediaManager.getInstance().playSound(playPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            clearSplicePlayer(playMusic);
                        }
                    }, new MediaManager.OnPlayInter() {
                        @Override
                        public void onPlay() {
                            if (isNeedHandler) {
                                progressHandler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastHelper.showToast(mContext, msg);
                            clearSplicePlayer(playMusic);
                        }
                    });
                }
            } else {
                MediaManager.getInstance().pause();
                if (isNeedHandler) {
                    progressHandler.removeMessages(1);
                }
            }
        } else {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.bofangdizhiweikong));
        }
    }

    /**
     * 停止播放
     *
     * @param playMusic
     * @param timeView
     * @param animator
     */
    public void clearBottle(final ImageView playMusic, TextView timeView, ObjectAnimator animator) {
        // Full stop for the bottle players. It cancels the Timer, resetting curTime to
        // mDurationMax, shows the button, writes the total into the given view, which may differ
        // from mTimerTv, pauses the animator and releases the player. Pending Handler ticks are
        // not removed.
        try {
            destroyTimer();

            // Each view and the animator may be null and are then skipped.
            if (playMusic != null)
                playMusic.setVisibility(View.VISIBLE);

            if (timeView != null)
                timeView.setText(mDurationMax + "s");

            if (animator != null)
                animator.pause();

            MediaManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     *
     * @param playMusic
     * @param tv
     */
    public void clearVoice(final ImageView playMusic, TextView tv) {
        // Resets icon and label without checking arguments, so both must be non-null.
        playMusic.setSelected(false);
        playMusic.setBackgroundResource(R.drawable.bottle_button_play);
        tv.setText(mContext.getStrRes(R.string.bottle_play));
        MediaManager.getInstance().release();
    }

    /**
     * 停止播放
     *
     * @param playMusic
     */
    public void clearSplicePlayer(final ImageView playMusic) {
        // Resets unconditionally, unlike clearPlayer, which only resets a selected button.
        playMusic.setSelected(false);
        playMusic.setBackgroundResource(R.drawable.bottle_button_icon_play);
        MediaManager.getInstance().release();
    }

    /**
     * 停止播放
     *
     * @param playMusic
     * @param animator
     */
    public void clearSplicePlayer(final ImageView playMusic, final ObjectAnimator animator) {
        playMusic.setSelected(false);
        playMusic.setBackgroundResource(R.drawable.bottle_button_icon_play);

        // Pausing keeps the animator's position, so the next playSpliceMusic with isStart false
        // resumes mid-animation.
        if (animator != null) {
            try {
                animator.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MediaManager.getInstance().release();
    }

    /**
     * 停止播放
     *
     * @param playMusic
     */
    public void clearPlayer(final ImageView playMusic) {
        // The icon is reset only when the button was selected, but the player is released in
        // either case.
        if (playMusic.isSelected()) {
            playMusic.setSelected(false);
            playMusic.setBackgroundResource(R.drawable.drift_bottle_find_suspend_btn);
        }
        MediaManager.getInstance().release();
    }

    /**
     * 停止播放
     *
     * @param playMusic
     */
    public void clearLinkPlay(final ImageView playMusic) {
        playMusic.setSelected(false);
        playMusic.setBackgroundResource(R.drawable.bottle_button_icon_link_play);
        MediaManager.getInstance().release();
    }

    /**
     * 停止播放
     *
     * @param playMusic
     * @param gifDraw
     */
    public void clearPlayer(final ImageView playMusic, final AnimationDrawable gifDraw) {
        // The animation is rewound to its first frame and then stopped, and only when the button
        // was selected.
        if (playMusic.isSelected()) {
            playMusic.setSelected(false);
            playMusic.setBackgroundResource(R.drawable.drift_bottle_find_suspend_btn);

            if (gifDraw != null) {
                try {
                    gifDraw.selectDrawable(0);
                    gifDraw.stop();
                } catch (OutOfMemoryError oom) {
                    oom.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        MediaManager.getInstance().release();
    }

    /**
     * 停止播放
     *
     * @param playMusic
     * @param gifDraw
     */
    public void clearNormalPlayer(final ImageView playMusic, final AnimationDrawable gifDraw, final boolean isResetProgress) {
        // Resets the button and animation regardless of state, and tolerates null views.
        try {
            if (playMusic != null) {
                playMusic.setSelected(false);
                playMusic.setBackgroundResource(R.drawable.drift_bottle_find_suspend_btn);
            }

            if (gifDraw != null) {
                gifDraw.selectDrawable(0);
                gifDraw.stop();
            }

            // Stops the tick chain and sends message 2 at once, so mDurationCount returns to
            // mDurationMax and the total shows immediately.
            if (isResetProgress) {
                progressHandler.removeMessages(1);
                progressHandler.sendEmptyMessage(2);
            }

            MediaManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化计数器
     */
    public void initTimer() {
        // Builds a new task and Timer but schedules nothing; callers follow with
        // mTimer.schedule(mTimerTask, 0, 1000). The task body runs on the Timer's own thread.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {

                // A task started with curTime 0 reloads the full value instead of decrementing:
                // with mDurationMax 5 its first run shows 5s, then 4s.
                if (curTime == 0) {
                    curTime = mDurationMax;
                } else {
                    curTime--;
                }
                if (mTimerTv != null) {
                    // Text is written on the UI thread. curTime is read there again, after the
                    // background decrement.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // At zero the Timer cancels itself, curTime is pinned to 0 and the
                            // total is shown. With mDurationMax 3 scheduled from 3 the runs show
                            // 2s, 1s, then 3s and stop.
                            if (curTime <= 0) {
                                mTimer.cancel();
                                curTime = 0;
                                mTimerTv.setText(mDurationMax + "s");
                                LogUtil.e("test_time", "1111111==" + mTimerTv.getText().toString());
                            } else {
                                mTimerTv.setText(curTime + "s");
                                LogUtil.e("test_time", "222222==" + mTimerTv.getText().toString());
                            }
                        }
                    });
                }
            }
        };
        mTimer = new Timer();
    }

    /**
     * 销毁时间计时器
     */
    public void destroyTimer() {
        // Both objects are cancelled and nulled when present, so repeated calls do nothing
        // further. mTimer stays null afterwards, so initTimer must run before the next schedule.
        curTime = mDurationMax;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
