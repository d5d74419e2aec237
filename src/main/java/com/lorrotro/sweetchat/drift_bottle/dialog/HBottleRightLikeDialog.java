/*
 * Shows a dialog fragment for replying to a drift bottle. It reads a DriftBottleItem from the
 * "driftBottleItem" argument, loads the sender's avatar, and posts a random-reply request whose
 * result prefills the text box. The send button passes the trimmed text and the item's accid, id,
 * voice and ts to OnSendCallBack. Network results come back through the NetAndParseCallback built
 * in initNetCallback, which handles only request code 1000. If the arguments or the item are
 * missing, the view is returned with no listeners and no request.
 */
package com.lorrotro.sweetchat.drift_bottle.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.drift_bottle.inter.OnSendCallBack;
import com.lorrotro.sweetchat.drift_bottle.model.DriftBottleItem;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.io.IOException;
import java.util.HashMap;

public class HBottleRightLikeDialog extends BaseFragmentDialog {

    /**
     * Assigned in onCreateView and later written by the success callback when the random reply
     * arrives.
     */
    private EditText mDefaultEt;
    private OnSendCallBack mCallBack;
    /**
     * The same code starts the request and routes its reply in both onParseCallback and
     * onSuccessCallback.
     */
    private static final int REQUEST_RANDOM_REPLY = 1000;
    private DriftBottleItem mDriftBottleItem;

    public HBottleRightLikeDialog(BaseActivity activity, OnSendCallBack callback) {
        super(activity);
        mCallBack = callback;
    }

    @Override
    public void initNetCallback() {
        // Assigns the inherited mCallback; any request code other than REQUEST_RANDOM_REPLY is
        // parsed to null and ignored on success.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(final int requestCode, final String value) throws IOException {
                Object object = null;
                if (requestCode == REQUEST_RANDOM_REPLY) {
                    // The anonymous TypeReference subclass tells fastjson the target type,
                    // ApiStringResponse.
                    object = JSON.parseObject(value, new TypeReference<ApiStringResponse>() {
                    });
                }
                return object;
            }

            @Override
            public void onSuccessCallback(final int requestCode, final Object data) {
                if (requestCode == REQUEST_RANDOM_REPLY) {
                    try {
                        ApiStringResponse response = (ApiStringResponse) data;
                        // The else branch covers both a failed response and a null one; for null,
                        // the inner catch absorbs the exception from getMsg, so no toast appears.
                        if (null != response && response.isSuccessed()) {
                            String str = response.getResult();
                            if (!TextUtils.isEmpty(str)) {
                                mDefaultEt.setText(str);
                                // The cursor goes to the trimmed length, e.g. "hello " has length
                                // 6, trims to 5, and the cursor lands at 5.
                                int len = mDefaultEt.getText().toString().trim().length();
                                mDefaultEt.setSelection(len);
                            }
                        } else {
                            try {
                                showToast(response.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailureCallback(final int requestCode, final int statusCode, final Exception error) {
                // The request code is appended to the message, e.g. the text followed by 1000.
                ToastHelper.showToast(mContext, getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));//背景透明
        }
        View view = inflater.inflate(R.layout.dialog_bottle_right_like, container, false);
        ImageView closeIv = (ImageView) view.findViewById(R.id.close_id);
        ImageView headIv = (ImageView) view.findViewById(R.id.icon_head_id);
        TextView sendTv = (TextView) view.findViewById(R.id.send_iv_id);
        mDefaultEt = (EditText) view.findViewById(R.id.default_et_id);

        // Both early returns leave the close and send buttons without listeners and skip the reply
        // request.
        if (getArguments() == null) return view;
        mDriftBottleItem = (DriftBottleItem) getArguments().getSerializable("driftBottleItem");
        if (mDriftBottleItem == null) return view;
        GlideUtils.loadCircleImage(mContext, mDriftBottleItem.getIcon_url(), headIv);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays the empty string when the box is blank or only whitespace; otherwise it
                // holds the trimmed text.
                String content = "";
                if (!TextUtils.isEmpty(mDefaultEt.getText().toString().trim())) {
                    content = mDefaultEt.getText().toString().trim();
                }
                // mCallBack is not null-checked, so the constructor must receive a non-null
                // callback; the dialog stays open after sending.
                mCallBack.send(content,
                        mDriftBottleItem.getYunxin_accid(), mDriftBottleItem.getId(), mDriftBottleItem.getVoice(),mDriftBottleItem.getTs());
            }
        });

        // Started only after mDriftBottleItem is known, because the request reads its user id.
        requestRandomReply();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 360dp tall, full width and centered.
            params.height = SizeUtils.dp2px(360);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissAllowingStateLoss();
    }

    private void requestRandomReply() {
        HashMap params = getBaseParams();
        // Adds the bottle sender's user id as "wowo_id" to the shared base parameters.
        params.put("wowo_id", mDriftBottleItem.getUser_id());
        startHttp("POST", InterfaceAddress.URL_DRIFT_RANDOM_REPLY, params, REQUEST_RANDOM_REPLY);
    }
}
