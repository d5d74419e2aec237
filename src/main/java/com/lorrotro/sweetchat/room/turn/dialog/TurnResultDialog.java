/*
 * Shows a popup of winning users in up to two horizontal rows. It closes on the close icon, on an
 * outside touch, or by itself after four seconds. The winners list must be set before the first
 * show, because onCreate binds the views, builds both rows and fills them once through setRv.
 * dismiss cancels the pending auto-close and unbinds the views.
 */
package com.lorrotro.sweetchat.room.turn.dialog;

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

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.room.box.adapter.BoxGameResultAdapter;

import java.util.List;

public class TurnResultDialog extends Dialog {
    private BaseActivity mActivity;
    /**
     * Package-private so the ViewBinder in this package can assign them; null before bind and
     * after dismiss.
     */
    ImageView ivTitle;
    TextView tvResult;
    RecyclerView rvOne;
    RecyclerView rvTwo;
    RelativeLayout rlAll;
    ImageView ivClose;
    /**
     * Set through setWin_user; setRv splits it into rows by its size.
     */
    private List<DiceUserModel> win_user;
    /**
     * Created in onCreate to run the delayed auto-close and cleared in dismiss.
     */
    private Handler mHandler;

    public TurnResultDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(true);
        if (dialogWindow != null) {
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_turn_result, null);
        // Binding against the inflated view works before setContentView, so the fields are usable
        // in the setup that follows.
        ButterKnife.bind(this, view);
        try {
            LinearLayoutManager mLayoutManagerOne = new LinearLayoutManager(mActivity);
            // Each row gets its own horizontal layout manager, because a LayoutManager can be
            // attached to only one RecyclerView.
            mLayoutManagerOne.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvOne.setLayoutManager(mLayoutManagerOne);
            rvOne.setHasFixedSize(true);
            LinearLayoutManager mLayoutManagerTwo = new LinearLayoutManager(mActivity);
            mLayoutManagerTwo.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTwo.setLayoutManager(mLayoutManagerTwo);
            rvTwo.setHasFixedSize(true);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            setRv();
            // The no-argument Handler uses the looper of the thread running onCreate, the main
            // thread, so the delayed dismiss runs on the UI thread.
            mHandler = new Handler();
            // After 4000 ms the dialog closes itself, unless dismiss has already run and removed
            // this callback.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (mHandler != null) {
                // Passing null removes every pending runnable and message, so a manual close
                // cancels the timer. Nulling the field makes a second dismiss skip this block.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            // Releases the bound views through the ViewBinder; from here on the view fields are
            // null.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRv() {
        try {
            // A null or empty list leaves both rows without data.
            if (win_user != null && win_user.size() > 0) {
                // Both adapters are bound before the split, so the second row has an adapter even
                // when it stays hidden.
                BoxGameResultAdapter adapterOne = new BoxGameResultAdapter(mActivity);
                adapterOne.bindToRecyclerView(rvOne);
                BoxGameResultAdapter adapterTwo = new BoxGameResultAdapter(mActivity);
                adapterTwo.bindToRecyclerView(rvTwo);
                // Worked case: 7 winners match case 7, so items 0 to 3 go to the first row and
                // items 4 to 6 to the second. A size above 10 matches no case, so neither adapter
                // gets data and rvTwo keeps its layout visibility.
                switch (win_user.size()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        adapterOne.setNewData(win_user);
                        // Up to four winners fit in one row, and the second row is hidden.
                        rvTwo.setVisibility(View.GONE);
                        break;
                    case 5:
                    case 6:
                        // subList returns views backed by win_user, so the rows show the same
                        // objects without copying them.
                        List<DiceUserModel> listOne = win_user.subList(0, 3);
                        List<DiceUserModel> listTwo = win_user.subList(3, win_user.size());
                        adapterOne.setNewData(listOne);
                        adapterTwo.setNewData(listTwo);
                        rvTwo.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                    case 8:
                        List<DiceUserModel> listOneB = win_user.subList(0, 4);
                        List<DiceUserModel> listTwoB = win_user.subList(4, win_user.size());
                        adapterOne.setNewData(listOneB);
                        adapterTwo.setNewData(listTwoB);
                        rvTwo.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                    case 10:
                        List<DiceUserModel> listOneC = win_user.subList(0, 5);
                        List<DiceUserModel> listTwoC = win_user.subList(5, win_user.size());
                        adapterOne.setNewData(listOneC);
                        adapterTwo.setNewData(listTwoC);
                        rvTwo.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWin_user(List<DiceUserModel> win_user) {
        this.win_user = win_user;
    }
}
