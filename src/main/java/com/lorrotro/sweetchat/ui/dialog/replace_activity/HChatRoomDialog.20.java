package com.lorrotro.sweetchat.ui.dialog.replace_activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.DiceCallBack;
import com.lorrotro.sweetchat.callback.PlateInfoCallBack;
import com.lorrotro.sweetchat.callback.PlateSelectCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.event.NoviceEvent;
import com.lorrotro.sweetchat.event.RefreshBalanceEvent;
import com.lorrotro.sweetchat.model.BoxSendModel;
import com.lorrotro.sweetchat.model.DiceModel;
import com.lorrotro.sweetchat.model.DiceSendModel;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.model.FlagSendModel;
import com.lorrotro.sweetchat.model.LinkResultModel;
import com.lorrotro.sweetchat.model.PlateInfoModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.room.box.view.BoxLayout;
import com.lorrotro.sweetchat.room.dice.dialog.HDiceResultDialog;
import com.lorrotro.sweetchat.room.dice.dialog.HDiceSelectDialog;
import com.lorrotro.sweetchat.room.dice.view.DiceLayout;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateInfoDialog;
import com.lorrotro.sweetchat.room.plate.view.PlateLayout;
import com.lorrotro.sweetchat.room.turn.view.TurnLayout;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

/**
 * Room dialog that runs the dice, box and turn games and reacts to MQTT connect and disconnect
 * events. Each handler catches its own exceptions, so a failing game step is only printed and the
 * dialog keeps running.
 */
