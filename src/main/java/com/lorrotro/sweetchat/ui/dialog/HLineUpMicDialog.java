/*
 * Shows a bottom sheet that lists LineUpModel entries with a count line and, for some users, a
 * button to join or leave. The constructor does all the setup: it inflates and binds the layout,
 * fixes the count text, decides whether the button shows and what it says, wires the clicks and
 * attaches a LineUpAdapter. onCreate installs the view and show sizes the window. A button click
 * does not edit the list itself; it posts a LineUpDownEvent through EventUtil and closes the
 * dialog.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.event.chatroom.LineUpDownEvent;
import com.lorrotro.sweetchat.model.chatroom.LineUpModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.LineUpAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HLineUpMicDialog extends BaseDialog {
    /**
     * 是否在排队列表中
     */
    boolean is_in_line = false;

    public boolean boss_sitdown = false;

    private View mView;

    /**
     * These view fields are filled by HLineUpMicDialog$$ViewBinder during ButterKnife.bind in the
     * constructor and are null before that call.
     */
    TextView tvLineupNum;
    RecyclerView rvList;
    TextView tvBtnLineup;
    LinearLayout llNoData;
    RelativeLayout rlClose;
    RelativeLayout rlAll;
    BaseActivity mActivity;

    /**
     * Holds the caller's list when it has entries; a null or empty argument is replaced with a new
     * empty ArrayList, so every later size call and the adapter see a non-null list.
     */
    List<LineUpModel> list;
    LineUpAdapter mAdapter;

    public HLineUpMicDialog(final BaseActivity mActivity, List<LineUpModel> list, boolean boss_sitdown) {
        super(mActivity);

        this.mActivity = mActivity;

        this.list = list;

        this.boss_sitdown = boss_sitdown;

        // Inflated with no parent because the view only becomes the content in onCreate;
        // ButterKnife.bind has to follow the inflation and come before any view field is used.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_lineup_mic, null);
        ButterKnife.bind(this, mView);

        // With entries, the count line is one string resource followed by the size, for example
        // three entries give that text followed by "3". Otherwise a different resource is shown
        // with no number.
        if (this.list != null && this.list.size() > 0) {
            tvLineupNum.setText(mContext.getStrRes(R.string.dangqianpaiduirenshu_8179690479ffa96e6b2659eb24f068ec) + this.list.size());
        } else {
            this.list = new ArrayList<>();
            tvLineupNum.setText(getStrRes(R.string.dangqianpaiduirenshu));
        }

        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The button shows only when the user's identity is neither "master" nor "admin" and the
        // mic identity equals -1. Every other user gets it hidden with no click handlers set on
        // it.
        if (!mContext.getUser_2().getIdentity().equals("master") && !mContext.getUser_2().getIdentity().equals("admin") && mContext.getUser_2().getMic_identity() == -1) {
            tvBtnLineup.setVisibility(View.VISIBLE);

            // The user counts as listed when any entry has the same wowo_id. The loop does not
            // stop early, so duplicate entries only set the flag again.
            for (int i = 0; i < this.list.size(); i++) {
                if (mContext.getUser_2().getWowo_id().equals(this.list.get(i).getWowo_id())) {
                    is_in_line = true;
                }
            }

            if (is_in_line) {
                tvBtnLineup.setText(mContext.getStrRes(R.string.quxiaopaidui_3a45a0ed939aa4ad6883b31654dd19b7));
            } else {
                tvBtnLineup.setText(mContext.getStrRes(R.string.mashangpaidui_3b95feb26b548557747a2575e9fb0709));
            }

            rlClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            tvBtnLineup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a new UserModel that copies only the profile and level fields, so the
                    // event carries this snapshot rather than the activity's user object.
                    UserModel user_2 = mActivity.getUser_2();

                    UserModel model = new UserModel();
                    model.setWowo_id(user_2.getWowo_id());
                    model.setNickname(user_2.getNickname());
                    model.setAge_group(user_2.getAge_group());
                    model.setSex(user_2.getSex());
                    model.setIcon_url(user_2.getIcon_url());

                    model.setCharm_level(user_2.getCharm_level());
                    model.setOnline_level(user_2.getOnline_level());
                    model.setWealth_level(user_2.getWealth_level());
                    model.setCharm_level_img(user_2.getCharm_level_img());
                    model.setOnline_level_img(user_2.getOnline_level_img());
                    model.setWealth_level_img(user_2.getWealth_level_img());

                    // A listed user posts the event with false. An unlisted user posts it with
                    // true only while the list holds fewer than 30 entries; at 30 a toast shows
                    // instead. The dialog closes in every case.
                    if (is_in_line) {
                        EventUtil.post(new LineUpDownEvent(false, model));
                    } else {
                        if (HLineUpMicDialog.this.list != null && HLineUpMicDialog.this.list.size() < 30) {
                            EventUtil.post(new LineUpDownEvent(true, model));
                        } else {
                            showToast(getStrRes(R.string.paiduirenshuyiman));
                        }
                    }

                    dismiss();
                }
            });
        } else {
            tvBtnLineup.setVisibility(View.GONE);
        }

        // Shows either the list or the empty-state layout, depending on whether it has any
        // entries.
        if (this.list != null && this.list.size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }

        // The adapter receives the same list object and this dialog.
        mAdapter = new LineUpAdapter(mContext, this.list, this);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void initNetCallback() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check reads mContext's window; when it is null, onCreate returns before
        // setContentView.
        Window dialogWindow = mContext.getWindow();
        if (dialogWindow == null) {
            return;
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        // The window is configured after super.show so that the window exists. It is anchored at
        // the bottom, uses the sheet animation and fills the screen in both directions.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
