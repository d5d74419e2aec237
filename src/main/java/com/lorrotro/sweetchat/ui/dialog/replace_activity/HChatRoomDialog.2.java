package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.BoxGameCallBack;
import com.lorrotro.sweetchat.callback.PlateInfoCallBack;
import com.lorrotro.sweetchat.callback.PlateSelectCallBack;
import com.lorrotro.sweetchat.callback.PokerLIstCallBack;
import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.callback.TurnGameCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.EndPokerGameEvent;
import com.lorrotro.sweetchat.event.EndPokerSelectEvent;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.event.PokerStartsEvent;
import com.lorrotro.sweetchat.event.RefreshBalanceEvent;
import com.lorrotro.sweetchat.event.RefreshPokerMineEvent;
import com.lorrotro.sweetchat.model.BoxGameModel;
import com.lorrotro.sweetchat.model.BoxUserModel;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.model.FlagGameModel;
import com.lorrotro.sweetchat.model.FlagUserModel;
import com.lorrotro.sweetchat.model.LanguageModel;
import com.lorrotro.sweetchat.model.LinkResultModel;
import com.lorrotro.sweetchat.model.PlateInfoModel;
import com.lorrotro.sweetchat.model.PlateModel;
import com.lorrotro.sweetchat.model.PlateSendModel;
import com.lorrotro.sweetchat.model.PlateUserModel;
import com.lorrotro.sweetchat.model.PokerItemModel;
import com.lorrotro.sweetchat.model.PokerListModel;
import com.lorrotro.sweetchat.model.PokerSelectModel;
import com.lorrotro.sweetchat.model.PokerSendModel;
import com.lorrotro.sweetchat.model.RoomDataModel;
import com.lorrotro.sweetchat.model.TurnGameModel;
import com.lorrotro.sweetchat.model.TurnModel;
import com.lorrotro.sweetchat.model.TurnSendModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.room.box.dialog.BoxResultDialog;
import com.lorrotro.sweetchat.room.box.dialog.BoxSelectDialog;
import com.lorrotro.sweetchat.room.box.view.BoxLayout;
import com.lorrotro.sweetchat.room.dice.view.DiceLayout;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateInfoDialog;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateSelectDialog;
import com.lorrotro.sweetchat.room.plate.view.PlateLayout;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerCroupierDialog;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerSelectDialog;
import com.lorrotro.sweetchat.room.turn.dialog.HRotateSelectDialog;
import com.lorrotro.sweetchat.room.turn.dialog.TurnInfoDialog;
import com.lorrotro.sweetchat.room.turn.dialog.TurnResultDialog;
import com.lorrotro.sweetchat.room.turn.view.TurnLayout;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java9.util.function.Consumer;
import org.jsoup.helper.StringUtil;

/**
 * Room dialog that reacts to room broadcasts arriving over MQTT. All message handling is posted to
 * the UI thread.
 */
