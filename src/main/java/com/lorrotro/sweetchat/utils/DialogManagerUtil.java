/*
 * Keeps one shared object that opens and closes the app's dialogs, with one field per dialog kind
 * so a later dismiss call can reach the instance that the matching show call made. Show methods
 * build a dialog or reuse a cached one, pass in the caller's data and callback through setters or
 * an argument Bundle, then display it. Some are displayed through the activity's support fragment
 * manager under a tag, others through their own show(). Dismiss methods close the tracked instance
 * and null its field, and for the game dialogs, isShowing queries report visibility and a backMode
 * of 0 makes the back key do nothing.
 */
package com.lorrotro.sweetchat.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.CountryDialogCallBack;
import com.lorrotro.sweetchat.callback.DynamicBottomCallBack;
import com.lorrotro.sweetchat.callback.FlagGameCallBack;
import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.callback.PokerStartCallBack;
import com.lorrotro.sweetchat.drift_bottle.dialog.HBottleRightLikeDialog;
import com.lorrotro.sweetchat.drift_bottle.dialog.HMatchFilterDialog;
import com.lorrotro.sweetchat.drift_bottle.inter.BottleFilterCallBack;
import com.lorrotro.sweetchat.drift_bottle.inter.OnSendCallBack;
import com.lorrotro.sweetchat.drift_bottle.model.DriftBottleItem;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.InviteCallback;
import com.lorrotro.sweetchat.interfaces.NestDayRemindCallBack;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.model.FlagGameModel;
import com.lorrotro.sweetchat.model.RotateInfoModel;
import com.lorrotro.sweetchat.model.RotateUserModel;
import com.lorrotro.sweetchat.model.TaskSignModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.room.flag.dialog.HFlagGameDialog;
import com.lorrotro.sweetchat.room.flag.dialog.HFlagStartDialog;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerStartDialog;
import com.lorrotro.sweetchat.room.rotate.dialog.HRotateGameDialog;
import com.lorrotro.sweetchat.room.rotate.dialog.HRotateGameEightDialog;
import com.lorrotro.sweetchat.room.rotate.dialog.HRotateGameSixDialog;
import com.lorrotro.sweetchat.room.rotate.dialog.HRotateStartDialog;
import com.lorrotro.sweetchat.ui.dialog.HBottleFilterDialog;
import com.lorrotro.sweetchat.ui.dialog.HBoxOneDialog;
import com.lorrotro.sweetchat.ui.dialog.HBoxTenDialog;
import com.lorrotro.sweetchat.ui.dialog.HCountryDialog;
import com.lorrotro.sweetchat.ui.dialog.HDynamicBottomDialog;
import com.lorrotro.sweetchat.ui.dialog.HEggHelpDialog;
import com.lorrotro.sweetchat.ui.dialog.HEggPrizeDialog;
import com.lorrotro.sweetchat.ui.dialog.HEggPrizeListDialog;
import com.lorrotro.sweetchat.ui.dialog.HEggRankDialog;
import com.lorrotro.sweetchat.ui.dialog.HInviteReceiveDialog;
import com.lorrotro.sweetchat.ui.dialog.HNestDialog;
import com.lorrotro.sweetchat.ui.dialog.HNestRemindDialog;
import com.lorrotro.sweetchat.ui.dialog.HTaskSignDialog;

import java.util.List;

/**
 * All state sits in instance fields of the single shared object, so every caller that opens or
 * closes a given dialog kind works on the same field, whichever activity it came from.
 */
public class DialogManagerUtil {
    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check of getInstance
     * also sees a fully built object.
     */
    private static volatile DialogManagerUtil dialogManagerUtil = null;

    /**
     * Private so getInstance is the only way to get the object.
     */
    private DialogManagerUtil() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the object exists, and the
     * inner test under the lock stops two threads that both saw null from each creating one.
     */
    public static DialogManagerUtil getInstance() {
        if (dialogManagerUtil == null) {
            synchronized (DialogManagerUtil.class) {
                if (dialogManagerUtil == null) {
                    dialogManagerUtil = new DialogManagerUtil();
                }
            }
        }
        return dialogManagerUtil;
    }

