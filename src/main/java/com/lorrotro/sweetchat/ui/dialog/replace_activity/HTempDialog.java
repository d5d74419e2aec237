/*
 * A full-screen dialog that shows the activity_online_user_list layout. The constructor inflates
 * and binds that layout and sets a white status bar with dark icons. onCreate puts the view in
 * place, and show() resizes the window so it can take focus and open the soft keyboard.
 */
package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseActivityDialog;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.gyf.immersionbar.ImmersionBar;

public class HTempDialog extends BaseActivityDialog {

    private View mView = null;

    public HTempDialog(BaseActivity mContext,String from_wowoid, String to_wowoid, int roomid, RoomModel roomModel) {
        super(mContext);
        // The view is inflated here, before onCreate, so mView is ready when setContentView runs.
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_online_user_list, null);
        ButterKnife.bind(this, mView);
        ImmersionBar.with(mContext, this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the host activity has no window, onCreate returns early and no content view is set.
        if (mContext.getWindow() == null) {
            return;
        }

        setContentView(mView);
        EditText editText = new EditText(mContext);
        setView(editText);






    }

    @Override
    public void show() {
        super.show();

        // The window is set up after super.show(), so these layout and flag changes apply to the
        // window that is now on screen.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog take focus and
        // work with the input method; SOFT_INPUT_STATE_VISIBLE then asks for the keyboard to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }


    @Override
    public void initListener() {
    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initAdapter() {

    }


}
