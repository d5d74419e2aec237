/*
 * Shows a bottom sheet of admin action buttons laid out four to a row. The view is inflated and
 * bound in the constructor, attached as content in onCreate, and the window is sized and placed in
 * show.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.model.chatroom.BtnInfoModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.BtnAdminMenuAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.util.List;

/**
 * 管理员功能盘
 */
public class HAdminMenuDialog extends BaseDialog {

    private View mView;
    @Bind(R.id.rv_btn)
    RecyclerView rvBtn;

    BtnAdminMenuAdapter mAdapter;

    public HAdminMenuDialog(BaseActivity context, List<BtnInfoModel> list) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_admin_menu, null);
        ButterKnife.bind(this, mView);
        // The adapter receives this dialog along with the button list.
        mAdapter = new BtnAdminMenuAdapter(mContext, list, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        // Three of the four spacing values are zero; the fourth is 10 dp converted to pixels.
        rvBtn.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvBtn.setLayoutManager(gridLayoutManager);
        rvBtn.setAdapter(mAdapter);

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the host activity has no window, onCreate returns early, so the content view and
        // the cancel settings are not applied.
        if (mContext.getWindow() == null) {
            return;
        }

        // The sheet closes on a tap outside it or on the back key.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);

    }

    @Override
    public void show() {
        // Window settings are applied after super.show() so they act on the shown window.
        // They give a full-width sheet anchored to the bottom.
        super.show();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);//设置在底部
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//设置动画
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置宽高
    }


}
