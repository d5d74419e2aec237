/*
 * Shows a bottom-anchored dialog with the end result of a dice round and the winners' avatars
 * split over two horizontal rows. The caller sets the winner list, winning type and dice number
 * through the setters before showing it, because onCreate reads them once to fill the text and the
 * rows. The dialog closes after four seconds, on the close button, on a touch outside, or when a
 * dice-end or invite event arrives; dismiss cancels the pending timer and releases the bindings
 * and event registration.
 */
package com.lorrotro.sweetchat.room.dice.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorrotro.sweetchat.event.GameDiceEndEvent;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.room.dice.adapter.DiceResultAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 摇骰子结束后，结果弹窗
 */

public class HDiceResultDialog extends Dialog {

    private BaseActivity mActivity;

    // 关闭
    ImageView ivClose;
    ImageView ivTitle;
    TextView tvResult;
    RecyclerView rvOne;
    RecyclerView rvTwo;

    RelativeLayout rlAll; // 整个布局

    // 以下 为 弹窗 数据
    private List<DiceUserModel> win_user; // 胜利用户
    private String bet_type; // 胜利类型
    private String diceNum; // 温馨提示内 的 骰子点数

    private Handler mHandler;

    public HDiceResultDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(true); // 点击外部可，取消

        // 去掉默认dialog弹出的背景边框
        if (dialogWindow != null) {
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }

        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_dice_result, null);

        // Binding and event registration come first because every step below reads the bound
        // fields, and dismiss later undoes both.
        ButterKnife.bind(this, contentView);
        EventUtil.register(this);

        try {
            LinearLayoutManager linearLayoutManager;
            linearLayoutManager = new LinearLayoutManager(mActivity);
            // Each list gets its own horizontal layout manager, since one layout manager can serve
            // only one RecyclerView.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvOne.setLayoutManager(linearLayoutManager);
            rvOne.setHasFixedSize(true);

            linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTwo.setLayoutManager(linearLayoutManager);
            rvTwo.setHasFixedSize(true);

            // The text is set only when both values are present; otherwise the layout's own text
            // stays. diceNum fills the first placeholder of dice_result_one and bet_type the
            // second, followed by dice_result_two on a new line.
            if (bet_type != null && diceNum != null) {
                String result = mActivity.getString(R.string.dice_result_one, diceNum, bet_type) + "\n" + mActivity.getString(R.string.dice_result_two);
                tvResult.setText(result);
            }

            setRv();

            // 关闭
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // Closes the dialog 4000 ms after creation on the thread that ran onCreate; dismiss
            // removes this pending runnable so it cannot fire after a manual close.
            mHandler = new Handler();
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

        setContentView(contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            lp.y = SizeUtils.dp2px(50);
            lp.gravity = Gravity.BOTTOM; // 下
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        // Clearing the queue with a null token removes every pending callback, including the
        // auto-close, and nulling the field makes a second dismiss skip this step.
        super.dismiss();
        try {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            ButterKnife.unbind(this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRv() {
        try {
            // With no winners, no adapter is attached and both rows keep their default state.
            // Otherwise 5 or 6 winners put 3 on row one, 7 or 8 put 4, and 9 or 10 put 5, with the
            // rest on row two. Example: 7 winners show 4, then 3.
            if (win_user != null && win_user.size() > 0) {
                DiceResultAdapter mAdapterOne = new DiceResultAdapter(mActivity);
                mAdapterOne.bindToRecyclerView(rvOne);
                DiceResultAdapter mAdapterTwo = new DiceResultAdapter(mActivity);
                mAdapterTwo.bindToRecyclerView(rvTwo);

                // 用户列表
                List<DiceUserModel> listOne; // 第一行
                List<DiceUserModel> listTwo; // 第二行
                // Counts above ten match no case, so both adapters stay empty and rvTwo keeps its
                // visibility from the layout.
                switch (win_user.size()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        mAdapterOne.setNewData(win_user); // 设置数据
                        rvTwo.setVisibility(View.GONE); // rv二隐藏
                        break;
                    case 5:
                    case 6:
                        // subList returns views of win_user, not new lists.
                        listOne = win_user.subList(0, 3);
                        listTwo = win_user.subList(3, win_user.size());
                        mAdapterOne.setNewData(listOne); // 设置数据
                        mAdapterTwo.setNewData(listTwo); // 设置数据
                        rvTwo.setVisibility(View.VISIBLE); // rv二 显示
                        break;
                    case 7:
                    case 8:
                        listOne = win_user.subList(0, 4);
                        listTwo = win_user.subList(4, win_user.size());
                        mAdapterOne.setNewData(listOne); // 设置数据
                        mAdapterTwo.setNewData(listTwo); // 设置数据
                        rvTwo.setVisibility(View.VISIBLE); // rv二 显示
                        break;
                    case 9:
                    case 10:
                        listOne = win_user.subList(0, 5);
                        listTwo = win_user.subList(5, win_user.size());
                        mAdapterOne.setNewData(listOne); // 设置数据
                        mAdapterTwo.setNewData(listTwo); // 设置数据
                        rvTwo.setVisibility(View.VISIBLE); // rv二 显示
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摇骰子结束
     *
     * @param event 自定义Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameDiceEndEvent(GameDiceEndEvent event) {
        try {
            // Runs on the main thread and closes the dialog only while it is showing, which also
            // cancels the four-second timer through dismiss.
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接到跨房间邀请弹框，或，自己邀请用户成功弹框，关闭界面
     *
     * @param eventAction 自定义Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameInviteEvent(GameInviteEvent eventAction) {
        try {
            // An invite event closes the result dialog the same way.
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before show; the value fills the second placeholder of the result text.
     */
    public void setBet_type(String bet_type) {
        this.bet_type = bet_type;
    }

    public void setWin_user(List<DiceUserModel> win_user) {
        this.win_user = win_user;
    }

    public void setDiceNum(String diceNum) {
        this.diceNum = diceNum;
    }
}
