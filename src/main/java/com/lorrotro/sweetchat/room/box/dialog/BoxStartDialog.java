/*
 * Shows a dialog where the user picks three values from three dropdown lists: a gold value, a
 * people value and a box value. The choices are then passed to a BoxStartCallBack. Each dropdown
 * is a FrameLayout header plus a backdrop view and a RecyclerView that are shown and hidden
 * together. Opening one dropdown closes the others, and tapping rlAll closes them all. Adapter
 * select callbacks store the choices in strGold, strPeople and strBox. The confirm button checks
 * those before calling back and dismissing. setModel has to come before the dialog is first
 * created, since onCreate reads the model once to fill the lists.
 */
package com.lorrotro.sweetchat.room.box.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.BoxStartCallBack;
import com.lorrotro.sweetchat.callback.PlateStartCallBack;
import com.lorrotro.sweetchat.model.PlateStartModel;
import com.lorrotro.sweetchat.room.plate.adapter.PlateStartGoldAdapter;
import com.lorrotro.sweetchat.room.plate.adapter.PlateStartPeopleAdapter;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class BoxStartDialog extends Dialog {
    // Views are bound by BoxStartDialog$$ViewBinder
    View vGold;
    TextView tvGoldNum;
    FrameLayout flGold;
    View vPeople;
    TextView tvPeopleNum;
    FrameLayout flPeople;
    View vBox;
    TextView tvBoxNum;
    FrameLayout flBox;
    TextView tvDetermine;
    TextView tvCancel;
    RecyclerView rvGold;
    RecyclerView rvPeople;
    RecyclerView rvBox;
    RelativeLayout rlAll;

    /**
     * An empty string means nothing has been chosen yet. The confirm handler rejects blank values,
     * so each stays empty until its adapter reports a selection.
     */
    private String strGold = "";
    private String strPeople = "";
    private String strBox = "";

    /**
     * Serves as the context for inflating the layout, building the three adapters and showing the
     * toast.
     */
    private BaseActivity mActivity;
    /**
     * Read only in onCreate, so a model set after the dialog is created does not reach the lists.
     */
    private PlateStartModel model;
    private BoxStartCallBack callBack;

    public BoxStartDialog(BaseActivity context) {
        super(context, R.style.dialog_style);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // requestFeature has to run before setContentView further down, or the window rejects
            // it.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's window go to the windows
            // behind it.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }

        // The layout is inflated without a parent and only attached by setContentView at the end
        // of the method.
        View dialog = LayoutInflater.from(mActivity).inflate(R.layout.dialog_box_start, null);
        // Binding has to happen before any field is used. It searches the inflated tree directly,
        // because the window has no content yet.
        ButterKnife.bind(this, dialog);

        // Any exception in this block skips the rest of the listener setup, but the layout is
        // still set as content afterwards.
        try {
            rvGold.setLayoutManager(new LinearLayoutManager(mActivity));
            rvGold.setHasFixedSize(true);
            PlateStartGoldAdapter goldAdapter = new PlateStartGoldAdapter(mActivity);
            goldAdapter.setType(1);
            goldAdapter.setCallBack(new PlateStartCallBack() {
                @Override
                public void rank() {

                }

                @Override
                public void help() {
                }

                @Override
                public void select(String type, String num) {
                    try {
                        // The gold list reports its choice through the type argument. The people
                        // and box lists use num instead.
                        strGold = type;
                        tvGoldNum.setText(type);
                        // Hiding both the backdrop and the list closes the dropdown right after a
                        // pick, and the header text shows the choice.
                        vGold.setVisibility(View.GONE);
                        rvGold.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            goldAdapter.bindToRecyclerView(rvGold);

            rvPeople.setLayoutManager(new LinearLayoutManager(mActivity));
            rvPeople.setHasFixedSize(true);
            PlateStartPeopleAdapter peopleAdapter = new PlateStartPeopleAdapter(mActivity);
            peopleAdapter.setType(1);
            peopleAdapter.setCallBack(new PlateStartCallBack() {
                @Override
                public void rank() {

                }

                @Override
                public void help() {
                }

                @Override
                public void select(String type, String num) {
                    try {
                        strPeople = num;
                        tvPeopleNum.setText(num);
                        vPeople.setVisibility(View.GONE);
                        rvPeople.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            peopleAdapter.bindToRecyclerView(rvPeople);

            rvBox.setLayoutManager(new LinearLayoutManager(mActivity));
            rvBox.setHasFixedSize(true);
            // The box list reuses the people adapter class and is filled from the model's flag
            // list.
            PlateStartPeopleAdapter boxAdapter = new PlateStartPeopleAdapter(mActivity);
            boxAdapter.setType(1);
            boxAdapter.setCallBack(new PlateStartCallBack() {
                @Override
                public void rank() {

                }

                @Override
                public void help() {
                }

                @Override
                public void select(String type, String num) {
                    try {
                        strBox = num;
                        tvBoxNum.setText(num);
                        vBox.setVisibility(View.GONE);
                        rvBox.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            boxAdapter.bindToRecyclerView(rvBox);

            // With no model, the adapters receive no data here.
            if (model != null) {
                List<String> list_ = model.getCoin();
                List<String> list = model.getPeople();
                List<String> flag = model.getFlag();

                goldAdapter.setNewData(list_);
                peopleAdapter.setNewData(list);
                boxAdapter.setNewData(flag);
            }

            // A tap on the root layout closes whichever dropdown is open, leaving the chosen
            // values unchanged.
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
                    if (vBox.getVisibility() == View.VISIBLE) {
                        vBox.setVisibility(View.GONE);
                        rvBox.setVisibility(View.GONE);
                    }
                }
            });

            // The other two dropdowns are closed first, then this one toggles. For example, with
            // gold open, a tap here closes gold and leaves it closed. With people open, a tap
            // closes people and opens gold.
            flGold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭其余
                    if (vPeople.getVisibility() == View.VISIBLE) {
                        vPeople.setVisibility(View.GONE);
                        rvPeople.setVisibility(View.GONE);
                    }
                    if (vBox.getVisibility() == View.VISIBLE) {
                        vBox.setVisibility(View.GONE);
                        rvBox.setVisibility(View.GONE);
                    }

                    // The backdrop's visibility serves as the open flag, and the list is kept in
                    // step with it.
                    if (vGold.getVisibility() == View.VISIBLE) {
                        vGold.setVisibility(View.GONE);
                        rvGold.setVisibility(View.GONE);
                    } else {
                        vGold.setVisibility(View.VISIBLE);
                        rvGold.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Same toggle as the gold header: close gold and box, then flip the people dropdown.
            flPeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vGold.getVisibility() == View.VISIBLE) {
                        vGold.setVisibility(View.GONE);
                        rvGold.setVisibility(View.GONE);
                    }
                    if (vBox.getVisibility() == View.VISIBLE) {
                        vBox.setVisibility(View.GONE);
                        rvBox.setVisibility(View.GONE);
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

            // Same toggle again: close gold and people, then flip the box dropdown.
            flBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭其余
                    if (vGold.getVisibility() == View.VISIBLE) {
                        vGold.setVisibility(View.GONE);
                        rvGold.setVisibility(View.GONE);
                    }
                    if (vPeople.getVisibility() == View.VISIBLE) {
                        vPeople.setVisibility(View.GONE);
                        rvPeople.setVisibility(View.GONE);
                    }

                    if (vBox.getVisibility() == View.VISIBLE) {
                        vBox.setVisibility(View.GONE);
                        rvBox.setVisibility(View.GONE);
                    } else {
                        vBox.setVisibility(View.VISIBLE);
                        rvBox.setVisibility(View.VISIBLE);
                    }
                }
            });

            tvDetermine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three choices must be set. jsoup's isBlank treats null, empty and
                    // whitespace-only strings as blank, and in that case a toast is shown and the
                    // dialog stays open.
                    if (StringUtil.isBlank(strGold) || StringUtil.isBlank(strPeople) || StringUtil.isBlank(strBox)) {
                        Toast.makeText(mActivity, R.string.box_select_no, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Without a callback, a valid confirm does nothing and the dialog stays open.
                    // With one, the callback runs before dismiss.
                    if (callBack != null) {
                        callBack.select(strGold, strPeople, strBox);
                        dismiss();
                    }
                }
            });

            // Cancel closes the dialog without calling back, and the stored choices are not
            // reported.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try, so the layout is shown even if the listener setup failed partway.
        setContentView(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Sizing runs in onStart, so it is applied every time the dialog is shown: full width,
            // height fitted to content, centered.
            Window window = getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (null != params) {
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.gravity = Gravity.CENTER;
                    window.setAttributes(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // The dialog is dismissed first, then the view fields are cleared through the binder's
        // unbind.
        super.dismiss();
        try {
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the dialog is first created, because only onCreate hands the coin,
     * people and flag lists to the adapters.
     */
    public void setModel(PlateStartModel model) {
        this.model = model;
    }

    /**
     * The callback is read when confirm is tapped, so it can be set at any point before then.
     */
    public void setCallBack(BoxStartCallBack callBack) {
        this.callBack = callBack;
    }

}
