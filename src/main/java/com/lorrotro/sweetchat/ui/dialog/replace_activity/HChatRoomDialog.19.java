package com.lorrotro.sweetchat.ui.dialog.replace_activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.PlateCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.model.BottomGameModel;
import com.lorrotro.sweetchat.model.DiceModel;
import com.lorrotro.sweetchat.model.LinkResultModel;
import com.lorrotro.sweetchat.model.PlateModel;
import com.lorrotro.sweetchat.model.PlateSendModel;
import com.lorrotro.sweetchat.model.PlateUserModel;
import com.lorrotro.sweetchat.model.RoomSignModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.room.box.view.BoxLayout;
import com.lorrotro.sweetchat.room.dice.view.DiceLayout;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateRankDialog;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateResultDialog;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateSelectDialog;
import com.lorrotro.sweetchat.room.plate.view.PlateLayout;
import com.lorrotro.sweetchat.room.turn.view.TurnLayout;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.jsoup.helper.StringUtil;

/**
 * Chat room dialog that also hosts the in-room games (plate, dice, box, turn), the seat display
 * and the sign-in countdown. It listens for MQTT client connect and disconnect events.
 */
public class HChatRoomDialog
        extends BaseRoomDialog
        implements MqttClientConnectedListener,
        MqttClientDisconnectedListener {
    BoxLayout blGameBox;
    HDefLineUpMicDialog dialog;
    DiceLayout dlGameDice;
    /**
     * Holds "start" or "end". tenIsStart resets "end" to "start" after sending it.
     */
    private String gameTenType;
    ImageView ivGame;
    ImageView ivSeat;
    ImageView ivSeatPhoto;
    /**
     * Timer behind the sign-in countdown. Its own task cancels it when the count reaches zero.
     */
    private Timer mSignTimer;
    private int noviceType;
    private List<BottomGameModel> open_games;
    PlateLayout plGamePlate;
    /**
     * Cleared by showPlate once the plate is shown.
     */
    private HPlateSelectDialog plateSelectDialog;
    RelativeLayout rlDay;
    RelativeLayout rlGame;
    private String seatPhoto;
    private String seatType;
    private String seatUserId;
    /**
     * Seconds left on the sign-in countdown, decremented once per timer tick.
     */
    private int signTime;
    SVGAImageView svSeat;
    TurnLayout tlGameTurn;
    TextView tvDay;
    TextView tvGameSmall;
    private SVGAParser parserSeat;

    private void goSeat() {
        try {
            // All three of seat user id, photo and type must be non-blank to show an occupant.
            // Otherwise the seat falls back to the default image, with the photo and animation
            // hidden.
            if ((StringUtil.isBlank(this.seatUserId)) || (StringUtil.isBlank(this.seatPhoto)) || (StringUtil.isBlank(this.seatType))) {
                this.ivSeat.setImageResource(R.drawable.threeseat);
                this.ivSeatPhoto.setVisibility(View.GONE);
                this.svSeat.setVisibility(View.GONE);
                try {
                    this.svSeat.stopAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String str = this.seatType;
                int i = -1;
                // The mapping runs "1" to the three-seat image, "2" to two-seat and "3" to
                // one-seat. Any other value falls through to the same reset as blank fields.
                switch (str) {
                    case "1":
                        i = 0;
                        break;
                    case "2":
                        i = 1;
                        break;
                    case "3":
                        i = 2;
                        break;
                    default:
                        break;
                }
                if (i == 0) {
                    this.ivSeat.setImageResource(R.drawable.threeseat);
                    GlideUtils.loadCircleImage(this.mContext, this.seatPhoto, this.ivSeatPhoto);
                    this.ivSeatPhoto.setVisibility(View.VISIBLE);
                    showSeat("svthreeseat.svga");
                } else if (i == 1) {
                    this.ivSeat.setImageResource(R.drawable.twoseat);
                    GlideUtils.loadCircleImage(this.mContext, this.seatPhoto, this.ivSeatPhoto);
                    this.ivSeatPhoto.setVisibility(View.VISIBLE);
                    showSeat("svtwoseat.svga");
                } else if (i == 2) {
                    this.ivSeat.setImageResource(R.drawable.oneseat);
                    GlideUtils.loadCircleImage(this.mContext, this.seatPhoto, this.ivSeatPhoto);
                    this.ivSeatPhoto.setVisibility(View.VISIBLE);
                    showSeat("svoneseat.svga");
                } else {
                    this.ivSeat.setImageResource(R.drawable.threeseat);
                    this.ivSeatPhoto.setVisibility(View.GONE);
                    this.svSeat.setVisibility(View.GONE);
                    try {
                        this.svSeat.stopAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSeat(String src) {
        try {
            // Decoding finishes in a callback. svSeat becomes visible only after the drawable is
            // set and the animation started, so an error or exception at any stage leaves it
            // hidden.
            this.parserSeat.decodeFromAssets(src, new SVGAParser.ParseCompletion() {
                public void onComplete(SVGAVideoEntity videoItem) {
                    try {
                        HChatRoomDialog.this.svSeat.setImageDrawable(new SVGADrawable(videoItem));
                        HChatRoomDialog.this.svSeat.startAnimation();
                        HChatRoomDialog.this.svSeat.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            HChatRoomDialog.this.svSeat.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                public void onError() {
                    try {
                        HChatRoomDialog.this.svSeat.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            try {
                this.svSeat.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void setNoviceType(int type) {
        this.noviceType = type;
    }

    public void showSign(RoomModel model) {
        try {
            if (model != null) {
                RoomSignModel sign_info = model.getSign_info();
                if ((sign_info != null) && (sign_info.getIs_sign() == 0)) {
                    int sign_total = sign_info.getSign_total();
                    int max_sign = sign_info.getMax_sign();
                    this.signTime = sign_info.getNow_second();
                    // The countdown shows only while seconds remain and sign_total has not passed
                    // max_sign (equal still shows it). Every other case, including a missing model
                    // or sign info, hides rlDay.
                    if ((this.signTime > 0) && (sign_total <= max_sign)) {
                        this.tvDay.setText(MyCommonUtil.getStandardTime(this.signTime));
                        this.rlDay.setVisibility(View.VISIBLE);
                        TimerTask task = new TimerTask() {
                            public void run() {
                                try {
                                    HChatRoomDialog.this.tvDay.post(new Runnable() {
                                        public void run() {
                                            // The decrement and view updates run through
                                            // tvDay.post, not on the Timer's own thread.
                                            try {
                                                // The decrement comes before the check. With
                                                // now_second 3 the row shows 3, then 2 and 1 on the
                                                // next two ticks, and the third tick hides it and
                                                // stops the timer.
                                                HChatRoomDialog.this.signTime--;
                                                if (HChatRoomDialog.this.signTime > 0) {
                                                    HChatRoomDialog.this.tvDay.setText(MyCommonUtil.getStandardTime(HChatRoomDialog.this.signTime));
                                                    return;
                                                }
                                                HChatRoomDialog.this.rlDay.setVisibility(View.GONE);
                                                if (HChatRoomDialog.this.mSignTimer != null) {
                                                    // Cancelling from inside the posted task stops
                                                    // further ticks, and purge drops the cancelled task
                                                    // from the timer queue.
                                                    HChatRoomDialog.this.mSignTimer.cancel();
                                                    HChatRoomDialog.this.mSignTimer.purge();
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
                        this.mSignTimer = new Timer();
                        // The first tick comes after one second, then every second. Fixed-rate
                        // scheduling catches up on missed ticks, so a stalled thread can produce
                        // several quick decrements in a row.
                        this.mSignTimer.scheduleAtFixedRate(task, 1000L, 1000L);
                        return;
                    }
                    this.rlDay.setVisibility(View.GONE);
                    return;
                }
                this.rlDay.setVisibility(View.GONE);
                return;
            }
            this.rlDay.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void signIn() {
        HashMap params = getBaseParams();
        params.put("user_id", this.mContext.getSafeUser().getUser_id());
        params.put("type", "home");
        startHttp("POST", InterfaceAddress.URL_SIGN_IN, params, 700061);
    }

    private void tenIsStart() {
        try {
            // Only a seated user may start or end this game. Others get a toast and nothing is
            // sent.
            if (isSeat()) {
                PlateSendModel model = new PlateSendModel();
                model.setMsg_type(2111);
                model.setGame_type("ten");
                model.setPk_fa_wowoid(this.mContext.getSafeUser().getWowo_id());
                // A pending "end" is sent once and then reset to "start", so the next call sends
                // "start" again. Any other value, null included, sends "start" and leaves
                // gameTenType unchanged.
                if ("end".equals(this.gameTenType)) {
                    this.gameTenType = "start";
                    model.setType("end");
                } else {
                    model.setType("start");
                }
                SendServiceMqttMsg(model);
                return;
            }
            showToast(this.mContext.getString(R.string.poker_game_need));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startGameTen() {
        try {
            HashMap params = getBaseParams();
            params.put("user_id", this.mContext.getSafeUser().getUser_id());
            startHttp("POST", InterfaceAddress.URL_GAME_TEN_INFO, params, 700071);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void endGameTen(String item, String time) {
        HashMap params = getBaseParams();
        params.put("roomid", this.room_id);
        params.put("user_id", this.mContext.getSafeUser().getUser_id());
        params.put("linkid", item);
        params.put("now_second", time);
        startHttp("POST", InterfaceAddress.URL_GAME_TEN_END, params, 700072);
    }

    private void showBottomGame(List<BottomGameModel> models) {
        // A null or empty list hides the game entry but keeps the previous open_games.
        if ((models != null) && (models.size() > 0)) {
            this.open_games = models;
            this.ivGame.setVisibility(View.VISIBLE);
            return;
        }
        this.ivGame.setVisibility(View.GONE);
    }

    private void plateIsStart() {
        if (isSeat()) {
            PlateSendModel model = new PlateSendModel();
            // plateIsStart and diceIsStart send the same msg_type and differ only in game_type.
            model.setMsg_type(2070);
            model.setGame_type("TurnNew");
            SendServiceMqttMsg(model);
            return;
        }
        showToast(this.mContext.getString(R.string.poker_game_need));
    }

    private void startGamePlate() {
        try {
            HashMap params = getBaseParams();
            params.put("user_id", this.mContext.getSafeUser().getUser_id());
            params.put("game_type", "TurnNew");
            startHttp("POST", InterfaceAddress.URL_GAME_PLATE_RULE, params, 700073);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshPlate(LinkResultModel invite) {
        if (invite != null) {
            try {
                PlateModel model;
                // sub_type 2 updates the model already held by plGamePlate in place. Fields not
                // copied here, such as invite time, out user and win data, keep their earlier
                // values, and this branch does not call showPlate.
                if (invite.getSub_type() == 2) {
                    model = this.plGamePlate.getModel();
                    model.setCanyu_num(invite.getCanyu_num());
                    model.setCoin_num_need(invite.getCoin_num_need());
                    model.setPeople_num(invite.getPeople_num());
                    model.setLinkid(invite.getLinkid());
                    model.setAdd_coin_num(invite.getAdd_coin_num());
                    model.setAll_coin_num(invite.getAll_coin_num());
                    model.setSendWowoidOwn(invite.getSend_wowoid_own());
                    this.plGamePlate.setRank_info(invite.getRank_info());
                    this.plGamePlate.setModel(model);
                    this.plGamePlate.setMineWoId(this.mContext.getSafeUser().getWowo_id());
                    // The balances in the message are written to the stored user only when this
                    // user is the message's sender.
                    if (this.mContext.getSafeUser().getWowo_id().equals(invite.getSend_wowoid_own())) {
                        UserModel user = this.mContext.getSafeUser();
                        user.setDiamond_num(invite.getDiamond_num());
                        user.setCoin_num(invite.getCoin_num());
                        this.mContext.setUser(user);
                    }
                    this.plGamePlate.refreshView(4);
                } else {
                    // Every other sub_type starts from a fresh model, so nothing from an earlier
                    // round carries over.
                    model = fillPlate(invite);
                    this.plGamePlate.setModel(model);
                    this.plGamePlate.setMineWoId(this.mContext.getSafeUser().getWowo_id());
                    this.plGamePlate.refreshView(0);
                    showPlate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showPlate() {
        try {
            // While the select dialog is open nothing changes. The plate is set up only when
            // neither it nor its minimized chip is showing, so a repeated invite does not replace
            // the callback or rearrange the game area.
            if ((this.plateSelectDialog != null) && (this.plateSelectDialog.isShowing())) {
                LogUtil.rd("显示邀请框");
            } else if ((this.tvGameSmall.getVisibility() == View.GONE)
                    && (this.plGamePlate.getVisibility() == View.GONE)) {
                this.plGamePlate.setCallBack(new PlateCallBack() {
                    public void close() {
                        try {
                            HChatRoomDialog.this.showGameSmall(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void go(PlateModel model) {
                        // A join needs the round's link id. Without one nothing is sent.
                        if ((model != null) && (model.getLinkid() != null)) {
                            PlateSendModel send = new PlateSendModel();
                            send.setMsg_type(2082);
                            send.setGame_type("TurnNew");
                            send.setPk_is_agree("1");
                            send.setLinkid(model.getLinkid());
                            send.setMoney_type("2");
                            send.setSub_type("2");
                            HChatRoomDialog.this.SendServiceMqttMsg(send);
                        }
                    }

                    public void help() {
                        HChatRoomDialog.this.gameHelp("TurnNew");
                    }

                    public void rank() {
                        try {
                            HPlateRankDialog dialog = new HPlateRankDialog(HChatRoomDialog.this.mContext);
                            dialog.setRoomid(HChatRoomDialog.this.room_id);
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void win(PlateUserModel model) {
                        try {
                            HChatRoomDialog.this.rlGame.setVisibility(View.GONE);
                            HChatRoomDialog.this.tvGameSmall.setVisibility(View.GONE);
                            if (model != null) {
                                HPlateResultDialog dlg = new HPlateResultDialog(HChatRoomDialog.this.mContext);
                                dlg.setModel(model);
                                dlg.show();
                                // The win is posted to the channel only when the winner's user id
                                // equals this user's wowo id. Other clients just show the result
                                // dialog.
                                if (HChatRoomDialog.this.mContext.getSafeUser().getWowo_id().equals(model.getUser_id())) {
                                    String content = BaseJson.toJson(RoomMsgUtil.pushGamePlate(
                                            HChatRoomDialog.this.mContext.getSafeUser().getNickname(), model.getAll_coin_num()));
                                    HChatRoomDialog.this.sendChannelMessage(content);
                                }
                            }
                            HChatRoomDialog.this.plGamePlate.refreshView(5);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Only one game layout is visible inside rlGame at a time, so the others are
                // hidden before the plate is shown.
                this.tvGameSmall.setVisibility(View.GONE);
                this.dlGameDice.setVisibility(View.GONE);
                this.blGameBox.setVisibility(View.GONE);
                this.tlGameTurn.setVisibility(View.GONE);
                this.plGamePlate.setVisibility(View.VISIBLE);
                this.rlGame.setVisibility(View.VISIBLE);
                // Once the reference is cleared, later calls go straight to the visibility check.
                this.plateSelectDialog = null;
                this.dlGameDice.modifyView(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty model, never null, when invite is null.
     */
    private PlateModel fillPlate(LinkResultModel invite) {
        PlateModel model = new PlateModel();
        if (invite != null) {
            model.setPk_invite_time(invite.getPk_invite_time());
            model.setRank_info(invite.getRank_info());
            model.setCanyu_num(invite.getCanyu_num());
            model.setCoin_num_need(invite.getCoin_num_need());
            model.setPeople_num(invite.getPeople_num());
            model.setLinkid(invite.getLinkid());
            model.setOut_user(invite.getOut_user());
            model.setAdd_coin_num(invite.getAdd_coin_num());
            model.setWin_data(invite.getWin_data());
            model.setAll_coin_num(invite.getAll_coin_num());
            model.setSendWowoidOwn(invite.getSend_wowoid_own());
        }
        return model;
    }

    /**
     * index picks the layout: 1 plate, 2 dice, 3 turn. Each one minimizes only if it is not
     * already small, and tapping the chip undoes it. 4 shows the chip with no click action and
     * leaves every isSmall flag as it is. Other values do nothing.
     */
    private void showGameSmall(int index) {
        switch (index) {
            case 1:
                try {
                    if (this.plGamePlate.getIsSmall() == 0) {
                        this.rlGame.setVisibility(View.GONE);
                        this.plGamePlate.setIsSmall(1);
                        // The text is cleared so only the background image shows on the chip.
                        this.tvGameSmall.setText("");
                        this.tvGameSmall.setBackgroundResource(R.drawable.zhuanpan_small);
                        this.tvGameSmall.setVisibility(View.VISIBLE);
                        this.tvGameSmall.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    HChatRoomDialog.this.plGamePlate.setIsSmall(0);
                                    HChatRoomDialog.this.tvGameSmall.setVisibility(View.GONE);
                                    if (HChatRoomDialog.this.plGamePlate.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.plGamePlate.setVisibility(View.VISIBLE);
                                    }
                                    if (HChatRoomDialog.this.rlGame.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.rlGame.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (this.dlGameDice.getIsSmall() == 0) {
                        this.rlGame.setVisibility(View.GONE);
                        this.dlGameDice.setIsSmall(1);
                        this.tvGameSmall.setText("");
                        this.tvGameSmall.setBackgroundResource(R.drawable.shaizi_xiao);
                        this.tvGameSmall.setVisibility(View.VISIBLE);
                        this.tvGameSmall.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    HChatRoomDialog.this.dlGameDice.setIsSmall(0);
                                    HChatRoomDialog.this.tvGameSmall.setVisibility(View.GONE);
                                    if (HChatRoomDialog.this.dlGameDice.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.dlGameDice.setVisibility(View.VISIBLE);
                                    }
                                    if (HChatRoomDialog.this.rlGame.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.rlGame.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    if (this.tlGameTurn.getIsSmall() == 0) {
                        this.rlGame.setVisibility(View.GONE);
                        this.tlGameTurn.setIsSmall(1);
                        this.tvGameSmall.setText("");
                        this.tvGameSmall.setBackgroundResource(R.drawable.zhuanpan_suolue);
                        this.tvGameSmall.setVisibility(View.VISIBLE);
                        this.tvGameSmall.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    HChatRoomDialog.this.tlGameTurn.setIsSmall(0);
                                    HChatRoomDialog.this.tvGameSmall.setVisibility(View.GONE);
                                    if (HChatRoomDialog.this.tlGameTurn.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.tlGameTurn.setVisibility(View.VISIBLE);
                                    }
                                    if (HChatRoomDialog.this.rlGame.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.rlGame.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    this.tvGameSmall.setBackgroundResource(R.drawable.zhuanpan_suolue);
                    this.tvGameSmall.setOnClickListener(null);
                    this.tvGameSmall.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void diceIsStart() {
        if (isSeat()) {
            PlateSendModel model = new PlateSendModel();
            model.setMsg_type(2070);
            model.setGame_type("dice");
            SendServiceMqttMsg(model);
            return;
        }
        showToast(this.mContext.getString(R.string.poker_game_need));
    }

    private void diceStartGame() {
        try {
            HashMap params = getBaseParams();
            params.put("user_id", this.mContext.getSafeUser().getUser_id());
            params.put("game_type", "dice");
            // Uses the same URL and request code 700073 as startGamePlate. Only game_type tells
            // the two requests apart.
            startHttp("POST", InterfaceAddress.URL_GAME_PLATE_RULE, params, 700073);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void diceInviteResult(LinkResultModel invite) {
        if (invite != null) {
            try {
                DiceModel model = new DiceModel();
                model.setLinkid(invite.getLinkid());
                model.setHistory_win(invite.getHistory_win());
                model.setPk_fa_wowoid(invite.getPk_fa_wowoid());
                // The current user's wowo id is stored next to the inviter's pk_fa_wowoid.
                model.setWoId(this.mContext.getSafeUser().getWowo_id());
                model.setPk_invite_time(invite.getPk_invite_time());
                this.dlGameDice.setModel(model);
                this.dlGameDice.modifyView(1);
                showDice();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
