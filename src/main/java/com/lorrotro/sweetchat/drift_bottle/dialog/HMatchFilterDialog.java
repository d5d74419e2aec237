/*
 * Shows a bottom-anchored dialog fragment for picking a gender filter from three mutually
 * exclusive options, held as a string code in mSex. Each option tap updates the code and the
 * selected states, then reports the code at once through pointClick. The ok button reports the
 * code again through filter, together with a fixed "0", and closes. setmSex must be called before
 * the view is created for the matching option to appear preselected.
 */
package com.lorrotro.sweetchat.drift_bottle.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.drift_bottle.inter.BottleFilterCallBack;

public class HMatchFilterDialog extends DialogFragment {

    private BottleFilterCallBack filterCallBack;

    /**
     * The option handlers set "0" for unlimited, "1" for male and "2" for female; it starts at
     * "0".
     */
    private String mSex = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));//背景透明
        }
        View view = inflater.inflate(R.layout.dialog_match_filter, container, false);
        TextView unlimitedTv = view.findViewById(R.id.tv_unlimited);
        TextView maleTv = view.findViewById(R.id.tv_male);
        TextView femaleTv = view.findViewById(R.id.tv_female);
        TextView okTv = view.findViewById(R.id.tv_ok);
        // Any value other than "1" or "2", including null, highlights unlimited; mSex itself is
        // left as is, so setmSex("3") shows unlimited but ok reports "3" unless an option is
        // tapped.
        if ("1".equals(mSex)) {
            maleTv.setSelected(true);
        } else if ("2".equals(mSex)) {
            femaleTv.setSelected(true);
        } else {
            unlimitedTv.setSelected(true);
        }

        // Each handler deselects the other two before selecting its own, which keeps exactly one
        // option selected.
        unlimitedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSex = "0";
                maleTv.setSelected(false);
                femaleTv.setSelected(false);
                unlimitedTv.setSelected(true);
                if (filterCallBack != null) {
                    filterCallBack.pointClick(mSex);
                }
            }
        });

        maleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSex = "1";
                femaleTv.setSelected(false);
                unlimitedTv.setSelected(false);
                maleTv.setSelected(true);
                if (filterCallBack != null) {
                    filterCallBack.pointClick(mSex);
                }
            }
        });

        femaleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSex = "2";
                unlimitedTv.setSelected(false);
                maleTv.setSelected(false);
                femaleTv.setSelected(true);
                if (filterCallBack != null) {
                    filterCallBack.pointClick(mSex);
                }
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterCallBack != null) {
                    // The second argument is always the literal "0".
                    filterCallBack.filter(mSex, "0");
                }
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 221dp tall, full width and anchored to the bottom edge.
            params.height = SizeUtils.dp2px(221);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissAllowingStateLoss();
    }

    public void setFilterCallBack(BottleFilterCallBack filterCallBack) {
        this.filterCallBack = filterCallBack;
    }

    public void setmSex(String mSex) {
        this.mSex = mSex;
    }
}
