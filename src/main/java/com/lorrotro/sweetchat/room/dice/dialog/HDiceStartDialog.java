/*
 * Shows a full-width dialog at the bottom of the screen where the user picks a coin amount and a
 * player count from two drop-down lists, then starts a dice game. setModel supplies the two lists
 * and setCallBack the listener. onCreate, which runs on the first show, fills the adapters, wires
 * the clicks and registers with the event bus. Picks made in the adapters land in strGold and
 * strPeople, which the start button checks before passing both to PlateStartCallBack.select. A
 * GameDiceEndEvent or a GameInviteEvent closes the dialog, and dismiss unbinds the views and
 * unregisters from the bus.
 */
package com.lorrotro.sweetchat.room.dice.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorrotro.sweetchat.event.GameDiceEndEvent;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.model.PlateStartModel;
import com.lorrotro.sweetchat.room.plate.adapter.PlateStartGoldAdapter;
import com.lorrotro.sweetchat.room.plate.adapter.PlateStartPeopleAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

public class HDiceStartDialog extends Dialog {

    private BaseActivity mActivity;
    /**
     * Read only in onCreate, so setModel has to be called before the first show. Without it, no
     * data is handed to the adapters.
     */
    private PlateStartModel model;
    /**
     * Receives select, help and rank, and is read at click time.
     */
    private PlateStartCallBack callBack;


    public HDiceStartDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        mActivity = activity;
    }

    ImageView ivBg;
    ImageView ivTitle;
    ImageView ivClose;
    ImageView ivHelp;
    ImageView ivRank;
    /**
     * vGold and vPeople are shown and hidden together with their lists. Their visibility serves as
     * the open or closed state of each drop-down.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // Touches outside the dialog pass through to the window behind it. The no-title
            // request comes before setContentView, as Android requires.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_dice_start, null);
        ButterKnife.bind(this, view);
        EventUtil.register(this);
        try {
            rvGold.setLayoutManager(new LinearLayoutManager(mActivity));
            rvGold.setHasFixedSize(true);
            PlateStartGoldAdapter goldAdapter = new PlateStartGoldAdapter(mActivity);
            goldAdapter.setType(2);
            // Of the adapter's select arguments, only strGold is used here. A pick stores it,
            // shows it on the gold label and closes the gold list.
            goldAdapter.setCallBack(new PlateStartCallBack() {
                @Override
                public void select(String strGold, String strPeople) {
                    try {
                        HDiceStartDialog.this.strGold = strGold;
                        tvGoldNum.setText(strGold);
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
            goldAdapter.bindToRecyclerView(rvGold);
            rvPeople.setLayoutManager(new LinearLayoutManager(mActivity));
            rvPeople.setHasFixedSize(true);
            PlateStartPeopleAdapter peopleAdapter = new PlateStartPeopleAdapter(mActivity);
            peopleAdapter.setType(2);
            // Mirrors the gold handler: only strPeople is kept and shown on tvPeopleNum, and the
            // people list closes.
            peopleAdapter.setCallBack(new PlateStartCallBack() {
                @Override
                public void select(String strGold, String strPeople) {
                    try {
                        HDiceStartDialog.this.strPeople = strPeople;
                        tvPeopleNum.setText(strPeople);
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
            peopleAdapter.bindToRecyclerView(rvPeople);

            if (model != null) {
                List<String> goldList = model.getCoin();
                List<String> peopleList = model.getPeople();
                goldAdapter.setNewData(goldList);
                peopleAdapter.setNewData(peopleList);
            }

            // A tap on the background closes whichever list is open.
            rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // Opening one list first closes the other, so these handlers keep at most one list
            // open at a time. Tapping the open list's frame again closes it.
            flGold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                public void onClick(View v) {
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

            // strGold and strPeople start empty, and jsoup's isBlank treats null, empty and
            // whitespace-only text as blank, so the toast shows until both lists have been picked
            // from. With both set but no callBack, nothing happens and the dialog stays open.
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isBlank(strGold) || StringUtil.isBlank(strPeople)) {
                        Toast.makeText(mActivity, R.string.box_select_no, Toast.LENGTH_SHORT).show();
                    } else {
                        if (callBack != null) {
                            callBack.select(strGold, strPeople);
                            dismiss();
                        }
                    }
                }
            });
            // Closing this way reports nothing to callBack.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Rank and help are forwarded to callBack without closing the dialog.
            ivRank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.rank();
                    }
                }
            });

            ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.help();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(view);

    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Full width, content height and pinned to the bottom edge. These are
                    // reapplied on every start.
                    params.gravity = Gravity.BOTTOM;
                    window.setAttributes(params);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Unlike HDiceSelectDialog, there is no timer to stop. The views are released and the bus
        // subscription removed after the window is hidden.
        super.dismiss();
        try {
            ButterKnife.unbind(HDiceStartDialog.this);
            EventUtil.unregister(HDiceStartDialog.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both this handler and gameInviteEvent close a showing dialog on the main thread. A hidden
     * dialog ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameDiceEndEvent(GameDiceEndEvent gameDiceEndEvent) {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameInviteEvent(GameInviteEvent event) {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * These hold the current picks and are filled by the adapter callbacks. Field initializers run
     * at construction, so both are non-null before onCreate, and dismiss does not clear them.
     */
    private String strGold = "";
    private String strPeople = "";


    public void setModel(PlateStartModel model) {
        this.model = model;
    }

    public void setCallBack(PlateStartCallBack callBack) {
        this.callBack = callBack;
    }
}
