/*
 * Bottom sheet that shows a player's hole cards and, in the croupier view, the community cards,
 * with fold, show and end buttons that report through the callback with code 3. setModel,
 * setCroupier and setCommonList must be called before show, since onCreate reads them once and
 * uses the model without a null check. Cards can be picked only in the croupier view when
 * community cards exist, and the show button then checks the pick with selectOver before sending
 * both lists. Event bus messages refresh the community cards or close the dialog, and dismiss
 * unregisters.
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
import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.event.EndPokerGameEvent;
import com.lorrotro.sweetchat.event.RefreshPokerMineEvent;
import com.lorrotro.sweetchat.model.PokerItemModel;
import com.lorrotro.sweetchat.model.PokerListModel;
import com.lorrotro.sweetchat.model.PokerSelectModel;
import com.lorrotro.sweetchat.room.poker.adapter.PokerMineAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 玩家底牌
 */
public class HPokerMineDialog extends Dialog {

    RecyclerView rvMine;
    TextView tvCommon;
    TextView tvCommonNo;
    RecyclerView rvCommon;
    TextView tvCancel;
    TextView tvEnd;
    TextView tvOk;
    private BaseActivity mActivity;
    private PokerMineAdapter mineAdapter;
    /**
     * Created only in the croupier view when community cards exist; null otherwise.
     */
    private PokerMineAdapter commonAdapter;
    private PokerListModel model;
    private List<PokerItemModel> commonList;
    private PokerSelectCallBack callBack;
    /**
     * 1 selects the croupier view, which adds the community card section.
     */
    private int croupier;//1是庄主
    /**
     * Number of community cards whose open value is 2. selectOver uses it to decide whether
     * community cards must be part of a show.
     */
    private int openNumber;//公共牌打开的数量
    /**
     * True only in the croupier view with community cards, which is also the only case where
     * commonAdapter exists.
     */
    private boolean isClick;//是否是显示端移动选中的牌
    private boolean isWaiver;//是否弃牌了
    private boolean isShow;//是否亮牌了

