/*
 * Shows a shared two-person space loaded by wowo_id and lets members manage it and visitors like
 * it or leave messages. The first fetch fills the title, heart and like counts, day count,
 * message-board preview, background, avatars and headwear animations, then switches the controls
 * between member and visitor mode. Every request goes through the single mCallback, keyed by
 * request code. Likes, gift sends and event-bus notices all end by repeating the same INT_NEST
 * fetch. A sent gift also feeds two queues: SVGA animations shown in svgaGift and gift images that
 * fly up in ivGiftSend. A background change picks an image, scales it on a worker thread and
 * uploads it through startUploadEncrypt.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.GiftCpEvent;
import com.lorrotro.sweetchat.event.GiftSendDialogEvent;
import com.lorrotro.sweetchat.event.NestChangeEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.NestLeaveListModel;
import com.lorrotro.sweetchat.model.NestModel;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.model.chatroom.SendGfitModel;
import com.lorrotro.sweetchat.model.chatroom.SendGiftModelAll;
import com.lorrotro.sweetchat.model.chatroom.SendGiftToUserModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HImageGridActivity;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.option.DefaultImagePickerOption;
import com.lorrotro.sweetchat.msg.option.ImagePickerOption;
import com.lorrotro.sweetchat.msg.share.FileUtil;
import com.lorrotro.sweetchat.msg.share.ImagePicker;
import com.lorrotro.sweetchat.msg.share.ImageUtil;
import com.lorrotro.sweetchat.msg.share.TimeUtil;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.dialog.HGiftDialog;
import com.lorrotro.sweetchat.ui.dialog.HNestCalendarDialog;
import com.lorrotro.sweetchat.ui.dialog.HNestNameDialog;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lorrotro.sweetchat.widget.LockableScrollView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

/*恋人空间*/
public class HNestActivity extends BaseActivity {

    /**
     * Request codes passed to startHttp and startUploadEncrypt and switched on in both mCallback
     * methods. INT_LIKE works out to 600017 and INT_BG to 600022, so the three stay distinct from
     * INT_NEST's 600016.
     */
    private static final int INT_NEST = 600016;
    private static final int INT_LIKE = INT_NEST + 1;
    private static final int INT_BG = INT_NEST + 6;
    /**
     * Request code for the send-gift call. Its value of 700020 lies outside the 6000xx codes
     * above, so it never collides with them.
     */
    private static final int URL_SENT_GIFT = 700020;  //赠送礼物背包
    /**
     * Id of the space owner to load, read from the launching intent. Every refresh sends it again
     * as the "wowo_id" parameter.
     */
    private String wowo_id;
    /**
     * True when the viewer is treated as a member of the space. initParam sets it first by
     * comparing ids. INT_NEST success can later raise it to true, but no code in this class sets
     * it back to false.
     */
    private boolean isMe;
    //    动态获取可用的最大屏幕区域
    int Max_X = 0;
    int Max_Y = 0;
    int statusBarHeight = 0;
    @Bind(R.id.sv_temp)
    LockableScrollView svTemp;
    @Bind(R.id.ll_board)
    LinearLayout llBoard;
    @Bind(R.id.tv_board_msg)
    TextView tvBoardMsg;