public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener {

    TextView tvGameSmall;
    DiceLayout dlGameDice;
    TurnLayout tlGameTurn;
    BoxLayout blGameBox;
    PlateLayout plGamePlate;
    RelativeLayout rlGame;
    RelativeLayout rlRoomNew;
    private Timer turnTimer;
    private int turn_pk_invite_time;

    /**
     * 摇色子返回页面
     */
    private void diceTime(LinkResultModel baseModel) {
        try {
            if (baseModel != null) {
                // A new model is built on every call, so nothing from an earlier round carries
                // over. The local wowo_id is set next to the server fields.
                DiceModel model = new DiceModel();
                model.setLinkid(baseModel.getLinkid());
                model.setHistory_win(baseModel.getHistory_win());
                model.setUser_canyu(baseModel.getUser_canyu());
                model.setWoId(mContext.getSafeUser().getWowo_id());
                model.setPk_invite_time(baseModel.getPk_invite_time());
                model.setBet_info(baseModel.getBet_info());
                model.setPk_fa_wowoid(baseModel.getPk_fa_wowoid());
                dlGameDice.setModel(model);
                //开始倒计时
                dlGameDice.modifyView(2);
                //显示页面
                showDice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新摇色子
     */
    private void refreshDice(LinkResultModel baseModel) {
        try {
            if (baseModel != null) {
                DiceModel model = new DiceModel();
                model.setLinkid(baseModel.getLinkid());
                model.setBet_info(baseModel.getBet_info());
                model.setPk_fa_wowoid(baseModel.getPk_fa_wowoid());
                model.setWoId(mContext.getSafeUser().getWowo_id());
                // Only linkid, bet info, initiator and own id are filled here. The model is handed
                // to modifyView(3, ...) rather than set on the layout with setModel.
                dlGameDice.modifyView(3, model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摇色子显示结果
     */
    private void diceResult(LinkResultModel baseModel) {
        try {
            if (baseModel != null) {
                DiceModel model = new DiceModel();
                model.setPk_fa_wowoid(baseModel.getPk_fa_wowoid());
                model.setDices(baseModel.getDices());
                model.setLost_user(baseModel.getLost_user());
                model.setWin_user(baseModel.getWin_user());
                model.setDice_win_type(baseModel.getDice_win_type());
                model.setBet_info(baseModel.getBet_info());
                model.setPk_fa_wowoid(baseModel.getPk_fa_wowoid());
                model.setWoId(mContext.getSafeUser().getWowo_id());
                // A new model is set here, carrying only the result fields. Values such as linkid
                // and history_win from diceTime are not in it.
                dlGameDice.setModel(model);
                dlGameDice.modifyView(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示摇色子页面
     */
    private void showDice() {
        try {
            // The callback is wired and the other game views are hidden only when the dice view
            // and the minimized tab are both gone. A repeat diceTime while dice is open or
            // minimized only replaces the model and restarts the countdown.
            if (tvGameSmall.getVisibility() == View.GONE && dlGameDice.getVisibility() == View.GONE) {
                dlGameDice.setCallBack(new DiceCallBack() {
                    @Override
                    public void small() {
                        try {
                            showGameSmall(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void win(String pk_fa_wowoid, List<DiceUserModel> win_user, List<DiceUserModel> lost_user, int dices_num, String win_type) {
                        try {
                            dlGameDice.setIsSmall(0);
                            rlGame.setVisibility(View.GONE);
                            tvGameSmall.setVisibility(View.GONE);
                            // With no winners, the result dialog and the balance update are both
                            // skipped. The game area is still hidden above and the view reset
                            // below.
                            if (win_user != null && win_user.size() > 0) {
                                StringBuilder wins = new StringBuilder();
                                String pkName = "";
                                String pkNum = "";
                                String winsNum = "0";
                                DiceUserModel myWin = null;
                                for (DiceUserModel model : win_user) {
                                    // The "pk_user" entry is announced separately, with its own
                                    // name and amount. If several appear, the last one is kept.
                                    if ("pk_user".equals(model.getBet_type())) {
                                        pkName = model.getNickname();
                                        pkNum = model.getCoin_num_need();
                                    } else {
                                        wins.append(model.getNickname()).append("/");
                                        // Only the last non-pk winner's coin amount survives the
                                        // loop. That one figure is announced for the whole joined
                                        // list of names.
                                        winsNum = model.getCoin_num_need();
                                    }
                                    if (mContext.getSafeUser().getWowo_id().equals(model.getSend_wowoid())) {
                                        myWin = model;
                                    }
                                }
                                // The user's own entry is looked for among the winners first and
                                // only then among the losers. If neither list holds it, the
                                // balances are left untouched.
                                if (myWin == null && lost_user != null && lost_user.size() > 0) {
                                    for (DiceUserModel model : lost_user) {
                                        if (mContext.getSafeUser().getWowo_id().equals(model.getSend_wowoid())) {
                                            myWin = model;
                                        }
                                    }
                                }

                                // Diamond and coin counts are stored on the user as the result
                                // sent them, before RefreshBalanceEvent fires, so listeners read
                                // the new figures.
                                if (myWin != null) {
                                    UserModel user = mContext.getSafeUser();
                                    user.setDiamond_num(myWin.getDiamond_num());
                                    user.setCoin_num(myWin.getCoin_num());
                                    mContext.setUser(user);
                                    EventUtil.post(new RefreshBalanceEvent());
                                }


                                HDiceResultDialog resultDialog = new HDiceResultDialog(mContext);
                                if ("big".equals(win_type)) {
                                    resultDialog.setBet_type(mContext.getString(R.string.dice_big));
                                } else if ("small".equals(win_type)) {
                                    resultDialog.setBet_type(mContext.getString(R.string.dice_small));
                                }
                                // The dice count is passed on as text.
                                resultDialog.setDiceNum(dices_num + "");
                                // The result dialog gets the winners followed by the losers in one
                                // list. This appends into the win_user list the callback received,
                                // so that list grows as well.
                                win_user.addAll(lost_user);
                                resultDialog.setWin_user(win_user);
                                resultDialog.show();

                                // Only the round's initiator sends the chat announcements, so the
                                // room sees each result once instead of once per client.
                                if (mContext.getSafeUser().getWowo_id().equals(pk_fa_wowoid)) {
                                    String winStr = wins.toString();
                                    if (!StringUtil.isBlank(pkName)) {
                                        String giftStr = BaseJson.toJson(RoomMsgUtil.pushGameDice(pkName, pkNum));
                                        sendChannelMessage(giftStr);
                                    }
                                    if (!StringUtil.isBlank(winStr)) {
                                        // Every non-pk name is appended with a trailing "/", and
                                        // the last one is cut here. Winners "A" and "B" give
                                        // "A/B/", which is sent as "A/B".
                                        if (winStr.endsWith("/")) {
                                            String giftStr = BaseJson.toJson(RoomMsgUtil.pushGameDice(winStr.substring(0, winStr.length() - 1), winsNum));
                                            sendChannelMessage(giftStr);
                                        } else {
                                            String giftStr = BaseJson.toJson(RoomMsgUtil.pushGameDice(winStr, winsNum));
                                            sendChannelMessage(giftStr);
                                        }

                                    }
                                }
                            }
                            dlGameDice.modifyView(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void chooseBig(String linkid) {
                        DiceSendModel diceSendModel = new DiceSendModel();
                        // Big and small bets send the same 2096 message and differ only in
                        // bet_type.
                        diceSendModel.setMsg_type(2096);
                        diceSendModel.setGame_type("dice");
                        diceSendModel.setLinkid(linkid);
                        diceSendModel.setBet_type("big");
                        SendServiceMqttMsg(diceSendModel);
                    }

                    @Override
                    public void chooseSmall(String linkid) {
                        DiceSendModel diceSendModel = new DiceSendModel();
                        diceSendModel.setMsg_type(2096);
                        diceSendModel.setGame_type("dice");
                        diceSendModel.setLinkid(linkid);
                        diceSendModel.setBet_type("small");
                        SendServiceMqttMsg(diceSendModel);
                    }

                    @Override
                    public void chooseBoss() {
                        showToast(mContext.getString(R.string.dice_boss_choose_fail));
                    }
                });
                tvGameSmall.setVisibility(View.GONE);
                plGamePlate.setVisibility(View.GONE);
                blGameBox.setVisibility(View.GONE);
                tlGameTurn.setVisibility(View.GONE);
                dlGameDice.setVisibility(View.VISIBLE);
                rlGame.setVisibility(View.VISIBLE);
                plGamePlate.refreshView(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摇色子邀请失败
     */
    private void diceInviteFail(LinkResultModel baseModel) {
        try {
            if (baseModel != null) {
                // The game area is hidden for every user, whether or not they started the round.
                dlGameDice.modifyView(0);
                rlGame.setVisibility(View.GONE);
                if (tvGameSmall.getVisibility() == View.VISIBLE) {
                    tvGameSmall.setVisibility(View.GONE);
                }
                //判断是否发起者
                if (mContext.getSafeUser().getWowo_id().equals(baseModel.getPk_fa_wowoid())) {
                    HPlateInfoDialog infoDialog = new HPlateInfoDialog(mContext);
                    infoDialog.setShowType(1);
                    infoDialog.setInfo(mContext.getString(R.string.plate_people_no));
                    infoDialog.setStrOk(mContext.getString(R.string.game_invite_again));
                    infoDialog.setCallBack(new PlateInfoCallBack() {
                        @Override
                        public void ok(PlateInfoModel type) {
                            diceIsStart();
                        }

                        @Override
                        public void cancel(PlateInfoModel type) {

                        }
                    });
                    infoDialog.show();
                } else {
                    HPlateInfoDialog infoDialog = new HPlateInfoDialog(mContext);
                    infoDialog.setShowType(1);
                    infoDialog.setInfo(mContext.getString(R.string.plate_people_no));
                    infoDialog.setStrOk(mContext.getString(R.string.gold_ok));
                    infoDialog.setCallBack(new PlateInfoCallBack() {
                        @Override
                        public void ok(PlateInfoModel type) {

                        }

                        @Override
                        public void cancel(PlateInfoModel type) {

                        }
                    });
                    infoDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摇色子邀请
     */
    private void diceInvite(LinkResultModel baseModel) {
        try {
            EventUtil.post(new GameInviteEvent(2));
            // GameInviteEvent is posted for every invite, the sender's own included. The
            // accept/decline dialog opens only for other users.
            if (baseModel != null && !baseModel.getSend_wowoid().equals(mContext.getSafeUser().getWowo_id())) {
                HDiceSelectDialog selectDialog = new HDiceSelectDialog(mContext);
                selectDialog.setInfo(LanguageUtil.getLanguageString(baseModel.getPk_invite_msg_lan()));
                selectDialog.setTime(baseModel.getPk_invite_time());
                selectDialog.setLinkid(baseModel.getLinkid());
                selectDialog.setType(0);
                selectDialog.setCallBack(new PlateSelectCallBack() {
                    @Override
                    public void agree(String linkid) {
                        DiceSendModel diceSendModel = new DiceSendModel();
                        diceSendModel.setMsg_type(2092);
                        diceSendModel.setGame_type("dice");
                        // Agree and cancel send the same 2092 message and differ only in
                        // pk_is_agree, "1" versus "3".
                        diceSendModel.setPk_is_agree("1");
                        diceSendModel.setLinkid(linkid);
                        diceSendModel.setMoney_type("2");
                        diceSendModel.setSub_type("1");
                        SendServiceMqttMsg(diceSendModel);
                    }

                    @Override
                    public void cancel(String linkid) {
                        DiceSendModel diceSendModel = new DiceSendModel();
                        diceSendModel.setMsg_type(2092);
                        diceSendModel.setGame_type("dice");
                        diceSendModel.setPk_is_agree("3");
                        diceSendModel.setLinkid(linkid);
                        diceSendModel.setMoney_type("2");
                        diceSendModel.setSub_type("1");
                        SendServiceMqttMsg(diceSendModel);
                    }
                });
                selectDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取规则
     */
    private void gameHelp(String type) {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("game_type", type);
            startHttp("POST", InterfaceAddress.URL_GAME_HELP, mHashMap, 700081);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 百人场开始游戏
     */
    private void boxIsStart() {
        // Box and turn games both start with msg_type 2070 and are told apart only by game_type. A
        // user who is not seated gets a toast and nothing is sent.
        if (isSeat()) {
            BoxSendModel boxSendModel = new BoxSendModel();
            boxSendModel.setMsg_type(2070);
            boxSendModel.setGame_type("newFlag");
            SendServiceMqttMsg(boxSendModel);
        } else {
            showToast(mContext.getString(R.string.poker_game_need));
        }
    }


    /**
     * 获取百人场规则
     */
    private void boxStartGame() {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("user_id", mContext.getSafeUser().getUser_id());
            // This must match the game_type that boxIsStart sends.
            mHashMap.put("game_type", "newFlag");
            startHttp("POST", InterfaceAddress.URL_BOX_RULE, mHashMap, 800010);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 幸运转盘开始游戏
     */
    private void rotateIsStart() {
        if (isSeat()) {
            FlagSendModel model = new FlagSendModel();
            model.setMsg_type(2070);
            model.setGame_type("TurnNew1_9");
            SendServiceMqttMsg(model);
        } else {
            showToast(mContext.getString(R.string.poker_game_need));
        }
    }

    /**
     * 取消转盘计时器
     */
    private void closeTurnTime() {
        try {
            // The countdown value and the minimized tab are cleared even when no timer exists.
            turn_pk_invite_time = 0;
            tvGameSmall.setText("");
            tvGameSmall.setVisibility(View.GONE);
            // A cancelled Timer accepts no new tasks, so running the turn countdown again needs a
            // new Timer. purge drops the cancelled tasks from its queue.
            if (turnTimer != null) {
                turnTimer.cancel();
                turnTimer.purge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取幸运转盘规则
     */
    private void turnStartGame() {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("user_id", mContext.getSafeUser().getUser_id());
            // This must match the game_type that rotateIsStart sends.
            mHashMap.put("game_type", "TurnNew1_9");
            startHttp("POST", InterfaceAddress.URL_GAME_PLATE_RULE, mHashMap, 700073);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转盘邀请
     */
    private void turnInvite(String coinNum, String peopleNum, String moneyType) {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("coin_num_need", coinNum);
            mHashMap.put("people_num", peopleNum);
            mHashMap.put("game_type", "TurnNew1_9");
            mHashMap.put("money_type", moneyType);
            // The current user is always named as the inviter.
            mHashMap.put("pk_fa_wowoid", mContext.getSafeUser().getWowo_id());
            mHashMap.put("roomid", room_id);
            startHttp("POST", InterfaceAddress.URL_TURN_INVITE, mHashMap, 700313);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转盘同意
     */
    private void turnAgree(String pk_is_agree, String linkid, String moneyType) {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("pk_is_agree", pk_is_agree);
            mHashMap.put("money_type", moneyType);
            mHashMap.put("game_type", "TurnNew1_9");
            mHashMap.put("linkid", linkid);
            // The current user is always the one answering the invite.
            mHashMap.put("send_wowoid", mContext.getSafeUser().getWowo_id());
            mHashMap.put("roomid", room_id);
            startHttp("POST", InterfaceAddress.URL_TURN_AGREE, mHashMap, 700314);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转盘开始
     */
    private void turnStart(String pk_start_again, String linkid) {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("pk_start_again", pk_start_again);
            mHashMap.put("game_type", "TurnNew1_9");
            mHashMap.put("linkid", linkid);
            mHashMap.put("roomid", room_id);
            startHttp("POST", InterfaceAddress.URL_TURN_START, mHashMap, 700315);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 新手指导
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noviceEvent(NoviceEvent novice) {
        try {
            // Only type 1 shows the guide, and this handler never hides it. The Subscribe
            // annotation runs it on the main thread, so views are touched directly.
            if (novice != null && novice.getNoviceType() == 1) {
                if (rlRoomNew.getVisibility() == View.GONE) {
                    rlRoomNew.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetMasterMicBtnState() {

    }

    HDefLineUpMicDialog dialog;

    /**
     * Handler() binds to the Looper of the thread that builds this dialog. Task and
     * UpdateGiftListTask post through it so that their work leaves the Timer thread.
     */
    Handler handler = new Handler();

    /**
     * 断线重连
     */
    public class ReConnectionTask extends TimerTask {
        @Override
        public void run() {
            Log.e("mq", "开始执行断线重连任务...");
            // This runs on the Timer's own thread, not through handler as the other tasks do.
            initMqtt();
        }
    }


    /**
     * 定时刷新热度值，房主同时获取房间机器人
     */
    public class Task extends TimerTask {
        @Override
        public void run() {
            Log.e("yyy", "开始执行执行timer定时任务...");
            handler.post(new Runnable() {
                public void run() {
                    LogUtil.e("test_timer", "TaskTaskTaskTaskTask");
                    GetHot();
                    try {
                        // Every client refreshes the heat value on each tick. Only the room master
                        // (own wowo_id equal to master_id) also fetches the room robots.
                        if (mContext.getSafeUser().getWowo_id().equals(master_id)) {
                            GetRoomRobot();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }


    /**
     * 定时刷新礼物列表
     */
    public class UpdateGiftListTask extends TimerTask {
        @Override
        public void run() {
            Log.e("yyy", "开始执行执行timer定时任务...");
            handler.post(new Runnable() {
                public void run() {
                    LogUtil.e("test_timer", "UpdateGiftListTaskUpdateGiftListTask");
                    GetGiftList();
                }
            });
        }
    }
}