    public HPokerMineDialog(BaseActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside cancels the dialog, which goes through dismiss, so the dialog still
        // unregisters from the event bus.
        this.setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (null != window) {
            // 无标题
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // 透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_poker_mine, null);
        ButterKnife.bind(this, view);
        EventUtil.register(this);
        // 手牌
        List<PokerItemModel> user_cards = model.getUser_cards();
        // The hand grid gets one column per card, or 2 columns when the hand is null or empty.
        int mineSize = 2;
        if (user_cards != null && user_cards.size() > 0) {
            mineSize = user_cards.size();
            // Scans the hand. Any card with dis_card 1 marks a fold. The first card with show 2
            // marks the hand as shown and stops the scan, so cards after it are not checked for a
            // fold.
            for (PokerItemModel itemModel : user_cards) {
                if (itemModel.getDis_card() == 1) {
                    isWaiver = true;
                }
                if (itemModel.getShow() == 2) {
                    isShow = true;
                    break;
                }
            }
        }
        rvMine.setLayoutManager(new GridLayoutManager(mActivity, mineSize));
        rvMine.setHasFixedSize(true);
        mineAdapter = new PokerMineAdapter(mActivity);
        mineAdapter.setCommon(0);

        // 公共牌
        if (croupier == 1) {
            // Croupier view with community cards: they get their own grid with one column per
            // card.
            if (commonList != null && commonList.size() > 0) {
                rvCommon.setLayoutManager(new GridLayoutManager(mActivity, commonList.size()));
                rvCommon.setHasFixedSize(true);
                isClick = true;
                commonAdapter = new PokerMineAdapter(mActivity);
                List<PokerItemModel> send_dealer_card = model.getSend_dealer_card();
                // When the model carries community cards already shown, each one's show value is
                // copied onto the card in commonList with the same color and num, while opened
                // cards are counted. Otherwise only the opened cards are counted.
                if (send_dealer_card != null && send_dealer_card.size() > 0) {
                    for (int i = 0; i < commonList.size(); i++) {
                        PokerItemModel itemModel = commonList.get(i);
                        if (itemModel != null) {
                            if (itemModel.getOpen() == 2) {
                                openNumber++;
                            }
                            for (PokerItemModel showModel : send_dealer_card) {
                                if (itemModel.getColor() == showModel.getColor()
                                        && itemModel.getNum() == showModel.getNum()) {
                                    itemModel.setShow(showModel.getShow());
                                    commonList.set(i, itemModel);
                                }
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < commonList.size(); i++) {
                        if (commonList.get(i).getOpen() == 2) {
                            openNumber++;
                        }
                    }
                }
                // The community adapter gets the same shown and clickable flags as the hand, plus
                // the open count, and setCommon(1) marks it as the common set.
                commonAdapter.setShow(isShow);
                commonAdapter.setClick(isClick);
                commonAdapter.setOpenNumber(openNumber);
                commonAdapter.setCommon(1);
                commonAdapter.setNewData(commonList);
                commonAdapter.bindToRecyclerView(rvCommon);
                tvCommonNo.setVisibility(View.GONE);
                rvCommon.setVisibility(View.VISIBLE);
            } else {
                // Croupier with no community cards: the empty label is shown and selection stays
                // off.
                isClick = false;
                rvCommon.setVisibility(View.GONE);
                tvCommonNo.setVisibility(View.VISIBLE);
            }
            tvCommon.setVisibility(View.VISIBLE);
            tvEnd.setVisibility(View.GONE);
        } else {
            isClick = false;
            tvCommon.setVisibility(View.GONE);
            rvCommon.setVisibility(View.GONE);
            tvCommonNo.setVisibility(View.GONE);
            // Other players see the end button only when the model type is 3.
            if (model.getType() == 3) {
                tvEnd.setVisibility(View.VISIBLE);
            } else {
                tvEnd.setVisibility(View.GONE);
            }
        }
        mineAdapter.setShow(isShow);
        mineAdapter.setClick(isClick);
        mineAdapter.setNewData(model.getUser_cards());
        mineAdapter.bindToRecyclerView(rvMine);
        // After a fold the button stays selected and gets no listener, so pressing it again does
        // nothing.
        if (isWaiver) {
            tvCancel.setSelected(true);
        } else {
            tvCancel.setSelected(false);
            //弃牌
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        // Fold reports code 3 with no model and closes; without a callback the
                        // press does nothing.
                        callBack.cancel(3, null);
                        dismiss();
                    }
                }
            });
        }
        // Likewise, a hand that is already shown leaves this button selected with no action.
        if (isShow) {
            tvOk.setSelected(true);
        } else {
            tvOk.setSelected(false);
            //亮牌
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requires a callback and a non-empty hand; otherwise the press is ignored.
                    if (callBack != null && model.getUser_cards() != null && model.getUser_cards().size() > 0) {
                        PokerSelectModel selectModel = new PokerSelectModel();
                        // In the clickable view, the lists from both adapters are sent as type 3,
                        // but only after selectOver accepts their sizes. A rejected pick keeps the
                        // dialog open and shows a toast.
                        if (isClick) {
                            List<PokerItemModel> mine_list = mineAdapter.getModels();
                            List<PokerItemModel> common_list = commonAdapter.getModels();
                            if (selectOver(model.getUser_cards().size(), mine_list.size(), common_list.size())) {
                                selectModel.setType(3);
                                selectModel.setSend_cards(mine_list);
                                selectModel.setDealer_card(common_list);
                                callBack.ok(3, selectModel);
                                dismiss();
                            }
                        } else {
                            // Otherwise the whole hand is sent as type 1 with an empty community
                            // list, still reported under code 3.
                            selectModel.setType(1);
                            selectModel.setSend_cards(model.getUser_cards());
                            selectModel.setDealer_card(new ArrayList<>());
                            callBack.ok(3, selectModel);
                            dismiss();
                        }
                    }
                }
            });
        }
        //结束
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the game with code 3. The listener is always set, but the button is visible
                // only to non-croupier players when the model type is 3.
                if (callBack != null) {
                    callBack.end(3, null);
                    dismiss();
                }
            }
        });
        setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (null != attributes) {
                // Full-width sheet anchored to the bottom, as tall as its content.
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Once this runs, neither event handler receives events again.
        EventUtil.unregister(this);
    }

    /**
     * 状态消息处理
     *
     * @param event 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endPokerGameEvent(EndPokerGameEvent event) {
        try {
            if (mActivity.isFinishing() || !isShowing()) {
                return;
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新公共牌
     *
     * @param event 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPokerMineEvent(RefreshPokerMineEvent event) {
        try {
            if (mActivity.isFinishing() || !isShowing()) {
                return;
            }
            // Only the croupier view with community cards has commonAdapter, so refreshes
            // elsewhere are dropped. A null or empty list also keeps the current cards.
            if (commonAdapter != null && event != null && event.getCommonList() != null
                    && event.getCommonList().size() > 0) {
                commonList = event.getCommonList();
                // Recounting from zero makes the open count match the new list instead of adding
                // to the old total.
                openNumber = 0;
                for (int i = 0; i < commonList.size(); i++) {
                    if (commonList.get(i).getOpen() == 2) {
                        openNumber++;
                    }
                }
                commonAdapter.setOpenNumber(openNumber);
                commonAdapter.setNewData(commonList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the chosen card counts for a show and shows a toast with the reason when they fail.
     * With no open community cards, at least two hand cards are needed. With open cards, the two
     * counts together must be 2 to 5, with at least one of each: hand 2 plus community 3 passes,
     * hand 2 plus community 0 fails with the first message, and hand 2 plus community 4 totals 6
     * and fails with the second. An exception returns false.
     */
    private boolean selectOver(int userCardCount, int mineCount, int commonCount) {
        try {
            if (openNumber == 0 && mineCount >= 2) {
                return true;
            } else if (openNumber > 0 && (mineCount + commonCount) >= 2) {
                if (mineCount <= 0 || commonCount <= 0) {
                    mActivity.showToast(mActivity.getString(R.string.poker_need_show_number_one));
                    return false;
                } else if ((mineCount + commonCount) > 5) {
                    mActivity.showToast(mActivity.getString(R.string.poker_need_show_number_two));
                    return false;
                } else {
                    return true;
                }
            } else {
                // Reached when fewer than two hand cards are chosen with nothing open, or fewer
                // than two cards in total with cards open.
                mActivity.showToast(mActivity.getStrRes(R.string.poker_need_show_number));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 1 turns on the croupier layout; only onCreate reads it.
     */
    public void setCroupier(int croupier) {
        this.croupier = croupier;
    }

    /**
     * Community cards; after creation, refresh events replace this list.
     */
    public void setCommonList(List<PokerItemModel> commonList) {
        this.commonList = commonList;
    }

    public void setCallBack(PokerSelectCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Required before show; supplies the hand, send_dealer_card and the type.
     */
    public void setModel(PokerListModel model) {
        this.model = model;
    }
}