    /**
     * Must run before initView, which branches on isMe. If the intent carries no wowo_id, the
     * field stays null and equals(null) returns false, so the page starts in visitor mode.
     */
    @Override
    public void initParam() {
        if (getIntent() != null) {
            wowo_id = getIntent().getStringExtra("wowo_id");
        }

        //是否是自己
        isMe = getUser_2().getWowo_id().equals(wowo_id);
    }

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_day) TextView tvDay;
    @Bind(R.id.tv_heart) TextView tvHeart;
    @Bind(R.id.tv_praise) TextView tvPraise;
    @Bind(R.id.tv_recording) TextView tvRecording;
    @Bind(R.id.v_all)
    View vAll;
    @Bind(R.id.iv_all) ImageView ivAll;
    @Bind(R.id.iv_title) ImageView ivTitle;
    @Bind(R.id.iv_help) ImageView ivHelp;
    @Bind(R.id.iv_bg) ImageView ivBg;
    @Bind(R.id.iv_photo_left) ImageView ivPhotoLeft;
    @Bind(R.id.iv_photo_right) ImageView ivPhotoRight;
    @Bind(R.id.iv_gift_send) ImageView ivGiftSend;
    @Bind(R.id.svga_head_left) SVGAImageView svgaHeadLeft;
    @Bind(R.id.svga_head_right) SVGAImageView svgaHeadRight;
    @Bind(R.id.svga_gift) SVGAImageView svgaGift;
    @Bind(R.id.sv_heart) SVGAImageView svHeart;
    @Bind(R.id.ll_title) LinearLayout llTitle;
    @Bind(R.id.ll_top) LinearLayout llTop;
    @Bind(R.id.ll_bottom) LinearLayout llBottom;
    @Bind(R.id.fl_sign) FrameLayout flSign;
    @Bind(R.id.fl_gift) FrameLayout flGift;
    @Bind(R.id.fl_anniversary) FrameLayout flAnniversary;
    @Bind(R.id.fl_wall) FrameLayout flWall;
    @Bind(R.id.fl_like) FrameLayout flLike;
    @Bind(R.id.fl_message) FrameLayout flMessage;
    @Bind(R.id.iv_cp_tag) ImageView ivCpTag;
    @Bind(R.id.iv_cp_tag_new) ImageView ivCpTagNew;

    /**
     * Applies a first member or visitor layout from the id comparison alone, before any server
     * data arrives. The INT_NEST success branch repeats the same visibility toggles once the real
     * left and right member ids are known.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_nest);
        ButterKnife.bind(this);

        //如果为自己
        if (isMe) {
            flLike.setVisibility(View.GONE);
            flMessage.setVisibility(View.GONE);
            ivTitle.setVisibility(View.VISIBLE);
            tvPraise.setVisibility(View.VISIBLE);

            flSign.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.VISIBLE);
            flAnniversary.setVisibility(View.VISIBLE);
        } else {
            flSign.setVisibility(View.GONE);
            flAnniversary.setVisibility(View.GONE);
            flGift.setVisibility(View.GONE);

            flLike.setVisibility(View.VISIBLE);
            flMessage.setVisibility(View.VISIBLE);
        }

        // If the status bar setup or layout cast throws, the exception is printed and Max_X and
        // Max_Y may stay 0. In that case svgaGift keeps its size from the layout file.
        try {
            ImmersionBar.with(mContext)
                    .statusBarColor(R.color.main_touming_color)
                    .init();

            svTemp.setScrollingEnabled(false);

            //            以下两个变量是真实的可使用的屏幕尺寸
            Point point = new Point();
            // On API 17 and above, getRealSize reports the whole display including system bar
            // areas, so the gift animation can cover the entire screen. Older devices fall back to
            // the deprecated width and height getters.
            if (Build.VERSION.SDK_INT >= 17) {
                mContext.getWindowManager().getDefaultDisplay().getRealSize(point);
                Max_X = point.x;
                Max_Y = point.y;
            } else {
                Display display = mContext.getWindow().getWindowManager().getDefaultDisplay();
                Max_X = display.getWidth();
                Max_Y = display.getHeight() - statusBarHeight;
            }

            // The cast assumes svgaGift sits in a RelativeLayout. Any other parent throws
            // ClassCastException, which the surrounding catch absorbs.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svgaGift.getLayoutParams();
            layoutParams.height = Max_Y;
            layoutParams.width = Max_X;
            svgaGift.setLayoutParams(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The local parser serves only the heart animation. parserGift is created here and
            // kept in a field for goPlayGift, so gift playback depends on initView having run
            // first.
            SVGAParser parser = new SVGAParser(mContext);
            parserGift = new SVGAParser(mContext);  //礼物
            // Decodes the bundled heart animation and starts it on svHeart as soon as it is ready.
            // onError is empty, so a failed decode just leaves the view blank.
            parser.decodeFromAssets("xindong.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    try {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svHeart.setImageDrawable(drawable);
                        svHeart.startAnimation();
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

    @Override
    public void initAdapter() {
    }

    /**
     * Most handlers check mNestModel for null. Taps made before the first INT_NEST success
     * therefore do nothing, except for help and the gift wall, which need no loaded data.
     */
    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击修改空间名称
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only members with a loaded model can rename the space. The dialog receives the
                // current ukey and title.
                if (isMe) {
                    if (mNestModel != null) {
                        HNestNameDialog dialog = new HNestNameDialog(mContext);
                        Bundle bundle = new Bundle();
                        bundle.putString("ukey", mNestModel.getUkey());  //标识ukey
                        bundle.putString("title", mNestModel.getTitle());  //标题
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "NestNameDialog");

                        goPoint("own_cp_editName");
                    }
                }
            }
        });

        // Opens the help page in the in-app web screen with need_title set to false. It needs
        // neither isMe nor a loaded model.
        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HToWebActivity.class);
                intent.putExtra("url", InterfaceAddress.URL_NEST_HELP);
                intent.putExtra("need_title", false);
                launchActivity(intent);
                goPoint("own_cp_click_shuoming");

            }
        });

        //调动心
        tvHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the heart screen for the space's ukey. This is for members only, and only
                // after data has loaded.
                if (isMe) {
                    if (mNestModel != null) {
                        Intent intent = new Intent(HNestActivity.this, HNestHeartActivity.class);
                        intent.putExtra("ukey", mNestModel.getUkey());
                        launchActivity(intent);

                        goPoint("own_cp_tiaodongXin");
                    }
                }
            }
        });

        //点赞
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the heart handler, this one has no isMe check, so anyone who can see
                // tvPraise opens the praise list once the model has loaded.
                if (mNestModel != null) {
                    Intent intent = new Intent(HNestActivity.this, HNestPraiseActivity.class);
                    intent.putExtra("ukey", mNestModel.getUkey());
                    launchActivity(intent);

                    goPoint("own_cp_xin");
                }
            }
        });

        //点击左头像
        ivPhotoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the left member's profile when the id is non-blank. The right-avatar
                // handler below does the same for the right member and also calls goPoint.
                if (mNestModel != null) {
                    if (!StringUtil.isBlank(mNestModel.getLeft_wowo_id())) {
                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid", mNestModel.getLeft_wowo_id());
                        launchActivity(intent);
                    }
                }
            }
        });

        //点击右头像
        ivPhotoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNestModel != null) {
                    if (!StringUtil.isBlank(mNestModel.getRight_wowo_id())) {
                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid", mNestModel.getRight_wowo_id());
                        launchActivity(intent);

                        goPoint("own_cp_click_otherHead");
                    }
                }
            }
        });

        //打卡
        flSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the viewer's user_id to the sign-in calendar dialog. isRight is true when
                // the viewer's wowo_id equals right_wowo_id, so the dialog knows which side the
                // viewer is on. The inner null check repeats the outer one.
                if (isMe) {
                    if (mNestModel != null) {
                        HNestCalendarDialog dialog = new HNestCalendarDialog(mContext);
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", getUser_2().getUser_id());  //用户ID
                        if (mNestModel != null) {
                            bundle.putBoolean("isRight",
                                    getUser_2().getWowo_id().equals(mNestModel.getRight_wowo_id()) ? true : false);  //是否右边
                            bundle.putString("space_create", mNestModel.getSpace_create());  //空间创建时间
                        }
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "NestCalendarDialog");

                        goPoint("own_cp_daka");
                    }
                }
            }
        });

        //背景
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets up the shared picker for a single uncropped image with a camera option. It
                // then starts the grid with request code 0x6001, which onActivityResult matches to
                // upload the chosen background.
                if (mNestModel != null) {
                    if (!StringUtil.isBlank(mNestModel.getUkey())) {
                        ImagePickerOption imagePickerOption = DefaultImagePickerOption
                                .getInstance()
                                .setCrop(false);
                        imagePickerOption.setPickType(ImagePickerOption.PickType.Image)
                                .setMultiMode(false)
                                .setSelectMax(5)
                                .setShowCamera(true);

                        ImagePicker.getInstance().setOption(imagePickerOption);

//                        跳转
                        Intent imgIntent = new Intent(mContext, HImageGridActivity.class);
                        mContext.startActivityForResult(imgIntent, 0x6001);

                        goPoint("own_cp_click_editPhoto");
                    }
                }
            }
        });

        //纪念日
        flAnniversary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the space data to the anniversary screen. "time" goes through
                // getAnniversary, so an unparseable time arrives there as an empty string.
                if (mNestModel != null) {
                    Intent intent = new Intent(mContext, HNestDayActivity.class);
                    intent.putExtra("ukey", mNestModel.getUkey());  //标识ukey
                    intent.putExtra("background", mNestModel.getBackground());  //背景
                    intent.putExtra("leftIcon", mNestModel.getLeft_icon_url());  //左右
                    intent.putExtra("rightIcon", mNestModel.getRight_icon_url());  //左右
                    intent.putExtra("day", mNestModel.getDays());  //终于在一起的第几天
                    intent.putExtra("time", getAnniversary(mNestModel.getTime()));  //时间
                    launchActivity(intent);

                    goPoint("own_cp_jnr");
                }
            }
        });

        //点击留言板
        llBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the new-message marker is showing, the stored MSG_BOARD_NUM is reset to 0
                // before the list opens. Later INT_NEST refreshes then keep the marker hidden
                // until that stored count becomes positive again.
                if (mNestModel != null) {
//                    跳转留言板
                    if (ivCpTagNew.getVisibility() == View.VISIBLE) {
                        SharedPreferencesUtils.setParam(mContext, "MSG_BOARD_NUM", 0);
                        ivCpTagNew.setVisibility(View.INVISIBLE);
                    }

                    Intent intent = new Intent(mContext, HNestLeaveListActivity.class);
                    intent.putExtra("ukey", mNestModel.getUkey());  //标识ukey
                    intent.putExtra("wowo_id", wowo_id);  //人物
                    intent.putExtra("isMe", isMe);  //是否为自己
                    intent.putExtra("background", mNestModel.getBackground());  //背景图
                    launchActivity(intent);

                    goPoint("own_cp_liuyanban");
                }
            }
        });

        //送礼物
        flGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toUser is filled only in the INT_NEST member branch, so the gift panel cannot
                // open before data shows the viewer is a member. The open type 3 passed here
                // matches the filter in giftSendDialogEvent.
                if (isMe) {
                    if (toUser != null) {
                        try {
                            HGiftDialog giftDialog = new HGiftDialog(mContext, toUser, 3);
                            giftDialog.show(mContext.getSupportFragmentManager(), "giftSendDialog");
                            goPoint("own_cp_sendGift");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        //礼物墙
        flWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                    跳转至礼物墙
                Intent intent = new Intent(mContext, HExclusiveGiftListActivity.class);
                intent.putExtra("wowo_id", wowo_id);
                launchActivity(intent);

                goPoint("own_cp_giftWall");
            }
        });

        //喜欢
        flLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets visitors like the space by POSTing the viewer's user_id and the ukey. The
                // INT_LIKE success branch then refetches the space so the count updates.
                if (!isMe) {
                    if (mNestModel != null) {
//                        点击喜欢的请求
                        HashMap<String, String> hashParams = getBaseParams();
                        hashParams.put("user_id", getUser_2().getUser_id());  //用户ID
                        hashParams.put("ukey", mNestModel.getUkey());  //标识ukey
                        startHttp("POST", InterfaceAddress.URL_NEST_LIKE, hashParams, INT_LIKE);
                    }
                }
            }
        });

        //点击留言
        flMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the message editor only when the loaded model has a non-blank ukey. It
                // passes the current isMe value along.
                if (mNestModel != null) {
                    if (!StringUtil.isBlank(mNestModel.getUkey())) {
                        Intent intent = new Intent(mContext, HNestLeaveEditActivity.class);
                        intent.putExtra("ukey", mNestModel.getUkey());  //标识ukey
                        intent.putExtra("wowo_id", wowo_id);  //人物
                        intent.putExtra("isMe", isMe);  //是否为自己
                        launchActivity(intent);
                    }
                }
            }
        });

        //恋人记录
        tvRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the record screen. Note that the owner id travels under the extra key
                // "woId", not "wowo_id".
                if (mNestModel != null) {
                    Intent intent = new Intent(mContext, HCpRecordingActivity.class);
                    intent.putExtra("woId", wowo_id);  //要查询的ID
                    launchActivity(intent);

                    goPoint("own_cp_giftList");
                }
            }
        });
    }

    /**
     * Stays null until the first successful INT_NEST response. Each later successful refresh
     * replaces it, and the click handlers and the upload thread read it.
     */
    private NestModel mNestModel;  //模型

    /**
     * Builds mCallback, which every request in this class reports back to. onParseCallback turns
     * the raw body into a typed response, and onSuccessCallback updates the screen, both switching
     * on the same request codes.
     */
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String data) throws IOException {
                Object object = null;
                switch (requestCode) {
                    case INT_NEST:
                        object = com.alibaba.fastjson.JSON.parseObject(data, new TypeReference<ApiObjResponse<NestModel>>() {
                        });
                        break;
                    case INT_LIKE:

                        object = com.alibaba.fastjson.JSON.parseObject(data, new TypeReference<ApiStringResponse>() {
                        });

                        break;
                    case URL_SENT_GIFT:
                        object = com.alibaba.fastjson.JSON.parseObject(data, new TypeReference<ApiObjResponse<SendGfitModel>>() {
                        });
                        break;
                    case INT_BG:
                        object = com.alibaba.fastjson.JSON.parseObject(data, new TypeReference<ApiStringResponse>() {
                        });

                        break;

                }
                return object;

            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                // Each case casts data to the type that onParseCallback produced for the same
                // request code. If the two switches disagree, a ClassCastException is thrown.
                switch (requestCode) {
                    case INT_NEST:
                        try {
                            ApiObjResponse<NestModel> response = (ApiObjResponse<NestModel>) data;
                            // A null parse result shows the retry message with the request code
                            // appended, for example the message followed by 600016. A failed
                            // response or an empty result shows the server's message instead.
                            if (response == null) {
                                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                            } else if (!response.isSuccessed()) {
                                showToast(response.getMsg());
                            } else if (response.getResult() == null) {
                                showToast(response.getMsg());
                            } else {
//                                获取到了数据,更新界面
                                NestModel nestModel = response.getResult();
                                // The model is stored before any view is filled, so click handlers
                                // see the new data even if a later step throws.
                                mNestModel = nestModel;  //赋值本地模型

//                                开始填充界面数据
                                if (!StringUtil.isBlank(nestModel.getTitle())) {
                                    tvTitle.setText(nestModel.getTitle());  //名称
                                }

                                if (!StringUtil.isBlank(nestModel.getLoved())) {
                                    tvHeart.setText(nestModel.getLoved());  //多少心
                                }

                                if (!StringUtil.isBlank(nestModel.getLike_num())) {
                                    tvPraise.setText(nestModel.getLike_num());  //多少赞
                                }

                                // Chooses the day wording from the count string. "1" shows "1 "
                                // plus cp_day_one. "2" shows "2 " plus cp_day_two, or the
                                // cp_day_two text alone under Arabic. Any other value, such as
                                // "15", shows "15 " plus cp_days.
                                String getDays = nestModel.getDays();
                                if (!StringUtil.isBlank(getDays)) {
                                    switch (getDays) {
                                        case "1":
                                            tvDay.setText(getDays + " " + getString(R.string.cp_day_one));
                                            break;
                                        case "2":
//                                            阿语没有复数,改变为第2天
                                            if (LanguageUtil.languageIsAr()) {
                                                tvDay.setText(getString(R.string.cp_day_two));
                                            } else {
                                                tvDay.setText(getDays + " " + getString(R.string.cp_day_two));
                                            }
                                            break;
                                        default:
                                            tvDay.setText(getDays + " " + getString(R.string.cp_days));
                                            break;
                                    }
                                }

//                                留言板
                                NestLeaveListModel nestLeaveListModel = nestModel.getCp_space_comment();
                                if (nestLeaveListModel != null) {
                                    String msg = nestLeaveListModel.getContent();  //内容
                                    String wowoId = nestLeaveListModel.getNickname();  //昵称
                                    String type = nestLeaveListModel.getType();

                                    if (!StringUtil.isBlank(msg)) {
                                        tvBoardMsg.setText(wowoId + ":" + msg);  //内容
                                    }

                                    if ("2".equals(type)) {
                                        ivCpTag.setVisibility(View.VISIBLE);
                                    } else {
                                        ivCpTag.setVisibility(View.INVISIBLE);
                                    }
                                    /* ivCpTagNew更新是否有未查看的留言 */
                                    int boardNum = (int) SharedPreferencesUtils.getParam(mContext, "MSG_BOARD_NUM", 0);
                                    if (boardNum > 0) {
                                        ivCpTagNew.setVisibility(View.VISIBLE);
                                    } else {
                                        ivCpTagNew.setVisibility(View.INVISIBLE);
                                    }
                                }

                                // Membership is recomputed from the server's left and right ids,
                                // which can turn a visitor launch into member mode. The else
                                // branch changes visibility but leaves isMe as it was.
                                if (getSafeUser().getWowo_id().equals(nestModel.getLeft_wowo_id())
                                        || getSafeUser().getWowo_id().equals(nestModel.getRight_wowo_id())) {
                                    isMe = true;  //更新这个值
                                    flLike.setVisibility(View.GONE);
                                    flMessage.setVisibility(View.GONE);
                                    ivTitle.setVisibility(View.VISIBLE);
                                    tvPraise.setVisibility(View.VISIBLE);

                                    flSign.setVisibility(View.VISIBLE);
                                    ivBg.setVisibility(View.VISIBLE);
                                    flAnniversary.setVisibility(View.VISIBLE);
                                    flGift.setVisibility(View.VISIBLE);

//                                    求出送礼物的对象
                                    if (getSafeUser().getWowo_id().equals(nestModel.getLeft_wowo_id())) {
                                        toUser = new UserModel();
                                        toUser.setNickname(nestModel.getRight_nickname());  //昵称
                                        toUser.setWowo_id(nestModel.getRight_wowo_id());  //人物ID
                                    } else {
                                        toUser = new UserModel();
                                        toUser.setNickname(nestModel.getLeft_nickname());  //昵称
                                        toUser.setWowo_id(nestModel.getLeft_wowo_id());  //人物ID
                                    }
                                } else {
//                                    仅仅查看该空间，要变动界面按钮
                                    flSign.setVisibility(View.GONE);
                                    flAnniversary.setVisibility(View.GONE);
                                    flGift.setVisibility(View.GONE);

                                    flLike.setVisibility(View.VISIBLE);
                                    flMessage.setVisibility(View.VISIBLE);
                                }

                                try {
//                                填充界面中的图片
                                    if (!StringUtil.isBlank(nestModel.getBackground())) {
                                        GlideUtils.loadImage(mContext, nestModel.getBackground(), ivAll);
                                    } else {
                                        ivAll.setImageResource(R.drawable.bg_nest);  //默认背景
                                    }
//                                左头像
                                    if (!StringUtil.isBlank(nestModel.getLeft_icon_url())) {
                                        GlideUtils.loadCircleImage(mContext, nestModel.getLeft_icon_url(), ivPhotoLeft);
                                    }

//                                右头像
                                    if (!StringUtil.isBlank(nestModel.getRight_icon_url())) {
                                        GlideUtils.loadCircleImage(mContext, nestModel.getRight_icon_url(), ivPhotoRight);
                                    }

//                                    动图
                                    if (!StringUtils.isEmpty(nestModel.getLeft_headwear())) {
                                        try {
//                                            需要显示动图
                                            SVGAParser parser = new SVGAParser(mContext);
                                            svgaHeadLeft.setVisibility(View.VISIBLE);
                                            String[] imgArray = nestModel.getLeft_headwear().split("###");  //imgArray[1]是动图地址
                                            parser.decodeFromURL(new URL(imgArray[1]), new SVGAParser.ParseCompletion() {
                                                @Override
                                                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                                    try {
                                                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                                        svgaHeadLeft.setImageDrawable(drawable);
                                                        svgaHeadLeft.startAnimation();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onError() {
                                                }
                                            });

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            svgaHeadLeft.setVisibility(View.GONE);
                                        }
                                    } else {
                                        svgaHeadLeft.setVisibility(View.GONE);
                                    }
                                    //                                    动图 - 右头像
                                    if (!StringUtils.isEmpty(nestModel.getRight_headwear())) {
                                        try {
//                                            需要显示动图
                                            SVGAParser parser = new SVGAParser(mContext);
                                            svgaHeadRight.setVisibility(View.VISIBLE);
                                            String[] imgArray = nestModel.getRight_headwear().split("###");  //imgArray[1]是动图地址
                                            parser.decodeFromURL(new URL(imgArray[1]), new SVGAParser.ParseCompletion() {
                                                @Override
                                                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                                    try {
                                                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                                        svgaHeadRight.setImageDrawable(drawable);
                                                        svgaHeadRight.startAnimation();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onError() {
                                                }
                                            });

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            svgaHeadRight.setVisibility(View.GONE);
                                        }
                                    } else {
                                        svgaHeadRight.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case INT_LIKE:
                        // A successful like triggers the same INT_NEST fetch as initValue, so the
                        // counts come from the server rather than being incremented locally. A
                        // failure shows the server message, and a null response shows the retry
                        // text with the code.
                        ApiStringResponse response1 = (ApiStringResponse) data;
                        if (response1 != null) {
                            if (response1.isSuccessed()) {
                                HashMap<String, String> hashParams = getBaseParams();
                                hashParams.put("wowo_id", wowo_id);
                                hashParams.put("login_user", getUser_2().getWowo_id());  //查看的人是否是自己
                                startHttp("POST", InterfaceAddress.URL_NEST, hashParams, INT_NEST);
                            } else {
                                showToast(response1.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                        }
                        break;
                    case URL_SENT_GIFT:
                        try {
                            // Closes the loading dialog that startHttp is expected to open for
                            // this call. This happens before the result is checked, so it closes
                            // on both success and failure.
                            mContext.closeLoadingDialog();
                            ApiObjResponse<SendGfitModel> sendGfitModelApiObjResponse = (ApiObjResponse<SendGfitModel>) data;
                            // The null check on data comes first so that isSuccessed is never
                            // called on a missing response.
                            if (data != null && sendGfitModelApiObjResponse.isSuccessed()) {
                                //送礼物成功,更新本地用户账户
                                UserModel userModel0 = mContext.getUser_2();
                                UserModel userModel = sendGfitModelApiObjResponse.getResult().getUser();
                                userModel0.setDiamond_num(userModel.getDiamond_num());  //更新用户钻石
                                userModel0.setCoin_num(userModel.getCoin_num());  //更新用户金币
                                mContext.setUser(userModel0);
//                                刷新
                                HashMap<String, String> hashParams = getBaseParams();
                                hashParams.put("wowo_id", wowo_id);
                                hashParams.put("login_user", getUser_2().getWowo_id());  //查看的人是否是自己
                                startHttp("POST", InterfaceAddress.URL_NEST, hashParams, INT_NEST);

                                //                                    查看是否有全站空间礼物
                                if (sendGfitModelApiObjResponse.getResult() != null
                                        && sendGfitModelApiObjResponse.getResult().getSend_all() != null) {
                                    SendGiftModelAll sendGiftModelAll = sendGfitModelApiObjResponse.getResult().getSend_all();
                                    if (sendGiftModelAll != null) {
                                        List<SendGiftToUserModel> sendGiftToUserModelList = sendGiftModelAll.getSendGiftToUserModels();
                                        if (sendGiftToUserModelList != null && sendGiftToUserModelList.size() > 0) {
                                            SendGiftToUserModel sendGiftToUserModel = sendGiftToUserModelList.get(0);  //只显示一个
                                            if (sendGiftToUserModel != null) {
                                                GiftModel giftModel = sendGiftToUserModel.getGiftModel();
                                                if (giftModel != null) {
                                                    String gift_img = giftModel.getGift_img();
                                                    String gif_id = giftModel.getGif_id();

//                                                    加入队列播放
                                                    goPlayGift(gif_id);
//                                                    加入图片队列
                                                    imgList.add(gift_img);
                                                    goGiftImg();
                                                }
                                            }
                                        }
                                    }
                                }

                            } else {
                                if (sendGfitModelApiObjResponse != null) {
                                    showToast(sendGfitModelApiObjResponse.getMsg());
                                } else {
                                    showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case INT_BG:
                        // Closes the loading dialog opened in startUploadEncrypt. On success,
                        // ivAll shows the local file recorded in iconString without refetching the
                        // space.
                        closeLoadingDialog();
                        ApiStringResponse response = (ApiStringResponse) data;
                        if (response == null) {
                            showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                        } else {
                            if (response.isSuccessed()) {
                                try {
                                    GlideUtils.loadImage(mContext, iconString, ivAll);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showToast(response.getMsg());
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception error) {
                // Any failed request, whatever its code, closes the loading dialog and shows the
                // retry text with the request code appended.
                closeLoadingDialog();
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };

    }

    /**
     * Starts the first load only when wowo_id is non-blank. Without an id, no request is sent and
     * the screen keeps its initial layout.
     */
    @Override
    public void initValue() {
//        获取恋人模型
        if (!StringUtil.isBlank(wowo_id)) {
            HashMap<String, String> hashParams = getBaseParams();
            hashParams.put("wowo_id", wowo_id);
            hashParams.put("login_user", getUser_2().getWowo_id());  //查看的人是否是自己
            startHttp("POST", InterfaceAddress.URL_NEST, hashParams, INT_NEST);
        }
    }

//    要赠送礼物的对象
    private UserModel toUser;

    @Override
    protected void onDestroy() {
        // After the base teardown, the gift animation is stopped and the flying image hidden. Any
        // exception during these steps is printed, not thrown.
        super.onDestroy();

        try {
            ButterKnife.unbind(this);
            svgaGift.stopAnimation(true);
            svgaGift.clearAnimation();
            svgaGift.destroyDrawingCache();
            svgaGift = null;

            ivGiftSend.clearAnimation();
            ivGiftSend.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both picker codes upload the first returned image's path. The 0x6001 branch also requires
     * RESULT_OK, while the 0x6002 branch only needs non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //背景
        if (requestCode == 0x6001) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                    if (images != null && !images.isEmpty()) {
                        GLImage image = images.get(0);
                        String path = image.getPath();
                        uploadIcon(path);
                    }
                }
            }
        } else if (requestCode == 0x6002) {
            if (data != null) {
                ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                if (images != null && !images.isEmpty()) {
                    GLImage image = images.get(0);
                    String path = image.getPath();
                    uploadIcon(path);
                }
            }
        }
    }

    /**
     * Multiplies the seconds value by 1000 to get milliseconds, then formats it as "yyyy.MM.dd "
     * with a trailing space, followed by the weekday from TimeUtil. A null or non-numeric input is
     * caught and returns "".
     */
    private String getNestTime(String time) {
//        获取恋爱的时间
        try {
            long ss = Long.parseLong(time) * 1000;
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
                    "yyyy.MM.dd ", Locale.US);
            Date date = new Date(ss);
            String str = format.format(date);
            return str + TimeUtil.getWeekOfDate(mContext, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 空间有变化时刷新
     *
     * @param nestChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nestChange(NestChangeEvent nestChangeEvent) {
        // Runs on the main thread when a NestChangeEvent is posted and repeats the initValue
        // request. The UI refresh then happens in the INT_NEST success branch.
        try {
//                        刷新
            HashMap<String, String> hashParams = getBaseParams();
            hashParams.put("wowo_id", wowo_id);
            hashParams.put("login_user", getUser_2().getWowo_id());  //查看的人是否是自己
            startHttp("POST", InterfaceAddress.URL_NEST, hashParams, INT_NEST);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //    送礼物
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftCpEvent(GiftCpEvent giftSendDialogEvent) {
        // Performs the same refetch as nestChange, triggered by a GiftCpEvent.
        try {
//                        刷新
            HashMap<String, String> hashParams = getBaseParams();
            hashParams.put("wowo_id", wowo_id);
            hashParams.put("login_user", getUser_2().getWowo_id());  //查看的人是否是自己
            startHttp("POST", InterfaceAddress.URL_NEST, hashParams, INT_NEST);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path of the last picked background. The upload thread reads it, and the INT_BG success
     * branch shows it.
     */
    private String iconString;

    /**
     * Records the path, then scales the file on a new thread so the image work stays off the main
     * thread. It reads mNestModel's ukey, which the ivBg click has already checked is loaded. If
     * scaling returns null, nothing is uploaded and no dialog appears.
     */
    private void uploadIcon(final String iconPath) {
        iconString = iconPath;
        //先调用文件接口
        new Thread(new Runnable() {
            public void run() {
                try {
                    File uploadFile = new File(iconString);
                    String extPreffix = FileUtil.getExtensionName(iconString);
                    File file = ImageUtil.getScaledImageFileWithMD5(mContext,uploadFile,
                            extPreffix, mContext);
                    if (file != null) {
                        HashMap<String, String> params = getBaseParams();
                        params.put("ukey", mNestModel.getUkey());  //标识ukey
                        startUploadEncrypt(InterfaceAddress.URL_NEST_UPLOAD, params, file, INT_BG, "image");


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts a multipart request in which the base parameters are replaced by one "data" value from
     * encryptParams, and the file is attached under the given key. It is called from a worker
     * thread, so the loading dialog is shown through runOnUiThread.
     */
    private void startUploadEncrypt(final String url, HashMap<String, String> hashParams, final File file, final int requestCode, String keys) {
        // A null map falls back to the base parameters, so the request always carries at least
        // those.
        if (hashParams == null) {
            hashParams = this.getBaseParams();
        }

        //逻辑处理
        StringBuffer sb = new StringBuffer();
        for (String key : hashParams.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(hashParams.get(key));
            sb.append("&");
        }
        String str = "";
        if (sb.length() > 0) {
            str = sb.substring(0, sb.length() - 1);
        }
        LogUtil.e("test_url", url + "   原始参数:   " + str.toString());

        // The plain parameters are cleared and replaced by the single "data" entry. Because this
        // map is the caller's own object, the caller's map changes too.
        String data = encryptParams(hashParams);
        hashParams.clear();
        hashParams.put("data", data);

        // Tagging with this activity groups the request under it in OkGo.
        OkGo.post(url).tag(this).params(hashParams).params(keys, file).execute(new AbsCallback<Object>() {
            @Override
            public Object convertSuccess(Response response) throws Exception {
                String str = response.body().string();
                LogUtils.d("upload result", str);
                try {
                    // convertSuccess parses the raw body with the same mCallback as startHttp
                    // requests. If the activity is finishing, it returns null instead of parsing.
                    if (mCallback == null) {
                        initNetCallback();
                    }
                    if (mCallback != null) {
                        if (isFinishing()) return null;
                        return mCallback.onParseCallback(requestCode, str);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            // Passes the parsed object to onSuccessCallback under the same request code. It skips
            // delivery if the activity is finishing.
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                try {
                    if (mCallback == null) {
                        initNetCallback();
                    }
                    if (mCallback != null) {
                        if (isFinishing()) return;
                        mCallback.onSuccessCallback(requestCode, o);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                try {
                    if (response != null) {
                        LogUtils.d("upload result", "upload onError code : " + response.code());
                    }
                    if (mCallback != null) {
                        if (isFinishing()) return;
                        // When no HTTP response exists at all, 999 is reported as the code.
                        mCallback.onFailureCallback(requestCode, response == null ? 999 : response.code(), e);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // The dialog is posted to the main thread because this method runs on the upload thread.
        // INT_BG success or onFailureCallback closes it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
            }
        });
    }

    /**
     * Converts seconds to milliseconds and formats the result in the device's default locale and
     * time zone. Bad or null input is caught and returns "".
     */
    private String getAnniversary(String time) {
        try {
            long ss = Long.parseLong(time) * 1000;
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
                    "yyyy年MM月dd日");
            Date date = new Date(ss);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    //    礼物面板
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftSendDialogEvent(GiftSendDialogEvent giftSendDialogEvent) {
        try {
            // Only panels opened with type 3, as the flGift handler does, are handled here. The
            // panel's parameter map is sent unchanged as the send-gift request.
            if (giftSendDialogEvent != null && giftSendDialogEvent.getOpenType() == 3) {
                HashMap<String, String> hashMap = giftSendDialogEvent.getGiftMap();
                if (hashMap != null) {
                    startHttp("POST", InterfaceAddress.URL_SENT_GIFT, hashMap, URL_SENT_GIFT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parser created in initView and shared by every gift decode.
     */
    private SVGAParser parserGift;
    /**
     * FIFO of decoded gift animations. goPlayGift appends to it, and PlayGiftAnim plays and
     * removes the head.
     */
    private List<SVGADrawable> giftDrawables = new ArrayList<>();  //礼物队列
    /**
     * FIFO of gift image URLs consumed by goGiftImg.
     */
    private List<String> imgList = new ArrayList<>();

    /**
     * Decodes the gift animation asynchronously and queues the result. A blank name, or a call
     * while the activity is finishing, does nothing.
     */
    private void goPlayGift(final String name) {
        //进入动画
        try {
            if (!isFinishing() && !StringUtil.isBlank(name)) {
                //开始加载动画
                if (name.startsWith("http") || name.startsWith("https")) {
                    parserGift.decodeFromURL(new URL(name), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            try {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                giftDrawables.add(drawable);
//                                播放礼物动画
                                if (!svgaGift.isAnimating()) {
                                    PlayGiftAnim();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });

                } else {
                    parserGift.decodeFromAssets(name + ".svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            try {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                giftDrawables.add(drawable);
//                                播放礼物动画
                                if (!svgaGift.isAnimating()) {
                                    PlayGiftAnim();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the head of the queue and then removes it. Its onFinished handler calls this method
     * again, so the queue drains one animation at a time. With an empty queue, nothing happens and
     * the view stays invisible.
     */
    private void PlayGiftAnim() {
        try {
            if (giftDrawables != null && giftDrawables.size() > 0) {
                //取出第一个播放
                svgaGift.setImageDrawable(giftDrawables.get(0));
                svgaGift.startAnimation();
                svgaGift.setVisibility(View.VISIBLE);
                // A fresh callback replaces the previous one on every call. onFinished hides the
                // view and moves on to the next drawable unless the activity is finishing.
                svgaGift.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        try {
                            if (!isFinishing()) {
                                //停止动画
                                svgaGift.setVisibility(View.INVISIBLE);
                                //播放剩余的礼物动画
                                PlayGiftAnim();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
//                去掉
                giftDrawables.remove(0);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the head image, schedules its animation and removes it from the list at once. The
     * animation's end handler calls this method again for the next image. When the list is empty,
     * the view is cleared and hidden.
     */
    private void goGiftImg() {
        try {
            if (imgList != null && imgList.size() > 0) {
                String img = imgList.get(0);
                //播放礼物动画
                GlideUtils.loadImage(mContext, img, ivGiftSend);

                // Posting to the view defers the animation to a later main-thread pass. By then
                // imgList.remove(0) has already run, so the end handler sees the shortened list.
                ivGiftSend.post(new Runnable() {
                    @Override
                    public void run() {
                        // Converts 150 dp to pixels for the upward move. For example, at density 3
                        // the view rises 450 px while doubling in size. The explicit start values
                        // return each run to its original position and scale.
                        int dp150 = SizeUtils.dp2px(150);
                        ObjectAnimator objTransY = ObjectAnimator.ofFloat(ivGiftSend, "translationY", new float[]{0f, -dp150});
                        ObjectAnimator objScalX = ObjectAnimator.ofFloat(ivGiftSend, "scaleX", new float[]{1f, 2f});
                        ObjectAnimator objScalY = ObjectAnimator.ofFloat(ivGiftSend, "scaleY", new float[]{1f, 2f});
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setInterpolator(new LinearInterpolator());
                        animatorSet.playTogether(objTransY, objScalX, objScalY);
                        //动画持续时间
                        animatorSet.setDuration((long) 1000);
                        animatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                ivGiftSend.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                try {
                                    if (!isFinishing()) {
                                        //停止动画
                                        ivGiftSend.setVisibility(View.GONE);
                                        //播放剩余的礼物动画
                                        goGiftImg();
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

                        animatorSet.start();
                    }
                });

                imgList.remove(0);

            } else {
                // An empty queue ends the chain by clearing animations and hiding the view.
                ivGiftSend.clearAnimation();
                ivGiftSend.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
