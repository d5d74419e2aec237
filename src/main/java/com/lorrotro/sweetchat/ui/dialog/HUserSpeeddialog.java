/*
 * Confirms one of two relation actions, chosen by the "isBuy" argument: buying with INT_BUY or
 * speeding up with INT_SPEED. onCreateView reads the arguments, fills the title, info, time and
 * price texts, and wires the buttons. Cancel logs an event and closes. OK posts user_id, plus rid
 * for a speed-up, to the matching endpoint. Replies come back through mCallback, built in
 * initNetCallback: on success it opens HSpeedResultDialog, posts EventRefreshGX and closes this
 * dialog; otherwise it shows a toast. mContext is registered with EventUtil in onCreateView and
 * unregistered in onDestroyView.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserItemModel;
import com.lorrotro.sweetchat.msg.module.EventRefreshGX;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.io.IOException;
import java.util.HashMap;

import org.jsoup.helper.StringUtil;

/**
 * 加速fanbei
 */
public class HUserSpeeddialog extends BaseFragmentDialog {


    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int responseCode, String str) throws IOException {
                Object obj = null;
                // The OK button passes the same request codes to startHttp, so each parse type
                // stays paired with its handler below.
                switch (responseCode) {
                    case INT_SPEED: {//
                        // Only the success flag and message of a speed-up reply are read, so it is
                        // parsed as a plain string response.
                        obj = JSON.parseObject(str, new TypeReference<ApiStringResponse>() {
                        });
                        break;
                    }
                    case INT_BUY: {//
                        // Buy replies carry a UserItemModel, whose total count goes into the
                        // result text.
                        obj = JSON.parseObject(str, new TypeReference<ApiObjResponse<UserItemModel>>() {
                        });
                        break;
                    }

                }
                // Unknown codes return null, and onSuccessCallback has no case for them.
                return obj;
            }

            @Override
            public void onSuccessCallback(int responseCode, Object data) {
                switch (responseCode) {
                    case INT_SPEED: {//
                        ApiStringResponse response = (ApiStringResponse) data;
                        // A null reply shows the generic retry message with the request code
                        // appended, e.g. the message followed by "600011".
                        if (response != null) {
                            if (response.isSuccessed()) {
                                // 显示加速后的弹窗
                                HSpeedResultDialog resultDialog = new HSpeedResultDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("result", mContext.getStrRes(R.string.fanbeichenggong_3222578a00208fc2718e7d438152950f));
                                resultDialog.setArguments(bundle);
                                // The result dialog is added to the activity's fragment manager,
                                // so dismissing this dialog does not remove it.
                                resultDialog.show(mContext.getSupportFragmentManager(), "speedResultDialog");
                                // 事件
                                EventUtil.post(new EventRefreshGX());

                                // 关闭当前页面
                                dismiss();
                            } else {
                                showToast(response.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net_again) + responseCode);
                        }
                        break;
                    }
                    case INT_BUY: {//
                        ApiObjResponse<UserItemModel> response = (ApiObjResponse<UserItemModel>) data;
                        if (response != null) {
                            // A successful reply without a result is treated as an error, since
                            // getAll_num() is needed for the text.
                            if (response.isSuccessed() && response.getResult() != null) {
                                UserItemModel result = response.getResult();
                                // 显示购买后的弹窗
                                HSpeedResultDialog resultDialog = new HSpeedResultDialog();
                                Bundle bundle = new Bundle();
                                String string = mContext.getResources().getString(R.string.goumaichenggongguanx_fff3e0d6bbe69e2f53ea1dc16aa59efe);
                                // The count is turned into a string before String.format inserts
                                // it into the resource text.
                                bundle.putString("result", String.format(string, result.getAll_num() + ""));
                                resultDialog.setArguments(bundle);
                                resultDialog.show(mContext.getSupportFragmentManager(), "speedResultDialog");
                                // 事件
                                EventUtil.post(new EventRefreshGX());
                                // 关闭当前页面
                                dismiss();
                            } else {
                                showToast(response.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net_again) + responseCode);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailureCallback(int responseCode, int errorCode, Exception e) {
                // Transport or parse failures show the same retry message plus the request code.
                showToast(getStrRes(R.string.user_page_error_net_again) + responseCode);
            }
        };
    }

    public HUserSpeeddialog(BaseActivity activity) {
        super(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 触摸外部可关闭弹框
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Unlike the buttons, this lets an outside tap close the dialog without logging an event.
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            // 去掉dialogfragment的标题
            window.requestFeature(Window.FEATURE_NO_TITLE);
            //去掉dialog的背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Paired with unregister in onDestroyView, so registration lasts only while the view
        // exists.
        EventUtil.register(mContext);
        View view = inflater.inflate(R.layout.dialog_user_speed, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
        ImageView ivSpeed = (ImageView) view.findViewById(R.id.iv_speed);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);

        // Missing keys make getString return null. jsoup's isBlank treats null as blank, so those
        // views keep their layout text.
        String title = "", content = "", time = "", price = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            // 是否是购买
            isBuy = arguments.getBoolean("isBuy", false);
            // 奖励
            price = arguments.getString("num");
            // 用户id
            user_id = arguments.getString("user_id");
            rid = arguments.getString("rid");
            // 标题
            title = arguments.getString("title");
            // 信息
            content = arguments.getString("content");
            // 时间
            time = arguments.getString("day");
        }
        // Buy mode ignores the title, content and day arguments. It uses fixed strings, marks the
        // button and icon selected, and hides the time.
        if (isBuy) {// 是购买
            tvTitle.setText((mContext.getStrRes(R.string.kuoguanxiwei_fd6bb0c7265332f650abbd95485133e6)));
            tvInfo.setText((R.string.kuoweihoukeyongjiuze));
            tvOk.setText((mContext.getStrRes(R.string.lijigoumai_5fd2f9b1e50e043d2982307e186d88e6)));
            tvOk.setSelected(true);
            ivSpeed.setSelected(true);
            tvTime.setVisibility(View.GONE);
        } else {
            if (!StringUtil.isBlank(title)) {
                tvTitle.setText(title);
            }
            if (!StringUtil.isBlank(content)) {
                tvInfo.setText(content);
            }
            if (!StringUtil.isBlank(time)) {
                // For example, a "day" of "7" shows as "7" followed by a space and the days label.
                tvTime.setText(time + " " + mContext.getStrRes(R.string.cp_days));
            }

        }
        // The price is shown in both modes.
        if (!StringUtil.isBlank(price)) {
            tvNum.setText(price);
        }

        // 点击取消
        tvCancel.setOnClickListener(v -> {
            // The logged event key depends on the mode.
            if (isBuy) {
                goPoint("own_click_gxp_clickKuoGXW_cancel");
            } else {
                goPoint("own_click_gxp_jiasu_cancel");
            }
            dismiss();
        });
        // 点击确定
        tvOk.setOnClickListener(v -> {
            // user_id may be null if the argument was missing. The dialog stays open until a
            // successful reply closes it.
            HashMap<String, String> baseParams = getBaseParams();
            if (isBuy) {
                // 购买请求
                baseParams.put("user_id", user_id);
                startHttp("POST", InterfaceAddress.URL_RELATION_BUY, baseParams, INT_BUY);
                goPoint("own_click_gxp_clickKuoGXW_buy");

            } else {
                // 加速 请求
                baseParams.put("user_id", user_id);
                // Only the speed-up request sends rid.
                baseParams.put("rid", rid);
                startHttp("POST", InterfaceAddress.URL_RELATION_SPEED, baseParams, INT_SPEED);
                goPoint("own_click_gxp_jiasu_fanbei");

            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A fixed height of 372dp, converted to pixels, at full width.
            attributes.height = SizeUtils.dp2px(372);
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView.
        EventUtil.unregister(mContext);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        dismissAllowingStateLoss();
    }

    /**
     * Filled from the arguments in onCreateView and read by the OK handler.
     */
    private boolean isBuy = false;
    private String user_id;
    private String rid;
    /**
     * Request codes that tie each startHttp call to its parse and success branch.
     */
    private static final int INT_SPEED = 600011;
    private static final int INT_BUY = 600012;
}