    /**
     * Builds a new filter dialog on every call and stores it before showing, so
     * dismissBottleFilterDialog closes this latest one; an earlier instance is just replaced in
     * the field. If show throws, the field still holds the new, unshown instance and the exception
     * is only printed.
     */
    public void showBottleFilterDialog(BaseActivity baseActivity, BottleFilterCallBack filterCallBack) {
        try {
            bottleFilterDialog = new HBottleFilterDialog();
            bottleFilterDialog.setFilterCallBack(filterCallBack);
            // The fragment manager files this dialog under the tag "bottleFilterDialog".
            bottleFilterDialog.show(baseActivity.getSupportFragmentManager(), "bottleFilterDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by showBottleFilterDialog and cleared by dismissBottleFilterDialog; null means no filter
     * dialog is tracked.
     */
    private HBottleFilterDialog bottleFilterDialog = null;

    /**
     * Does nothing when the field is null, and since the field is cleared after dismiss, a second
     * call in a row is a no-op.
     */
    public void dismissBottleFilterDialog() {
        try {
            if (bottleFilterDialog != null) {
                bottleFilterDialog.dismiss();
                // If dismiss throws, this line is skipped and the field keeps the old instance, so
                // a later call tries the dismiss again.
                bottleFilterDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HEggRankDialog eggRankDialog = null;

    /**
     * The activity goes both to the constructor and, through its support fragment manager, to
     * show.
     */
    public void showEggRankDialog(BaseActivity baseActivity) {
        try {
            eggRankDialog = new HEggRankDialog(baseActivity);
            eggRankDialog.show(baseActivity.getSupportFragmentManager(), "eggRankDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissEggRankDialog() {
        try {
            if (eggRankDialog != null) {
                eggRankDialog.dismiss();
                eggRankDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HEggHelpDialog eggHelpDialog = null;

    /**
     * Needs no data, so a bare new instance is shown; calling it again replaces the tracked
     * instance with a fresh one.
     */
    public void showEggHelpDialog(BaseActivity baseActivity) {
        try {
            eggHelpDialog = new HEggHelpDialog();
            eggHelpDialog.show(baseActivity.getSupportFragmentManager(), "eggHelpDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissEggHelpDialog() {
        try {
            if (eggHelpDialog != null) {
                eggHelpDialog.dismiss();
                eggHelpDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HBottleRightLikeDialog bottleRightLikeDialog = null;

    /**
     * Unlike most show methods here, this one first dismisses a still-tracked instance, so a
     * repeat call replaces the old like dialog on screen instead of stacking a second one.
     */
    public void showBottleRightLikeDialog(BaseActivity baseActivity, DriftBottleItem driftBottleItem, OnSendCallBack onSendCallBack) {
        try {
            if (bottleRightLikeDialog != null) {
                bottleRightLikeDialog.dismiss();
            }
            bottleRightLikeDialog = new HBottleRightLikeDialog(baseActivity, onSendCallBack);
            Bundle bundle = new Bundle();
            // The bottle item reaches the dialog as a Serializable argument under the key
            // "driftBottleItem", so DriftBottleItem has to stay serializable and the dialog has to
            // read that same key.
            bundle.putSerializable("driftBottleItem", driftBottleItem);
            bottleRightLikeDialog.setArguments(bundle);
            bottleRightLikeDialog.show(baseActivity.getSupportFragmentManager(), "bottleRightLikeDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissBottleRightLikeDialog() {
        try {
            if (bottleRightLikeDialog != null) {
                bottleRightLikeDialog.dismiss();
                bottleRightLikeDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HEggPrizeDialog eggPrizeDialog = null;

    /**
     * Shown with the dialog's own show() rather than a fragment manager; the egg model and hammer
     * string are set first so they are in place when it displays.
     */
    public void showEggPrizeDialog(BaseActivity baseActivity, EggModel eggModel, String eggHammer) {
        try {
            eggPrizeDialog = new HEggPrizeDialog(baseActivity);
            eggPrizeDialog.setEggModel(eggModel);
            eggPrizeDialog.setEggHammer(eggHammer);
            eggPrizeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same close-then-clear pattern, so the next showEggPrizeDialog always starts from a new
     * instance.
     */
    public void dismissEggPrizeDialog() {
        try {
            if (eggPrizeDialog != null) {
                eggPrizeDialog.dismiss();
                eggPrizeDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HBoxOneDialog boxOneDialog = null;

    /**
     * Same setup as showEggPrizeDialog, feeding an HBoxOneDialog with the single egg model and
     * hammer string.
     */
    public void showBoxOneDialog(BaseActivity baseActivity, EggModel eggModel, String eggHammer) {
        try {
            boxOneDialog = new HBoxOneDialog(baseActivity);
            boxOneDialog.setEggModel(eggModel);
            boxOneDialog.setEggHammer(eggHammer);
            boxOneDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissBoxOneDialog() {
        try {
            if (boxOneDialog != null) {
                boxOneDialog.dismiss();
                boxOneDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HEggPrizeListDialog eggPrizeListDialog = null;

    /**
     * Passes the whole result list to setEggModels as given; an empty or null list reaches the
     * dialog unchanged, with no check here.
     */
    public void showEggPrizeListDialog(BaseActivity baseActivity, List<EggModel> eggModelList, String eggHammer) {
        try {
            eggPrizeListDialog = new HEggPrizeListDialog(baseActivity);
            eggPrizeListDialog.setEggModels(eggModelList);
            eggPrizeListDialog.setEggHammer(eggHammer);
            eggPrizeListDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissEggPrizeListDialog() {
        try {
            if (eggPrizeListDialog != null) {
                eggPrizeListDialog.dismiss();
                eggPrizeListDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HBoxTenDialog boxTenDialog = null;

    /**
     * Same flow as showEggPrizeListDialog, feeding an HBoxTenDialog with the list and hammer
     * string.
     */
    public void showBoxTenDialog(BaseActivity baseActivity, List<EggModel> eggModelList, String eggHammer) {
        try {
            boxTenDialog = new HBoxTenDialog(baseActivity);
            boxTenDialog.setEggModels(eggModelList);
            boxTenDialog.setEggHammer(eggHammer);
            boxTenDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissBoxTenDialog() {
        try {
            if (boxTenDialog != null) {
                boxTenDialog.dismiss();
                boxTenDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HTaskSignDialog taskSignDialog = null;

    /**
     * The activity is handed over by setter rather than by constructor, and both the activity and
     * the sign model are set before show so the dialog has them when it first displays.
     */
    public void showTaskSignDialog(BaseActivity baseActivity, TaskSignModel taskSignModel) {
        try {
            taskSignDialog = new HTaskSignDialog();
            taskSignDialog.setActivity(baseActivity);
            taskSignDialog.setTaskSignModel(taskSignModel);
            taskSignDialog.show(baseActivity.getSupportFragmentManager(), "taskSignDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissTaskSignDialog() {
        try {
            if (taskSignDialog != null) {
                taskSignDialog.dismiss();
                taskSignDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HInviteReceiveDialog inviteReceiveDialog = null;

    /**
     * The three strings travel in the argument Bundle under "name", "diamond" and "woId"; the last
     * key differs from the parameter name, so the receiving dialog has to look up "woId".
     */
    public void showInviteReceiveDialog(BaseActivity baseActivity, InviteCallback callback, String name, String diamond, String toWowoId) {
        try {
            inviteReceiveDialog = new HInviteReceiveDialog();
            // The callback is set on the object rather than put in the Bundle.
            inviteReceiveDialog.setCallback(callback);
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("diamond", diamond);
            bundle.putString("woId", toWowoId);
            inviteReceiveDialog.setArguments(bundle);
            inviteReceiveDialog.show(baseActivity.getSupportFragmentManager(), "inviteReceiveDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissInviteReceiveDialog() {
        try {
            if (inviteReceiveDialog != null) {
                inviteReceiveDialog.dismiss();
                inviteReceiveDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HDynamicBottomDialog dynamicBottomDialog = null;

    /**
     * isResource is stored under the key "result" and matter_type under "resultType"; any reader
     * must use these keys, so renaming one side alone breaks the hand-off.
     */
    public void showDynamicBottomDialog(BaseActivity baseActivity, String isResource, String matter_type, DynamicBottomCallBack callBack) {
        try {
            dynamicBottomDialog = new HDynamicBottomDialog();
            Bundle bundle = new Bundle();
            bundle.putString("result", isResource);
            bundle.putString("resultType", matter_type);
            dynamicBottomDialog.setArguments(bundle);
            // The callback is set after the arguments but before show, so both are in place when
            // the dialog displays.
            dynamicBottomDialog.setCallBack(callBack);
            dynamicBottomDialog.show(baseActivity.getSupportFragmentManager(), "dynamicBottomDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDynamicBottomDialog() {
        try {
            if (dynamicBottomDialog != null) {
                dynamicBottomDialog.dismiss();
                dynamicBottomDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HCountryDialog countryDialog = null;

    /**
     * is_mine is passed to setsInfo as given; the callback is set before show so it is in place
     * for the first user action.
     */
    public void showCountryDialog(BaseActivity baseActivity, CountryDialogCallBack countryDialogCallBack, String is_mine) {
        try {
            countryDialog = new HCountryDialog(baseActivity);
            countryDialog.setCountryDialogCallBack(countryDialogCallBack);
            countryDialog.setsInfo(is_mine);
            countryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissCountryDialog() {
        try {
            if (countryDialog != null) {
                countryDialog.dismiss();
                countryDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HMatchFilterDialog matchFilterDialog = null;

    /**
     * The sex string is passed to setmSex before show. The fragment tag is "bottleFilterDialog",
     * the same tag that showBottleFilterDialog uses.
     */
    public void showMatchFilterDialog(BaseActivity baseActivity, String sex, BottleFilterCallBack filterCallBack) {
        try {
            matchFilterDialog = new HMatchFilterDialog();
            matchFilterDialog.setFilterCallBack(filterCallBack);
            matchFilterDialog.setmSex(sex);
            matchFilterDialog.show(baseActivity.getSupportFragmentManager(), "bottleFilterDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissMatchFilterDialog() {
        try {
            if (matchFilterDialog != null) {
                matchFilterDialog.dismiss();
                matchFilterDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HRotateStartDialog rotateStartDialog = null;

    /**
     * Unlike the per-call dialogs above, the start dialog is created once and reused until
     * dismissRotateStartDialog clears the field; each call only replaces the callback and shows it
     * again, so the activity passed on later calls is not used while a cached instance exists.
     */
    public void showRotateStartDialog(BaseActivity baseActivity, PokerStartCallBack pokerStartCallBack) {
        try {
            if (rotateStartDialog == null) {
                rotateStartDialog = new HRotateStartDialog(baseActivity);
            }
            rotateStartDialog.setCallBack(pokerStartCallBack);
            rotateStartDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissRotateStartDialog() {
        try {
            if (rotateStartDialog != null) {
                rotateStartDialog.dismiss();
                rotateStartDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HFlagStartDialog flagStartDialog = null;

    /**
     * Reuses the cached instance the same way, but on every call refreshes the initiator value,
     * seat list and callback before showing.
     */
    public void showFlagStartDialog(BaseActivity baseActivity, List<MicPlaceModel> micPlaceModels, PokerStartCallBack pokerStartCallBack) {
        try {
            if (flagStartDialog == null) {
                flagStartDialog = new HFlagStartDialog(baseActivity);
            }
            // The initiator comes from the activity's user, read fresh on each call; if
            // getSafeUser() or getMic_identity() throws, the catch below prints it and the dialog
            // is not shown.
            flagStartDialog.setInitiate(baseActivity.getSafeUser().getMic_identity());
            flagStartDialog.setModels(micPlaceModels);
            flagStartDialog.setCallBack(pokerStartCallBack);
            flagStartDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissFlagStartDialog() {
        try {
            if (flagStartDialog != null) {
                flagStartDialog.dismiss();
                flagStartDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HPokerStartDialog pokerStartDialog = null;

    /**
     * Same flow as showFlagStartDialog, feeding an HPokerStartDialog with the initiator, seat list
     * and callback.
     */
    public void showPokerStartDialog(BaseActivity baseActivity, List<MicPlaceModel> micPlaceModels, PokerStartCallBack pokerStartCallBack) {
        try {
            if (pokerStartDialog == null) {
                pokerStartDialog = new HPokerStartDialog(baseActivity);
            }
            pokerStartDialog.setInitiate(baseActivity.getSafeUser().getMic_identity());
            pokerStartDialog.setModels(micPlaceModels);
            pokerStartDialog.setCallBack(pokerStartCallBack);
            pokerStartDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissPokerStartDialog() {
        try {
            if (pokerStartDialog != null) {
                pokerStartDialog.dismiss();
                pokerStartDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HFlagGameDialog flagGameDialog = null;

    /**
     * Creates the game dialog once, then on every call overwrites its game id, seat list,
     * agreement list, flag models, callback, invite time and link id before showing it.
     */
    public void showFlagGameDialog(BaseActivity baseActivity, List<String> list, List<MicPlaceModel> models, List<FlagGameModel> flagGameModels, String gameID,
                                   FlagGameCallBack callBack, int inviteTime, int backMode, String linkID) {
        try {
            if (flagGameDialog == null) {
                flagGameDialog = new HFlagGameDialog(baseActivity);
            }
            // gameID is passed to setStart_num; list goes to setAgreeList and flagGameModels to
            // setModels, so the parameter and setter names do not line up one to one.
            flagGameDialog.setStart_num(gameID);
            flagGameDialog.setMicPlaceModelList(models);
            flagGameDialog.setAgreeList(list);
            flagGameDialog.setModels(flagGameModels);
            flagGameDialog.setCallBack(callBack);
            flagGameDialog.setPk_invite_time(inviteTime);
            flagGameDialog.setLinkid(linkID);
            // Any backMode other than 0 installs no listener in this call; because the instance is
            // reused until dismissed, a listener set by an earlier call with backMode 0 stays
            // attached.
            if (backMode == 0) {
                // Consume the back key so the dialog cannot be closed with it
                flagGameDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true for the back key marks the event handled, for both its
                        // down and up actions, so the dialog's default cancel never runs; every
                        // other key returns false and keeps normal handling. Example: with
                        // backMode 0, a back press leaves the dialog open.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
            flagGameDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when no dialog is tracked or when isShowing throws; otherwise it returns the
     * dialog's own visibility. A dialog closed without dismissFlagGameDialog but still held in the
     * field reports false here.
     */
    public boolean getShowFlagGameDialog() {
        boolean b = false;
        try {
            if (flagGameDialog != null) {
                b = flagGameDialog.isShowing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Clearing the field is what makes the next show build a new dialog, dropping the key listener
     * and every value set on the old one.
     */
    public void dismissFlagGameDialog() {
        try {
            if (flagGameDialog != null) {
                flagGameDialog.dismiss();
                flagGameDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HRotateGameDialog rotateGameDialog = null;

    /**
     * Follows showFlagGameDialog for the rotate game: a cached instance, then type, start number,
     * seat list, callback, step, win index, the two id strings, link id, user models and info
     * models set on every call before show.
     */
    public void showRotateGameDialog(BaseActivity baseActivity, int step, int win_index_num, int backMode, String start_num, String pk_fa_wowoid, String win_send_wowoid,
                                     String linkID, List<MicPlaceModel> micPlaceModels, List<RotateUserModel> userModels, List<RotateInfoModel> infoModels,
                                     PokerSelectCallBack callBack) {
        try {
            if (rotateGameDialog == null) {
                rotateGameDialog = new HRotateGameDialog(baseActivity);
            }
            // The type is set to 0 on every call, replacing any value left on the reused instance.
            rotateGameDialog.setType(0);
            rotateGameDialog.setStart_num(start_num);
            rotateGameDialog.setMicPlaceModelList(micPlaceModels);
            rotateGameDialog.setCallBack(callBack);
            rotateGameDialog.setStep(step);
            rotateGameDialog.setWin_index_num(win_index_num);
            rotateGameDialog.setPk_fa_wowoid(pk_fa_wowoid);
            rotateGameDialog.setWin_send_wowoid(win_send_wowoid);
            rotateGameDialog.setLinkid(linkID);
            rotateGameDialog.setUserModels(userModels);
            rotateGameDialog.setInfoModels(infoModels);
            // Same back-key rule as the flag game: only backMode 0 installs the consuming
            // listener, and it then stays on the cached instance.
            if (backMode == 0) {
                // Consume the back key so the dialog cannot be closed with it
                rotateGameDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
            rotateGameDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same contract as getShowFlagGameDialog: false when nothing is tracked or isShowing throws.
     */
    public boolean getShowRotateGameDialog() {
        boolean b = false;
        try {
            if (rotateGameDialog != null) {
                b = rotateGameDialog.isShowing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Clearing the field drops the cached rotate dialog and its listener, so the next show builds
     * a new one.
     */
    public void dismissRotateGameDialog() {
        try {
            if (rotateGameDialog != null) {
                rotateGameDialog.dismiss();
                rotateGameDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HRotateGameEightDialog eightGameDialog = null;

    /**
     * Same flow as showRotateGameDialog, applied to HRotateGameEightDialog. It keeps its own
     * cached field, so it can be open and queried apart from the other rotate dialogs.
     */
    public void showRotateGameEightDialog(BaseActivity baseActivity, int step, int win_index_num, int backMode, String start_num, String pk_fa_wowoid, String win_send_wowoid,
                                          String linkID, List<MicPlaceModel> micPlaceModels, List<RotateUserModel> userModels, List<RotateInfoModel> infoModels,
                                          PokerSelectCallBack callBack) {
        try {
            if (eightGameDialog == null) {
                eightGameDialog = new HRotateGameEightDialog(baseActivity);
            }
            eightGameDialog.setType(0);
            eightGameDialog.setStart_num(start_num);
            eightGameDialog.setMicPlaceModelList(micPlaceModels);
            eightGameDialog.setCallBack(callBack);
            eightGameDialog.setStep(step);
            eightGameDialog.setWin_index_num(win_index_num);
            eightGameDialog.setPk_fa_wowoid(pk_fa_wowoid);
            eightGameDialog.setWin_send_wowoid(win_send_wowoid);
            eightGameDialog.setLinkid(linkID);
            eightGameDialog.setUserModels(userModels);
            eightGameDialog.setInfoModels(infoModels);
            // Only backMode 0 installs the listener, which swallows the back key and passes every
            // other key through.
            if (backMode == 0) {
                // Consume the back key so the dialog cannot be closed with it
                eightGameDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
            eightGameDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the eight variant's visibility, or false when nothing is tracked or isShowing
     * throws.
     */
    public boolean getShowRotateGameEightDialog() {
        boolean b = false;
        try {
            if (eightGameDialog != null) {
                b = eightGameDialog.isShowing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Closes and forgets the cached eight variant so the next show starts from a new instance.
     */
    public void dismissRotateGameEightDialog() {
        try {
            if (eightGameDialog != null) {
                eightGameDialog.dismiss();
                eightGameDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HRotateGameSixDialog sixGameDialog = null;

    /**
     * Same flow as showRotateGameDialog, applied to HRotateGameSixDialog with its own cached
     * field.
     */
    public void showRotateGameSixDialog(BaseActivity baseActivity, int step, int win_index_num, int backMode, String start_num, String pk_fa_wowoid, String win_send_wowoid,
                                        String linkID, List<MicPlaceModel> micPlaceModels, List<RotateUserModel> userModels, List<RotateInfoModel> infoModels,
                                        PokerSelectCallBack callBack) {
        try {
            if (sixGameDialog == null) {
                sixGameDialog = new HRotateGameSixDialog(baseActivity);
            }
            sixGameDialog.setType(0);
            sixGameDialog.setStart_num(start_num);
            sixGameDialog.setMicPlaceModelList(micPlaceModels);
            sixGameDialog.setCallBack(callBack);
            sixGameDialog.setStep(step);
            sixGameDialog.setWin_index_num(win_index_num);
            sixGameDialog.setPk_fa_wowoid(pk_fa_wowoid);
            sixGameDialog.setWin_send_wowoid(win_send_wowoid);
            sixGameDialog.setLinkid(linkID);
            sixGameDialog.setUserModels(userModels);
            sixGameDialog.setInfoModels(infoModels);
            // Only backMode 0 installs the listener, which swallows the back key and passes every
            // other key through.
            if (backMode == 0) {
                // Consume the back key so the dialog cannot be closed with it
                sixGameDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
            sixGameDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the six variant's visibility, or false when nothing is tracked or isShowing throws.
     */
    public boolean getShowRotateGameSixDialog() {
        boolean b = false;
        try {
            if (sixGameDialog != null) {
                b = sixGameDialog.isShowing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Closes and forgets the cached six variant so the next show starts from a new instance.
     */
    public void dismissRotateGameSixDialog() {
        try {
            if (sixGameDialog != null) {
                sixGameDialog.dismiss();
                sixGameDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HNestDialog nestDialog = null;

    /**
     * Content text and callback go to the constructor, so a new dialog is built on every call and
     * the field points at the latest one.
     */
    public void showNestDialog(BaseActivity baseActivity, String content, DialogOKCallBack callBack) {
        try {
            nestDialog = new HNestDialog(baseActivity, content, callBack);
            nestDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the latest nest dialog and clears the field, so a repeat call does nothing.
     */
    public void dismissNestDialog() {
        try {
            if (nestDialog != null) {
                nestDialog.dismiss();
                nestDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HNestRemindDialog nestRemindDialog = null;

    /**
     * The day count goes to the constructor unchanged; there is no range check here, so zero or
     * negative values reach the dialog as given.
     */
    public void showNestRemindDialog(BaseActivity baseActivity, int day, NestDayRemindCallBack callBack) {
        try {
            nestRemindDialog = new HNestRemindDialog(baseActivity, day, callBack);
            nestRemindDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the other dismiss methods: close, then clear the field so a repeat call does
     * nothing.
     */
    public void dismissNestRemindDialog() {
        try {
            if (nestRemindDialog != null) {
                nestRemindDialog.dismiss();
                nestRemindDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
