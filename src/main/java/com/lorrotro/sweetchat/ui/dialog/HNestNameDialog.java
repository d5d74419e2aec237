/*
 * Lets the user rename a nest space: a dialog shows an edit field prefilled from the "title"
 * argument and, on confirm, POSTs the new name with the "ukey" argument to the nest-name endpoint.
 * The reply comes back through the callback built in initNetCallback, keyed by INT_NEST_NAME:
 * parse first, then the success or failure handler. On success it posts a NestChangeEvent and
 * closes. The host's event registration is tied to the view lifecycle: it is registered in
 * onCreateView and unregistered in onDestroyView.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.NestChangeEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.io.IOException;
import java.util.HashMap;

import org.jsoup.helper.StringUtil;

public class HNestNameDialog extends BaseFragmentDialog {

    /**
     * Request code that ties the POST in the OK handler to its parse and success branches; the
     * error toast also appends it, as in "…600020".
     */
    private static final int INT_NEST_NAME = 600020;
    /**
     * Filled from the "ukey" argument in onCreateView and sent with every rename request; it stays
     * "" when no arguments are set.
     */
    private String ukey = "";

    public HNestNameDialog(BaseActivity context) {
        super(context);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String value) throws IOException {
                switch (requestCode) {
                    case INT_NEST_NAME:
                        // Only the rename request is parsed; any other code falls through and
                        // yields null.
                        return JSON.parseObject(value, new TypeReference<ApiStringResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object object) {
                switch (requestCode) {
                    case INT_NEST_NAME:
                        ApiStringResponse parse = (ApiStringResponse) object;
                        // A null result means parsing gave nothing, so the generic network error
                        // plus the request code is shown instead of the server message.
                        if (parse != null) {
                            if (parse.isSuccessed()) {
                                showToast(parse.getResult());
                                // The change event goes out before dismiss, so listeners can
                                // refresh while this dialog closes.
                                EventUtil.post(new NestChangeEvent());
                                dismiss();
                            } else {
                                showToast(parse.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int key, Exception e) {
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog zfDialog = getDialog();
        Window window = zfDialog.getWindow();
        // Together with the no-title, transparent window below, only the inflated layout is
        // visible, and a tap outside closes the dialog.
        zfDialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Paired with unregister in onDestroyView; moving one without the other leaves the host
        // registered or unregistered twice.
        EventUtil.register(mContext);
        View view = inflater.inflate(R.layout.dialog_nest_name, container, false);
        final EditText etNum = view.findViewById(R.id.et_num);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        Bundle arguments = getArguments();
        if (null != arguments) {
            ukey = arguments.getString("ukey");
            String title = arguments.getString("title");
            if (!StringUtil.isBlank(title)) {
                etNum.setText(title);
                // The cursor goes to the end of the title but never past 25: a 30-character title
                // puts it at 25, a 10-character one at 10.
                int length = title.length();
                if (length > 25) {
                    etNum.setSelection(25);
                } else {
                    etNum.setSelection(length);
                }
            }
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPoint("own_cp_editName_cancel");
                hideKeyboard();
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Appending "" turns the Editable into a String for the empty check and the
                // request body.
                String nestName = etNum.getText() + "";
                if (!TextUtils.isEmpty(nestName)) {
                    // The common parameters from the host activity are extended with the key and
                    // the new name; the reply arrives in mCallback under INT_NEST_NAME.
                    HashMap<String, String> baseParams = mContext.getBaseParams();
                    baseParams.put("ukey", ukey);
                    baseParams.put("space_name", nestName);
                    startHttp("POST", InterfaceAddress.URL_NEST_NAME, baseParams, INT_NEST_NAME);
                } else {
                    mContext.showToast(getStrRes(R.string.qingshurucpkongjianm));
                }
                // This tracking point fires on every OK tap, also when the name was empty and no
                // request went out.
                goPoint("own_cp_editName_secuss");
            }
        });
        etNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPoint("own_cp_editName_input");
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params;
        if (window != null) {
            params = window.getAttributes();
            // The window is a fixed 174dp high, full width and centered; these attributes are
            // applied in onStart, after the dialog window exists.
            params.height = SizeUtils.dp2px(174);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;  //宽度填满屏幕
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtil.unregister(mContext);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // After the normal dismiss, dismissAllowingStateLoss is also called, so closing works even
        // after the host's state has been saved.
        this.dismissAllowingStateLoss();
    }


    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The dialog's own window token is used because the keyboard belongs to the edit field
            // inside that window; without a dialog or window nothing is hidden.
            if (imm != null && getDialog() != null && getDialog().getWindow() != null) {
                imm.hideSoftInputFromWindow(getDialog().getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
