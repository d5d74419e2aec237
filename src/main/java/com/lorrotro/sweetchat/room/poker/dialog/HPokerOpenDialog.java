/*
 * Bottom-anchored dialog that shows the given poker cards in one row and forwards the one tapped,
 * or shows a fallback message when there are none. Callers set the card list and a
 * PokerSelectCallBack before the dialog is first shown, since onCreate reads both. A card tap
 * reports a type-2 selection with action code 4, and the confirm button reports end with the same
 * code; each then dismisses. An EndPokerGameEvent also closes it while it is registered on the
 * event bus, from onCreate until dismiss.
 */
package com.lorrotro.sweetchat.room.poker.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PokerOpenCallBack;
import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.event.EndPokerGameEvent;
import com.lorrotro.sweetchat.model.PokerItemModel;
import com.lorrotro.sweetchat.model.PokerSelectModel;
import com.lorrotro.sweetchat.room.poker.adapter.PokerOpenAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HPokerOpenDialog extends Dialog {

    RecyclerView rvList;
    TextView tvOk;
    TextView tvNo;
    /**
     * Read only in onCreate, so setting cards after the dialog has been created does not change
     * the shown list.
     */
    private List<PokerItemModel> models;
    private BaseActivity mActivity;
    private PokerSelectCallBack callBack;

    public HPokerOpenDialog(BaseActivity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 点外部可取消
         */
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (null != window) {
            // The title feature must be requested before content is added, which is why
            // setContentView is the last step of onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View mView_ = LayoutInflater.from(mActivity).inflate(R.layout.dialog_poker_open, null);
        ButterKnife.bind(HPokerOpenDialog.this, mView_);

        EventUtil.register(this);
        // A null or empty card list hides the grid and shows tvNo instead.
        if (models != null && models.size() > 0) {
            // open ends as one past the index of the last card whose getOpen() is 2, or stays 0 if
            // none is; for open values [1, 2, 1] it ends as 2.
            int open = 0;
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getOpen() == 2) {
                    open = i + 1;
                }
            }
            // A span count equal to the card count lays every card out in a single row.
            rvList.setLayoutManager(new GridLayoutManager(mActivity, models.size()));
            rvList.setHasFixedSize(true);
            PokerOpenAdapter adapter = new PokerOpenAdapter(mActivity);
            adapter.setOpen(open);
            adapter.setCallBack(new PokerOpenCallBack() {
                @Override
                public void open(PokerItemModel model) {
                    // With no callback set, tapping a card does nothing and the dialog stays open.
                    if (callBack != null) {
                        // The tapped card goes alone into dealer_card, and send_cards is left as
                        // an empty list.
                        PokerSelectModel model1 = new PokerSelectModel();
                        List<PokerItemModel> itemModels = new ArrayList<>();
                        itemModels.add(model);
                        model1.setType(2);
                        model1.setDealer_card(itemModels);
                        model1.setSend_cards(new ArrayList<>());
                        callBack.ok(4, model1);
                        HPokerOpenDialog.this.dismiss();
                    }
                }
            });
            adapter.setNewData(models);
            adapter.bindToRecyclerView(rvList);
            tvNo.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.GONE);
            tvNo.setVisibility(View.VISIBLE);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the card tap, this needs a callback; end gets code 4 and a null model.
                if (callBack != null) {
                    callBack.end(4, null);
                    dismiss();
                }
            }
        });
        setContentView(mView_);

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (null != params) {
                // Full-width, content-height window pinned to the bottom edge of the screen.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }
        }
    }

    public void setModels(List<PokerItemModel> models) {
        this.models = models;
    }

    @Override
    public void dismiss() {
        // Pairs with the register in onCreate, so closing through dismiss, including from the
        // event handler below, stops event delivery.
        super.dismiss();
        EventUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endPokerGameEvent(EndPokerGameEvent event) {
        try {
            // Skips the dismiss when the host activity is finishing or the dialog is not on
            // screen; any exception is printed, not thrown.
            if (!mActivity.isFinishing() && isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallBack(PokerSelectCallBack callBack) {
        this.callBack = callBack;
    }
}
