/*
 * Asks the user to confirm spending points and sends the request once they agree. onCreateView
 * reads integral, inc_diamond, key and info from the arguments, so setArguments must come before
 * the dialog is shown. OK posts those values, the user id and type "points_num" to
 * URL_MINE_INTEGRAL_PAY under request code INT_MINE_INTEGRAL. The callback parses the reply into
 * ApiObjResponse<MineIntegralModel>. On success it posts a ChangeMineIntegralEvent with the new
 * points, opens HSpeedResultDialog with the server message and dismisses; on failure it shows a
 * toast.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.ChangeMineIntegralEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.MineIntegralModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.io.IOException;
import java.util.HashMap;

import org.jsoup.helper.StringUtil;

public class HMineIntegralDialog extends BaseFragmentDialog {
    /**
     * This request code ties the startHttp call to its parse and success branches. The parser
     * returns null for any other code, and the success handler ignores other codes.
     */
    private static final int INT_MINE_INTEGRAL = 600021;
    private BaseActivity mActivity;
    /**
     * Missing arguments leave integral at 0 and the two strings null, and those values are sent as
     * they are.
     */
    private int integral;
    private String inc_diamond, key;

    public HMineIntegralDialog(BaseActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int what, String content) throws IOException {
                // Only INT_MINE_INTEGRAL is parsed, using a TypeReference so fastjson keeps the
                // generic MineIntegralModel type.
                switch (what) {
                    case INT_MINE_INTEGRAL:
                        return JSON.parseObject(content, new TypeReference<ApiObjResponse<MineIntegralModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int what, Object result) {
                if (what == INT_MINE_INTEGRAL) {
                    ApiObjResponse request = (ApiObjResponse) result;
                    if (request != null) {
                        // Success needs both the success flag and a non-null result; anything else
                        // shows the server's message as a toast.
                        if (request.isSuccessed() && request.getResult() != null) {
                            MineIntegralModel model = (MineIntegralModel) request.getResult();
                            EventUtil.post(new ChangeMineIntegralEvent(model.getPoints()));
                            // The result dialog receives the response message under the "result"
                            // argument and is shown with the activity's support fragment manager
                            // before this dialog closes.
                            HSpeedResultDialog dialog = new HSpeedResultDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("result", request.getMsg());
                            dialog.setArguments(bundle);
                            dialog.show(mActivity.getSupportFragmentManager(), "speedResultDialog");
                            dismiss();
                        } else {
                            showToast(request.getMsg());
                        }
                    } else {
                        // A null parsed response shows the network error text with the request
                        // code appended, for example the message followed by "600021". Failures
                        // use the same format.
                        showToast(getStrRes(R.string.user_page_error_net_again) + what);
                    }
                }
            }

            @Override
            public void onFailureCallback(int what, int state, Exception e) {
                showToast(getStrRes(R.string.user_page_error_net_again) + what);
            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        dialog.setCanceledOnTouchOutside(true);

        if (window != null) {
            // requestFeature has to run before content is added to the window, which is why it
            // sits here in onCreateView. The transparent background lets the layout's own shape
            // show.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        EventUtil.register(mContext);

        View view = inflater.inflate(R.layout.dialog_mine_integral, container, false);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        Bundle bundle = getArguments();
        if (null != bundle) {
            integral = bundle.getInt("integral");
            inc_diamond = bundle.getString("inc_diamond");
            key = bundle.getString("key");
            String info = bundle.getString("info");
            // A blank or missing info leaves the layout's default text in place.
            if (!StringUtil.isBlank(info)) {
                tvInfo.setText(info);
            }
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = getBaseParams();
                map.put("user_id", mActivity.getUser_2().getUser_id());
                // integral is sent as its decimal string, for example 100 becomes "100".
                map.put("num", integral + "");
                map.put("inc_diamond", inc_diamond);
                map.put("key", key);
                map.put("type", "points_num");
                startHttp("POST_NO_JM", InterfaceAddress.URL_MINE_INTEGRAL_PAY, map, INT_MINE_INTEGRAL);
            }
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, after super.onStart, when the dialog's window is available: 134 dp
        // converted to pixels tall, full width and centered.
        Window win = getDialog().getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.height = SizeUtils.dp2px(134);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            win.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissAllowingStateLoss();
    }
}
