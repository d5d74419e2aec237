/*
 * Shows the microphone seats in a five-column grid so the user can pick which seats take part. On
 * confirm, the dialog joins the picked seats' ids and passes them to the callback, then closes. It
 * needs at least two picks to do this. The caller must call setModels, setInitiate and setCallBack
 * before the dialog is shown, because onStart passes models and initiate to the adapter. While the
 * dialog is started it listens on the event bus and closes itself when a game-start event arrives.
 */
package com.lorrotro.sweetchat.room.flag.dialog;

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
import com.lorrotro.sweetchat.event.EndFlagEvent;
import com.lorrotro.sweetchat.event.PokerStartsEvent;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.room.flag.adapter.FlagStartAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HFlagStartDialog extends Dialog {
    private BaseActivity mActivity;
    RecyclerView rvList;
    TextView tvDetermine;
    TextView tvCancel;
    LinearLayout llAll;

    /**
     * Stays -1 unless setInitiate is called. onStart passes it to the adapter each time the dialog
     * starts.
     */
    private int initiate = -1;

    private FlagStartAdapter mAdapter;
    private PokerStartCallBack callBack;

    /**
     * The adapter's selected positions are indexes into this list, so it must match the data the
     * adapter shows.
     */
    private List<MicPlaceModel> models;

    public HFlagStartDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Android requires requestFeature before content is added, so this runs ahead of
            // setContentView at the end of onCreate.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_flag_start, null);
        // Binding fills rvList and the other fields. Every line below that uses them depends on
        // it.
        ButterKnife.bind(this, view);

        rvList.setLayoutManager(new GridLayoutManager(mActivity, 5));
        rvList.setHasFixedSize(true);
        mAdapter = new FlagStartAdapter(mActivity);
        mAdapter.bindToRecyclerView(rvList);

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Holds the positions the user selected in the grid. A null set makes the
                    // click do nothing.
                    Set<Integer> bitList = mAdapter.getBitList();

                    if (bitList != null) {

                        // With zero or one seat picked, the dialog shows a toast and stays open.
                        if (bitList.size() < 2) {
                            mActivity.showToast(mActivity.getString(R.string.poker_start_fail_one));
                        } else {
                            // If no callback is set, a valid selection is ignored and the dialog
                            // stays open.
                            if (null != callBack) {

                                StringBuilder builder = new StringBuilder();
                                // Example: picked positions {0, 3} whose seats have ids 11 and 42
                                // give "11###42###". The id order follows the set's iteration
                                // order.
                                for (Integer integer : bitList)
                                    builder.append(models.get(integer).getMic_wowo_id()).append("###");
                                String ids = builder.toString();
                                int len = ids.length();
                                // Cuts the trailing separator, so "11###42###" becomes "11###42".
                                if (len > 3 && ids.endsWith("###"))
                                    ids = ids.substring(0, len - 3);
                                // The first two arguments are always 0 and an empty string. Only
                                // the id list varies.
                                callBack.start(0, "", ids);
                                dismiss();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a position outside models, is only printed. The dialog
                    // then stays open.
                    e.printStackTrace();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the time the
        // dialog is started.
        EventUtil.register(this);
        try {
            Window window = getWindow();
            if (null != window) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (null != attributes) {
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // The window spans the full screen width and is only as tall as its content.
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.gravity = Gravity.CENTER;
                    window.setAttributes(attributes);
                }
            }

            mAdapter.setInitiate(initiate);
            if (null != models) {
                // The old selection is cleared before new data is loaded, so picks from an earlier
                // showing do not carry over.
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

    /**
     * 游戏开始时关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pokerStartEvent(PokerStartsEvent event) {
        try {
            // Dismisses only when the host activity is not finishing and the dialog is actually
            // visible.
            if (!mActivity.isFinishing() && isShowing())
                dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭
     */
    public void endFlagEvent(EndFlagEvent event) {
        try {
            // Dismisses with no visibility or activity check. Any exception is only printed.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect the next time onStart runs.
     */
    public void setInitiate(int initiate) {
        this.initiate = initiate;
    }

    /**
     * These seats are shown in onStart. A null list keeps the adapter's current data and
     * selection.
     */
    public void setModels(List<MicPlaceModel> models) {
        this.models = models;
    }

    public void setCallBack(PokerStartCallBack callBack) {
        this.callBack = callBack;
    }
}