public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener {

    TextView tvGameSmall;
    ImageView ivGame;
    DiceLayout dlGameDice;
    TurnLayout tlGameTurn;
    PlateLayout plGamePlate;
    BoxLayout blGameBox;
    RelativeLayout rlGame;
    HDefLineUpMicDialog dialog;

    private HPlateSelectDialog plateSelectDialog;

    /**
     * Remaining count of the 1-9 turn invite. It is set by 2129 and decremented on the UI thread
     * by turnTimer ticks.
     */
    private int turn_pk_invite_time;

    /**
     * turnTimer and flagTimer are replaced on each new countdown, and the previous timer is
     * cancelled first.
     */
    private Timer turnTimer;
    TimerTask flagTimerTask;
    Timer flagTimer;
    private MicPlace8Adapter micPlace8Adapter;
    /**
     * The seat fields are written by 2076 and 2077 and read by goSeat. 2077 sets all three to "".
     */
    private String seatType;
    private String seatUserId;
    private String seatPhoto;

    // Handles incoming MQTT room messages and dispatches them by msg_type on the UI thread.
    Consumer<Mqtt3Publish> roomMsgCallBack = new Consumer<Mqtt3Publish>() {
        // The lock covers only posting the runnable. The actual handling runs later on the UI
        // thread, in the order the posts were queued.
        @Override
        public synchronized void accept(Mqtt3Publish mqtt3Publish) {
            // Views, dialogs and the adapter are touched only on the UI thread, so the MQTT thread
            // just hands the message off.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mqtt3Publish != null) {
                            LogUtil.e("mqtt", mqtt3Publish.toString());
                            // The payload is decoded with UtilsHelper.byteBufferToString. If a
                            // publish has no payload, get() throws and the catch at the end logs
                            // it.
                            String jsonStr = mqtt3Publish.getPayload().map(UtilsHelper::byteBufferToString).get();
                            if (!StringUtils.isEmpty(jsonStr)) {
                                LogUtil.e("mqtt", "收到MQTT消息===" + jsonStr);
                                LinkResultModel linkResultModel = (LinkResultModel) BaseJson.parserObject(LinkResultModel.class, jsonStr);
                                // A message is handled only while this dialog is showing and only
                                // when its roomid equals the current room's id. Every other case,
                                // including a null parse result, ends at the log below.
                                if (linkResultModel != null && HChatRoomDialog.this.isShowing()
                                        && linkResultModel.getRoomid() != null && HChatRoomDialog.this.roomModel != null
                                        && linkResultModel.getRoomid().equals(HChatRoomDialog.this.roomModel.getRoom_id())) {
                                // msg_type values not listed in the switch are ignored.
                                int msgType = linkResultModel.getMsg_type();
                                switch (msgType) {
                                    case 2076://有人上座 移动
                                        // A 2076 without data leaves the seat fields and the seat
                                        // view unchanged.
                                        RoomDataModel data = linkResultModel.getData();
                                        if (data != null) {
                                            seatType = data.getGrade();
                                            seatUserId = data.getUser_id();
                                            seatPhoto = data.getIcon_url();
                                            goSeat();
                                        }
                                        break;
                                    case 2077:
                                        // All three fields are set to empty strings, not null,
                                        // before goSeat reads them.
                                        seatType = "";
                                        seatUserId = "";
                                        seatPhoto = "";
                                        goSeat();
                                        break;
                                    case 2087:
                                        // The wheel starts turning before any balance changes.
                                        PlateModel plateModel7 = fillPlate(linkResultModel);
                                        plGamePlate.startRotate(plateModel7);

                                        PlateUserModel out_user = linkResultModel.getOut_user();
                                        PlateUserModel win_data = linkResultModel.getWin_data();
                                        // The local id must be non-null, because equals is called
                                        // on it directly here and below.
                                        String w_id = mContext.getSafeUser().getWowo_id();
                                        // Only the local player's balance changes. It is checked
                                        // against out_user first and win_data second, so if both
                                        // name the local player, out_user's figures are used.
                                        if (out_user != null && w_id.equals(out_user.getUser_id())) {
                                            UserModel safeUser = mContext.getSafeUser();
                                            safeUser.setDiamond_num(out_user.getDiamond_num());
                                            safeUser.setCoin_num(out_user.getCoin_num());
                                            mContext.setUser(safeUser);
                                            EventUtil.post(new RefreshBalanceEvent());
                                        } else if (win_data != null && w_id.equals(win_data.getUser_id())) {
                                            UserModel safeUser = mContext.getSafeUser();
                                            safeUser.setDiamond_num(win_data.getDiamond_num());
                                            safeUser.setCoin_num(win_data.getCoin_num());
                                            mContext.setUser(safeUser);
                                            EventUtil.post(new RefreshBalanceEvent());
                                        }
                                        break;
                                    case 2089://转盘刷新全部数据
                                        refreshPlate(linkResultModel);
                                        break;
                                    case 2091://被邀请骰子
                                        diceInvite(linkResultModel);
                                        break;
                                    case 2093://骰子有人拒绝
                                        diceInviteFail(linkResultModel);
                                        break;
                                    case 2095://房间骰子游戏倒计时
                                        diceTime(linkResultModel);
                                        break;
                                    case 2097://刷新骰子数据
                                        refreshDice(linkResultModel);
                                        break;
                                    case 2099://骰子邀请返回结果广播
                                        diceInviteResult(linkResultModel);
                                        break;
                                    case 2100://骰子开奖返回结果广播
                                        diceResult(linkResultModel);
                                        break;
                                    case 2080:
                                        final int is_cz = linkResultModel.getIs_cz();
                                        // is_cz 1 shows a dialog whose OK opens HPayCoinActivity.
                                        // is_cz 2 asks whether to resend the server's params with
                                        // money_type "1". Any other value shows nothing.
                                        if (is_cz == 1) {
                                            HPlateInfoDialog dialog = new HPlateInfoDialog(mContext);
                                            dialog.setShowType(1);
                                            dialog.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                            dialog.setStrOk(mContext.getString(R.string.plate_pay));
                                            dialog.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {
                                                    Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                    mContext.startActivity(intent);
                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog.show();
                                        } else if (is_cz == 2) {
                                            final HPlateInfoDialog dialog = new HPlateInfoDialog(mContext);
                                            dialog.setShowType(0);
                                            dialog.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                            dialog.setStrOk(mContext.getString(R.string.plate_yes));
                                            dialog.setStrCancel(mContext.getString(R.string.plate_no));
                                            dialog.setParams(linkResultModel.getParams());
                                            dialog.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {
                                                    if (model != null) {
                                                        try {
                                                            // The params come back through the dialog. A null
                                                            // params object ends in the catch, and nothing is
                                                            // sent.
                                                            PlateSendModel params = model.getParams();
                                                            params.setMoney_type("1");
                                                            SendServiceMqttMsg(params);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog.show();
                                        }
                                        break;
                                    case 2081://本地邀请
                                        // GameInviteEvent(1) is posted to every client, the sender
                                        // included, before the sender check.
                                        EventUtil.post(new GameInviteEvent(1));

                                        String woId = mContext.getSafeUser().getWowo_id();
                                        // The sender returns here, so only the other players get
                                        // the invite dialog.
                                        if (woId.equals(linkResultModel.getSend_wowoid())) {
                                            return;
                                        }
                                        // The field keeps only the latest invite dialog; an
                                        // earlier one still on screen is no longer referenced.
                                        plateSelectDialog = new HPlateSelectDialog(mContext);
                                        plateSelectDialog.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                        plateSelectDialog.setTime(linkResultModel.getPk_invite_time());
                                        plateSelectDialog.setLinkid(linkResultModel.getLinkid());
                                        plateSelectDialog.setType(0);
                                        plateSelectDialog.setCallBack(new PlateSelectCallBack() {
                                            @Override
                                            public void agree(String linkid) {
                                                PlateSendModel model = new PlateSendModel();
                                                model.setMsg_type(2082);
                                                model.setGame_type("TurnNew");
                                                // Agreeing sends pk_is_agree "1" and declining sends
                                                // "3". Both go out as msg_type 2082 for "TurnNew"
                                                // with money_type "2" and sub_type "1".
                                                model.setPk_is_agree("1");
                                                model.setLinkid(linkid);
                                                model.setMoney_type("2");
                                                model.setSub_type("1");
                                                SendServiceMqttMsg(model);
                                            }

                                            @Override
                                            public void cancel(String linkid) {
                                                PlateSendModel model = new PlateSendModel();
                                                model.setMsg_type(2082);
                                                model.setGame_type("TurnNew");
                                                model.setPk_is_agree("3");
                                                model.setLinkid(linkid);
                                                model.setMoney_type("2");
                                                model.setSub_type("1");
                                                SendServiceMqttMsg(model);
                                            }
                                        });
                                        plateSelectDialog.show();
                                        break;
                                    case 2071:
                                        String game_type = linkResultModel.getGame_type();
                                        // game_status 2 only shows a message: the resolved
                                        // language text, or the generic status text when that is
                                        // blank. Any other status starts the game named by
                                        // game_type, and an unknown type does nothing. 2024 and
                                        // 2112 follow the same rule.
                                        if (linkResultModel.getGame_status() == 2) {
                                            String languageString = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                            if (!StringUtil.isBlank(languageString)) {
                                                showToast(languageString);
                                            } else {
                                                showToast(mContext.getString(R.string.poker_start_game_status));
                                            }
                                        } else {
                                            if ("TurnNew1_9".equals(game_type)) {
                                                turnStartGame();
                                            } else if ("TurnNew".equals(game_type)) {
                                                startGamePlate();
                                            } else if ("dice".equals(game_type)) {
                                                diceStartGame();
                                            } else if ("newFlag".equals(game_type)) {
                                                boxStartGame();
                                            }
                                        }
                                        break;
                                    case 2088:
                                        // Only "people_low" and "start_turn" are handled; other
                                        // type_status values are ignored.
                                        if ("people_low".equals(linkResultModel.getType_status())) {
                                            // The game area is hidden for every client before any
                                            // dialog appears.
                                            rlGame.setVisibility(View.GONE);
                                            if (tvGameSmall.getVisibility() == View.VISIBLE) {
                                                tvGameSmall.setVisibility(View.GONE);
                                            }
                                            // The initiator (pk_fa_wowoid) gets a re-invite
                                            // button. For game types other than TurnNew and dice
                                            // the dialog is built but never shown.
                                            if (mContext.getSafeUser().getWowo_id().equals(linkResultModel.getPk_fa_wowoid())) {
                                                final HPlateInfoDialog dialog = new HPlateInfoDialog(mContext);
                                                dialog.setShowType(1);
                                                dialog.setInfo(mContext.getString(R.string.plate_people_no));
                                                dialog.setStrOk(mContext.getString(R.string.game_invite_again));
                                                if ("TurnNew".equals(linkResultModel.getGame_type())) {
                                                    dialog.setCallBack(new PlateInfoCallBack() {
                                                        @Override
                                                        public void ok(PlateInfoModel model) {
                                                            plateIsStart();
                                                        }

                                                        @Override
                                                        public void cancel(PlateInfoModel model) {

                                                        }
                                                    });
                                                    dialog.show();
                                                    plGamePlate.refreshView(5);
                                                } else if ("dice".equals(linkResultModel.getGame_type())) {
                                                    dialog.setCallBack(new PlateInfoCallBack() {
                                                        @Override
                                                        public void ok(PlateInfoModel model) {
                                                            diceIsStart();
                                                        }

                                                        @Override
                                                        public void cancel(PlateInfoModel model) {

                                                        }
                                                    });
                                                    dialog.show();
                                                    dlGameDice.modifyView(0);
                                                }
                                            } else {
                                                // For all other players, any game type other than
                                                // TurnNew is handled like dice: a toast and a dice
                                                // view reset.
                                                if ("TurnNew".equals(linkResultModel.getGame_type())) {
                                                    HPlateInfoDialog dialog = new HPlateInfoDialog(mContext);
                                                    dialog.setShowType(1);
                                                    dialog.setInfo(mContext.getString(R.string.plate_people_no));
                                                    dialog.setStrOk(mContext.getString(R.string.gold_ok));
                                                    dialog.setCallBack(new PlateInfoCallBack() {
                                                        @Override
                                                        public void ok(PlateInfoModel model) {

                                                        }

                                                        @Override
                                                        public void cancel(PlateInfoModel model) {

                                                        }
                                                    });
                                                    dialog.show();
                                                    plGamePlate.refreshView(5);
                                                } else {
                                                    showToast(mContext.getString(R.string.plate_people_no));
                                                    dlGameDice.modifyView(0);
                                                }
                                            }
                                        } else if ("start_turn".equals(linkResultModel.getType_status())) {
                                            PlateModel plateModel3 = fillPlate(linkResultModel);
                                            plGamePlate.setModel(plateModel3);
                                            // The model and the local id are both set before
                                            // refreshView(3), and showPlate runs last.
                                            plGamePlate.setMineWoId(mContext.getSafeUser().getWowo_id());
                                            plGamePlate.refreshView(3);//刷新转
                                            showPlate();
                                        }
                                        break;
                                    case 2024:
                                        if (linkResultModel.getGame_status() == 2) {
                                            String languageString = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                            if (!StringUtil.isBlank(languageString)) {
                                                showToast(languageString);
                                            } else {
                                                showToast(mContext.getString(R.string.poker_start_game_status));
                                            }
                                        } else {
                                            pokerStartGame();
                                        }
                                        break;
                                    // Notice-only dialog: all three callbacks are empty, so
                                    // nothing is sent back. The text falls back to pk_invite_msg
                                    // when no language string resolves.
                                    case 2026:
                                        HPokerSelectDialog pokerSelectDialog = new HPokerSelectDialog(mContext);
                                        pokerSelectDialog.setType(3);
                                        pokerSelectDialog.setStart_status(linkResultModel.getStart_status());
                                        pokerSelectDialog.setTime(linkResultModel.getPk_invite_time());
                                        String languageString = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                        if (!StringUtil.isBlank(languageString)) {
                                            pokerSelectDialog.setInfo(languageString);
                                        } else {
                                            pokerSelectDialog.setInfo(linkResultModel.getPk_invite_msg());
                                        }
                                        pokerSelectDialog.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {

                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {

                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        pokerSelectDialog.show();
                                        break;
                                    // Rebuilds all poker seat data from the server. Marks are
                                    // cleared first, then every seat's card list is replaced. An
                                    // empty or missing user_card_info empties the card lists
                                    // instead.
                                    case 2010://牌局所有数据更新
                                        micPlace8Adapter.clearPokerMap();
                                        // croupier is captured by the tap callback below. Every
                                        // later showMinePokerDialog from a tap uses this message's
                                        // dealer flag until the next 2010 replaces the callback.
                                        int croupier = linkResultModel.getPk_is_dealer();
                                        // With sync 1, each seat shows its face-up cards (show 2)
                                        // plus the cards the dealer sent. With any other value the
                                        // whole hand is shown, and the local player's entry is
                                        // kept to open their own hand dialog.
                                        int sync = linkResultModel.getSync();
                                        List<PokerListModel> user_card_info = linkResultModel.getUser_card_info();
                                        PokerListModel mListModel = null;
                                        if (user_card_info != null && user_card_info.size() > 0) {
                                            Map<String, PokerListModel> models = new HashMap<>();
                                            for (PokerListModel model : user_card_info) {
                                                String send_wowoid = model.getSend_wowoid();
                                                // Entries without a sender id are skipped because
                                                // the map is keyed by that id.
                                                if (StringUtil.isBlank(send_wowoid)) {
                                                    continue;
                                                }

                                                int type = model.getType();
                                                // user_cards must be non-null for every kept entry;
                                                // it is sorted and iterated without a check.
                                                List<PokerItemModel> user_cards = model.getUser_cards();
                                                List<PokerItemModel> send_dealer_card = model.getSend_dealer_card();
                                                // Type 2 hands keep the server's order. Every other
                                                // type is sorted by PokerItemModel's natural order.
                                                if (type != 2) {
                                                    Collections.sort(user_cards);
                                                }
                                                if (sync == 1) {
                                                    // Example: a hand [A face-up, B hidden] plus dealer
                                                    // card C gives the shown list [A, C], sorted unless
                                                    // the type is 2. With no face-up cards and no dealer
                                                    // cards the full hand is shown, so a seat never gets
                                                    // an empty shown list from here.
                                                    List<PokerItemModel> newList = new ArrayList<>();
                                                    for (PokerItemModel card : user_cards) {
                                                        //2:代表明牌
                                                        int show = card.getShow();
                                                        if (show == 2) {
                                                            newList.add(card);
                                                        }
                                                    }
                                                    if (send_dealer_card != null && send_dealer_card.size() > 0) {
                                                        newList.addAll(send_dealer_card);
                                                    }

                                                    if (newList.size() > 0) {
                                                        if (type != 2) {
                                                            Collections.sort(newList);
                                                        }
                                                        model.setShowList(newList);
                                                    } else {
                                                        model.setShowList(user_cards);
                                                    }
                                                } else {
                                                    model.setShowList(user_cards);
                                                }
                                                model.setUser_cards(user_cards);
                                                models.put(send_wowoid, model);
                                                // The local player's entry is picked only when sync
                                                // is not 1. With sync 1 no hand dialog opens from
                                                // this message.
                                                if (sync != 1) {
                                                    String mineWoId = mContext.getSafeUser().getWowo_id();
                                                    if (send_wowoid.equals(mineWoId)) {
                                                        mListModel = model;
                                                    }
                                                }
                                            }
                                            // Common cards, the new map and the tap callback are
                                            // all set before notifyDataSetChanged, so the redraw
                                            // sees all three.
                                            micPlace8Adapter.setCommonList(linkResultModel.getDealer_card());
                                            micPlace8Adapter.setPokerListMap(models);
                                            micPlace8Adapter.setlIstCallBack(new PokerLIstCallBack() {
                                                @Override
                                                public void go(int index, PokerListModel listModel) {
                                                    showMinePokerDialog(index, listModel, croupier);
                                                }
                                            });
                                            // The entry's type goes in as the first argument here,
                                            // while taps through the adapter pass their own index.
                                            if (mListModel != null) {
                                                showMinePokerDialog(mListModel.getType(), mListModel, croupier);
                                            }
                                        } else {
                                            micPlace8Adapter.clearPokerListMap();
                                        }
                                        micPlace8Adapter.notifyDataSetChanged();
                                        break;
                                    case 2012://刷新某组数据(根据有无公共牌 刷新不同的牌组)
                                        // Only the first entry of user_card_info is applied; any
                                        // further entries are ignored.
                                        List<PokerListModel> user_card_info2 = linkResultModel.getUser_card_info();
                                        List<PokerItemModel> dealer_card = linkResultModel.getDealer_card();
                                        if (user_card_info2 != null && user_card_info2.size() > 0) {
                                            PokerListModel pokerListModel = user_card_info2.get(0);
                                            if (pokerListModel != null) {
                                                // A type 2 hand replaces the seat's cards as
                                                // received, unsorted, and drops any dealer-sent
                                                // cards.
                                                if (pokerListModel.getType() == 2 && pokerListModel.getUser_cards() != null && pokerListModel.getUser_cards().size() > 0) {
                                                    List<PokerItemModel> cardList = pokerListModel.getUser_cards();
                                                    String send_wowoid = pokerListModel.getSend_wowoid();
                                                    // Only seats already present in the adapter are
                                                    // updated. A blank or unknown sender changes nothing
                                                    // except the common cards.
                                                    PokerListModel listModel = micPlace8Adapter.getPokerListItem(send_wowoid);
                                                    if (!StringUtil.isBlank(send_wowoid) && listModel != null) {
                                                        listModel.setShowList(cardList);
                                                        listModel.setUser_cards(cardList);
                                                        listModel.setSend_dealer_card(null);
                                                        micPlace8Adapter.addPokerListMap(send_wowoid, listModel);
                                                    }

                                                    if (dealer_card != null) {
                                                        micPlace8Adapter.setCommonList(dealer_card);

                                                        // RefreshPokerMineEvent is posted only for a
                                                        // non-empty common list. An empty list still
                                                        // replaces the adapter's copy.
                                                        if (dealer_card.size() > 0) {
                                                            EventUtil.post(new RefreshPokerMineEvent(dealer_card));
                                                        }
                                                    }
                                                    micPlace8Adapter.notifyDataSetChanged();
                                                } else if (pokerListModel.getUser_cards() != null && pokerListModel.getUser_cards().size() > 0) {
                                                    // With pk_is_dealer 1, the seat shows its face-up
                                                    // cards plus the dealer-sent cards, sorted, and
                                                    // falls back to the full hand when both are absent.
                                                    // Otherwise the full sorted hand is shown and dealer
                                                    // cards are dropped.
                                                    int pk_is_dealer = linkResultModel.getPk_is_dealer();
                                                    if (pk_is_dealer == 1) {
                                                        List<PokerItemModel> newList = new ArrayList<>();
                                                        List<PokerItemModel> cardList = pokerListModel.getUser_cards();
                                                        List<PokerItemModel> cardsDealer = pokerListModel.getSend_dealer_card();
                                                        Collections.sort(cardList);
                                                        for (PokerItemModel card : cardList) {
                                                            //2:代表明牌
                                                            int show = card.getShow();
                                                            if (show == 2) {
                                                                newList.add(card);
                                                            }
                                                        }
                                                        if (cardsDealer != null && cardsDealer.size() > 0) {
                                                            newList.addAll(cardsDealer);
                                                        }
                                                        String send_wowoid = pokerListModel.getSend_wowoid();
                                                        PokerListModel listModel = micPlace8Adapter.getPokerListItem(send_wowoid);
                                                        if (!StringUtil.isBlank(send_wowoid) && listModel != null) {
                                                            Collections.sort(cardList);
                                                            if (newList.size() > 0) {
                                                                Collections.sort(newList);
                                                                listModel.setShowList(newList);
                                                            } else {
                                                                listModel.setShowList(cardList);
                                                            }
                                                            listModel.setUser_cards(cardList);
                                                            listModel.setSend_dealer_card(cardsDealer);
                                                            micPlace8Adapter.addPokerListMap(send_wowoid, listModel);
                                                        }
                                                    } else {
                                                        String send_wowoid = pokerListModel.getSend_wowoid();
                                                        PokerListModel listModel = micPlace8Adapter.getPokerListItem(send_wowoid);
                                                        if (!StringUtil.isBlank(send_wowoid) && listModel != null) {
                                                            List<PokerItemModel> cardList = pokerListModel.getUser_cards();
                                                            Collections.sort(cardList);
                                                            listModel.setShowList(cardList);
                                                            listModel.setUser_cards(cardList);
                                                            listModel.setSend_dealer_card(null);
                                                            micPlace8Adapter.addPokerListMap(send_wowoid, listModel);
                                                        }
                                                    }

                                                    // In this branch a non-null common list replaces the
                                                    // adapter's copy, but no RefreshPokerMineEvent is
                                                    // posted.
                                                    if (dealer_card != null) {
                                                        micPlace8Adapter.setCommonList(dealer_card);
                                                    }
                                                    micPlace8Adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        break;
                                    case 2001:
                                        // PokerStartsEvent is posted before the dialog, whether or
                                        // not the player then agrees.
                                        EventUtil.post(new PokerStartsEvent());
                                        HPokerSelectDialog dialog1 = new HPokerSelectDialog(mContext);
                                        dialog1.setType(0);
                                        dialog1.setTime(linkResultModel.getPk_invite_time());
                                        dialog1.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                        // pk_is_dealer is read once and captured, so both answers
                                        // report this message's dealer flag.
                                        final int pk_is_dealer = linkResultModel.getPk_is_dealer();
                                        dialog1.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2003);
                                                    model1.setGame_type("card");
                                                    // A dealer's agreement is sent as "2" and everyone
                                                    // else's as "1". Declining is "3" for everyone.
                                                    if (pk_is_dealer == 1) {
                                                        model1.setPk_is_agree("2");
                                                    } else {
                                                        model1.setPk_is_agree("1");
                                                    }
                                                    model1.setPk_is_dealer(pk_is_dealer + "");
                                                    SendServiceMqttMsg(model1);
                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2003);
                                                    model1.setGame_type("card");
                                                    model1.setPk_is_agree("3");
                                                    model1.setPk_is_dealer(pk_is_dealer + "");
                                                    SendServiceMqttMsg(model1);
                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        dialog1.show();
                                        break;
                                    case 2002:
                                        String send_wowoid2 = linkResultModel.getSend_wowoid();
                                        // Without a sender id there is nothing to mark. The return
                                        // leaves run() early, which has the same effect as break
                                        // here.
                                        if (StringUtil.isBlank(send_wowoid2)) {
                                            return;
                                        }
                                        // In sync mode the mark is stored for any sender and all
                                        // rows are redrawn. Otherwise the mark is stored only when
                                        // the sender sits on a mic seat, and only that row is
                                        // redrawn.
                                        if (linkResultModel.getSync() == 1) {
                                            micPlace8Adapter.addPokerMap(send_wowoid2, linkResultModel.getType());
                                            if (micPlaceModelList != null) {
                                                micPlace8Adapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            if (micPlaceModelList != null) {
                                                for (int i = 0; i < micPlaceModelList.size(); i++) {
                                                    if (send_wowoid2.equals(micPlaceModelList.get(i).getMic_wowo_id())) {
                                                        micPlace8Adapter.addPokerMap(send_wowoid2, linkResultModel.getType());
                                                        micPlace8Adapter.notifyItemChanged(i);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    case 2004:
                                        HPokerSelectDialog dialog2 = new HPokerSelectDialog(mContext);
                                        dialog2.setType(1);
                                        dialog2.setStart_status(linkResultModel.getStart_status());
                                        dialog2.setTime(linkResultModel.getPk_invite_time());

                                        String languageStringWait = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                        if (!StringUtil.isBlank(languageStringWait)) {
                                            dialog2.setInfo(languageStringWait);
                                        } else {
                                            dialog2.setInfo(linkResultModel.getPk_invite_msg());
                                        }
                                        dialog2.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2007);
                                                    model1.setGame_type("card");
                                                    // This dialog answers as non-dealer ("2") with a
                                                    // public card count of "0". pk_start_again "1"
                                                    // continues and "2" stops.
                                                    model1.setPk_is_dealer("2");
                                                    model1.setPk_start_again("1");
                                                    model1.setPublic_poker_card_num("0");
                                                    model1.setType_2007_auto("1");
                                                    SendServiceMqttMsg(model1);
                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2007);
                                                    model1.setGame_type("card");
                                                    model1.setPk_is_dealer("2");
                                                    model1.setPk_start_again("2");
                                                    model1.setPublic_poker_card_num("0");
                                                    model1.setType_2007_auto("1");
                                                    SendServiceMqttMsg(model1);
                                                    // Declining also clears the marks locally and
                                                    // restarts through pokerStartGame without waiting
                                                    // for a reply.
                                                    micPlace8Adapter.clearPokerMap();
                                                    micPlace8Adapter.notifyDataSetChanged();
                                                    pokerStartGame();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        dialog2.show();
                                        break;
                                    case 2005:
                                        //选择公共牌数量
                                        HPokerCroupierDialog croupierDialog = new HPokerCroupierDialog(mContext);
                                        // The dealer's dialog gets the mic seats and the list of
                                        // players who already agreed, and returns the chosen
                                        // public card count.
                                        croupierDialog.setModels(micPlaceModelList);
                                        croupierDialog.setTime(linkResultModel.getPk_invite_time());
                                        croupierDialog.setAgreeModels(linkResultModel.getAgree_list());
                                        croupierDialog.setStart_status(linkResultModel.getStart_status());
                                        croupierDialog.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2007);
                                                    model1.setGame_type("card");
                                                    model1.setPk_is_dealer("1");
                                                    model1.setPk_start_again("1");
                                                    model1.setType_2007_auto("1");
                                                    // If no model comes back, the count is left out of
                                                    // the request instead of being sent as "0".
                                                    if (model != null) {
                                                        model1.setPublic_poker_card_num(model.getNum() + "");
                                                    }
                                                    SendServiceMqttMsg(model1);
                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2007);
                                                    model1.setGame_type("card");
                                                    model1.setPk_is_dealer("1");
                                                    model1.setPk_start_again("2");
                                                    model1.setPublic_poker_card_num("0");
                                                    model1.setType_2007_auto("1");
                                                    SendServiceMqttMsg(model1);
                                                    micPlace8Adapter.clearPokerMap();
                                                    micPlace8Adapter.notifyDataSetChanged();
                                                    pokerStartGame();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        croupierDialog.show();
                                        break;
                                    case 2006:
                                        // EndPokerSelectEvent(1) is posted before the confirm
                                        // dialog. Only confirming sends 2009; cancel and end send
                                        // nothing.
                                        EventUtil.post(new EndPokerSelectEvent(1));
                                        HPokerSelectDialog confirmDialog = new HPokerSelectDialog(mContext);
                                        confirmDialog.setType(2);
                                        confirmDialog.setTime(linkResultModel.getPk_invite_time());
                                        String languageStringConfirm = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                        if (!StringUtil.isBlank(languageStringConfirm)) {
                                            confirmDialog.setInfo(languageStringConfirm);
                                        } else {
                                            confirmDialog.setInfo(linkResultModel.getPk_invite_msg());
                                        }
                                        confirmDialog.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2009);
                                                    model1.setGame_type("card");
                                                    model1.setStart_game_confirm_auto("1");
                                                    SendServiceMqttMsg(model1);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {

                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        confirmDialog.show();
                                        break;
                                    // 2014 and 2025 clear only the per-seat marks, while 2021 also
                                    // clears the card lists and common cards.
                                    case 2014:
                                        micPlace8Adapter.clearPokerMap();
                                        micPlace8Adapter.notifyDataSetChanged();
                                        break;
                                    case 2015:
                                        // Removes the tap callback set by 2010 before
                                        // EndPokerGameEvent is posted.
                                        micPlace8Adapter.setlIstCallBack(null);
                                        EventUtil.post(new EndPokerGameEvent());
                                        break;
                                    case 2025:
                                        // Only the player named as sender sees the toast, but
                                        // every client clears the marks.
                                        String woId2 = mContext.getSafeUser().getWowo_id();
                                        if (woId2.equals(linkResultModel.getSend_wowoid())) {
                                            showToast(mContext.getString(R.string.poker_people_feil_no));
                                        }
                                        micPlace8Adapter.clearPokerMap();
                                        micPlace8Adapter.notifyDataSetChanged();
                                        break;
                                    case 2021:
                                        micPlace8Adapter.clearPokerMap();
                                        micPlace8Adapter.clearPokerListMap();
                                        micPlace8Adapter.clearCommonList();
                                        micPlace8Adapter.notifyDataSetChanged();
                                        break;
                                    case 2117://开始游戏
                                        // OK sends pk_start_again "1" and cancel sends "2", to the
                                        // same endpoint under request code 800013. Cancel then
                                        // restarts locally with boxStartGame.
                                        BoxSelectDialog selectDialog = new BoxSelectDialog(mContext);
                                        selectDialog.setType(1);
                                        selectDialog.setTime(linkResultModel.getPk_invite_time());
                                        selectDialog.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                        selectDialog.setLinkid(linkResultModel.getLinkid());
                                        selectDialog.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                try {
                                                    HashMap<String, Object> map = getBaseParams();
                                                    map.put("game_type", "newFlag");
                                                    map.put("pk_start_again", "1");
                                                    map.put("roomid", room_id);
                                                    if (model != null) {
                                                        map.put("linkid", model.getLinkid());
                                                    }
                                                    LogUtil.rd(map.toString());
                                                    startHttp("POST", InterfaceAddress.URL_BOX_START_PLAY, map, 800013);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {
                                                try {
                                                    HashMap<String, Object> map = getBaseParams();
                                                    map.put("game_type", "newFlag");
                                                    map.put("pk_start_again", "2");
                                                    map.put("roomid", room_id);
                                                    if (model != null) {
                                                        map.put("linkid", model.getLinkid());
                                                    }
                                                    startHttp("POST", InterfaceAddress.URL_BOX_START_PLAY, map, 800013);
                                                    boxStartGame();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        selectDialog.show();
                                        break;
                                    case 2121://刷新全部
                                        BoxGameModel model2 = new BoxGameModel();
                                        model2.setStart_num(linkResultModel.getStart_num());
                                        model2.setLinkid(linkResultModel.getLinkid());
                                        String woIdBox = mContext.getSafeUser().getWowo_id();
                                        model2.setWoId(woIdBox);

                                        String country_image = "";
                                        // The country image and the balance come from the local
                                        // player's entry in flag_agree_list. Without such an entry
                                        // the image stays "" and the balance is left alone.
                                        List<BoxUserModel> flag_agree_list = linkResultModel.getFlag_agree_list();
                                        if (woIdBox != null && flag_agree_list != null) {
                                            for (BoxUserModel model : flag_agree_list) {
                                                if (woIdBox.equals(model.getWowo_id())) {
                                                    country_image = model.getCountry_image();
                                                    UserModel safeUser = mContext.getSafeUser();
                                                    safeUser.setDiamond_num(model.getDiamon_num());
                                                    safeUser.setCoin_num(model.getCoin_num());
                                                    mContext.setUser(safeUser);
                                                    EventUtil.post(new RefreshBalanceEvent());
                                                }
                                            }
                                        }
                                        model2.setCountry_image(country_image);
                                        model2.setAgreeList(flag_agree_list);
                                        model2.setModels(linkResultModel.getChequer());
                                        model2.setFlag_num(linkResultModel.getFlag_num());
                                        model2.setType(linkResultModel.getType());

                                        // Ranked players come first, then lost_user is appended:
                                        // rank [A, B] and lost [C] give [A, B, C]. Null or empty
                                        // parts are skipped.
                                        List<DiceUserModel> userModelList = new ArrayList<>();
                                        List<DiceUserModel> rank_user = linkResultModel.getRank_user();
                                        if (rank_user != null && rank_user.size() > 0) {
                                            userModelList.addAll(rank_user);
                                        }
                                        List<DiceUserModel> lost_user = linkResultModel.getLost_user();
                                        if (lost_user != null && lost_user.size() > 0) {
                                            userModelList.addAll(lost_user);
                                        }
                                        model2.setRank_user(userModelList);

                                        // This refresh sets a countdown of 0 instead of the
                                        // message's pk_invite_time.
                                        blGameBox.setPk_invite_time(0);
                                        blGameBox.setModel(model2);

                                        blGameBox.setCallBack(new BoxGameCallBack() {
                                            @Override
                                            public void flagGameSelect(FlagGameModel gameModel, String country_image) {

                                            }

                                            // The result dialog appears only when a rank list
                                            // exists, but the game area is hidden either way.
                                            @Override
                                            public void gameEnd(FlagGameModel linkModel) {
                                                try {
                                                    if (linkModel != null) {
                                                        List<DiceUserModel> userModels = linkModel.getRank_user();
                                                        if (userModels != null) {
                                                            BoxResultDialog boxResultDialog = new BoxResultDialog(mContext);
                                                            boxResultDialog.setWin_user(userModels);
                                                            boxResultDialog.show();
                                                        }
                                                    }
                                                    rlGame.setVisibility(View.GONE);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        blGameBox.refreshView(3);
                                        break;
                                    case 2118:
                                        // The sender can invite again through boxIsStart; everyone
                                        // else only gets an OK button.
                                        if (mContext.getSafeUser().getWowo_id().equals(linkResultModel.getSend_wowoid())) {
                                            final HPlateInfoDialog dialog3 = new HPlateInfoDialog(mContext);
                                            dialog3.setShowType(1);
                                            dialog3.setNewFlag(true);
                                            dialog3.setInfo(mContext.getString(R.string.plate_people_no));
                                            dialog3.setStrOk(mContext.getString(R.string.game_invite_again));
                                            dialog3.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {
                                                    boxIsStart();
                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog3.show();
                                        } else {
                                            HPlateInfoDialog dialog3 = new HPlateInfoDialog(mContext);
                                            dialog3.setShowType(1);
                                            dialog3.setNewFlag(true);
                                            dialog3.setInfo(mContext.getString(R.string.plate_people_no));
                                            dialog3.setStrOk(mContext.getString(R.string.gold_ok));
                                            dialog3.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {

                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog3.show();
                                        }
                                        break;
                                    case 2043:
                                        // Any running flag countdown is stopped first, so a new
                                        // 2043 never leaves two timers working on the flag entries
                                        // at once.
                                        if (flagTimer != null) {
                                            flagTimer.cancel();
                                            flagTimer.purge();
                                        }

                                        // 2043 must carry a non-null flag_list. It is iterated
                                        // without a check, and a null list ends this message in
                                        // the outer catch after the old timer has already been
                                        // cancelled.
                                        List<FlagUserModel> flag_list = linkResultModel.getFlag_list();
                                        // Entries are keyed by send_wowoid, so when the same
                                        // sender appears twice only the last entry is kept.
                                        Map<String, FlagUserModel> models = new HashMap<>();
                                        for (FlagUserModel model : flag_list) {
                                            models.put(model.getSend_wowoid(), model);
                                        }
                                        micPlace8Adapter.setFlagListMap(models);
                                        micPlace8Adapter.notifyDataSetChanged();

                                        // Counts down each seat's flag every second and clears the flags once all have expired.
                                        flagTimerTask = new TimerTask() {
                                            // The Timer thread does no view work itself. Each tick
                                            // is posted to ivGame so the adapter and seat views
                                            // are touched only on the main thread.
                                            @Override
                                            public void run() {
                                                try {
                                                    ivGame.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                if (micPlace8Adapter != null) {
                                                                    Map<String, FlagUserModel> hashMap = micPlace8Adapter.getFlagUserMap();
                                                                    // An empty or missing map means nothing is counting
                                                                    // down. The timer stops and the seats are redrawn
                                                                    // without flags.
                                                                    if (hashMap != null && hashMap.size() > 0) {
                                                                        Map<String, FlagUserModel> models1 = new HashMap<>();
                                                                        int count = 0;
                                                                        for (Map.Entry<String, FlagUserModel> entry : hashMap.entrySet()) {
                                                                            String key = entry.getKey();

                                                                            FlagUserModel model = entry.getValue();
                                                                            // pk_invite_time is this seat's remaining count.
                                                                            // Above 1 it drops by one and the label updates, so
                                                                            // 3 shows 2. Exactly 1 becomes 0 and hides the
                                                                            // label, flag and rod. A value of 0 or below counts
                                                                            // as finished.
                                                                            int pk_invite_time = model.getPk_invite_time();
                                                                            String send_wowoid = model.getSend_wowoid();
                                                                            // A sender who is not on a mic seat (seat -1) counts
                                                                            // as finished at once, because there are no seat
                                                                            // views to update.
                                                                            int seat = getMicSeat(send_wowoid);
                                                                            if (seat > -1) {
                                                                                TextView tvFlag = (TextView) micPlace8Adapter.getViewByPosition(seat, R.id.tv_flag);
                                                                                ImageView ivFlag = (ImageView) micPlace8Adapter.getViewByPosition(seat, R.id.iv_flag);
                                                                                ImageView ivFlagRod = (ImageView) micPlace8Adapter.getViewByPosition(seat, R.id.iv_flag_rod);
                                                                                // The tick that hides a flag does not count it as
                                                                                // finished. It is counted on the following tick,
                                                                                // once its value is already 0.
                                                                                if (pk_invite_time == 1) {
                                                                                    model.setPk_invite_time(0);
                                                                                    if (tvFlag != null) {
                                                                                        tvFlag.setVisibility(View.GONE);
                                                                                    }
                                                                                    if (ivFlag != null) {
                                                                                        ivFlag.setVisibility(View.GONE);
                                                                                    }
                                                                                    if (ivFlagRod != null) {
                                                                                        ivFlagRod.setVisibility(View.GONE);
                                                                                    }
                                                                                } else if (pk_invite_time > 1) {
                                                                                    pk_invite_time = pk_invite_time - 1;
                                                                                    model.setPk_invite_time(pk_invite_time);
                                                                                    if (tvFlag != null) {
                                                                                        tvFlag.setText(getTimeShow(model.getPk_invite_time()));
                                                                                    }
                                                                                } else {
                                                                                    count++;
                                                                                    model.setPk_invite_time(0);
                                                                                }
                                                                                models1.put(key, model);
                                                                            } else {
                                                                                count++;
                                                                                model.setPk_invite_time(0);
                                                                                models1.put(key, model);
                                                                            }
                                                                        }

                                                                        // The timer stops only when every entry counted as
                                                                        // finished in the same tick. If each tick sees the
                                                                        // values stored by the previous one, an entry
                                                                        // starting at 3 shows 2, then 1, is hidden on the
                                                                        // third tick and is counted on the fourth.
                                                                        if (count == models1.size()) {
                                                                            if (flagTimer != null) {
                                                                                flagTimer.cancel();
                                                                                flagTimer.purge();
                                                                            }
                                                                            micPlace8Adapter.clearFlagListMap();
                                                                        }
                                                                    } else {
                                                                        if (flagTimer != null) {
                                                                            flagTimer.cancel();
                                                                            flagTimer.purge();
                                                                        }
                                                                        micPlace8Adapter.clearFlagListMap();
                                                                        micPlace8Adapter.notifyDataSetChanged();
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        };
                                        // flagTimer is replaced here; the previous timer was
                                        // cancelled at the top of this case.
                                        flagTimer = new Timer();
                                        // The first tick comes one second after the list arrives,
                                        // then one every second. Fixed-rate scheduling keeps the
                                        // ticks on the wall-clock second instead of letting delays
                                        // add up.
                                        flagTimer.scheduleAtFixedRate(flagTimerTask, 1000, 1000);
                                        break;
                                    case 2123://宝箱游戏开始
                                        String pk_fa_wowoid = linkResultModel.getPk_fa_wowoid();
                                        // The initiator only logs this; every other player gets
                                        // the invite dialog.
                                        if (pk_fa_wowoid != null && pk_fa_wowoid.equals(mContext.getSafeUser().getWowo_id())) {
                                            //自己
                                            LogUtil.rd("自己不弹");
                                        } else {
                                            BoxSelectDialog dialog4 = new BoxSelectDialog(mContext);
                                            dialog4.setType(0);
                                            dialog4.setTime(linkResultModel.getPk_invite_time());
                                            dialog4.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                            dialog4.setLinkid(linkResultModel.getLinkid());
                                            dialog4.setCallBack(new PokerSelectCallBack() {
                                                @Override
                                                public void ok(int type, PokerSelectModel model) {
                                                    try {
                                                        HashMap<String, Object> map = getBaseParams();
                                                        // Agreeing sends "1" and declining "3", both with
                                                        // money_type "2" and the local id, to URL_BOX_AGREE
                                                        // under request code 800012.
                                                        map.put("pk_is_agree", "1");
                                                        map.put("money_type", "2");
                                                        map.put("game_type", "newFlag");
                                                        map.put("send_wowoid", mContext.getSafeUser().getWowo_id());
                                                        map.put("roomid", room_id);
                                                        if (model != null) {
                                                            map.put("linkid", model.getLinkid());
                                                        }
                                                        startHttp("POST", InterfaceAddress.URL_BOX_AGREE, map, 800012);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void cancel(int type, PokerSelectModel model) {
                                                    try {
                                                        HashMap<String, Object> map = getBaseParams();
                                                        map.put("pk_is_agree", "3");
                                                        map.put("money_type", "2");
                                                        map.put("game_type", "newFlag");
                                                        map.put("send_wowoid", mContext.getSafeUser().getWowo_id());
                                                        map.put("roomid", room_id);
                                                        if (model != null) {
                                                            map.put("linkid", model.getLinkid());
                                                        }
                                                        startHttp("POST", InterfaceAddress.URL_BOX_AGREE, map, 800012);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void end(int type, PokerSelectModel model) {

                                                }
                                            });
                                            dialog4.show();
                                        }
                                        break;
                                    case 2124://刷新全部
                                        BoxGameModel model4 = new BoxGameModel();
                                        model4.setStart_num(linkResultModel.getStart_num());
                                        model4.setLinkid(linkResultModel.getLinkid());
                                        String woId4 = mContext.getSafeUser().getWowo_id();
                                        model4.setWoId(woId4);

                                        model4.setAgreeList(linkResultModel.getFlag_agree_list());
                                        model4.setModels(linkResultModel.getChequer());
                                        model4.setFlag_num(linkResultModel.getFlag_num());

                                        model4.setRank_user(linkResultModel.getRank_user());
                                        // 2124 passes the message's countdown and close flag. 2125
                                        // leaves both untouched.
                                        blGameBox.setPk_invite_time(linkResultModel.getPk_invite_time());
                                        blGameBox.setFlag_show_close(linkResultModel.getFlag_show_close());
                                        blGameBox.setModel(model4);

                                        blGameBox.setCallBack(new BoxGameCallBack() {
                                            @Override
                                            public void flagGameSelect(FlagGameModel model1, String country_image) {
                                                // Opening a box sends its index as a string together
                                                // with the link id. Without a model nothing is sent.
                                                if (model1 != null) {
                                                    try {
                                                        HashMap<String, Object> map = getBaseParams();
                                                        map.put("money_type", "2");
                                                        map.put("game_type", "newFlag");
                                                        map.put("roomid", room_id);
                                                        map.put("send_wowoid", mContext.getSafeUser().getWowo_id());
                                                        if (model1 != null) {
                                                            map.put("index", model1.getIndex() + "");
                                                            map.put("linkid", model1.getLinkid());
                                                        }
                                                        startHttp("POST", InterfaceAddress.URL_BOX_OPEN, map, 800014);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void gameEnd(FlagGameModel model1) {

                                            }
                                        });
                                        // refreshView(1) runs before the layout becomes visible.
                                        // The other game layouts are hidden only when the box
                                        // layout was GONE.
                                        blGameBox.refreshView(1);
                                        if (blGameBox.getVisibility() == View.GONE) {
                                            plGamePlate.setVisibility(View.GONE);
                                            dlGameDice.setVisibility(View.GONE);
                                            tlGameTurn.setVisibility(View.GONE);
                                            blGameBox.setVisibility(View.VISIBLE);
                                            rlGame.setVisibility(View.VISIBLE);
                                        }
                                        // falls through: 2124 also runs the 2125 refresh
                                    case 2125:
                                        // Reached by 2125 and, through the fall-through, by 2124.
                                        // 2124 therefore ends with refreshView(2) on a model
                                        // rebuilt from the same fields. pk_invite_time and
                                        // flag_show_close are not set here and keep their last
                                        // values.
                                        BoxGameModel model5 = new BoxGameModel();
                                        model5.setStart_num(linkResultModel.getStart_num());
                                        model5.setLinkid(linkResultModel.getLinkid());
                                        model5.setWoId(mContext.getSafeUser().getWowo_id());
                                        model5.setAgreeList(linkResultModel.getFlag_agree_list());
                                        model5.setModels(linkResultModel.getChequer());
                                        model5.setFlag_num(linkResultModel.getFlag_num());
                                        model5.setRank_user(linkResultModel.getRank_user());

                                        blGameBox.setModel(model5);
                                        blGameBox.refreshView(2);
                                        break;
                                    case 2138:
                                        TurnModel turnModel1 = new TurnModel();
                                        String game_over = linkResultModel.getGame_over();
                                        String turnWoId = mContext.getSafeUser().getWowo_id();
                                        List<DiceUserModel> agree_list_info = linkResultModel.getAgree_list_info();
                                        // The summary and the balance update run only when
                                        // game_over is the string "true" and both the local id and
                                        // agree_list_info are present. Otherwise only the view
                                        // model below is refreshed.
                                        if ("true".equals(game_over) && turnWoId != null && agree_list_info != null) {
                                            // Every client receives 2138, but only the one whose
                                            // local id matches pk_fa_wowoid builds and sends the
                                            // summary to the room channel. All other clients only
                                            // update the local balance in the loop further down.
                                            if (turnWoId.equals(linkResultModel.getPk_fa_wowoid())) {
                                                // The summary always starts with the turn_room_msg
                                                // text. It is therefore blank only when that text is
                                                // blank and no entry was appended.
                                                StringBuilder json = new StringBuilder(mContext.getString(R.string.turn_room_msg));
                                                for (DiceUserModel model6 : agree_list_info) {
                                                    if (turnWoId.equals(model6.getSend_wowoid())) {
                                                        UserModel safeUser = mContext.getSafeUser();
                                                        safeUser.setDiamond_num(model6.getDiamond_num());
                                                        safeUser.setCoin_num(model6.getCoin_num());
                                                        mContext.setUser(safeUser);
                                                        EventUtil.post(new RefreshBalanceEvent());
                                                    }
                                                    // A player whose coin_num_need is exactly the string
                                                    // "0" is left out of the summary. A null value is
                                                    // not "0", so that player is still appended.
                                                    if (!"0".equals(model6.getCoin_num_need())) {
                                                        if (LanguageUtil.languageIsAr()) {
                                                            json.append(" \u202b");
                                                            json.append(model6.getNickname());
                                                            json.append(" \u202b");
                                                            json.append(model6.getCoin_num_need());
                                                            json.append(" \u202b");
                                                            json.append(mContext.getString(R.string.turn_msg_gold));
                                                            json.append("\u202b\u060c");
                                                        } else {
                                                            json.append(" \u202a");
                                                            json.append(model6.getNickname());
                                                            json.append(" x ");
                                                            json.append(model6.getCoin_num_need());
                                                            json.append(" ");
                                                            json.append(mContext.getString(R.string.turn_msg_gold));
                                                            json.append(",");
                                                        }
                                                    }
                                                }
                                                String json2 = json.toString();
                                                if (!StringUtil.isBlank(json2)) {
                                                    if (LanguageUtil.languageIsAr() && json2.endsWith("\u060c") || json2.endsWith(",")) {
                                                        String pushGameTurn = BaseJson.toJson(RoomMsgUtil.pushGameTurn(json2.substring(0, json2.length() - 1)));
                                                        sendChannelMessage(pushGameTurn);
                                                    } else {
                                                        String pushGameTurn = BaseJson.toJson(RoomMsgUtil.pushGameTurn(json2));
                                                        sendChannelMessage(pushGameTurn);
                                                    }
                                                }
                                            } else {
                                                for (DiceUserModel model6 : agree_list_info) {
                                                    if (turnWoId.equals(model6.getSend_wowoid())) {
                                                        UserModel safeUser = mContext.getSafeUser();
                                                        safeUser.setDiamond_num(model6.getDiamond_num());
                                                        safeUser.setCoin_num(model6.getCoin_num());
                                                        mContext.setUser(safeUser);
                                                        EventUtil.post(new RefreshBalanceEvent());
                                                    }
                                                }
                                            }
                                        }
                                        // The turn view gets the game_over string as received and
                                        // refreshView(3) on every 2138, whether or not the game is
                                        // over.
                                        turnModel1.setGame_over(game_over);
                                        turnModel1.setWoId(turnWoId);
                                        turnModel1.setAgree_list_info(agree_list_info);
                                        turnModel1.setLinkid(linkResultModel.getLinkid());
                                        turnModel1.setMsg_list(linkResultModel.getMsg_list());

                                        tlGameTurn.setModel(turnModel1);
                                        tlGameTurn.refreshView(3);
                                        break;
                                    case 2136:
                                        tlGameTurn.setSend_wowoid(linkResultModel.getSend_wowoid());
                                        tlGameTurn.setEndNum(linkResultModel.getWin_index_num());
                                        tlGameTurn.refreshView(2);
                                        break;
                                    case 2134://扭转全部用户牌数据广播
                                        // Any running invite countdown stops before the game view
                                        // takes over.
                                        closeTurnTime();
                                        List<DiceUserModel> modelList = linkResultModel.getAgree_list_info();
                                        // A message without agree_list_info is ignored once the
                                        // countdown has been closed.
                                        if (modelList != null) {

                                            TurnModel turnModel = new TurnModel();
                                            turnModel.setAgree_list_info(modelList);
                                            turnModel.setLinkid(linkResultModel.getLinkid());
                                            turnModel.setWoId(mContext.getSafeUser().getWowo_id());
                                            turnModel.setTurn_data(linkResultModel.getTurn_data());

                                            tlGameTurn.setBgTurn(linkResultModel.getBackground_img());
                                            // The wheel is sized by the number of agreeing
                                            // players.
                                            tlGameTurn.setTurnNum(modelList.size());
                                            tlGameTurn.setModel(turnModel);

                                            tlGameTurn.setCallBack(new TurnGameCallBack() {
                                                @Override
                                                public void small() {
                                                    try {
                                                        showGameSmall(3);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void endGame(TurnGameModel model) {
                                                    try {
                                                        tvGameSmall.setVisibility(View.GONE);
                                                        rlGame.setVisibility(View.GONE);
                                                        TurnResultDialog turnResultDialog = new TurnResultDialog(mContext);
                                                        turnResultDialog.setWin_user(model.getAgree_list_info());
                                                        turnResultDialog.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // Stopping sends 2137 for "TurnNew1_9". The link id
                                                // is left out when the view passes no model.
                                                @Override
                                                public void stopGame(TurnGameModel model) {
                                                    TurnSendModel sendModel = new TurnSendModel();
                                                    sendModel.setMsg_type(2137);
                                                    sendModel.setGame_type("TurnNew1_9");
                                                    sendModel.setType_start_auto("1");
                                                    if (model != null) {
                                                        sendModel.setLinkid(model.getLinkid());
                                                    }
                                                    SendServiceMqttMsg(sendModel);
                                                }
                                            });
                                            tlGameTurn.refreshView(1);

                                            // The other layouts and the small label are hidden
                                            // only when the turn layout was GONE; otherwise the
                                            // view just refreshes in place.
                                            if (tlGameTurn.getVisibility() == View.GONE) {
                                                tvGameSmall.setVisibility(View.GONE);
                                                plGamePlate.setVisibility(View.GONE);
                                                dlGameDice.setVisibility(View.GONE);
                                                blGameBox.setVisibility(View.GONE);
                                                tlGameTurn.setVisibility(View.VISIBLE);
                                                rlGame.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        break;
                                    case 2133:
                                        closeTurnTime();
                                        HRotateSelectDialog dialog5 = new HRotateSelectDialog(mContext);
                                        dialog5.setType(1);
                                        dialog5.setTime(linkResultModel.getPk_invite_time());
                                        dialog5.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                        dialog5.setLinkid(linkResultModel.getLinkid());
                                        dialog5.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                // Agreeing needs a model, and without one nothing is
                                                // sent. Declining sends "2" when a model is present
                                                // and always restarts through turnStartGame.
                                                if (model != null) {
                                                    try {
                                                        turnStart("1", model.getLinkid());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {
                                                try {
                                                    if (model != null) {
                                                        turnStart("2", model.getLinkid());
                                                    }
                                                    turnStartGame();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        dialog5.show();
                                        break;
                                    case 2131:
                                        closeTurnTime();
                                        // The sender can invite again through turnStartGame; every
                                        // other player only gets an OK button.
                                        if (mContext.getSafeUser().getWowo_id().equals(linkResultModel.getSend_wowoid())) {
                                            final TurnInfoDialog dialog3 = new TurnInfoDialog(mContext);
                                            dialog3.setShowType(1);
                                            dialog3.setInfo(mContext.getString(R.string.plate_people_no));
                                            dialog3.setStrOk(mContext.getString(R.string.game_invite_again));
                                            dialog3.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {
                                                    turnStartGame();
                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog3.show();
                                        } else {
                                            TurnInfoDialog dialog3 = new TurnInfoDialog(mContext);
                                            dialog3.setShowType(1);
                                            dialog3.setInfo(mContext.getString(R.string.plate_people_no));
                                            dialog3.setStrOk(mContext.getString(R.string.gold_ok));
                                            dialog3.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {

                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog3.show();
                                        }
                                        break;
                                    case 2129://房间扭1-9游戏倒计时
                                        String stringLink = "";
                                        String pk_fa_wowoid1 = linkResultModel.getPk_fa_wowoid();
                                        // The countdown is kept in a field because the posted
                                        // runnable decrements it across ticks. The dialog below
                                        // also reads it.
                                        turn_pk_invite_time = linkResultModel.getPk_invite_time();
                                        // A value of 0 or less leaves the label unchanged and
                                        // starts no timer.
                                        if (turn_pk_invite_time > 0) {
                                            stringLink = turn_pk_invite_time + "";
                                            tvGameSmall.setText(stringLink);
                                        }

                                        if (turn_pk_invite_time > 0) {
                                            // Only one turn countdown runs at a time: the previous
                                            // timer is cancelled before a new one replaces it.
                                            if (turnTimer != null) {
                                                turnTimer.cancel();
                                                turnTimer.purge();
                                            }

                                            TimerTask task = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // The decrement and the label update run on the UI
                                                        // thread through tvGameSmall.post, so the field only
                                                        // changes there.
                                                        tvGameSmall.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    // Starting at 3, the label shows 3, then 2 and 1 on
                                                                    // the first two ticks, and closeTurnTime runs on the
                                                                    // third.
                                                                    turn_pk_invite_time--;
                                                                    if (turn_pk_invite_time > 0) {
                                                                        tvGameSmall.setText(turn_pk_invite_time + "");
                                                                    } else {
                                                                        closeTurnTime();
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            };
                                            turnTimer = new Timer();
                                            turnTimer.scheduleAtFixedRate(task, 1000, 1000);
                                        }
                                        // The initiator (pk_fa_wowoid) skips the invite dialog and
                                        // only sees the small countdown. Every other player has to
                                        // answer.
                                        if (pk_fa_wowoid1 != null && pk_fa_wowoid1.equals(mContext.getSafeUser().getWowo_id())) {
                                            //自己
                                            showGameSmall(4);
                                        } else {
                                            HRotateSelectDialog dialog6 = new HRotateSelectDialog(mContext);
                                            dialog6.setType(0);
                                            // The first tick comes one second after scheduling, so
                                            // this dialog receives the full value from the
                                            // message.
                                            dialog6.setTime(turn_pk_invite_time);
                                            dialog6.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                            dialog6.setLinkid(linkResultModel.getLinkid());
                                            dialog6.setCallBack(new PokerSelectCallBack() {
                                                @Override
                                                public void ok(int type, PokerSelectModel model) {
                                                    if (model != null) {
                                                        // Agreeing sends pk_is_agree "1" and then shows the
                                                        // small countdown. Declining sends "3" and shows
                                                        // nothing. Without a model neither answer sends
                                                        // anything.
                                                        turnAgree("1", model.getLinkid(), "2");
                                                    }
                                                    showGameSmall(4);
                                                }

                                                @Override
                                                public void cancel(int type, PokerSelectModel model) {
                                                    if (model != null) {
                                                        turnAgree("3", model.getLinkid(), "2");
                                                    }
                                                }

                                                @Override
                                                public void end(int type, PokerSelectModel model) {

                                                }
                                            });
                                            dialog6.show();
                                        }
                                        break;
                                    case 2112:
                                        if (linkResultModel.getGame_status() == 2) {
                                            String languageStart = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                            if (!StringUtil.isBlank(languageStart)) {
                                                showToast(languageStart);
                                            } else {
                                                showToast(mContext.getString(R.string.poker_start_game_status));
                                            }
                                        } else {
                                            startGameTen();
                                        }
                                        break;
                                    // Null or blank text shows nothing. 999 shows the text as a
                                    // toast, 1000 as a dialog with an OK button.
                                    case 999:
                                        LanguageModel pk_invite_msg_lan1 = linkResultModel.getPk_invite_msg_lan();
                                        if (pk_invite_msg_lan1 != null) {
                                            String lanValue = LanguageUtil.getLanguageString(pk_invite_msg_lan1);
                                            if (!StringUtil.isBlank(lanValue)) {
                                                showToast(lanValue);
                                            }
                                        }
                                        break;
                                    case 1000:
                                        LanguageModel pk_invite_msg_lan = linkResultModel.getPk_invite_msg_lan();
                                        if (pk_invite_msg_lan != null) {
                                            String lanValue = LanguageUtil.getLanguageString(pk_invite_msg_lan);
                                            if (!StringUtil.isBlank(lanValue)) {
                                                HPlateInfoDialog dialog7 = new HPlateInfoDialog(mContext);
                                                dialog7.setShowType(1);
                                                dialog7.setInfo(lanValue);
                                                dialog7.setStrOk(mContext.getString(R.string.gold_ok));
                                                dialog7.setCallBack(new PlateInfoCallBack() {
                                                    @Override
                                                    public void ok(PlateInfoModel model) {

                                                    }

                                                    @Override
                                                    public void cancel(PlateInfoModel model) {

                                                    }
                                                });
                                                dialog7.show();
                                            }
                                        }
                                        break;
                                }
                                } else {
                                    // This log is also reached when the dialog is hidden or the
                                    // room id differs, not only when parsing returned null.
                                    LogUtil.e("mqtt", "mqtt解析数据类为空");
                                }
                            } else {
                                LogUtil.e("mqtt", "mqtt解析内容为空");
                            }
                        } else {
                            LogUtil.e("mqtt", "mqtt3Publish为空");
                        }
                    } catch (Exception e) {
                        // An exception anywhere in a handler ends that message here. Any state
                        // changed before the throw stays changed.
                        LogUtil.e("mqtt", "mqtt3Publish回调内容异常");
                        e.printStackTrace();
                    }
                }
            });
        }
    };
}
