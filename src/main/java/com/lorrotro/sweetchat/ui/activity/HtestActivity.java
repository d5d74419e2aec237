/*
 * A test screen that wires buttons to UI experiments: two WaterWaveProgress views set to 0, 50 or
 * 100, a toast, a sound-pool playback attempt, a jump to HToWebActivity and two ways of leaving.
 * initView sets the layout, binds views, registers for events and builds the SoundPool and SVGA
 * parser, and onDestroy undoes the registration and releases the pool. finish() is overridden so
 * that, unless isRealFinish was set just before, the activity is not destroyed and its task is
 * only moved to the background. giveGiftMsg and limitTextLen turn a JSON gift record into a line
 * with two colored runs and widen the TextView when that line is long.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.geek.thread.GeekThreadPools;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.TestEvent;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lorrotro.sweetchat.utils.waterwave.WaterWaveProgress;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HtestActivity extends BaseActivity{
    @Bind(R.id.btn_0)
    Button btn0;
    @Bind(R.id.wwp)
    WaterWaveProgress wwp;
    @Bind(R.id.btn_1)
    Button btn1;
    @Bind(R.id.btn_2)
    Button btn2;
    @Bind(R.id.wwp2)
    WaterWaveProgress wwp2;
    @Bind(R.id.btn_3)
    Button btn3;

    @Bind(R.id.test_svga)
    SVGAImageView testSvga;
    @Bind(R.id.btn_add)
    Button btnAdd;

    /**
     * Stays null if the SVGAParser constructor throws in initView, since that exception is only
     * printed.
     */
    SVGAParser parserZj;

    SoundPool mSoundPool;  //声音池
    List<Integer>  soundID; //音频ID
    @Bind(R.id.btn_5)
    Button btn5;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.btn_banner)
    Button btnBanner;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.btn_jump)
    Button btnJump;

    @Bind(R.id.btn_anim)
    Button btnAnim;
    @Bind(R.id.iv_test_img)
    ImageView ivTestImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_testtest);
        ButterKnife.bind(this);
        EventUtil.register(this);

        // Up to 12 streams can play at once on the music stream; the pool is released and nulled
        // in onDestroy.
        mSoundPool = new SoundPool(12,
                AudioManager.STREAM_MUSIC,//音频流
                5);
        soundID = new ArrayList<>();

        try {
            parserZj = new SVGAParser(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each pass submits a pool task that logs its index and sleeps 5 seconds, and requests the
        // same image into ivTestImg, so 20000 tasks and 20000 load requests are queued from this
        // call.
        for (int i = 0; i < 20000; i++){
            // The anonymous Runnable may only capture effectively final locals, so the loop
            // counter is copied on each pass.
            int finalI = i;
            GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("new Thread:"+ finalI);
                    try {

                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            GlideUtils.loadImage(mContext, "https://cdn.example/test_png/bubble_icecream.png", ivTestImg);
        }
    }

    private void setContentText(TextView textView, String content) {
        giveGiftMsg(textView, content);
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        // btn0, btn1 and btn2 drive both wave views to the same value: 0, 100 and 50 respectively.
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wwp.setProgress(0);
                wwp2.setProgress(0);
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wwp.setProgress(100);
                wwp2.setProgress(100);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wwp.setProgress(50);
                wwp2.setProgress(50);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> lll = new ArrayList<String>();


                lll.add("http://oss.example/img/201912/15756053764474.jpg?x-oss-process=image/resize,w_100");
                lll.add("http://oss.example/img/20191219/15767289721152.png?x-oss-process=image/resize,w_100");
                lll.add("http://oss.example/img/201911/15746826836349.jpg?x-oss-process=image/resize,w_100");
            }
        });



        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> lll = new ArrayList<String>();


                lll.add("http://oss.example/img/201912/15756053764474.jpg?x-oss-process=image/resize,w_100");
                lll.add("http://oss.example/img/20191219/15767289721152.png?x-oss-process=image/resize,w_100");
                lll.add("http://oss.example/img/201911/15746826836349.jpg?x-oss-process=image/resize,w_100");
                lll.add("http://oss.example/img/201911/15746791487914.png?x-oss-process=image/resize,w_100");
                lll.add("http://oss.example/img/201910/15722290769705.jpg?x-oss-process=image/resize,w_100");



            }
        });


        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("测试按钮出现");

            }
        });

        btnBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Arguments are left and right volume 1, priority 0, no loop and normal rate;
                    // any exception from the ID lookup or the playback is printed and the click
                    // does nothing more.
                    mSoundPool.play(soundID.get(0), 1, 1, 0, 0, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving isRealFinish false makes the overridden finish() move the task back
                // instead of destroying the activity.
                isRealFinish = false;
                finish();
            }
        });

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag first makes finish() take the destroying branch; finish()
                // resets it afterwards.
                isRealFinish = true;
                finish();
            }
        });

        btnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HToWebActivity.class);
                // The target page reads its address from the "url" extra.
                intent.putExtra("url","http://www.baidu.com");

                launchActivity(intent);
            }
        });


    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {

    }

    /**
     * One-shot switch read by finish(): it is true only between a btnFinish click and the finish()
     * call that click makes.
     */
    private boolean isRealFinish = false;

    @Override
    public void finish() {

        // With the flag set, the activity is finished and its task is also moved back,
        // nonRoot=true allowing that from any position in the task. Otherwise the activity stays
        // alive, and moveTaskToBack(false) moves the task back only when this activity is the root
        // of its task.
        if (isRealFinish){

            super.finish();
            moveTaskToBack(true);
        }else {
            moveTaskToBack(false);
        }

        // Resetting here means any later finish(), from the back key or elsewhere, defaults to the
        // non-destroying branch again.
        isRealFinish = false;
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);

    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initView; the pool is nulled after release
        // so no later code can reach a released SoundPool.
        super.onDestroy();
        EventUtil.unregister(this);
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * Main-thread subscriber for TestEvent posts; the body is empty, so delivery changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TestEvent(TestEvent event){



    }



    private String mDataJson;
    private String mRoomId;//房间ID
    /**
     * dataJson must hold the keys nickname, room_name, quantity, gift_name and room_id, or
     * getString throws and the catch logs the message and leaves the TextView unchanged. The text
     * is built as nickname + zai string + room_name + songchu string + gift_name, plus "X" and the
     * quantity when quantity is non-empty; room_id is stored in mRoomId.
     */
    private void giveGiftMsg(TextView text, String dataJson) {
        try {
            //拼装赠送礼物消息
            String songchu = mContext.getStrRes(R.string.songchu_6b600408144c53d5231b5d4e86f5ca19);
            String zai = mContext.getStrRes(R.string.zai_241d47a3ee97f044c1f043b9ea81855b);

                JSONObject json = new JSONObject(dataJson);
                String nickName = json.getString("nickname");
                String room_name = json.getString("room_name");
                String quantity = json.getString("quantity");
                String gift_name = json.getString("gift_name");
                LogUtil.e("ttt", "nickname===" + nickName);
                LogUtil.e("ttt", "room_name===" + room_name);
                LogUtil.e("ttt", "quantity===" + quantity);

                LogUtil.e("ttt", "giftName===" + gift_name);
                mRoomId = json.getString("room_id");
                StringBuffer strMsg = new StringBuffer();
                strMsg.append(nickName).append(zai).append(room_name).append(songchu).append(gift_name);

                if (!TextUtils.isEmpty(quantity)) {
                    strMsg.append("X" + quantity);
                }
                // These lengths locate the two highlighted runs: with nickname "Ann" (3), a 2-char
                // zai and room "Lobby" (5), the spans cover 0–3 and 5–10, and the separators and
                // gift part keep the default color.
                int len0 = nickName == null ? 0 : nickName.length();
                int len1 = zai == null ? 0 : zai.length();
                int len2 = room_name == null ? 0 : room_name.length();
                SpannableStringBuilder contentSpan = new SpannableStringBuilder(strMsg.toString());
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at
                // either edge of a span.
                contentSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FEF23D")), 0, len0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FEF23D")), len0 + len1, len0 + len1 + len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setText(contentSpan);
                // The length passed is the whole assembled message, quantity suffix included.
                limitTextLen(strMsg.length(),text);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("tttt", e.getMessage());
        }
    }

    /**
     * Only messages of 25 or more characters change the layout: width becomes 290dp converted to
     * pixels and height wraps content, while shorter messages keep the view's existing params. If
     * the view has no layout params the access throws, and the exception is only printed.
     */
    private void limitTextLen(int length,TextView text) {
        try {
            ViewGroup.LayoutParams layoutParams = text.getLayoutParams();
            if (length >= 25) {
                layoutParams.width = ChatUtils.dip2px(mContext, 290);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                text.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
