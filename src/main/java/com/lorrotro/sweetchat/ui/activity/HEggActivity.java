/*
 * Runs the egg-smashing screen: the user picks a hammer type and a count of one or ten, then taps
 * the egg to post a smash request whose prize list opens one of two prize dialogs and updates the
 * stored diamond and voucher balances. Two looping animators run alongside: a hammer swing that
 * restarts itself until the activity finishes, and a fade-in, hold, fade-out cycle that shows the
 * fetched notice strings one by one and requests a fresh batch after the last one. The swing
 * icon's visibility doubles as the in-flight flag for a smash, and one shared callback routes all
 * three requests by request code.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.EggJModel;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.model.EggNoticeModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.dialog.HEggRankDialog;
import com.lorrotro.sweetchat.ui.dialog.HEggRecordDialog;
import com.lorrotro.sweetchat.ui.dialog.HEggRuleDialog;
import com.lorrotro.sweetchat.utils.DataReportUtils;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 砸蛋
 */
public class HEggActivity extends BaseActivity {
    /**
     * Request codes tie each startHttp call to its branch in onParseCallback, onSuccessCallback
     * and onFailureCallback, so the same constant must be used in all four places.
     */
    private static final int INT_EGG_RESULT = 600023;// 砸蛋结果
    private static final int INT_EGG_NOTICE = 600024;// 中奖通知
    private static final int INT_EGG_JM_URL = 600025;// 减免劵webview - url

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.fl_rank)
    FrameLayout flRank;
    @Bind(R.id.tv_rank)
    TextView tvRank;
    @Bind(R.id.tv_rule)
    TextView tvRule;
    @Bind(R.id.tv_record)
    TextView tvRecord;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.rl_one)
    RelativeLayout rlOne;
    @Bind(R.id.rl_ten)
    RelativeLayout rlTen;
    @Bind(R.id.iv_magic)
    ImageView ivMagic;
    @Bind(R.id.tv_diamond_one)
    TextView tvDiamondOne;
    @Bind(R.id.tv_diamond_ten)
    TextView tvDiamondTen;
    @Bind(R.id.tv_diamond)
    TextView tvDiamond;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.v_egg)
    View vEgg;
    @Bind(R.id.iv_hammer_right)
    ImageView ivHammerRight;
    @Bind(R.id.iv_hammer)
    ImageView ivHammer;

    @Bind(R.id.iv_top)
    ImageView ivTop;

    @Bind(R.id.iv_ordinary)
    ImageView ivOrdinary;
    @Bind(R.id.iv_vouchers)
    ImageView ivVouchers;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;
    /**
     * Sent as the "number" parameter of a smash; the two count buttons set it only to "1" or "10".
     */
    private String strSmash = "1";// 一次 or 十次
    /**
     * Currently selected hammer, sent as the "type" parameter; only the three hammer buttons
     * change it, to "magic", "ordinary" or "vouchers".
     */
    private String strHammer = "magic";// 锤子
    /**
     * Notice strings shown by the fade animation; the notice callback replaces its contents, and
     * the animation listener only reads them.
     */
    private List<String> mStrList = new ArrayList<>();
    /**
     * Index of the notice now on screen; the fade listener advances it and the notice callback
     * resets it to 0.
     */
    private int mStrIndex = 0;

    /**
     * Time of the last accepted egg tap, used to ignore taps that come within 500 ms of it.
     */
    private long lastClickTime = 0;
    /**
     * Copy of strHammer taken when a smash is sent, so the prize dialog reflects the hammer of
     * that request even if the user switches hammers while it is pending.
     */
    private String eggHammer = "magic";// "智能锤" or "普通锤" or "礼劵锤"
    /**
     * Stays null when the intent has no "room_id" extra, and is then put into the smash parameters
     * as null.
     */
    private String room_id;//房间id

    /**
     * 动画 - 锤子
     */
    ObjectAnimator rotate_1;
    ObjectAnimator rotate_2;
    /**
     * Plays rotate_1 then rotate_2; its end listener starts it again, which makes the swing loop
     * until onDestroy nulls and cancels it.
     */
    AnimatorSet animatorSet;
    /**
     * 动画 - 中奖通知
     */
    private String eggJmUrl;
    ObjectAnimator alpha_1;
    ObjectAnimator alpha_mid;
    ObjectAnimator alpha_2;
    /**
     * Built once in initView; the notice callback and the end listener both restart it to show the
     * next string.
     */
    AnimatorSet animatorSetNotice;


    @Override
    public void initParam() {
        // The field is written only when the extra is present, so room_id keeps its previous value
        // otherwise.
        if (getIntent() != null && getIntent().getStringExtra("room_id") != null) {
            room_id = getIntent().getStringExtra("room_id");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_egg);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);

        // Marks the magic hammer as selected to match the default value of strHammer.
        ivMagic.setSelected(true);

        // Posted so that the view has been laid out; before layout getWidth and getHeight return 0
        // and the pivot would sit at the top-left corner.
        ivHammer.post(new Runnable() {
            public void run() {
                // Pivot at the bottom-right corner, so the swing turns about that corner.
                ivHammer.setPivotX(ivHammer.getWidth());///中心点
                ivHammer.setPivotY(ivHammer.getHeight());
                // A swing goes from 0 to -25 degrees in 800 ms, and rotate_2 brings it back in
                // another 800 ms, so one full cycle takes 1600 ms.
                rotate_1 = ObjectAnimator.ofFloat(ivHammer, "rotation", 0, -25).setDuration(800);// 设置动画时间
                rotate_1.setInterpolator(new LinearInterpolator());// 线性匀速
                rotate_2 = ObjectAnimator.ofFloat(ivHammer, "rotation", -25, 0).setDuration(800);
                rotate_2.setInterpolator(new LinearInterpolator());
                animatorSet = new AnimatorSet();//组合动画
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.playSequentially(rotate_1, rotate_2);//依次播放
                // The listener is added right after start in the same run, before the 1600 ms
                // cycle can end, so the first end event still reaches it.
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            // Restarts the swing only while the activity is not finishing; the
                            // null check stops the loop once onDestroy has cleared the field.
                            if (!isFinishing()) {
                                if (animatorSet != null) {
                                    animatorSet.start();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        });

        /**
         * 淡入、停留、淡出，依次执行为一个动画
         */
        alpha_1 = ObjectAnimator.ofFloat(tvNotice, "alpha", 0f, 1f).setDuration(1000);
        alpha_1.setInterpolator(new LinearInterpolator());
        // Same start and end value, so this step only holds the text fully visible; with the 1000
        // ms fade in and 1000 ms fade out, each notice string is on screen for 5000 ms.
        alpha_mid = ObjectAnimator.ofFloat(tvNotice, "alpha", 1f, 1f).setDuration(3000);
        alpha_mid.setInterpolator(new LinearInterpolator());
        alpha_2 = ObjectAnimator.ofFloat(tvNotice, "alpha", 1f, 0f).setDuration(1000);
        alpha_2.setInterpolator(new LinearInterpolator());
        animatorSetNotice = new AnimatorSet();//组合动画
        animatorSetNotice.setInterpolator(new LinearInterpolator());
        animatorSetNotice.playSequentially(alpha_1, alpha_mid, alpha_2);//依次播放
        animatorSetNotice.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                try {
                    if (!isFinishing()) {
                        if (tvNotice != null) {
                            // The text is shown at the start of each cycle because the end
                            // listener hides it with GONE between strings.
                            tvNotice.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    if (!isFinishing()) {
                        if (animatorSetNotice != null && tvNotice != null) {
                            tvNotice.setVisibility(View.GONE);
                            // Advances to the next string and replays the cycle if one is left.
                            mStrIndex++;
                            if (mStrList != null && mStrIndex < mStrList.size()) {
                                tvNotice.setText(mStrList.get(mStrIndex));
                                animatorSetNotice.start();
                            } else {
                                // Runs only once the index has moved past a non-empty list; with 3
                                // strings, indexes 0, 1 and 2 are shown, then mStrIndex becomes 3,
                                // which equals the size, and a new batch is requested.
                                if (mStrList != null && mStrList.size() > 0 && mStrIndex == mStrList.size()) {
                                    HashMap params = getBaseParams();
                                    // Requests notices with method "POST_NO_JM", where getNotice
                                    // uses "POST"; the reply lands in the same INT_EGG_NOTICE
                                    // branch, which restarts the cycle.
                                    startHttp("POST_NO_JM", InterfaceAddress.URL_EGG_NOTICE, params, INT_EGG_NOTICE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        DataReportUtils.getInstance().report("open_EggsVC");
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HEggActivity.this.finish();
            }
        });
        flRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HEggRankDialog(HEggActivity.this).show(getSupportFragmentManager(), "eggRank");
            }
        });
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HEggRuleDialog(HEggActivity.this).show();
            }
        });
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HEggRecordDialog(HEggActivity.this).show(getSupportFragmentManager(), "eggRecord");
            }
        });
        vEgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 500 ms after the last accepted tap are dropped; only accepted
                // taps update lastClickTime.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    // The idle hammer is hidden while a smash is pending, so a second tap does
                    // nothing until the success or failure callback shows it again.
                    if (ivHammer.getVisibility() == View.VISIBLE) {
                        // A voucher smash needs at least one voucher in the stored user; with 0
                        // only a toast is shown and no request is sent.
                        if ("vouchers".equals(strHammer) && getUser_2().getEggDrop() < 1) {
                            showToast("no Vouchers");
                        } else {
                            // Swaps the idle hammer for the striking one; the request callbacks
                            // swap them back.
                            ivHammer.setVisibility(View.GONE);
                            ivHammerRight.setVisibility(View.VISIBLE);
                            HashMap params = getBaseParams();
                            params.put("user_id", getUser_2().getUser_id());
                            params.put("type", strHammer);
                            params.put("number", strSmash);
                            params.put("room_id", room_id);
                            startHttp("POST", InterfaceAddress.URL_EGG_RESULT, params, INT_EGG_RESULT);
                            eggHammer = strHammer;

                            Bundle bundle = new Bundle();
                            bundle.putString("type", strHammer);
                            DataReportUtils.getInstance().report("tapEgg", bundle);
                        }
                    }
                }
            }
        });
        rlOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sets the count string and highlights the one-smash button; nothing is sent
                // until the egg is tapped.
                strSmash = "1";
                rlOne.setBackgroundResource(R.drawable.bg_egg_btn_bottom_yes);
                rlTen.setBackgroundResource(R.drawable.bg_egg_btn_bottom_no);
            }
        });
        rlTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ten smashes go out as one request, whose reply can hold several prizes and then
                // uses the list dialog.
                strSmash = "10";
                rlOne.setBackgroundResource(R.drawable.bg_egg_btn_bottom_no);
                rlTen.setBackgroundResource(R.drawable.bg_egg_btn_bottom_yes);
            }
        });
        ivMagic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strHammer = "magic";
                ivMagic.setSelected(true);
                ivOrdinary.setSelected(false);
                ivVouchers.setSelected(false);
                // The ten-smash label shows ten times the one-smash label, here 1000 and 10000.
                tvDiamondOne.setSelected(false);// 智能 1000 10000
                tvDiamondTen.setSelected(false);
                tvDiamondOne.setText("1000");
                tvDiamondTen.setText("10000");
            }
        });
        ivOrdinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strHammer = "ordinary";
                ivMagic.setSelected(false);
                ivOrdinary.setSelected(true);
                ivVouchers.setSelected(false);
                tvDiamondOne.setSelected(false);// 普通 100 1000
                tvDiamondTen.setSelected(false);
                tvDiamondOne.setText("100");
                tvDiamondTen.setText("1000");
            }
        });
        ivVouchers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strHammer = "vouchers";
                ivMagic.setSelected(false);
                ivOrdinary.setSelected(false);
                ivVouchers.setSelected(true);
                // Of the three hammers, only the voucher one marks both labels as selected; the
                // other two clear that state.
                tvDiamondOne.setSelected(true);// 礼劵 1 10
                tvDiamondTen.setSelected(true);
                tvDiamondOne.setText("1");
                tvDiamondTen.setText("10");
            }
        });
        tvDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After returning from the payment screen, onStart redraws the balance from the
                // stored user.
                launchActivity(HPayCoinActivity.class);
            }
        });
        tvCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voucher page opens only when the URL request has set eggJmUrl; the path is
                // appended to BASE_URL and the page is asked to hide its title.
                if (eggJmUrl != null) {
                    Intent intent = new Intent(mContext, HToWebActivity.class);
                    intent.putExtra("url", InterfaceAddress.BASE_URL + eggJmUrl);
                    intent.putExtra("need_title", false);
                    launchActivity(intent);
                } else {
                    showToast("No access，The event will be launched soon");
                }
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public void onSuccessCallback(int requestCode, Object object) {
                switch (requestCode) {
                    case INT_EGG_RESULT:// 砸蛋结果
                        // The cast matches the ApiListResponse<EggModel> type returned by
                        // onParseCallback for the same request code.
                        ApiListResponse<EggModel> apiListResponse = (ApiListResponse<EggModel>) object;
                        if (apiListResponse != null) {
                            if (apiListResponse.isSuccessed()) {
                                List<EggModel> list = apiListResponse.getResult();
                                if (list != null && list.size() > 0) {
                                    // Only the last prize entry is used to refresh the balances;
                                    // the new diamond and voucher counts are saved to the stored
                                    // user and shown.
                                    EggModel eggModel = list.get(list.size() - 1);
                                    if (eggModel != null && !TextUtils.isEmpty(eggModel.getUser_diamond())) {
                                        UserModel userModel = getUser_2();
                                        userModel.setEggDrop(eggModel.getEggDrop());// （更新：user.eggDrop 礼券数量）
                                        userModel.setDiamond_num(Integer.parseInt(eggModel.getUser_diamond()));
                                        setUser(userModel);
                                        tvDiamond.setText("" + eggModel.getUser_diamond());
                                        tvCoupon.setText("" + eggModel.getEggDrop());
                                    }
                                    // One prize opens the single-prize dialog; more than one, as a
                                    // ten-smash reply can hold, opens the list dialog.
                                    if (list.size() == 1) {
                                        DialogManagerUtil.getInstance().showEggPrizeDialog(HEggActivity.this, list.get(0), eggHammer);
                                    } else {
                                        DialogManagerUtil.getInstance().showEggPrizeListDialog(HEggActivity.this, list, eggHammer);
                                    }
                                }
                            } else {
                                showToast(apiListResponse.getMsg());
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
                        }
                        // Runs after every outcome of this branch, including an empty list or an
                        // error message, so the egg can be tapped again.
                        ivHammerRight.setVisibility(View.GONE);
                        ivHammer.setVisibility(View.VISIBLE);
                        break;
                    case INT_EGG_NOTICE:// 通知消息
                        ApiObjResponse<EggNoticeModel> apiObjResponse = (ApiObjResponse<EggNoticeModel>) object;
                        if (apiObjResponse != null) {
                            if (apiObjResponse.isSuccessed()) {
                                EggNoticeModel model = apiObjResponse.getResult();
                                List<String> noticeList = model.getList();
                                if (noticeList != null && noticeList.size() > 0) {
                                    // The new batch replaces the old list, and index 0 is shown at
                                    // once; an empty or null list leaves the cycle stopped.
                                    mStrList.clear();
                                    mStrList.addAll(noticeList);
                                    mStrIndex = 0;
                                    tvNotice.setText(mStrList.get(mStrIndex));
                                    animatorSetNotice.start();
                                }
                            } else {
                                showToast(apiObjResponse.getMsg());
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
                        }
                        break;
                    case INT_EGG_JM_URL:
                        ApiObjResponse<EggJModel> jModelApiObjResponse = (ApiObjResponse<EggJModel>) object;
                        if (jModelApiObjResponse != null && jModelApiObjResponse.isSuccessed() && jModelApiObjResponse.getResult() != null) {
                            EggJModel eggJModel = jModelApiObjResponse.getResult();
                            // An empty topic_url is stored as null, so the coupon click shows the
                            // "no access" toast.
                            if (!StringUtils.isEmpty(eggJModel.getTopic_url())) {
                                eggJmUrl = eggJModel.getTopic_url();
                            } else {
                                eggJmUrl = null;
                            }
                        } else {
                            eggJmUrl = null;
                        }
                        break;
                }
            }

            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                // Picks the generic response type for each request code; an unknown code parses to
                // null.
                switch (requestCode) {
                    case INT_EGG_RESULT:// 砸蛋结果
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<EggModel>>() {
                        });
                    case INT_EGG_NOTICE:// 通知消息
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<EggNoticeModel>>() {
                        });
                    case INT_EGG_JM_URL:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<EggJModel>>() {
                        });
                    default:
                        return null;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // A failed smash restores the idle hammer, and a failed URL request clears the
                // voucher link; every failure, notices included, also shows the error toast with
                // the request code appended.
                switch (requestCode) {
                    case INT_EGG_RESULT:// 砸蛋结果
                        ivHammerRight.setVisibility(View.GONE);
                        ivHammer.setVisibility(View.VISIBLE);
                        break;
                    case INT_EGG_JM_URL:
                        eggJmUrl = null;
                        break;
                }
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
            }
        };
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initValue() {
        // Starts the notice cycle and fetches the voucher page URL, both with the base parameters
        // only.
        getNotice();
        getEggHome();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the balances from the stored user each time the screen becomes visible, for
        // example after the payment screen or after a smash reply has saved new values.
        UserModel userModel = getUser_2();
        tvDiamond.setText("" + userModel.getDiamond_num());
        tvCoupon.setText("" + userModel.getEggDrop());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling also fires onAnimationEnd. Because the fields are nulled first, neither
        // listener restarts its set or sends another notice request.
        AnimatorSet hammerSet = animatorSet;
        animatorSet = null;// 清空引用
        hammerSet.cancel();// 停止动画
        AnimatorSet noticeSet = animatorSetNotice;
        animatorSetNotice = null;
        noticeSet.cancel();
        ButterKnife.unbind(this);
    }

    private void getNotice() {
        // The reply starts the notice cycle through the INT_EGG_NOTICE branch.
        HashMap params = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_EGG_NOTICE, params, INT_EGG_NOTICE);
    }

    private void getEggHome() {   //获取礼券webview - url
        // The reply sets or clears eggJmUrl, which the coupon click checks.
        HashMap params = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_EGG_JM_URL, params, INT_EGG_JM_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
