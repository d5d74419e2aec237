/*
 * A centered dialog that shows the results of a ten-draw as a two-column grid, with a header and
 * background chosen by the hammer type. Views are bound once in onCreate through the generated
 * binder and never unbound here, so each later onStart reuses the same fields. onStart reads the
 * list and hammer type set through the setters, so both must be set before show to take effect on
 * that show. Touching outside does not close it; the two buttons only dismiss.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.ui.adapter.BoxResultAdapter;

import java.util.List;

public class HBoxTenDialog extends Dialog {
    private BaseActivity mActivity;
    private View mRootView;

    /**
     * These fields are package-private rather than private so the generated binder in the same
     * package can assign them.
     */
    ImageView ivBgOne;
    ImageView ivBgTwo;
    ImageView ivTitleOne;
    ImageView ivTitleTwo;
    ImageView tvDefine;
    TextView tvOk;

    RecyclerView rvList;
    RelativeLayout rlTen;

    private List<EggModel> eggModels;
    private String eggHammer;


    public HBoxTenDialog(BaseActivity activity) {
        super(activity);
        mActivity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Outside touches do not close this dialog. The back key still can, since setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
        if (null != window) {
            // This has to come before setContentView below; the zero color gives a transparent
            // window background.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        mRootView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_box_ten, null);
        ButterKnife.bind(this, mRootView);
        tvDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mRootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.dialog_scale_anim_egg;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        // A failure here is printed, and the dialog still shows with whatever was set before it.
        try {
            // Only "magic" shows the first background and title; null or any other value shows the
            // second pair.
            if ("magic".equals(eggHammer)) {
                ivBgTwo.setVisibility(View.INVISIBLE);
                ivTitleTwo.setVisibility(View.INVISIBLE);
                ivBgOne.setVisibility(View.VISIBLE);
                ivTitleOne.setVisibility(View.VISIBLE);
            } else {
                ivBgOne.setVisibility(View.INVISIBLE);
                ivTitleOne.setVisibility(View.INVISIBLE);
                ivBgTwo.setVisibility(View.VISIBLE);
                ivTitleTwo.setVisibility(View.VISIBLE);
            }
            // A null or empty list leaves the grid as it was, with no new adapter. Otherwise a
            // fresh adapter is built on every start, so a changed list appears on the next show.
            if (eggModels != null && eggModels.size() > 0) {
                BoxResultAdapter goldAdapter = new BoxResultAdapter(eggModels, mActivity);
                // A span count of 2 lays results out two per row, so ten results fill five rows.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
                rvList.setLayoutManager(gridLayoutManager);
                rvList.setHasFixedSize(true);
                rvList.setAdapter(goldAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setEggModels(List<EggModel> eggModels) {
        this.eggModels = eggModels;
    }

    public void setEggHammer(String eggHammer) {
        this.eggHammer = eggHammer;
    }
}
