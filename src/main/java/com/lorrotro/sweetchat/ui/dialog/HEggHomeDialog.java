/*
 * Runs a dialog anchored to the bottom of the screen, where the user picks a hammer ("ordinary" or
 * "magic") and a count (1 or 10), taps the egg to send a smash request, and then has the results
 * handed to DialogManagerUtil. initNetCallback supplies the parser and the success and failure
 * handlers, each routed by one of two request ids. onCreate binds the views, starts an endless
 * hammer swing, builds the fade sequence that shows notice strings one at a time, wires the clicks
 * and sends the first notice request. The visibility of the two hammer images doubles as the flag
 * for a smash in flight. dismiss stops both animations, closes the related dialogs, unbinds the
 * views and drops the event subscription.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CloseEggHomeEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.model.EggNoticeModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 砸蛋 首页
 */
public class HEggHomeDialog extends BaseDialog {

    /**
     * Request type id for the notice-list call; the parser, the success handler and the notice
     * animation's end listener all use it.
     */
    private final static int INT_EGG_NOTICE = 600030;
    /**
     * Request type id for the smash call; onFailureCallback checks for it before restoring the
     * hammer images after an error.
     */
    private final static int INT_EGG_RESULT = 600031;

    private BaseActivity mActivity;

    /**
     * Looping hammer-swing set, created inside the post in onCreate, so it stays null until that
     * runnable runs; its end listener restarts it only while this field is non-null.
     */
    private AnimatorSet animatorSet;
    /**
     * Fade sequence for one notice string; its end listener advances mStrIndex and then either
     * shows the next string or requests a new list.
     */
    private AnimatorSet animatorSetNotice;

    /**
     * Notice strings now cycling; a successful notice reply replaces them all and resets mStrIndex
     * to 0.
     */
    private List<String> mStrList = new ArrayList<>();
    private int mStrIndex = 0;

    @Bind(R.id.tv_rule) TextView tvRule;
    @Bind(R.id.tv_record) TextView tvRecord;
    @Bind(R.id.tv_rank) TextView tvRank;
    @Bind(R.id.v_egg) View vEgg;
    @Bind(R.id.iv_ordinary) ImageView ivOrdinary;
    @Bind(R.id.iv_magic) ImageView ivMagic;
    @Bind(R.id.iv_hammer) ImageView ivHammer;
    @Bind(R.id.iv_hammer_right) ImageView ivHammerRight;
    @Bind(R.id.iv_portrait) ImageView ivPortrait;
    @Bind(R.id.tv_diamond) TextView tvDiamond;
    @Bind(R.id.iv_smash) ImageView ivSmash;
    @Bind(R.id.v_smash_one) View vSmashOne;
    @Bind(R.id.v_smash_ten) View vSmashTen;
    @Bind(R.id.iv_smash_bottom) ImageView ivSmashBottom;

    /**
     * Both animators are built in onCreate's post callback, so they stay null until the hammer has
     * been measured.
     */
    private ObjectAnimator rotate_1;
    private ObjectAnimator rotate_2;
    @Bind(R.id.tv_notice) TextView tvNotice;
    /**
     * Shared debounce time for the rule, record, egg, diamond, portrait and rank taps: any of
     * these within 500 ms of the last accepted one is ignored, even on a different control.
     */
    private long lastClickTime = 0;

