/*
 * Shows the heart-value detail for the pair identified by ukey. initParam reads ukey, initView
 * sizes the status bar area, initNetCallback installs the parser and handler, and initValue posts
 * the request, so the callback must be in place before initValue runs. The reply is parsed into an
 * ApiObjResponse of NestInfoModel, whose fields fill the heart value, the defeat figure, six
 * breakdown counts and two round avatars. Back closes the page, and help opens a web page.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.NestInfoModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.HashMap;

import org.jsoup.helper.StringUtil;

/**
 * "调动心" 详情页面
 *
 * */
public class HNestHeartActivity extends BaseActivity {
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_help)
    ImageView ivHelp;
    @Bind(R.id.tv_heart_number)
    TextView tvHeartNumber;
    @Bind(R.id.tv_heart_rate)
    TextView tvRate;
    // 心动指 左右头像
    @Bind(R.id.iv_photo_left)
    ImageView ivPhotoLeft;
    @Bind(R.id.iv_photo_right)
    ImageView ivPhotoRight;
    // 心动值组成
    @Bind(R.id.tv_one_number)
    TextView tvOneNumber;
    @Bind(R.id.tv_two_number)
    TextView tvTwoNumber;
    @Bind(R.id.tv_three_number)
    TextView tvThreeNumber;
    @Bind(R.id.tv_four_number)
    TextView tvFourNumber;
    @Bind(R.id.tv_five_number)
    TextView tvFiveNumber;
    @Bind(R.id.tv_six_number)
    TextView tvSixNumber;

    // u key
    private String ukey;
    // 心动指
    private static final int INT_HEART = 600018;

    @Override
    public void initParam() {
        if (getIntent() != null) {
            // Without the extra, ukey stays null and initValue sends no request.
            ukey = getIntent().getStringExtra("ukey");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_nest_heart);
        ButterKnife.bind(this);
        // Sizes vBg to the status bar height and has ImmersionBar draw behind the bar with light
        // text. Any exception is only logged, leaving the layout's own sizing.
        try {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    ImmersionBar.getStatusBarHeight(mContext)
            );
            vBg.setLayoutParams(relativeParams);
            ImmersionBar.with(mContext)
                    .keyboardEnable(true)
                    .fitsSystemWindows(false)
                    .statusBarView(vTop)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String body) throws IOException {
                // Only INT_HEART has a parser; any other code returns null.
                switch (requestCode) {
                    case INT_HEART:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<NestInfoModel>>() {
                        });
                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                switch (requestCode) {
                    case INT_HEART: {
                        ApiObjResponse res = (ApiObjResponse) response;
                        if (res != null) {
                            // A successful reply with no result falls to the else branch and shows
                            // the server message.
                            if (res.isSuccessed() && res.getResult() != null) {
                                NestInfoModel nestInfoModel = (NestInfoModel) res.getResult();
                                // 心动值
                                if (!StringUtil.isBlank(nestInfoModel.getDefeat())) {
                                    // Padded with a space on each side to set the figure apart
                                    // from the surrounding text.
                                    tvRate.setText(" " + nestInfoModel.getDefeat() + " ");
                                }
                                if (!StringUtil.isBlank(nestInfoModel.getLoved())) {
                                    // Prefixes the value with a localized label and a space.
                                    tvHeartNumber.setText(mContext.getStrRes(R.string.peibanzhi_7ae71aebf117e6971fba8b194d16dba6) + " " + nestInfoModel.getLoved());
                                }
                                // 每天签到
                                if (!StringUtil.isBlank(nestInfoModel.getSign_in_num())) {
                                    // Each count below overwrites its view only when non-blank, so
                                    // blank fields keep the layout's placeholder text.
                                    tvOneNumber.setText(nestInfoModel.getSign_in_num());
                                }
                                // 房间停留
                                if (!StringUtil.isBlank(nestInfoModel.getTogether_room())) {
                                    tvTwoNumber.setText(nestInfoModel.getTogether_room());
                                }
                                // 发消息
                                if (!StringUtil.isBlank(nestInfoModel.getSend_msg_num())) {
                                    tvThreeNumber.setText(nestInfoModel.getSend_msg_num());
                                }
                                // 主页查看
                                if (!StringUtil.isBlank(nestInfoModel.getGo_profile_num())) {
                                    tvFourNumber.setText(nestInfoModel.getGo_profile_num());
                                }
                                // 送礼物
                                if (!StringUtil.isBlank(nestInfoModel.getSend_gift_num())) {
                                    tvFiveNumber.setText(nestInfoModel.getSend_gift_num());
                                }
                                // 点赞
                                if (!StringUtil.isBlank(nestInfoModel.getLike_num())) {
                                    tvSixNumber.setText(nestInfoModel.getLike_num());
                                }
                                // 左右头像
                                if (!StringUtil.isBlank(nestInfoModel.getLeft_icon_url())) {
                                    // Avatars load only for non-blank URLs; a blank URL leaves the
                                    // image view as the layout set it.
                                    loadCircleImage(nestInfoModel.getLeft_icon_url(), ivPhotoLeft);
                                }
                                if (!StringUtil.isBlank(nestInfoModel.getRight_icon_url())) {
                                    loadCircleImage(nestInfoModel.getRight_icon_url(), ivPhotoRight);
                                }
                            } else {
                                showToast(res.getMsg());
                            }
                        } else {
                            // A null response shows the generic retry text with the request code
                            // appended, ending in 600018.
                            showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int status, Exception error) {
                // Any network or parse failure shows the same generic text and code, whatever the
                // status.
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public void initValue() {
        // A blank ukey means no request is sent, so the page keeps all its placeholders.
        if (!StringUtil.isBlank(ukey)) {
            HashMap<String, String> params = getBaseParams();
            params.put("ukey", ukey);
            startHttp("POST", InterfaceAddress.URL_NEST_HEART, params, INT_HEART);
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPoint("own_cp_tiaodongXin_back");
                finish();
            }
        });
        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help page in HToWebActivity, passing the help URL and need_title false
                // as extras.
                Intent infoCard = new Intent(mContext, HToWebActivity.class);
                infoCard.putExtra("url", InterfaceAddress.URL_NEST_HELP);
                infoCard.putExtra("need_title", false);
                launchActivity(infoCard);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in initView.
        ButterKnife.unbind(this);
    }
}
