/*
 * Shows the winners of a box game in a dialog near the bottom of the screen, then closes it after
 * four seconds or when the close icon is tapped. The caller sets the winner list with setWin_user
 * before the first show. onCreate binds the views, sets up two horizontal rows and fills them
 * through setRv. dismiss cancels the pending auto-close and unbinds the views.
 */
package com.lorrotro.sweetchat.room.box.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.room.box.adapter.BoxGameResultAdapter;

import java.util.List;

public class BoxResultDialog extends Dialog {

    private BaseActivity mActivity;
    ImageView ivTitle;
    TextView tvResult;
    RecyclerView rvOne;
    RecyclerView rvTwo;
    RelativeLayout rlAll;
    ImageView ivClose;
    /**
     * Read only inside setRv, which runs from onCreate, so a list set after the dialog is first
     * created is not displayed.
     */
    private List<DiceUserModel> win_user;

    private Handler mHandler;

    public BoxResultDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        setCanceledOnTouchOutside(true);
        if (window != null) {
            // requestFeature has to come before setContentView, which is why the content is
            // attached only at the end of onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
            // background is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View root = LayoutInflater.from(mActivity).inflate(R.layout.dialog_box_result, null);
        // Binding runs against the detached root, so the view fields are usable before
        // setContentView is called.
        ButterKnife.bind(this, root);
        try {

            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvOne.setLayoutManager(layoutManager);
            rvOne.setHasFixedSize(true);

            LinearLayoutManager layoutManager2 = new LinearLayoutManager(mActivity);
            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTwo.setLayoutManager(layoutManager2);
            rvTwo.setHasFixedSize(true);


            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // setRv runs after both layout managers are set, because the adapters bind to these
            // RecyclerViews.
            setRv();

            // close automatically after 4 seconds
            mHandler = new Handler();
            // A Handler created without a Looper uses the calling thread's looper, so the delayed
            // dismiss runs on the same thread as onCreate.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 4000L);
        } catch (Exception e) {
            // Any failure in the setup above is only logged, and the root view is still attached
            // below.
            e.printStackTrace();
        }

        this.setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams layoutParams = win.getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // With BOTTOM gravity, y is measured up from the bottom edge, so the dialog sits 50 dp
            // above it.
            layoutParams.y = SizeUtils.dp2px(50);
            layoutParams.gravity = Gravity.BOTTOM;
            win.setAttributes(layoutParams);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        try {

            if (mHandler != null) {
                // Removes the pending four-second dismiss so it cannot run after a manual close.
                // Nulling the handler makes a second dismiss skip this step.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }

            // Unbinding sets all six view fields to null through the generated binder's unbind.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // splits the winners over one or two rows depending on their count
    private void setRv() {

        try {
            // A null or empty list leaves both rows without adapters.
            if (win_user != null && win_user.size() > 0) {

                BoxGameResultAdapter adapter = new BoxGameResultAdapter(mActivity);
                adapter.bindToRecyclerView(rvOne);

                BoxGameResultAdapter adapter2 = new BoxGameResultAdapter(mActivity);
                adapter2.bindToRecyclerView(rvTwo);

                // Sizes 5 to 10 put 3, 4 or 5 winners in the first row and the rest in the second.
                // For example, 7 winners give indexes 0 to 3 in row one and 4 to 6 in row two. A
                // size above 10 matches no case, so both adapters stay empty.
                switch (win_user.size()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        adapter.setNewData(win_user);

                        rvTwo.setVisibility(View.GONE);
                        break;
                    case 5:
                    case 6:
                        // subList returns views backed by win_user rather than copies.
                        List<DiceUserModel> list0_2 = win_user.subList(0, 3);
                        List<DiceUserModel> list3_5 = win_user.subList(3, win_user.size());
                        adapter.setNewData(list0_2);
                        adapter2.setNewData(list3_5);

                        rvTwo.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                    case 8:
                        List<DiceUserModel> list0_3 = win_user.subList(0, 4);
                        List<DiceUserModel> list4_6 = win_user.subList(4, win_user.size());
                        adapter.setNewData(list0_3);
                        adapter2.setNewData(list4_6);

                        rvTwo.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                    case 10:
                        List<DiceUserModel> list0_4 = win_user.subList(0, 5);
                        List<DiceUserModel> list5_7 = win_user.subList(5, win_user.size());
                        adapter.setNewData(list0_4);
                        adapter2.setNewData(list5_7);

                        rvTwo.setVisibility(View.VISIBLE);
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before show, because the list is consumed when onCreate runs.
     */
    public void setWin_user(List<DiceUserModel> win_user) {
        this.win_user = win_user;
    }
}
