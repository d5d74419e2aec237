/*
 * A sheet pinned to the bottom of the screen that lists game entries in a three-column grid and
 * passes the tapped entry to a callback set by the caller. The caller sets the list and callback
 * before showing it. onCreate builds the grid from whatever list is held at that moment. onStart
 * stretches the window to full width at the bottom and adds the slide animation. A tap closes the
 * sheet only when a callback is registered.
 */
package com.lorrotro.sweetchat.room.flag.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.BottomGameCallBack;
import com.lorrotro.sweetchat.model.BottomGameModel;
import com.lorrotro.sweetchat.room.flag.adapter.BottomGameAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.util.List;

public class HBottomGameDialog extends Dialog {
    /**
     * This list is read only in onCreate, so setting it after the dialog has first been created
     * does not change the grid.
     */
    private List<BottomGameModel> open_games;
    private BaseActivity mActivity;
    private BottomGameCallBack callBack;

    public HBottomGameDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // requestFeature has to run before setContentView at the end of onCreate, because
            // Android throws once content has been added.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));//去除矩形背景
        }
        // The layout is inflated with no parent, so its root layout parameters are dropped; the
        // window size is set in onStart instead.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_bottom_game, null);
        RecyclerView rvBtn = (RecyclerView) inflate.findViewById(R.id.rv_btn);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        // The spacing is 10 dp, turned into pixels for the current screen density.
        rvBtn.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvBtn.setLayoutManager(gridLayoutManager);
        BottomGameAdapter adapter = new BottomGameAdapter(mActivity);
        // This wraps the caller's callback. If no callback was set, a tap is ignored and the sheet
        // stays open.
        adapter.setCallBack(new BottomGameCallBack() {
            @Override
            public void select(String name, String str) {
                if (callBack != null) {
                    callBack.select(name, str);
                    dismiss();
                }
            }
        });
        // If setOpen_games was never called, this passes null to the adapter.
        adapter.setNewData(open_games);
        rvBtn.setAdapter(adapter);
        setContentView(inflate);


    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                if (lp != null) {
                    // WRAP_CONTENT height, MATCH_PARENT width and BOTTOM gravity together give a
                    // full-width sheet on the bottom edge. onStart runs on every show, so these
                    // are applied again each time.
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.BOTTOM;
                    dialogWindow.setAttributes(lp);
                }
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//添加动画
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCallBack(BottomGameCallBack callBack) {
        this.callBack = callBack;
    }

    public void setOpen_games(List<BottomGameModel> open_games) {
        this.open_games = open_games;
    }
}
