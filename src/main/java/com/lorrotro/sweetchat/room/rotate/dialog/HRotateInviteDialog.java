/*
 * Shows a dialog with a five-column grid of mic places, where the user picks players to invite to
 * a rotate game, and reports the choice through a PokerStartCallBack. The caller sets the models,
 * an initiate value and the callback before showing the dialog. onCreate inflates and binds the
 * layout and wires the buttons; each onStart passes the initiate value to the adapter, clears its
 * selection and reloads the models. Confirming joins the selected places into two ###-separated
 * strings and calls start with 0, while cancelling calls start with 1 and empty strings. While
 * started, the dialog listens on the event bus and closes itself on a poker start or rotate end
 * event.
 */
package com.lorrotro.sweetchat.room.rotate.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PokerStartCallBack;
import com.lorrotro.sweetchat.event.PokerStartsEvent;
import com.lorrotro.sweetchat.event.RotateEndEvent;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.room.rotate.adapter.RotateInviteAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rotate游戏-发起邀请弹框
 */

public class HRotateInviteDialog extends Dialog{

    RecyclerView rvList;
    TextView tvDetermine;
    TextView tvCancel;
    LinearLayout llAll;

    /**
     * Passed to the adapter on every onStart, and stays -1 until setInitiate is called.
     */
    private int initiate = -1;
    private BaseActivity mActivity;
    private PokerStartCallBack callBack;
    /**
     * The adapter's selected indexes are positions in this list, so it must be the same list that
     * is loaded into the adapter.
     */
    private List<MicPlaceModel> models;
    private RotateInviteAdapter mAdapter;

    public HRotateInviteDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_rotate_invite, null);
        // Fills the four view fields through the generated binder, which must happen before the
        // listeners below use them.
        ButterKnife.bind(this, view);

        rvList.setLayoutManager(new GridLayoutManager(mActivity, 5));
        rvList.setHasFixedSize(true);
        mAdapter = new RotateInviteAdapter(mActivity);
        mAdapter.bindToRecyclerView(rvList);

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Holds the positions of the selected grid items. With fewer than two
                    // selected, a toast is shown and the dialog stays open.
                    Set<Integer> bitList = mAdapter.getBitList();
                    if(bitList != null) {
                        if(bitList.size() < 2) {
                            mActivity.showToast(mActivity.getString(R.string.poker_start_fail_one));
                        }else {
                            // If no callback is set, a valid selection does nothing and the dialog
                            // stays open.
                            if(callBack != null) {
                                StringBuilder userIdBuilder = new StringBuilder();
                                StringBuilder micNumBuilder = new StringBuilder();
                                // The set's iteration order fixes the order of both strings, and
                                // the ids and mic numbers stay paired position by position.
                                for (Integer integer : bitList) {
                                    MicPlaceModel model = models.get(integer);
                                    userIdBuilder.append(model.getMic_wowo_id()).append("###");
                                    // Mic numbers are sent one-based, so a model with mic_num 0 is
                                    // sent as 1.
                                    micNumBuilder.append(model.getMic_num() + 1).append("###");
                                }
                                String userIds = userIdBuilder.toString();
                                int length = userIds.length();
                                // Removes the trailing separator: for ids 12 and 34 the builder
                                // holds "12###34###", which is trimmed to "12###34".
                                if(length > 3 && userIds.endsWith("###")) {
                                    userIds = userIds.substring(0, length - 3);
                                }
                                String number = micNumBuilder.toString();
                                int numberLength = number.length();
                                if(numberLength > 3 && number.endsWith("###")) {
                                    number = number.substring(0, numberLength - 3);
                                }
                                // A first argument of 0 marks a confirmed invite.
                                callBack.start(0, number, userIds);
                                HRotateInviteDialog.this.dismiss();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first argument of 1 marks a cancellation. The callback must already be set,
                // because it is called here without a check.
                callBack.start(1, "", "");
                HRotateInviteDialog.this.dismiss();
            }
        });

        // The window feature was requested above, before any content was set, as requestFeature
        // requires.
        setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog registers on every start and unregisters in onStop, so it receives events
        // only while started.
        EventUtil.register(this);
        try {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams != null) {
                    // Makes the window full width, as tall as its content and centred. This is
                    // applied on each start.
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.CENTER;
                    window.setAttributes(layoutParams);
                }
            }

            mAdapter.setInitiate(initiate);
            if(models != null) {
                // The selection is cleared before new data is set, so every showing starts with
                // nothing selected. If models is null, the adapter keeps its previous data.
                mAdapter.clearBitList();
                mAdapter.setNewData(models);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pokerStartEvent(PokerStartsEvent event) {
        try {
            // Dismisses only while the dialog is showing and the activity is not finishing.
            if(!mActivity.isFinishing() && this.isShowing()) {
                this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateEndEvent(RotateEndEvent event) {
        try {
            if(!mActivity.isFinishing() && this.isShowing()) {
                this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInitiate(int initiate) {
        this.initiate = initiate;
    }

    /**
     * Keeps the list itself, which is read in onStart and again when confirming.
     */
    public void setModels(List<MicPlaceModel> models) {
        this.models = models;
    }

    public void setCallBack(PokerStartCallBack callBack) {
        this.callBack = callBack;
    }

}
