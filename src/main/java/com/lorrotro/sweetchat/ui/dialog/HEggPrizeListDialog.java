/*
 * Lists several egg-draw prizes in a two-column grid inside a transparent dialog that is full
 * width and as tall as its content, and closes only through the tvDefine image. Its view fields
 * carry no annotations; the matching $$ViewBinder fills them when onCreate calls ButterKnife.bind.
 * The list passed to setEggModels is read in onStart, so it must be set before the dialog is
 * shown.
 */
package com.lorrotro.sweetchat.ui.dialog;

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
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.ui.adapter.EggResultAdapter;

import java.util.List;

public class HEggPrizeListDialog extends BaseDialog {
    /**
     * Set by the binder during onCreate and null before it.
     */
    RecyclerView rvList;
    RelativeLayout flTen;
    ImageView tvDefine;
    View mRootView;
    private List<EggModel> eggModels;
    private String eggHammer;

    public HEggPrizeListDialog(BaseActivity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        if (window != null) {
            // Called before setContentView at the end of onCreate, as Android requires for window
            // features.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_egg_prize_list, null);
        ButterKnife.bind(this, mRootView);
        tvDefine.setOnClickListener(new View.OnClickListener() {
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
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.dialog_scale_anim_egg;
            // WRAP_CONTENT height sizes the window to the grid, unlike the full-screen
            // single-prize dialog.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;

            window.setAttributes(layoutParams);
        }
        // A null or empty list leaves the RecyclerView without adapter or layout manager, so
        // nothing is drawn. With five models, the two-column grid shows three rows, and the last
        // row holds one item.
        if (eggModels != null && eggModels.size() > 0) {
            EggResultAdapter eggResultAdapter = new EggResultAdapter(eggModels, mContext);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            rvList.setLayoutManager(gridLayoutManager);
            rvList.setHasFixedSize(true);
            rvList.setAdapter(eggResultAdapter);
        }
    }

    @Override
    public void initNetCallback() {

    }

    public void setEggModels(List<EggModel> eggModels) {
        this.eggModels = eggModels;
    }

    public void setEggHammer(String eggHammer) {
        this.eggHammer = eggHammer;
    }
}
