/*
 * Runs a box-opening screen. The user picks a hammer ("magic" or "ordinary") and a count ("1" or
 * "10"), then taps the box to post a result request. A successful response updates the stored
 * diamond balance, plays one of four result animations, then shows a one-item or multi-item dialog
 * and returns to the looping idle animation. A chained fade animator cycles server notice strings
 * through tvNotice and refetches when the list runs out. The shared fields strHammer, strSmash,
 * eggHammer, mStrList and mStrIndex carry state between the click handlers, the network callback
 * and the animation callbacks.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.BoxGiftModel;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.model.EggNoticeModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.adapter.BoxGiftAdapter;
import com.lorrotro.sweetchat.ui.dialog.HEggRankDialog;
import com.lorrotro.sweetchat.ui.dialog.HEggRecordDialog;
import com.lorrotro.sweetchat.ui.dialog.HEggRuleDialog;
import com.lorrotro.sweetchat.utils.AdjustPointUtil;
import com.lorrotro.sweetchat.utils.DataReportUtils;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.lorrotro.sweetchat.utils.FacebookPointUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HBoxActivity extends BaseActivity {
    View vTop;
    View vBg;
    ImageView ivBack;
    TextView tvRule;
    FrameLayout flTitle;
    TextView tvNotice;
    TextView tvRank;
    LinearLayout llRank;
    TextView tvRecord;
    ImageView ivBgBox;
    ImageView ivTop;
    View ivBox;
    ImageView ivLightBox;
    TextView tvOneMagic;
    TextView tvOneNormal;
    LinearLayout llOne;
    TextView tvBtnTen;
    TextView tvDiamondTen;
    RelativeLayout rlBtnTen;
    TextView tvBtnOne;
    TextView tvDiamondOne;
    RelativeLayout rlBtnOne;
    LinearLayout llTwo;
    TextView tvDiamond;
    RecyclerView rvList;
    TextView tvBottom;
    SVGAImageView svBox;
    SVGAImageView svBoxResult;
    SVGAImageView svOneMagic;
    /**
     * Shared by goBox and goBoxResult. Both decode an asset with it and swap between svBox (idle
     * loop) and svBoxResult (result).
     */
    private SVGAParser boxParser;
    private BoxGiftAdapter boxGiftAdapter;
    /**
     * mafa feeds the gift list for the "magic" hammer and putong feeds it for "ordinary". Both
     * stay null until the INT_BOX_GIFT response succeeds.
     */
    private List<String> mafa;
    private List<String> putong;

    private SVGAParser eggParser;
    /**
     * The queue of notice strings. mStrIndex points at the string being shown; when it reaches
     * mStrList.size(), the end listener fetches a new batch.
     */
    private List<String> mStrList = new ArrayList<>();
    private int mStrIndex = 0;
    private AnimatorSet animatorSetNotice;
    private ObjectAnimator alpha_1, alpha_2, alpha_mid;

    /**
     * Time of the last accepted box tap. Starting at 0 means the first tap always passes the
     * one-second check.
     */
    private long lastClickTime = 0l;

    @Override
    public void initParam() {
        // room_id changes only when the extra is present. Otherwise it stays null and is sent as a
        // null "room_id" in the result request.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("room_id") != null) {
                room_id = getIntent().getStringExtra("room_id");
            }
        }
    }

    /**
     * Request codes passed to startHttp. Both onParseCallback and onSuccessCallback switch on
     * them, so each code must decode and cast to the same response type.
     */
    private static final int INT_EGG_NOTICE = 600024;
    private static final int INT_EGG_RESULT = 600023;
    private static final int INT_BOX_GIFT = 700060;
    /**
     * Defaults match the selection set in initView: rlBtnTen selected for "10" and tvOneMagic
     * selected for "magic".
     */
    private String strSmash = "10";
    private String strHammer = "magic";
    /**
     * A snapshot of strHammer taken at tap time. The result animation and dialog therefore use the
     * hammer the request was sent with, even if the user switches hammers before the response
     * arrives.
     */
    private String eggHammer = "magic";
    private String room_id;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks views up in it.
        // Every later init method reads these fields.
        setContentView(R.layout.activity_box);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        tvOneMagic.setSelected(true);
        rlBtnTen.setSelected(true);
        jointPoint("open_EggsVC");
        AdjustPointUtil.vestPointEvent("2","yc1pzc", "a2mndq","threfn", "v7l89l");

        try {
            // Each notice fades in over 1000 ms, holds at full alpha for 3000 ms (1f to 1f changes
            // nothing), then fades out over 1000 ms, so each string stays about 5 s.
            alpha_1 = ObjectAnimator.ofFloat(tvNotice, "alpha", 0f, 1f).setDuration(1000);
            alpha_1.setInterpolator(new LinearInterpolator());
            alpha_mid = ObjectAnimator.ofFloat(tvNotice, "alpha", 1f, 1f).setDuration(3000);
            alpha_mid.setInterpolator(new LinearInterpolator());
            alpha_2 = ObjectAnimator.ofFloat(tvNotice, "alpha", 1f, 0f).setDuration(1000);
            alpha_2.setInterpolator(new LinearInterpolator());
            animatorSetNotice = new AnimatorSet();
            animatorSetNotice.setInterpolator(new LinearInterpolator());
            animatorSetNotice.playSequentially(alpha_1, alpha_mid, alpha_2);
            // The listener drives the notice loop: show the view on start, and on end advance to
            // the next string or refetch.
            animatorSetNotice.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    try {
                        if (!isFinishing() && tvNotice != null) {
                            tvNotice.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // animatorSetNotice is null after onDestroy, so an end callback arriving
                        // then does nothing.
                        if (!isFinishing() && animatorSetNotice != null && tvNotice != null) {
                            tvNotice.setVisibility(View.INVISIBLE);
                            // Example with three notices: after the third one ends, mStrIndex
                            // becomes 3, which equals size, so no animation restarts and a new
                            // batch is requested. The INT_EGG_NOTICE handler resets the index to 0
                            // and starts the set again. If the new batch is empty, the loop stays
                            // stopped.
                            mStrIndex++;
                            if (mStrList != null && mStrIndex < mStrList.size()) {
                                tvNotice.setText(mStrList.get(mStrIndex));
                                animatorSetNotice.start();
                            } else if (mStrList != null && mStrList.size() > 0 && mStrIndex == mStrList.size()) {
                                // all notices shown, fetch the next batch
                                HashMap map = getBaseParams();
                                startHttp("POST_NO_JM", InterfaceAddress.URL_EGG_NOTICE, map, INT_EGG_NOTICE);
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
            // Each parser is created just before the method that uses it. An exception anywhere in
            // this try block skips every step after it.
            boxParser = new SVGAParser(mContext);
            goBox();
            eggParser = new SVGAParser(mContext);
            goEggBtn();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HEggRankDialog dialog = new HEggRankDialog(HBoxActivity.this);
                dialog.show(getSupportFragmentManager(), "eggRank");
            }
        });
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HEggRuleDialog dialog = new HEggRuleDialog(HBoxActivity.this);
                dialog.show();
            }
        });
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HEggRecordDialog dialog = new HEggRecordDialog(HBoxActivity.this);
                dialog.show(getSupportFragmentManager(), "eggRecord");
            }
        });
        ivBox.setOnClickListener(new View.OnClickListener() {
            // Taps are accepted only more than 1000 ms apart, and only accepted taps update
            // lastClickTime. Example: taps at 5000, 5800 and 6100 ms give accept, ignore, then
            // accept, because 6100 minus 5000 is 1100.
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    // svBox is visible only while the idle loop shows. goBoxResult hides it during
                    // a result, so no second request can start until goBox shows it again.
                    if (svBox.getVisibility() == View.VISIBLE) {
                        HashMap map = getBaseParams();
                        map.put("user_id", getUser_2().getUser_id());
                        map.put("type", strHammer);
                        map.put("number", strSmash);
                        map.put("room_id", room_id);
                        startHttp("POST", InterfaceAddress.URL_EGG_RESULT, map, INT_EGG_RESULT);

                        // Freezes the hammer for this request's result handling.
                        eggHammer = strHammer;

                        Bundle bundle = new Bundle();
                        bundle.putString("type", strHammer);
                        DataReportUtils.getInstance().report("tapEgg", bundle);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("type", strHammer);
                        FacebookPointUtil.pointEvent(mContext, "tapEgg", bundle);
                        goPoint("tapEgg");
                        AdjustPointUtil.vestPointEvent("2", "bqh0xu", "cp4nc0", "1b347x", "2skdwp", "type", strHammer);
                    }
                }
            }
        });
        tvDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(HPayCoinActivity.class);
            }
        });
        rlBtnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sets the count sent with the next tap. The two buttons keep their selected
                // states mutually exclusive.
                strSmash = "1";
                rlBtnOne.setSelected(true);
                rlBtnTen.setSelected(false);
            }
        });
        rlBtnTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strSmash = "10";
                rlBtnTen.setSelected(true);
                rlBtnOne.setSelected(false);
            }
        });
        tvOneMagic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching hammer updates the price labels, swaps the gift list to the matching
                // server list, and restarts the idle loop with that hammer's asset. Before the
                // gift response, mafa and putong are still null.
                strHammer = "magic";
                tvOneMagic.setSelected(true);
                tvOneNormal.setSelected(false);
                tvDiamondOne.setText("1000");
                tvDiamondTen.setText("10000");
                boxGiftAdapter.setNewData(mafa);
                goBox();
            }
        });
        tvOneNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strHammer = "ordinary";
                tvOneNormal.setSelected(true);
                tvOneMagic.setSelected(false);
                tvDiamondOne.setText("100");
                tvDiamondTen.setText("1000");
                boxGiftAdapter.setNewData(putong);
                goBox();
            }
        });
    }

    @Override
    public void initAdapter() {
        // A horizontal list. rvList must already be bound, so this depends on initView having run.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setHasFixedSize(true);
        boxGiftAdapter = new BoxGiftAdapter(mContext);
        boxGiftAdapter.bindToRecyclerView(rvList);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int reqcode, String jsonData) throws IOException {
                Object responeObj = null;
                switch (reqcode) {
                    case INT_EGG_RESULT: {
                        responeObj = JSON.parseObject(jsonData, new TypeReference<ApiListResponse<EggModel>>() {
                        });
                    }
                    break;
                    case INT_EGG_NOTICE: {
                        responeObj = JSON.parseObject(jsonData, new TypeReference<ApiObjResponse<EggNoticeModel>>() {
                        });
                    }
                    break;
                    case INT_BOX_GIFT: {
                        responeObj = JSON.parseObject(jsonData, new TypeReference<ApiObjResponse<BoxGiftModel>>() {
                        });
                    }
                    break;
                }
                return responeObj;
            }

            @Override
            public void onSuccessCallback(int reqcode, Object obj) {
                // obj is whatever onParseCallback returned for the same reqcode, so each cast here
                // mirrors a case there.
                switch (reqcode) {
                    case INT_EGG_RESULT: {
                        ApiListResponse<EggModel> res = (ApiListResponse<EggModel>) obj;
                        if (res != null) {
                            if (res.isSuccessed()) {
                                List<EggModel> list = res.getResult();
                                if (list != null && list.size() > 0) {
                                    // The last item in the list supplies the new balance.
                                    // user_diamond must be a decimal integer string, since
                                    // Integer.parseInt throws on anything else.
                                    EggModel item = list.get(list.size() - 1);
                                    if (item != null && !TextUtils.isEmpty(item.getUser_diamond())) {
                                        UserModel userModel = getUser_2();
                                        userModel.setEggDrop(item.getEggDrop());
                                        userModel.setDiamond_num(Integer.parseInt(item.getUser_diamond()));
                                        setUser(userModel);
                                        tvDiamond.setText(item.getUser_diamond() + "");
                                    }
                                    // boo becomes true if any item's caidan is non-null and not
                                    // "0". Example: caidan values "0", "0", "3" give true, which
                                    // picks the first asset of each pair in goBoxResult.
                                    boolean boo = false;
                                    for (EggModel eggModel : list) {
                                        String caidan = eggModel.getCaidan();
                                        if (caidan != null && !"0".equals(caidan)) {
                                            boo = true;
                                            break;
                                        }
                                    }
                                    // Runs only for a non-empty list. A successful but empty
                                    // result updates nothing and plays no animation.
                                    goBoxResult(boo, list);
                                }
                            } else {
                                showToast(res.getMsg());
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + reqcode);
                        }
                    }
                    break;
                    case INT_EGG_NOTICE: {
                        ApiObjResponse<EggNoticeModel> res = (ApiObjResponse<EggNoticeModel>) obj;
                        if (res != null) {
                            if (res.isSuccessed()) {
                                List<String> list = res.getResult().getList();
                                if (list != null && list.size() > 0) {
                                    // Replaces the whole queue and starts again from its first
                                    // string.
                                    mStrList.clear();
                                    mStrList.addAll(list);
                                    mStrIndex = 0;
                                    tvNotice.setText(mStrList.get(mStrIndex));
                                    animatorSetNotice.start();
                                }
                            } else {
                                showToast(res.getMsg());
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + reqcode);
                        }
                    }
                    break;
                    case INT_BOX_GIFT: {
                        ApiObjResponse<BoxGiftModel> res = (ApiObjResponse<BoxGiftModel>) obj;
                        if (res != null) {
                            if (res.isSuccessed() && res.getResult() != null) {
                                BoxGiftModel giftModel = res.getResult();
                                // Both lists are replaced, but the adapter always gets mafa here,
                                // whichever hammer is currently selected.
                                putong = giftModel.getPutong();
                                mafa = giftModel.getMafa();
                                boxGiftAdapter.setNewData(mafa);
                            } else {
                                showToast(res.getMsg());
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + reqcode);
                        }
                    }
                    break;
                }
            }

            @Override
            public void onFailureCallback(int reqcode, int eCode, Exception e) {
                // Every failed request shows the same string with the request code appended.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + reqcode);
            }
        };
    }

    @Override
    public void initValue() {
        // Both requests run in parallel. The notice loop starts only when the notice response
        // arrives with a non-empty list.
        getNotice();
        getBoxGift();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the balance label each time the screen becomes visible, for example after
        // returning from HPayCoinActivity.
        UserModel userModel = getSafeUser();
        tvDiamond.setText(userModel.getDiamond_num() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Closes any result dialog still open.
            DialogManagerUtil.getInstance().dismissBoxOneDialog();
            DialogManagerUtil.getInstance().dismissBoxTenDialog();
            // Cancel before unbind, since the listener reads tvNotice. Setting the field to null
            // first makes the end callback from cancel, and any later one, skip through its null check.
            AnimatorSet noticeSet = animatorSetNotice;
            animatorSetNotice = null;
            noticeSet.cancel();
            // Stopping the SVGA views has its own try, so one failure there still lets
            // ButterKnife.unbind run.
            try {
                svOneMagic.stopAnimation();
                svBox.stopAnimation();
                svBoxResult.stopAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulls every bound field through the generated binder. Callbacks that arrive later
            // and touch views end in their own catch blocks.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getNotice() {
        HashMap map = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_EGG_NOTICE, map, INT_EGG_NOTICE);
    }

    private void getBoxGift() {
        HashMap map = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_BOX_GIFT, map, INT_BOX_GIFT);
    }

    private void goBox() {
        // Picks the idle-loop asset from strHammer: "ordinary" gets the first name, and any other
        // value gets the second. Decoding is asynchronous, so the views change only in onComplete.
        try {
            String str = "yinbaoxiangxunhuan.svga";
            if ("ordinary".equals(strHammer)) {
                str = "yinbaoxiangxunhuan.svga";
            } else {
                str = "jinbaoxiangxunhuan.svga";
            }
            boxParser.decodeFromAssets(str, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    try {
                        // Hides the result view and restarts svBox from its first frame. Making
                        // svBox visible re-enables box taps.
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svBox.setImageDrawable(drawable);
                        svBoxResult.stopAnimation();
                        svBoxResult.setVisibility(View.GONE);
                        svBox.stopAnimation();
                        svBox.startAnimation();
                        svBox.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
        }
    }

    private void goEggBtn() {
        try {
            // Decodes one asset into svOneMagic and starts it. This runs once, from initView.
            eggParser.decodeFromAssets("choujiang.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    try {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svOneMagic.setImageDrawable(drawable);
                        svOneMagic.startAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
        }
    }

    private void goBoxResult(boolean boo, List<EggModel> list) {
        try {
            // Chooses one of four assets from eggHammer and boo. Example: "ordinary" with boo
            // false gives "dijiyinbaoxiang.svga". The initial value covers the non-ordinary, boo
            // false case.
            String str = "dijijinbaoxiang.svga";
            if ("ordinary".equals(eggHammer)) {
                if (boo) {
                    str = "gaojiyinbaoxiang.svga";
                } else {
                    str = "dijiyinbaoxiang.svga";
                }
            } else {
                if (boo) {
                    str = "gaojijinbaoxiang.svga";
                } else {
                    str = "dijijinbaoxiang.svga";
                }
            }
            boxParser.decodeFromAssets(str, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    try {
                        SVGADrawable drawable1 = new SVGADrawable(svgaVideoEntity);
                        // The callback is attached before startAnimation, so onFinished fires for
                        // this run.
                        svBoxResult.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {
                            }

                            @Override
                            public void onFinished() {
                                try {
                                    // One item opens the single-result dialog; any other size
                                    // opens the multi-item dialog. Both receive the snapshotted
                                    // hammer.
                                    if (list.size() == 1) {
                                        DialogManagerUtil.getInstance().showBoxOneDialog(HBoxActivity.this, list.get(0), eggHammer);
                                    } else {
                                        DialogManagerUtil.getInstance().showBoxTenDialog(HBoxActivity.this, list, eggHammer);
                                    }
                                    // Returns to the idle loop after the dialog is shown. The
                                    // catch does the same, so a dialog failure still makes svBox
                                    // tappable again.
                                    goBox();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    goBox();
                                }
                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int i, double v) {

                            }
                        });
                        svBoxResult.setImageDrawable(drawable1);
                        // Hiding svBox while the result plays blocks new taps through the
                        // visibility check in the click handler.
                        svBox.stopAnimation();
                        svBox.setVisibility(View.GONE);
                        svBoxResult.startAnimation();
                        svBoxResult.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        goBox();
                    }
                }

                @Override
                public void onError() {
                    // Every failure path here calls goBox, so the screen never stays stuck with
                    // svBox hidden.
                    goBox();
                }
            });
        } catch (Exception e) {
            goBox();
        }
    }
}