    private HEggDetailDialog eggDetailDialog;
    private HEggRankDialog eggRankDialog;
    /**
     * Sent as the "type" parameter of a smash; the two hammer buttons switch it between "ordinary"
     * and "magic".
     */
    private String strHammer = "ordinary";
    /**
     * Sent as "number", either "1" or "10"; ivSmash is selected exactly when "10" was the last
     * choice made in the picker.
     */
    private String strSmash = "1";
    /**
     * Sent as "room_id" with every smash; it stays empty when the one-argument constructor is
     * used.
     */
    String roomid = "";
    /**
     * Copy of strHammer taken when a smash is sent, so the result dialogs get the hammer used for
     * that smash even if the user switches hammers before the reply arrives.
     */
    private String eggHammer = "ordinary";
    public HEggHomeDialog(BaseActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public HEggHomeDialog(BaseActivity activity,String roomid) {
        super(activity);
        this.mActivity = activity;
        this.roomid = roomid;
    }

    @Override
    public void initNetCallback() {
        // Callback used by startHttp; each method branches on the request type id given with the
        // call.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int type, String data) throws IOException {
                // Notice replies parse as a single-object response and smash replies as a list
                // response; any other type yields null.
                switch (type) {
                    case INT_EGG_NOTICE: {
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<EggNoticeModel>>() {});
                    }

                    case INT_EGG_RESULT: {
                        return JSON.parseObject(data, new TypeReference<ApiListResponse<EggModel>>() {});
                    }
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int type, Object data) {
                switch (type) {

                    case INT_EGG_NOTICE: {
                        LogUtil.e("test_egg","调用砸蛋通知接口。。。");
                        ApiObjResponse<EggNoticeModel> response = (ApiObjResponse<EggNoticeModel>) data;
                        if (response != null) {
                            // On success the new list replaces mStrList and the sequence restarts
                            // at index 0. A null or empty list leaves the cycle stopped, since
                            // only the animation's end listener sends the next request.
                            if (response.isSuccessed()) {
                                List<String> list = response.getResult().getList();
                                if (list != null && list.size() > 0) {
                                    mStrList.clear();
                                    mStrList.addAll(list);
                                    mStrIndex = 0;
                                    tvNotice.setText(mStrList.get(mStrIndex));
                                    animatorSetNotice.start();
                                }
                            } else {
                                showToast(response.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net_again) + type);
                        }
                        break;
                    }

                    case INT_EGG_RESULT: {
                        ApiListResponse<EggModel> response = (ApiListResponse<EggModel>) data;
                        if (response != null) {
                            if (response.isSuccessed()) {
                                List<EggModel> models = response.getResult();
                                if (models != null && models.size() > 0) {
                                    // The last model's user_diamond becomes the new balance (with
                                    // ten results, index 9 carries it) and is written to the
                                    // activity's user and to tvDiamond; Integer.parseInt throws on
                                    // a non-numeric value.
                                    EggModel eggModel = models.get(models.size() - 1);
                                    if (eggModel != null && !TextUtils.isEmpty(eggModel.getUser_diamond())) {
                                        mActivity.getUser_2().setDiamond_num(Integer.parseInt(eggModel.getUser_diamond()));
                                        mActivity.setUser(mActivity.getUser_2());
                                        tvDiamond.setText(eggModel.getUser_diamond());
                                    }

                                    // After 700 ms one model opens the single-result dialog and
                                    // several open the list dialog, both given eggHammer. Showing
                                    // ivHammer again re-enables the egg, because vEgg only sends a
                                    // request while ivHammer is visible.
                                    tvDiamond.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (models.size() == 1) {
                                                DialogManagerUtil.getInstance().showEggPrizeDialog(mActivity, models.get(0),eggHammer);
                                            } else {
                                                DialogManagerUtil.getInstance().showEggPrizeListDialog(mActivity, models,eggHammer);
                                            }
                                            try {
                                                if(ivHammerRight!=null) {
                                                    ivHammerRight.setVisibility(View.GONE);
                                                    }
                                                if(ivHammer!=null) {
                                                    ivHammer.setVisibility(View.VISIBLE);
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 700);
                                } else {
                                    // A successful reply with no models still restores the
                                    // hammers, so the egg can be tapped again.
                                    showToast(response.getMsg());
                                    if (ivHammerRight != null && ivHammer != null) {
                                        ivHammerRight.setVisibility(View.GONE);
                                        ivHammer.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // A failed response flag also ends the smash in flight by swapping
                                // the hammers back.
                                showToast(response.getMsg());
                                if (ivHammerRight != null && ivHammer != null) {
                                    ivHammerRight.setVisibility(View.GONE);
                                    ivHammer.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A null parsed response restores the hammers as well; the toast
                            // appends the request type id to the retry message.
                            showToast(getStrRes(R.string.user_page_error_net_again) + type);
                            if (ivHammerRight != null && ivHammer != null) {
                                ivHammerRight.setVisibility(View.GONE);
                                ivHammer.setVisibility(View.VISIBLE);
                            }

                        }
                        break;
                    }

                }

            }

            @Override
            public void onFailureCallback(int type, int code, Exception e) {
                // Only a failed smash has hammer state to undo; every failure, notice or smash,
                // shows the retry toast with the type id appended.
                if(type==INT_EGG_RESULT && ivHammerRight != null && ivHammer != null){
                    ivHammerRight.setVisibility(View.GONE);
                    ivHammer.setVisibility(View.VISIBLE);
                }
                showToast(getStrRes(R.string.user_page_error_net_again) + type);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before content is set, and setContentView runs only at the end
        // of this method.
        Window window = getWindow();
        setCanceledOnTouchOutside(true);
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_egg_home, null);
        // Binding to the inflated tree makes every @Bind field usable below, even though the tree
        // is attached only at the end.
        ButterKnife.bind(this, inflate);
        // Subscribes this dialog so closeEgg receives CloseEggHomeEvent; dismiss unregisters it.
        EventUtil.register(this);

        GlideUtils.loadCircleImage(mActivity, mActivity.getUser_2().getIcon_url(), ivPortrait);


        // The ordinary hammer starts selected, matching the initial "ordinary" in strHammer.
        ivOrdinary.setSelected(true);
        // Deferred until after layout so getWidth and getHeight are measured; the pivot at the
        // bottom-right corner makes the hammer turn around that corner.
        ivHammer.post(new Runnable() {
            @Override
            public void run() {
                ivHammer.setPivotX(ivHammer.getWidth());
                ivHammer.setPivotY(ivHammer.getHeight());
                rotate_1 = ObjectAnimator.ofFloat(ivHammer, "rotation", 0, -25).setDuration(800);
                rotate_1.setInterpolator(new LinearInterpolator());
                rotate_2 = ObjectAnimator.ofFloat(ivHammer, "rotation", -25, 0).setDuration(800);
                rotate_2.setInterpolator(new LinearInterpolator());

                animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.playSequentially(rotate_1, rotate_2);
                animatorSet.start();

                // The listener is attached just after start, well before the first end at 1600 ms.
                // Each end restarts the set, giving an endless 0 to -25 to 0 swing until dismiss
                // clears the field or the activity finishes.
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        try {
                            if (!mActivity.isFinishing() && animatorSet != null) {
                                animatorSet.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
        });

        // One notice run lasts 5 s: a 1 s fade-in, 3 s held at full alpha (animating 1 to 1
        // changes nothing but takes time) and a 1 s fade-out.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tvNotice, "alpha", 0f, 1f).setDuration(1000);
        alpha.setInterpolator(new LinearInterpolator());
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(tvNotice, "alpha", 1f, 1f).setDuration(3000);
        alpha2.setInterpolator(new LinearInterpolator());
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(tvNotice, "alpha", 1f, 0f).setDuration(1000);
        alpha3.setInterpolator(new LinearInterpolator());
        animatorSetNotice = new AnimatorSet();
        animatorSetNotice.setInterpolator(new LinearInterpolator());
        animatorSetNotice.playSequentially(alpha, alpha2, alpha3);
        // The notice view is made visible when each run starts and hidden when it ends.
        animatorSetNotice.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                try {
                    if (!mActivity.isFinishing()) {
                        if(tvNotice!=null) {
                            tvNotice.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                try {
                    if (!mActivity.isFinishing() && animatorSetNotice != null) {
                        if (tvNotice != null) {
                            tvNotice.setVisibility(View.GONE);
                            // Example with three strings: runs show indices 0, 1 and 2; after the
                            // third end mStrIndex is 3, equal to the size, so a new list is
                            // requested, and its success resets the index to 0 and starts again.
                            mStrIndex++;
                            if(mStrList!=null&&mStrIndex<mStrList.size()) {
                                tvNotice.setText(mStrList.get(mStrIndex));
                                animatorSetNotice.start();
                            }else if(mStrList!=null&&mStrList.size()>0&&mStrIndex==mStrList.size()){

                                //请求

                            HashMap<String,String> params = getBaseParams();
                            startHttp("POST_NO_JM",InterfaceAddress.URL_EGG_NOTICE, params, INT_EGG_NOTICE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });


        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 500 ms guard as the other navigation taps, sharing lastClickTime.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    DialogManagerUtil.getInstance().showEggHelpDialog(mActivity);
                }
            }
        });

        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    // A new detail dialog is made on each accepted tap; the field keeps the latest
                    // one so dismiss can close it.
                    eggDetailDialog = new HEggDetailDialog(mActivity);
                    eggDetailDialog.show(mActivity.getSupportFragmentManager(), "eggDetailDialog");
                }
            }
        });

        vEgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    // A visible ivHammer means no smash is in flight; hiding it and showing
                    // ivHammerRight blocks more smashes until a success, empty, error or failure
                    // path swaps them back.
                    if (ivHammer.getVisibility() == View.VISIBLE) {
                        ivHammer.setVisibility(View.GONE);
                        ivHammerRight.setVisibility(View.VISIBLE);
                        HashMap<String,String> params = getBaseParams();
                        params.put("user_id",mActivity.getUser_2().getUser_id());
                        params.put("type",strHammer);
                        params.put("number",strSmash);
                        params.put("room_id",roomid);
                        startHttp("POST",InterfaceAddress.URL_EGG_RESULT, params, INT_EGG_RESULT);
                        // eggHammer is assigned just after startHttp returns, and the success
                        // handler reads it inside a runnable that runs 700 ms later.
                        eggHammer = strHammer;
                    }
                }
            }
        });

        ivMagic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hammer choice has no debounce; the selected state is copied to both hammer
                // images and both buttons.
                strHammer = "magic";
                ivHammer.setSelected(true);
                ivHammerRight.setSelected(true);
                ivMagic.setSelected(true);
                ivOrdinary.setSelected(false);
            }
        });

        ivOrdinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strHammer = "ordinary";
                ivHammer.setSelected(false);
                ivHammerRight.setSelected(false);
                ivMagic.setSelected(false);
                ivOrdinary.setSelected(true);
            }
        });

        tvDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    mActivity.launchActivity(HPayCoinActivity.class);
                }
            }
        });

        ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    mActivity.launchActivity(HPayCoinActivity.class);
                }
            }
        });

        ivSmash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A visible ivSmashBottom marks the count picker as open; each tap toggles it, and
                // opening copies ivSmash's selected state onto ivSmashBottom.
                if (ivSmashBottom.getVisibility() == View.VISIBLE) {
                    vSmashOne.setVisibility(View.GONE);
                    vSmashTen.setVisibility(View.GONE);
                    ivSmashBottom.setVisibility(View.GONE);
                } else {
                    ivSmashBottom.setSelected(ivSmash.isSelected());
                    vSmashOne.setVisibility(View.VISIBLE);
                    vSmashTen.setVisibility(View.VISIBLE);
                    ivSmashBottom.setVisibility(View.VISIBLE);
                }
            }
        });

        vSmashOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Ignored while the picker is closed; choosing one clears ivSmash's selection and
               // hides ivSmashBottom.
               if(ivSmashBottom.getVisibility()==View.VISIBLE) {
                   strSmash = "1";
                   ivSmash.setSelected(false);
                   ivSmashBottom.setVisibility(View.GONE);
               }
            }
        });

        vSmashTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ivSmashBottom.getVisibility()==View.VISIBLE) {
                    // Choosing ten marks ivSmash as selected, and the picker copies that state the
                    // next time it opens.
                    strSmash = "10";
                    ivSmash.setSelected(true);
                    ivSmashBottom.setVisibility(View.GONE);
                }
            }
        });

        tvRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    // Like the detail dialog, a new instance is made per accepted tap and is
                    // closed by dismiss.
                    eggRankDialog = new HEggRankDialog(mActivity);
                    eggRankDialog.show(mActivity.getSupportFragmentManager(), "eggRankDialog");
                }
            }
        });
        // First notice request; later ones come only from the notice end listener once the whole
        // list has been shown.
        HashMap<String,String> params = getBaseParams();
        startHttp("POST_NO_JM",InterfaceAddress.URL_EGG_NOTICE, params, INT_EGG_NOTICE);

        setContentView(inflate);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is 528 dp tall, full width and anchored to the bottom. These settings and
            // the balance below are applied on each start, so tvDiamond shows the activity user's
            // count every time.
            params.height = SizeUtils.dp2px(528);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }

        tvDiamond.setText(mActivity.getUser_2().getDiamond_num()+"");

    }


    @Override
    public void dismiss() {
        super.dismiss();

        // Closes the dialogs DialogManagerUtil may have opened from here before this dialog's own
        // state is torn down.
        DialogManagerUtil.getInstance().dismissEggPrizeDialog();
        DialogManagerUtil.getInstance().dismissEggPrizeListDialog();
        DialogManagerUtil.getInstance().dismissEggHelpDialog();

        // The fields are cleared before cancel so that onAnimationEnd does not start the sets again.
        AnimatorSet hammerSet = animatorSet;
        animatorSet = null;
        if (hammerSet != null) {
            hammerSet.cancel();
        }
        AnimatorSet noticeSet = animatorSetNotice;
        animatorSetNotice = null;
        if (noticeSet != null) {
            noticeSet.cancel();
        }

        // The record and rank dialogs opened from here are closed and their references released.
        if (eggDetailDialog != null) {
            eggDetailDialog.dismiss();
            eggDetailDialog = null;
        }

        if (eggRankDialog != null) {
            eggRankDialog.dismiss();
            eggRankDialog = null;
        }

        // Unbinding resets the @Bind fields to null, which is why the delayed runnable and the
        // animation listeners check the views for null.
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }


    /**
     * Other code can close this dialog by posting CloseEggHomeEvent; it is delivered on the main
     * thread, so dismiss runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEgg(CloseEggHomeEvent event) {
        dismiss();
    }
}
