/*
 * Lets the user pick a gold amount and a people count from two drop-down lists and hands both to a
 * PlateStartCallBack when Start is pressed. setModel and setCallBack must come before the first
 * show, since onCreate fills the gold list from the model's coin list and the people list from its
 * people list. Each list opens from its frame and closes when an item is picked, when the other
 * list opens, or on a tap on the root layout; picked values are kept in strGold and strPeople.
 * Start checks that both are set before calling back and closing, and the close button,
 * GamePlateEndEvent and GameInviteEvent also close the dialog.
 */
package com.lorrotro.sweetchat.room.plate.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PlateStartCallBack;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.event.GamePlateEndEvent;
import com.lorrotro.sweetchat.model.PlateStartModel;
import com.lorrotro.sweetchat.room.plate.adapter.PlateStartGoldAdapter;
import com.lorrotro.sweetchat.room.plate.adapter.PlateStartPeopleAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

public class HPlateStartDialog extends Dialog {

    ImageView ivBg;
    ImageView ivTitle;
    ImageView ivClose;
    ImageView ivHelp;
    ImageView ivRank;

    /**
     * Shown and hidden together with rvGold; its visibility is the open/closed state that every
     * click handler checks for the gold list.
     */
    View vGold;
    TextView tvGoldNum;
    FrameLayout flGold;

    View vPeople;
    TextView tvPeopleNum;
    FrameLayout flPeople;

    TextView tvStart;
    RecyclerView rvGold;
    RecyclerView rvPeople;
    RelativeLayout rlAll;

    private BaseActivity mActivity;

    private PlateStartModel model;
    private PlateStartCallBack callBack;

    /**
     * Empty until an item is picked, so Start refuses to proceed; the values are kept exactly as
     * the adapters pass them and are not parsed here.
     */
    private String strGold = "";
    private String strPeople = "";

    public HPlateStartDialog(BaseActivity mActivity) {
        super(mActivity, R.style.dialog_style);
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        android.view.Window window = getWindow();
        if (null != window) {
            // requestFeature must come before any content is set, so setContentView is called
            // last; FLAG_NOT_TOUCH_MODAL lets touches outside the window pass through to the
            // windows behind it.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        // 注意此处使用View:root，这样方便加载根目录root，注意和activity中加载主布局实质的不同
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_plate_start, null);
        // Fills the view fields from the inflated layout through HPlateStartDialog$$ViewBinder,
        // and registers for the two event handlers until dismiss.
        ButterKnife.bind(this, view);
        EventUtil.register(this);
        try {

            // recycler gold
            rvGold.setLayoutManager(new LinearLayoutManager(mActivity));
            rvGold.setHasFixedSize(true);
            PlateStartGoldAdapter plateStartGoldAdapter = new PlateStartGoldAdapter(mActivity);
            plateStartGoldAdapter.setType(1);
            // Only select matters for this adapter callback: it keeps the gold argument, shows it
            // and closes the gold list, ignoring the people argument; help and rank do nothing
            // here.
            plateStartGoldAdapter.setCallBack(new PlateStartCallBack() {
                @Override
                public void select(String gold, String people) {
                    try {
                        strGold = gold;
                        tvGoldNum.setText(gold);

                        vGold.setVisibility(View.GONE);
                        rvGold.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void help() {

                }

                @Override
                public void rank() {

                }
            });
            plateStartGoldAdapter.bindToRecyclerView(rvGold);

            // recycler people
            rvPeople.setLayoutManager(new LinearLayoutManager(mActivity));
            rvPeople.setHasFixedSize(true);
            PlateStartPeopleAdapter plateStartPeopleAdapter = new PlateStartPeopleAdapter(mActivity);
            plateStartPeopleAdapter.setType(1);
            // Mirror of the gold callback, keeping only the people argument and closing the people
            // list.
            plateStartPeopleAdapter.setCallBack(new PlateStartCallBack() {
                @Override
                public void select(String gold, String people) {
                    try {
                        strPeople = people;
                        tvPeopleNum.setText(people);

                        vPeople.setVisibility(View.GONE);
                        rvPeople.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void help() {

                }

                @Override
                public void rank() {

                }
            });
            plateStartPeopleAdapter.bindToRecyclerView(rvPeople);

            // model
            if (null != model) {

                List<String> coin = model.getCoin();
                List<String> people = model.getPeople();
                plateStartGoldAdapter.setNewData(coin);
                plateStartPeopleAdapter.setNewData(people);
            }

            // A tap on the root layout closes whichever list is open.
            rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (vGold.getVisibility() == View.VISIBLE) {

                        vGold.setVisibility(View.GONE);
                        rvGold.setVisibility(View.GONE);
                    }

                    if (vPeople.getVisibility() == View.VISIBLE) {

                        vPeople.setVisibility(View.GONE);
                        rvPeople.setVisibility(View.GONE);
                    }
                }
            });

            flGold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Closing the people list first keeps at most one list open; the gold list
                    // then toggles between open and closed.
                    if (vPeople.getVisibility() == View.VISIBLE) {

                        vPeople.setVisibility(View.GONE);
                        rvPeople.setVisibility(View.GONE);
                    }

                    if (vGold.getVisibility() == View.VISIBLE) {

                        vGold.setVisibility(View.GONE);
                        rvGold.setVisibility(View.GONE);
                    } else {

                        vGold.setVisibility(View.VISIBLE);
                        rvGold.setVisibility(View.VISIBLE);
                    }
                }
            });

            flPeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same order as the gold frame with the roles swapped.
                    if (vGold.getVisibility() == View.VISIBLE) {

                        vGold.setVisibility(View.GONE);
                        rvGold.setVisibility(View.GONE);
                    }

                    if (vPeople.getVisibility() == View.VISIBLE) {

                        vPeople.setVisibility(View.GONE);
                        rvPeople.setVisibility(View.GONE);
                    } else {

                        vPeople.setVisibility(View.VISIBLE);
                        rvPeople.setVisibility(View.VISIBLE);
                    }
                }
            });

            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // jsoup's isBlank treats null, empty and whitespace-only text as blank; for
                    // example, gold picked but people still "" shows the toast and keeps the
                    // dialog open.
                    if (StringUtil.isBlank(strGold) || StringUtil.isBlank(strPeople)) {

                        Toast.makeText(mActivity, R.string.box_select_no, Toast.LENGTH_SHORT).show();
                    } else {

                        // With no callback set, a valid Start does nothing and the dialog stays
                        // open.
                        if (null != callBack) {

                            callBack.select(strGold, strPeople);
                            dismiss();
                        }
                    }
                }
            });

            ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Help and rank are forwarded to the outer callback and leave the dialog open.
                    if (null != callBack) {

                        callBack.help();
                    }
                }
            });

            ivRank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (null != callBack) {

                        callBack.rank();
                    }
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Closing here reports nothing to the callback.
                    dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(view);
    }

    /**
     * 对话框启动时设置窗口大小和位置
     */
    @Override
    public void onStart() {
        // Full-width, as tall as its content and anchored to the bottom of the screen; applied
        // each time the dialog starts.
        super.onStart();

        try {
            Window window = getWindow();
            if (null != window) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (null != layoutParams) {
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.BOTTOM;
                    window.setAttributes(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dismiss
     */
    @Override
    public void dismiss() {
        // Unbinding nulls every view field and unregistering stops both event handlers; the catch
        // keeps failures in either step from leaving this method.
        super.dismiss();

        try {
            ButterKnife.unbind(this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * gamePlateEndEvent
     *
     * @param gamePlateEndEvent 牌局结束关闭对应界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gamePlateEndEvent(GamePlateEndEvent gamePlateEndEvent) {
        try {
            // Both event handlers close the dialog only while it is showing.
            if (isShowing()) {

                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * gameInviteEvent
     *
     * @param gameInviteEvent 好友邀请
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameInviteEvent(GameInviteEvent gameInviteEvent) {
        // An invite event closes the picker in the same way as an end event.
        try {
            if (isShowing()) {

                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setModel
     */
    public void setModel(PlateStartModel model) {
        // Read once in onCreate; a model set after the first show does not refill the lists.
        this.model = model;
    }

    /**
     * setCallBack
     */
    public void setCallBack(PlateStartCallBack callBack) {
        this.callBack = callBack;
    }
}
