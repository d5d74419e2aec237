/*
 * Lets the user pick a gold amount and a people count from two option lists that open and close on
 * tap, then start a turn. onCreate binds the views, fills both lists from the PlateStartModel set
 * beforehand, and wires the clicks. Each frame opens its own list and closes the other, a
 * background tap closes both, and picking an item stores the value, shows it and hides that list.
 * The start button passes both stored values to the callback and dismisses, but only when both are
 * non-blank; the help icon is forwarded directly.
 */
package com.lorrotro.sweetchat.room.turn.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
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
import com.lorrotro.sweetchat.model.PlateStartModel;
import com.lorrotro.sweetchat.room.plate.adapter.PlateStartGoldAdapter;
import com.lorrotro.sweetchat.room.plate.adapter.PlateStartPeopleAdapter;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class TurnStartDialog extends Dialog {
    private BaseActivity mActivity;
    /**
     * Supplies the coin and people option lists. It is read once in onCreate, so it must be set
     * before the first show.
     */
    private PlateStartModel model;
    /**
     * Receives start and help; when null, start neither reports nor closes the dialog.
     */
    private PlateStartCallBack callBack;
    /**
     * Both values start empty, so the blank check blocks start until an item has been picked in
     * each list.
     */
    private String strGold = "";
    private String strPeople = "";
    /**
     * Bound by ButterKnife in onCreate and nulled in dismiss; package-private so the ViewBinder
     * can assign them.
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
    ImageView ivHelp;

    public TurnStartDialog(BaseActivity activity) {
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
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_turn_start, null);
        ButterKnife.bind(this, view);
        try {
            // Both option lists use the default vertical orientation.
            rvGold.setLayoutManager(new LinearLayoutManager(mActivity));
            rvGold.setHasFixedSize(true);
            PlateStartGoldAdapter goldAdapter = new PlateStartGoldAdapter(mActivity);
            goldAdapter.setType(1);
            // The adapter reports the picked item through select. This listener keeps only the
            // gold argument, and its help and rank methods do nothing.
            goldAdapter.setCallBack(new PlateStartCallBack() {
                @Override
                public void select(String gold, String people) {
                    try {
                        // The stored value is what start later sends; the label shows it and the
                        // list closes.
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
            goldAdapter.bindToRecyclerView(rvGold);
            rvPeople.setLayoutManager(new LinearLayoutManager(mActivity));
            rvPeople.setHasFixedSize(true);
            PlateStartPeopleAdapter peopleAdapter = new PlateStartPeopleAdapter(mActivity);
            peopleAdapter.setType(1);
            peopleAdapter.setCallBack(new PlateStartCallBack() {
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
            peopleAdapter.bindToRecyclerView(rvPeople);
            // Without a model both lists stay empty, so nothing can be picked and start keeps
            // showing the toast.
            if (model != null) {
                List<String> goldList = model.getCoin();
                List<String> peopleList = model.getPeople();
                goldAdapter.setNewData(goldList);
                peopleAdapter.setNewData(peopleList);
            }
            // A background tap closes whichever list is open, or both if both are.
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
            // Opening one list first closes the other, so at most one list is visible after any
            // tap; tapping the same frame again closes it.
            flGold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            // Same toggle rule as the gold frame, with the roles swapped.
            flPeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    // isBlank treats null, empty and whitespace-only text as unset. For example,
                    // with gold picked but people empty, the box_select_no toast shows and the
                    // dialog stays open.
                    if (StringUtil.isBlank(strGold) || StringUtil.isBlank(strPeople)) {
                        Toast.makeText(mActivity, R.string.box_select_no, Toast.LENGTH_SHORT).show();
                    } else {
                        // Without a callback a valid start does nothing and the dialog stays open.
                        if (callBack != null) {
                            callBack.select(strGold, strPeople);
                            dismiss();
                        }
                    }
                }
            });
            ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
        // Sets full width, content height and centred gravity on each start; any failure is
        // printed so showing continues.
        try {
            Window dialogWindow = this.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                if (lp != null) {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.CENTER;
                    dialogWindow.setAttributes(lp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            // Releases the view references once the window is gone; an unbind error is printed
            // rather than raised.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setModel must precede the first show, while setCallBack only has to precede a tap on start
     * or help.
     */
    public void setModel(PlateStartModel model) {
        this.model = model;
    }

    public void setCallBack(PlateStartCallBack callBack) {
        this.callBack = callBack;
    }
}
