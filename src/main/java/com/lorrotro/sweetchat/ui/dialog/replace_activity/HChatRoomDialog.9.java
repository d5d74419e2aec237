package com.lorrotro.sweetchat.ui.dialog.replace_activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.BoxStartCallBack;
import com.lorrotro.sweetchat.callback.GameTenCallBack;
import com.lorrotro.sweetchat.callback.PlateInfoCallBack;
import com.lorrotro.sweetchat.callback.PlateStartCallBack;
import com.lorrotro.sweetchat.callback.SingleInfoCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.RefreshBalanceEvent;
import com.lorrotro.sweetchat.event.SendGiftEvent;
import com.lorrotro.sweetchat.event.chatroom.GetOutNoWebEvent;
import com.lorrotro.sweetchat.event.chatroom.SetRoomInfoOkEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.BoxResultModel;
import com.lorrotro.sweetchat.model.DanmakuModel;
import com.lorrotro.sweetchat.model.DefAutoUpMicModel;
import com.lorrotro.sweetchat.model.DiceSendModel;
import com.lorrotro.sweetchat.model.GameHelpModel;
import com.lorrotro.sweetchat.model.GameTenAllModel;
import com.lorrotro.sweetchat.model.GameTenResultModel;
import com.lorrotro.sweetchat.model.GetRoomRobotModel;
import com.lorrotro.sweetchat.model.InfoCallBackModel;
import com.lorrotro.sweetchat.model.LockMicInfoModel;
import com.lorrotro.sweetchat.model.PlateInfoModel;
import com.lorrotro.sweetchat.model.PlateSendModel;
import com.lorrotro.sweetchat.model.PlateStartModel;
import com.lorrotro.sweetchat.model.RoomSignModel;
import com.lorrotro.sweetchat.model.SeatGradeModel;
import com.lorrotro.sweetchat.model.SeatRuleModel;
import com.lorrotro.sweetchat.model.chatroom.BtnInfoModel;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.model.chatroom.HotAndRankModel;
import com.lorrotro.sweetchat.model.chatroom.Rank3Model;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.chatroom.SendGfitModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.room.box.dialog.BoxStartDialog;
import com.lorrotro.sweetchat.room.dice.dialog.HDiceHistoryDialog;
import com.lorrotro.sweetchat.room.dice.dialog.HDiceStartDialog;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateInfoDialog;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateRankDialog;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateStartDialog;
import com.lorrotro.sweetchat.room.single.dialog.SingleInfoDialog;
import com.lorrotro.sweetchat.room.ten.HGameTenDialog;
import com.lorrotro.sweetchat.room.ten.HGameTenHelpDialog;
import com.lorrotro.sweetchat.room.ten.HGameTenResultDialog;
import com.lorrotro.sweetchat.room.turn.dialog.TurnHelpDialog;
import com.lorrotro.sweetchat.room.turn.dialog.TurnInfoDialog;
import com.lorrotro.sweetchat.room.turn.dialog.TurnStartDialog;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.ui.adapter.chatroom.RoomOnline5Adapter;
import com.lorrotro.sweetchat.ui.dialog.HAdminMenuDialog;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.ui.dialog.HNoviceOverDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import com.lorrotro.sweetchat.ui.dialog.HSeatHelpDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import org.jsoup.helper.StringUtil;

/**
 * Chat room screen built as a dialog. It keeps the seat, lineup, rank and gift state for the room.
 * It handles every HTTP reply through the callback built in initNetCallback, keyed by request type
 * code. It also implements the HiveMQ client connect and disconnect listeners.
 */
public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener {
    HDefLineUpMicDialog dialog;
    View vTitleBar;
    TextView ivGuanzhu;
    RelativeLayout rlDay;
    /**
     * Seat index and wowo id of the user being taken off a seat. The 8971937 reply reads both to
     * notify that user and to clear that seat. They must still describe the same target when that
     * reply arrives.
     */
    int BeDownMicnum;
    String BeDownWowoid;

    private RoomOnline5Adapter online5Adapter;
    private List<Rank3Model> rank3Models;
    private Timer mSignTimer;

    private MicPlace8Adapter micPlace8Adapter;

    private List<GiftModel> giftModelList;
    private String gameTenType;

    /**
     * Number of seats walked when the lock list is applied. micPlaceModelList and the server's
     * lock string must each have at least this many entries.
     */
    private int mic_all_num = 10;

    /**
     * Current mic lineup. The whole list is broadcast after each successful lineup change reply.
     */
    private List<String> lineup_list = new ArrayList<>();

    /**
     * Start time in milliseconds of the pending mic request. The replies for 8971934, 9879813 and
     * 89719341 compare against it. They are ignored once more than getUpmic_timeout() seconds have
     * passed. At the initial value of 0, every such reply counts as timed out.
     */
    long CheckTimeOut = 0L;

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int type, String body) throws IOException {
                switch (type) {
                    case 20002:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 20003:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 20006:
                        return JSON.parseObject(body, new TypeReference<ApiListResponse<UserModel>>() {});
                    case 20008:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<HotAndRankModel>>() {});
                    case 20009:
                        return JSON.parseObject(body, new TypeReference<ApiListResponse<GiftModel>>() {});
                    case 511245:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<RoomModel>>() {});
                    case 700002:
                        // Returned without parsing. No success case handles this type, and its
                        // failure is ignored.
                        return body;
                    case 700060:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<SeatRuleModel>>() {});
                    case 700061:
                    case 20000101:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 700071:
                        return JSON.parseObject(body, new TypeReference<ApiListResponse<GameTenAllModel>>() {});
                    case 700072:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<GameTenResultModel>>() {});
                    case 700073:
                    case 800010:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<PlateStartModel>>() {});
                    case 700081:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<GameHelpModel>>() {});

                    //新版转盘、新版福袋接口
                    case 700313:
                    case 700314:
                    case 800011:
                    case 800012:
                    case 800014:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<BoxResultModel>>() {});
                    case 800001:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<SendGfitModel>>() {});
                    case 1188102:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<DefAutoUpMicModel>>() {});
                    case 1188104:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 1778711:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 2000011:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<SendGfitModel>>() {});
                    case 5141255:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 7000010:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<SendGfitModel>>() {});
                    case 8971934:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 8971936:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<DefAutoUpMicModel>>() {});
                    case 8971937:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<DefAutoUpMicModel>>() {});
                    case 8973672:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<DefAutoUpMicModel>>() {});
                    case 9879813:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 10000499:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 10202220:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 12386197:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<LockMicInfoModel>>() {});
                    case 17788711:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 20000202:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<UserModel>>() {});
                    case 89719341:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case 200876851:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<GetRoomRobotModel>>() {});
                    //弹幕
                    case 602912720:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<DanmakuModel>>() {});
                }
                return null;

            }

            @Override
            public void onSuccessCallback(int type, Object result) {
                // Replies that arrive after the activity has started finishing are dropped, so no
                // toast or dialog is raised on a closing window. onFailureCallback has no such
                // check.
                if (mContext.isFinishing()) {
                    return;
                }
                switch (type) {
                    case 20002:
                        ApiStringResponse oo11 = (ApiStringResponse) result;
                        if (oo11 != null && oo11.isSuccessed()) {
                            LogUtil.e("xxx", "用户加入离开房间接口调用成功");
                        }
                        break;
                    //设置管理员
                    case 20003:
                        ApiStringResponse oo10 = (ApiStringResponse) result;
                        if (oo10 != null && oo10.isSuccessed()) {
                            // Admin ids are applied locally first. The same result string is then
                            // broadcast so other members update too.
                            initAdminIds(oo10.getResult());
                            String a1 = BaseJson.toJson(RoomMsgUtil.PushAllSetAdmin(oo10.getResult()));
                            sendChannelMessage(a1);
                        } else {
                            if (oo10 != null)
                                showToast(mContext.getStrRes(R.string.shezhishibai_92aa36edce7f42b69f2bc37ce06887fa) + oo10.getMsg());
                        }
                        break;
                    case 20006:
                        ApiListResponse<UserModel> uu1 = (ApiListResponse<UserModel>) result;
                        if (result == null) {
                            showToast(mContext.getStrRes(R.string.fuwuqifanhuishibai_186ac3004acc2bbd3bfbc6fc1a8774b1));
                        } else {

                            if (uu1.isSuccessed()) {
                                List<UserModel> uuuu1 = uu1.getResult();
                                // A non-empty list changes nothing. Only an empty list shows
                                // ivGuanzhu.
                                if (uuuu1 != null && uuuu1.size() > 0) {

                                } else {
                                    ivGuanzhu.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (uu1 != null)
                                    showToast(mContext.getStrRes(R.string.fuwuqifanhuishibai_454924fd911b3c154a5fc08972aa5b7c) + uu1.getMsg());
                            }
                        }
                        break;
                    case 20008:
                        LogUtil.e("test", "获取热度成功");
                        ApiObjResponse<HotAndRankModel> hotResponse = (ApiObjResponse<HotAndRankModel>) result;
                        if (hotResponse != null && hotResponse.isSuccessed()) {
                            //刷新热度
                            try {
                                // The heat value is refreshed in its own try, so a failure here
                                // does not stop the top-three refresh below.
                                roomhot = hotResponse.getResult().getHot();
                                RefreshHotString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //刷新Top3
                            rank3Models = hotResponse.getResult().getRank_models();
                            String hotJson = BaseJson.toJson(rank3Models);
                            LogUtil.e("test", "hotJson====" + hotJson);
                            try {
                                // A null or empty list is replaced with an empty one, so the
                                // adapter clears its old top-three entries.
                                if (rank3Models == null || rank3Models.size() <= 0) {
                                    rank3Models = new ArrayList<>();
                                }
                                online5Adapter.setNewData(rank3Models);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                // A closed room is detected by the server message containing the
                                // localized room_guanji text. The server message must therefore
                                // use the same language as the app for this branch to run.
                                if (hotResponse.getMsg().indexOf(getStrRes(R.string.room_guanji)) != -1) {
                                    //房间已关闭 直接退出房间
                                    RealExit();
                                    HOkDialog hOkDialog = new HOkDialog(mContext, hotResponse.getMsg(), new DialogOKCallBack() {
                                        @Override
                                        public void onClickOK() {

                                        }

                                        @Override
                                        public void onClickCancel() {

                                        }
                                    });
                                    hOkDialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    case 20009:
                        ApiListResponse<GiftModel> oo6 = (ApiListResponse<GiftModel>) result;
                        if (oo6 != null && oo6.isSuccessed()) {
                            // Replaces the cached gift list as a whole. On failure the previous
                            // list is kept.
                            giftModelList = oo6.getResult();
                        } else {
                            if (oo6 != null)
                                showToast(oo6.getMsg());
                        }
                        break;
                    case 511245:
                        closeLoadingDialog();
                        ApiObjResponse<RoomModel> o2 = (ApiObjResponse<RoomModel>) result;
                        if (o2 != null && o2.isSuccessed()) {
                            // An empty password in the reply means the room is now unlocked. The
                            // local room model takes the new password before SetRoomInfoOkEvent is
                            // posted.
                            if (StringUtils.isEmpty(o2.getResult().getPassword())) {
                                showToast(getStrRes(R.string.fangjianjiesuochengg));
                            } else {
                                showToast(mContext.getStrRes(R.string.fangjianshangsuochen_be7601f84457335b7ac539fd49d3f90d));
                            }
                            roomModel.setPassword(o2.getResult().getPassword());
                            EventUtil.post(new SetRoomInfoOkEvent(roomModel));
                        } else {
                            if (o2 != null)
                                showToast(o2.getMsg());
                        }
                        break;
                    //获取麦位规则
                    case 700060:
                        ApiObjResponse<SeatRuleModel> seatRuleModelApiObjResponse = (ApiObjResponse<SeatRuleModel>) result;
                        if (seatRuleModelApiObjResponse != null && seatRuleModelApiObjResponse.isSuccessed() && seatRuleModelApiObjResponse.getResult() != null) {
                            SeatRuleModel seatRuleModel = seatRuleModelApiObjResponse.getResult();

                            try {
                                // English text is the default. Arabic replaces it only when the
                                // app language is Arabic, so every other language sees English.
                                SeatGradeModel seatGradeModel = seatRuleModel.getEn();
                                if (LanguageUtil.languageIsAr()) {
                                    seatGradeModel = seatRuleModel.getAr();
                                }
                                HSeatHelpDialog hSeatHelpDialog = new HSeatHelpDialog(mContext);
                                hSeatHelpDialog.setModel(seatGradeModel);
                                hSeatHelpDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            if (seatRuleModelApiObjResponse != null)
                                showToast(seatRuleModelApiObjResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }

                        break;
                    case 700061:
                        ApiStringResponse n = (ApiStringResponse) result;
                        if (n != null && n.isSuccessed()) {
                            try {
                                // The local sign info is set to signed before the reward dialog is
                                // shown with it. The sign-in row is hidden and its timer stopped
                                // even when there was no sign info to update.
                                if (roomModel != null && roomModel.getSign_info() != null) {
                                    RoomSignModel signModel = roomModel.getSign_info();
                                    signModel.setIs_sign(1);
                                    roomModel.setSign_info(signModel);
                                    //领取奖励以后弹出奖励弹框
                                    HNoviceOverDialog hNoviceOverDialog = new HNoviceOverDialog(mContext);
                                    hNoviceOverDialog.setSign_info(signModel);
                                    hNoviceOverDialog.show();
                                }
                                rlDay.setVisibility(View.GONE);
                                // cancel stops future runs, and purge then removes the cancelled
                                // tasks from the timer's queue.
                                if (mSignTimer != null) {
                                    mSignTimer.cancel();
                                    mSignTimer.purge();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (n != null)
                                showToast(n.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }

                        break;
                    //玩法列表
                    case 700071:
                        ApiListResponse<GameTenAllModel> m = (ApiListResponse<GameTenAllModel>) result;
                        // The game list must have exactly three entries. Any other size falls into
                        // the else branch and shows the response message, even when the call
                        // succeeded.
                        if (m != null && m.isSuccessed() && m.getResult() != null && m.getResult().size() == 3) {
                            try {
                                List<GameTenAllModel> models = m.getResult();
                                HGameTenDialog hGameTenDialog = new HGameTenDialog(mContext);
                                hGameTenDialog.setModels(models);
                                hGameTenDialog.setCallBack(new GameTenCallBack() {
                                    @Override
                                    public void start(String type) {
                                        // Starting only sets gameTenType to "end" locally. The
                                        // stop callback hands the type and coin value to
                                        // endGameTen.
                                        gameTenType = "end";
                                    }

                                    @Override
                                    public void stop(String type, String need_coid) {
                                        endGameTen(type, need_coid);
                                    }

                                    @Override
                                    public void help() {
                                        gameHelp("ten");
                                    }
                                });
                                hGameTenDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (m != null)
                                showToast(m.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //十个数游戏结束解析
                    case 700072:
                        ApiObjResponse<GameTenResultModel> m1 = (ApiObjResponse<GameTenResultModel>) result;
                        if (m1 != null && m1.isSuccessed() && m1.getResult() != null) {
                            try {
                                GameTenResultModel tenResultModel = m1.getResult();
                                // win_coin is the value the result dialog and the room push
                                // receive as need_coid.
                                String need_coid = tenResultModel.getWin_coin();
                                Double now_second = tenResultModel.getNow_second();

                                //刷新钱包（金币、钻石）
                                UserModel tenUser = mContext.getSafeUser();
                                tenUser.setDiamond_num(tenResultModel.getDiamond_num());
                                tenUser.setCoin_num(tenResultModel.getCoin_num());
                                mContext.setUser(tenUser);
                                EventUtil.post(new RefreshBalanceEvent());

                                //show_msg 为 1 时在房间里展示结果
                                if ("1".equals(tenResultModel.getShow_msg())) {
                                    String msg2 = BaseJson.toJson(RoomMsgUtil.pushGameTen(mContext.getSafeUser().getNickname(), need_coid));
                                    sendChannelMessage(msg2);
                                }
                                HGameTenResultDialog hGameTenResultDialog = new HGameTenResultDialog(mContext);
                                hGameTenResultDialog.setNeed_coid(need_coid);
                                hGameTenResultDialog.setNow_second(now_second);
                                hGameTenResultDialog.setCallBack(new GameTenCallBack() {
                                    @Override
                                    public void start(String type) {

                                    }

                                    @Override
                                    public void stop(String type, String need_coid) {

                                    }

                                    @Override
                                    public void help() {
                                        gameHelp("ten");
                                    }
                                });
                                hGameTenResultDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (m1 != null)
                                showToast(m1.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //转盘和骰子开始
                    case 700073:
                        ApiObjResponse<PlateStartModel> m2 = (ApiObjResponse<PlateStartModel>) result;
                        if (m2 != null && m2.isSuccessed() && m2.getResult() != null) {
                            try {
                                PlateStartModel model2 = m2.getResult();
                                if (model2 != null) {
                                    // game_type picks the start dialog. "TurnNew" and "dice" send
                                    // the player's choice straight over MQTT with money_type "2".
                                    // "TurnNew1_9" goes through turnInvite with "2". Any other
                                    // game_type shows nothing.
                                    if ("TurnNew".equals(model2.getGame_type())) {
                                        /*****转盘储蓄罐*/
                                        HPlateStartDialog hPlateStartDialog = new HPlateStartDialog(mContext);
                                        hPlateStartDialog.setModel(model2);
                                        hPlateStartDialog.setCallBack(new PlateStartCallBack() {
                                            @Override
                                            public void select(String coin_num_need, String people_num) {
                                                PlateSendModel plateSendModel = new PlateSendModel();
                                                plateSendModel.setCoin_num_need(coin_num_need);
                                                plateSendModel.setPeople_num(people_num);
                                                plateSendModel.setPk_fa_wowoid(mContext.getSafeUser().getWowo_id());
                                                plateSendModel.setMsg_type(2079);
                                                plateSendModel.setGame_type("TurnNew");
                                                plateSendModel.setMoney_type("2");

                                                SendServiceMqttMsg(plateSendModel);
                                            }

                                            @Override
                                            public void help() {
                                                gameHelp("TurnNew");
                                            }

                                            @Override
                                            public void rank() {
                                                try {
                                                    HPlateRankDialog hPlateRankDialog = new HPlateRankDialog(mContext);
                                                    hPlateRankDialog.setRoomid(room_id);
                                                    hPlateRankDialog.show();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        hPlateStartDialog.show();
                                    } else if ("dice".equals(model2.getGame_type())) {
                                        /*****骰子储蓄罐*/
                                        HDiceStartDialog hDiceStartDialog = new HDiceStartDialog(mContext);
                                        hDiceStartDialog.setModel(model2);
                                        hDiceStartDialog.setCallBack(new PlateStartCallBack() {
                                            @Override
                                            public void select(String coin_num_need, String people_num) {
                                                DiceSendModel diceSendModel = new DiceSendModel();
                                                diceSendModel.setCoin_num_need(coin_num_need);
                                                diceSendModel.setPeople_num(people_num);
                                                diceSendModel.setPk_fa_wowoid(mContext.getSafeUser().getWowo_id());
                                                diceSendModel.setMsg_type(2090);
                                                diceSendModel.setGame_type("dice");
                                                diceSendModel.setMoney_type("2");

                                                SendServiceMqttMsg(diceSendModel);
                                            }

                                            @Override
                                            public void help() {
                                                gameHelp("dice");
                                            }

                                            @Override
                                            public void rank() {
                                                try {
                                                    HDiceHistoryDialog hDiceHistoryDialog = new HDiceHistoryDialog(mContext);
                                                    hDiceHistoryDialog.setRoomid(room_id);
                                                    hDiceHistoryDialog.show();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        hDiceStartDialog.show();
                                    } else if ("TurnNew1_9".equals(model2.getGame_type())) {
                                        /*****新的转盘储蓄罐*/
                                        TurnStartDialog turnStartDialog = new TurnStartDialog(mContext);
                                        turnStartDialog.setModel(model2);
                                        turnStartDialog.setCallBack(new PlateStartCallBack() {
                                            @Override
                                            public void select(String coin_num_need, String people_num) {
                                                turnInvite(coin_num_need, people_num, "2");
                                            }

                                            @Override
                                            public void help() {
                                                gameHelp("TurnNew1_9");
                                            }

                                            @Override
                                            public void rank() {

                                            }
                                        });
                                        turnStartDialog.show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (m2 != null)
                                showToast(m2.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //玩法介绍
                    case 700081:
                        ApiObjResponse<GameHelpModel> m3 = (ApiObjResponse<GameHelpModel>) result;
                        if (m3 != null && m3.isSuccessed() && m3.getResult() != null) {
                            try {
                                GameHelpModel model3 = m3.getResult();
                                int game_type = -1;
                                // The game type string is mapped to an index first. ten, TurnNew
                                // and dice share HGameTenHelpDialog with show types 1, 2 and 3.
                                // TurnNew1_9 uses TurnHelpDialog with the text only. An unknown
                                // type stays at -1 and shows nothing.
                                switch (model3.getGame_type()) {
                                    case "ten":
                                        game_type = 0;
                                        break;
                                    case "TurnNew":
                                        game_type = 1;
                                        break;
                                    case "dice":
                                        game_type = 2;
                                        break;
                                    case "TurnNew1_9":
                                        game_type = 3;
                                        break;

                                }
                                switch (game_type) {
                                    case 0:
                                        HGameTenHelpDialog hGameTenHelpDialog = new HGameTenHelpDialog(mContext);
                                        hGameTenHelpDialog.setGameTitle(LanguageUtil.getLanguageTitle(model3));
                                        hGameTenHelpDialog.setGameInfo(LanguageUtil.getLanguageString(model3));
                                        hGameTenHelpDialog.setShow_type(1);
                                        hGameTenHelpDialog.show();
                                        break;
                                    case 1:
                                        hGameTenHelpDialog = new HGameTenHelpDialog(mContext);
                                        hGameTenHelpDialog.setGameTitle(LanguageUtil.getLanguageTitle(model3));
                                        hGameTenHelpDialog.setGameInfo(LanguageUtil.getLanguageString(model3));
                                        hGameTenHelpDialog.setShow_type(2);
                                        hGameTenHelpDialog.show();
                                        break;
                                    case 2:
                                        hGameTenHelpDialog = new HGameTenHelpDialog(mContext);
                                        hGameTenHelpDialog.setGameTitle(LanguageUtil.getLanguageTitle(model3));
                                        hGameTenHelpDialog.setGameInfo(LanguageUtil.getLanguageString(model3));
                                        hGameTenHelpDialog.setShow_type(3);
                                        hGameTenHelpDialog.show();
                                        break;
                                    case 3:
                                        TurnHelpDialog turnHelpDialog = new TurnHelpDialog(mContext);
                                        turnHelpDialog.setGameInfo(LanguageUtil.getLanguageString(model3));
                                        turnHelpDialog.show();
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (m3 != null)
                                showToast(m3.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //新版转盘邀请
                    case 700313:
                        ApiObjResponse<BoxResultModel> inviteApiObjResponse = (ApiObjResponse<BoxResultModel>) result;
                        if (inviteApiObjResponse != null && inviteApiObjResponse.isSuccessed() && inviteApiObjResponse.getResult() != null) {
                            BoxResultModel boxResultModel = inviteApiObjResponse.getResult();
                            // back_status "1" asks for confirmation. With is_cz "1", OK opens the
                            // coin purchase screen. With is_cz "2", OK resends using the params
                            // the server returned. back_status "2" only shows the server's
                            // localized message, and only when it is not blank. Any other status
                            // shows nothing.
                            if ("1".equals(boxResultModel.getBack_status())) {
                                if ("1".equals(boxResultModel.getIs_cz())) {
                                    //去充值
                                    TurnInfoDialog turnInfoDialog = new TurnInfoDialog(mContext);
                                    turnInfoDialog.setShowType(0);
                                    turnInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    turnInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    turnInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    turnInfoDialog.setParams(boxResultModel.getParams());
                                    turnInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                //跳转支付金币
                                                Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    turnInfoDialog.show();

                                } else if ("2".equals(boxResultModel.getIs_cz())) {
                                    //直接参与
                                    TurnInfoDialog turnInfoDialog = new TurnInfoDialog(mContext);
                                    turnInfoDialog.setShowType(0);
                                    turnInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    turnInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    turnInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    turnInfoDialog.setParams(boxResultModel.getParams());
                                    turnInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                if (model1 != null && model1.getParams() != null) {
                                                    PlateSendModel plateSendModel = model1.getParams();
                                                    // The request from the start dialog passes "2" as
                                                    // the last argument. This confirmed retry passes
                                                    // "1", with the coin amount and people count echoed
                                                    // back in params.
                                                    turnInvite(plateSendModel.getCoin_num_need(), plateSendModel.getPeople_num(), "1");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    turnInfoDialog.show();
                                }
                            } else if ("2".equals(boxResultModel.getBack_status())) {
                                String msg2 = LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan());
                                if (!StringUtil.isBlank(msg2))
                                    showToast(msg2);
                            }
                        } else {
                            if (inviteApiObjResponse != null)
                                showToast(inviteApiObjResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //新版转盘回复
                    case 700314:
                        ApiObjResponse<BoxResultModel> agreeApiObjResponse = (ApiObjResponse<BoxResultModel>) result;
                        if (agreeApiObjResponse != null && agreeApiObjResponse.isSuccessed() && agreeApiObjResponse.getResult() != null) {
                            BoxResultModel boxResultModel = agreeApiObjResponse.getResult();
                            // Same flow as the invite reply, with two differences. The
                            // message-only status here is "4", and the confirmed retry goes
                            // through turnAgree with the agree flag and link id from params.
                            if ("1".equals(boxResultModel.getBack_status())) {
                                if ("1".equals(boxResultModel.getIs_cz())) {
                                    //转盘充值
                                    TurnInfoDialog turnInfoDialog = new TurnInfoDialog(mContext);
                                    turnInfoDialog.setShowType(0);
                                    turnInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    turnInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    turnInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    turnInfoDialog.setParams(boxResultModel.getParams());
                                    turnInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                //跳转支付金币
                                                Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    turnInfoDialog.show();

                                } else if ("2".equals(boxResultModel.getIs_cz())) {
                                    //直接参与
                                    TurnInfoDialog turnInfoDialog = new TurnInfoDialog(mContext);
                                    turnInfoDialog.setShowType(0);
                                    turnInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    turnInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    turnInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    turnInfoDialog.setParams(boxResultModel.getParams());
                                    turnInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                if (model1 != null && model1.getParams() != null) {
                                                    PlateSendModel plateSendModel = model1.getParams();
                                                    turnAgree(plateSendModel.getPk_is_agree(), plateSendModel.getLinkid(), "1");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    turnInfoDialog.show();
                                }
                            } else if ("4".equals(boxResultModel.getBack_status())) {
                                String msg2 = LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan());
                                if (!StringUtil.isBlank(msg2))
                                    showToast(msg2);
                            }
                        } else {
                            if (agreeApiObjResponse != null)
                                showToast(agreeApiObjResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    case 800001:
                        try {
                            LogUtil.rd("magicResult");
                            mContext.closeLoadingDialog();
                            ApiObjResponse<SendGfitModel> oo7 = (ApiObjResponse<SendGfitModel>) result;
                            if (oo7 != null && oo7.isSuccessed()) {
                                // Balances come from the user object inside the result, and then
                                // the result's send_all is broadcast to the room. Everything sits
                                // in one try, so a missing result or user skips both steps.
                                UserModel magicUserModel = oo7.getResult().getUser();
                                UserModel magicUser = mContext.getSafeUser();
                                magicUser.setDiamond_num(magicUserModel.getDiamond_num());
                                magicUser.setCoin_num(magicUserModel.getCoin_num());
                                mContext.setUser(magicUser);
                                String s_magicMessge = BaseJson.toJson(RoomMsgUtil.sendMagic(oo7.getResult().getSend_all()));
                                sendChannelMessage(s_magicMessge);
                            } else {
                                try {
                                    showToast(oo7.getMsg());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //新版福袋
                    case 800010:
                        ApiObjResponse<PlateStartModel> StartModelApiObjResponse = (ApiObjResponse<PlateStartModel>) result;
                        if (StartModelApiObjResponse != null && StartModelApiObjResponse.isSuccessed() && StartModelApiObjResponse.getResult() != null) {
                            try {
                                PlateStartModel boxStartModel = StartModelApiObjResponse.getResult();
                                BoxStartDialog boxStartDialog = new BoxStartDialog(mContext);
                                boxStartDialog.setModel(boxStartModel);
                                boxStartDialog.setCallBack(new BoxStartCallBack() {
                                    @Override
                                    public void select(String coin_num_need, String people_num, String flag_num) {
                                        try {
                                            // The first attempt from the start dialog uses
                                            // money_type "2". Its reply comes back to the 800011
                                            // case.
                                            HashMap hashMap = getBaseParams();
                                            hashMap.put("coin_num_need", coin_num_need);
                                            hashMap.put("money_type", "2");
                                            hashMap.put("people_num", people_num);
                                            hashMap.put("flag_num", flag_num);
                                            hashMap.put("game_type", "newFlag");
                                            hashMap.put("pk_fa_wowoid", mContext.getSafeUser().getWowo_id());
                                            hashMap.put("roomid", room_id);

                                            startHttp("POST", InterfaceAddress.URL_BOX_START, hashMap, 800011);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                boxStartDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (StartModelApiObjResponse != null)
                                showToast(StartModelApiObjResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //福袋邀请
                    case 800011:
                        ApiObjResponse<BoxResultModel> boxInviteResponse = (ApiObjResponse<BoxResultModel>) result;
                        if (boxInviteResponse != null && boxInviteResponse.isSuccessed() && boxInviteResponse.getResult() != null) {
                            BoxResultModel boxResultModel = boxInviteResponse.getResult();
                            // Follows the turntable invite flow, but uses HPlateInfoDialog with
                            // setNewFlag(true). The confirmed retry repeats the box start request.
                            if ("1".equals(boxResultModel.getBack_status())) {
                                if ("1".equals(boxResultModel.getIs_cz())) {
                                    //去充值
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                //跳转支付金币
                                                Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();

                                } else if ("2".equals(boxResultModel.getIs_cz())) {
                                    //直接参与
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                if (model1 != null && model1.getParams() != null) {
                                                    PlateSendModel plateSendModel = model1.getParams();
                                                    HashMap hashMap = getBaseParams();
                                                    hashMap.put("coin_num_need", plateSendModel.getCoin_num_need());
                                                    // The confirmed retry repeats the start request with
                                                    // money_type "1" and the values the server echoed
                                                    // back. It is routed to 800011 again, so the server
                                                    // can answer with another prompt.
                                                    hashMap.put("money_type", "1");
                                                    hashMap.put("people_num", plateSendModel.getPeople_num());
                                                    hashMap.put("flag_num", plateSendModel.getFlag_num());
                                                    hashMap.put("game_type", "newFlag");
                                                    hashMap.put("pk_fa_wowoid", mContext.getSafeUser().getWowo_id());
                                                    hashMap.put("roomid", room_id);

                                                    startHttp("POST", InterfaceAddress.URL_BOX_START, hashMap, 800011);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();
                                }
                            } else if ("2".equals(boxResultModel.getBack_status())) {
                                String msg2 = LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan());
                                if (!StringUtil.isBlank(msg2))
                                    showToast(msg2);
                            }
                        } else {
                            if (boxInviteResponse != null)
                                showToast(boxInviteResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //福袋回复
                    case 800012:
                        ApiObjResponse<BoxResultModel> boxAgreeResponse = (ApiObjResponse<BoxResultModel>) result;
                        if (boxAgreeResponse != null && boxAgreeResponse.isSuccessed() && boxAgreeResponse.getResult() != null) {
                            BoxResultModel boxResultModel = boxAgreeResponse.getResult();
                            if ("1".equals(boxResultModel.getBack_status())) {
                                if ("1".equals(boxResultModel.getIs_cz())) {
                                    //去充值
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                //跳转支付金币
                                                Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();

                                } else if ("2".equals(boxResultModel.getIs_cz())) {
                                    //直接参与
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                if (model1 != null && model1.getParams() != null) {
                                                    HashMap hashMap = getBaseParams();
                                                    // The confirmed agree is sent with money_type "1",
                                                    // plus the link id and agree flag from params. Its
                                                    // reply is routed back to this same 800012 case.
                                                    hashMap.put("money_type", "1");
                                                    hashMap.put("game_type", "newFlag");
                                                    hashMap.put("send_wowoid", mContext.getSafeUser().getWowo_id());
                                                    hashMap.put("roomid", room_id);
                                                    if (model1 != null && model1.getParams() != null) {
                                                        PlateSendModel plateSendModel = model1.getParams();
                                                        hashMap.put("linkid", plateSendModel.getLinkid());
                                                        hashMap.put("pk_is_agree", plateSendModel.getPk_is_agree());
                                                    }

                                                    startHttp("POST", InterfaceAddress.URL_BOX_AGREE, hashMap, 800012);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();
                                }
                            } else if ("4".equals(boxResultModel.getBack_status())) {
                                String msg2 = LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan());
                                if (!StringUtil.isBlank(msg2))
                                    showToast(msg2);
                            }
                        } else {
                            if (boxAgreeResponse != null)
                                showToast(boxAgreeResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //福袋打开
                    case 800014:
                        ApiObjResponse<BoxResultModel> boxOpenResponse = (ApiObjResponse<BoxResultModel>) result;
                        if (boxOpenResponse != null && boxOpenResponse.isSuccessed() && boxOpenResponse.getResult() != null) {
                            BoxResultModel boxResultModel = boxOpenResponse.getResult();
                            // Only back_status "1" is handled here. Unlike the other box replies,
                            // a message status or a failed response shows nothing.
                            if ("1".equals(boxResultModel.getBack_status())) {
                                if ("1".equals(boxResultModel.getIs_cz())) {
                                    //去充值
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                //跳转支付金币
                                                Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();

                                } else if ("2".equals(boxResultModel.getIs_cz())) {
                                    //直接参与
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                if (model1 != null && model1.getParams() != null) {
                                                    // The confirmed open is sent with money_type "1",
                                                    // plus the link id and box index from params. Its
                                                    // reply lands in this same 800014 case again.
                                                    HashMap hashMap = getBaseParams();
                                                    hashMap.put("money_type", "1");
                                                    hashMap.put("game_type", "newFlag");
                                                    hashMap.put("send_wowoid", mContext.getSafeUser().getWowo_id());
                                                    hashMap.put("roomid", room_id);
                                                    if (model1 != null && model1.getParams() != null) {
                                                        PlateSendModel plateSendModel = model1.getParams();
                                                        hashMap.put("linkid", plateSendModel.getLinkid());
                                                        hashMap.put("index", plateSendModel.getIndex());
                                                    }

                                                    startHttp("POST", InterfaceAddress.URL_BOX_OPEN, hashMap, 800014);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();
                                }
                            }
                        }
                        break;

                    //麦位锁定/解锁
                    case 1188102:
                        closeLoadingDialog();
                        ApiObjResponse<DefAutoUpMicModel> oo2 = (ApiObjResponse<DefAutoUpMicModel>) result;
                        if (oo2 != null && oo2.isSuccessed()) {

                            // -9999 marks a field that could not be read. Both the seat and the
                            // lock type must be present before anything is sent.
                            int micnum = -9999;
                            int lockType = -9999;
                            try {
                                micnum = oo2.getResult().getMicnum();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                lockType = oo2.getResult().getType();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (micnum != -9999 && lockType != -9999) {
                                // Type 0 unlocks the seat. The local seat model is updated and
                                // redrawn, and the unlock is broadcast with the full seat model. A
                                // returned user is then pushed onto that seat. Type 1 only
                                // broadcasts the lock by index and does not touch the local seat
                                // model. Any other type does nothing.
                                switch (lockType) {
                                    case 0:
                                        try {
                                            // micnum is used directly as an index into
                                            // micPlaceModelList. Any exception in this block skips
                                            // the broadcast and the redraw together.
                                            micPlaceModelList.get(micnum).setIs_lock(0);
                                            String msg_unlock_mic = BaseJson.toJson(RoomMsgUtil.PUSH_UNLOCK_MIC(micPlaceModelList.get(micnum), micnum));
                                            sendChannelMessage(msg_unlock_mic);
                                            // Only the changed row is redrawn here, while the
                                            // take-off path redraws the whole list.
                                            micPlace8Adapter.notifyItemChanged(micnum);
                                            try {
                                                if (oo2.getResult().getUserModel() != null) {
                                                    String sendMessge = BaseJson.toJson(RoomMsgUtil.PushAutoUpMic(oo2.getResult().getUserModel(), oo2.getResult().getMicnum()));
                                                    sendChannelMessage(sendMessge);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        String s_like_mic = BaseJson.toJson(RoomMsgUtil.PushLockMic(micnum));
                                        sendChannelMessage(s_like_mic);
                                        break;
                                }

                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuishujuy));
                            }
                        } else {
                            if (oo2 != null)
                                showToast(oo2.getMsg());
                        }

                        break;
                    //老板麦开关
                    case 1188104:
                        closeLoadingDialog();
                        ApiStringResponse pp2 = (ApiStringResponse) result;
                        if (pp2 != null && pp2.isSuccessed()) {
                            // "1" means the boss mic was switched on and "0" means it was switched
                            // off. Each is broadcast to the room. Any other result is reported as
                            // a server error.
                            if (pp2.getResult() != null && pp2.getResult().equals("1")) {
                                String msg2 = BaseJson.toJson(RoomMsgUtil.PushBossMicTurnOn());
                                sendChannelMessage(msg2);

                            } else {
                                if (pp2.getResult() != null && pp2.getResult().equals("0")) {
                                    String msg2 = BaseJson.toJson(RoomMsgUtil.PushBossMicTurnOff());
                                    sendChannelMessage(msg2);

                                } else {

                                    showToast(mContext.getStrRes(R.string.fuwuduanfanhuiyichan_fb58f723f1b9f9daee965dbcf7fc05dc));
                                }
                            }

                        } else {
                            if (pp2 != null)
                                showToast(pp2.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.fuwuduanfanhuiyichan_fb58f723f1b9f9daee965dbcf7fc05dc));
                        }

                        break;
                    case 1778711:
                        ApiStringResponse o = (ApiStringResponse) result;
                        if (o != null && o.isSuccessed()) {
                            // Both lineup replies broadcast the whole lineup_list, not only the
                            // change. This one redraws before sending, and 17788711 redraws after.
                            RefreshLineUpUI();
                            String msg5 = BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id));
                            sendChannelMessage(msg5);
                        } else {
                            if (o != null)
                                showToast(o.getMsg());
                        }

                        break;
                    case 2000011:
                        ApiObjResponse<SendGfitModel> sendGiftResponse = (ApiObjResponse<SendGfitModel>) result;
                        if (sendGiftResponse != null && sendGiftResponse.isSuccessed()) {
                            // A successful send only posts SendGiftEvent with send_all. A failed
                            // response is silent here.
                            EventUtil.post(new SendGiftEvent(sendGiftResponse.getResult().getSend_all()));
                        }
                        break;
                    //有哪些玩法入口
                    case 5141255:
                        ApiStringResponse r = (ApiStringResponse) result;
                        if (r != null && r.isSuccessed()) {
                            String msg_type = r.getResult();
                            // Only "admin_menu" is handled. Any other result string does nothing.
                            switch (msg_type) {
                                case "admin_menu":
                                    List<BtnInfoModel> listAdmin = new ArrayList<>();
                                    // Button type 14 comes first, and only when admin_show is
                                    // "show" and the current user is the room master. Types 8, 25
                                    // and 17 always follow, in that order.
                                    if (roomModel != null && "show".equals(roomModel.getAdmin_show()) && mContext.getSafeUser().getWowo_id().equals(roomModel.getMasterid())) {
                                        BtnInfoModel btnTurn = new BtnInfoModel("", "", -999, null);
                                        btnTurn.setType(14);
                                        listAdmin.add(btnTurn);
                                    }
                                    BtnInfoModel btnTurn = new BtnInfoModel("", "", -999, null);
                                    btnTurn.setType(8);
                                    listAdmin.add(btnTurn);

                                    BtnInfoModel btnPlate = new BtnInfoModel("", "", -999, null);
                                    btnPlate.setType(25);
                                    listAdmin.add(btnPlate);

                                    BtnInfoModel btnBox = new BtnInfoModel("", "", -999, null);
                                    btnBox.setType(17);
                                    listAdmin.add(btnBox);

                                    HAdminMenuDialog hAdminMenuDialog = new HAdminMenuDialog(mContext, listAdmin);
                                    hAdminMenuDialog.show();
                                    break;
                            }
                        } else {
                            if (r != null)
                                showToast(r.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_0845111d588db9e5cb6dfe78328bb33a));
                        }
                        break;
                    //送礼
                    case 7000010:

                        try {
                            mContext.closeLoadingDialog();
                            ApiObjResponse<SendGfitModel> oo4 = (ApiObjResponse<SendGfitModel>) result;
                            // Balances are replaced with those of the result user before send_all
                            // is broadcast to the room.
                            if (result != null && oo4.isSuccessed()) {
                                UserModel giftUser = mContext.getSafeUser();
                                giftUser.setDiamond_num(oo4.getResult().getUser().getDiamond_num());
                                giftUser.setCoin_num(oo4.getResult().getUser().getCoin_num());
                                mContext.setUser(giftUser);
                                String s_giftPush = BaseJson.toJson(RoomMsgUtil.PushSendGift(oo4.getResult().getSend_all()));
                                sendChannelMessage(s_giftPush);
                            } else {
                                if (oo4 != null)
                                    showToast(oo4.getMsg());
                                else
                                    showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //上麦
                    case 8971934:
                        // The loading flag and dialog are released before the timeout check. A
                        // late reply therefore still frees the way for the next mic request, even
                        // though its result is thrown away.
                        isMicLoading = false;
                        closeLoadingDialog();
                        // Replies that arrive too long after CheckTimeOut are dropped with a
                        // timeout toast. The limit is getUpmic_timeout() in seconds, and
                        // CheckTimeOut is in milliseconds. With a timeout of 10 the limit is 10000
                        // ms, so a reply 12000 ms after CheckTimeOut is discarded and UpMic is
                        // never called. While CheckTimeOut is still 0, the difference is the whole
                        // epoch time, so every reply counts as late. The return leaves
                        // onSuccessCallback entirely, not just the switch.
                        if (System.currentTimeMillis() - CheckTimeOut > mContext.getConfig().getUpmic_timeout() * 1000) {
                            showToast(mContext.getStrRes(R.string.wangluochaoshishangm_9d854564599519c8e50ecfd97515512c));
                            return;
                        }
                        ApiStringResponse aa = (ApiStringResponse) result;
                        if (aa != null && aa.isSuccessed()) {
                            String s = aa.getResult();
                            int num = -9999;
                            try {
                                // The result must be a plain integer seat number. Anything else
                                // leaves -9999 and shows the bad-data toast. A literal "-9999"
                                // from the server is handled the same way.
                                num = Integer.parseInt(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (num != -9999) {
                                UpMic(num);
                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuishujuy));
                            }
                        } else {
                            if (aa != null)
                                showToast(aa.getMsg());
                        }
                        break;
                    //下麦
                    case 8971936:
                        isMicLoading = false;
                        closeLoadingDialog();
                        ApiObjResponse<DefAutoUpMicModel> oo9 = (ApiObjResponse<DefAutoUpMicModel>) result;
                        if (oo9 != null && oo9.isSuccessed()) {

                            int downMicnum = -9999;
                            int mb_micnum = -9999;
                            try {
                                // Both reads share one try. A failure on getMicnum leaves both
                                // values at -9999. A failure on getMb_micnum leaves only mb_micnum
                                // at -9999. Only downMicnum is checked, and DownMic is given
                                // mb_micnum, the target seat from the server.
                                downMicnum = oo9.getResult().getMicnum();
                                mb_micnum = oo9.getResult().getMb_micnum();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (downMicnum != -9999) {

                                LogUtil.e("test_mic", "JOSN===" + BaseJson.toJson(oo9.getResult().getUserModel()));
                                LogUtil.e("test_mic", "目标麦位号===" + mb_micnum);
                                DownMic(mb_micnum);
                                try {
                                    //收到53消息把这个UserModel塞入lineUpUserList
                                    if (!StringUtils.isEmpty(BaseJson.toJson(oo9.getResult().getUserModel()))) {
                                        LogUtil.e("test_mic", "发53消息");
                                        // This push uses getMicnum() from the result, while
                                        // DownMic above was given mb_micnum.
                                        String sendMessge = BaseJson.toJson(RoomMsgUtil.PushAutoUpMic(oo9.getResult().getUserModel(), oo9.getResult().getMicnum()));
                                        sendChannelMessage(sendMessge);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuishujuy));
                            }
                        } else {
                            if (oo9 != null)
                                showToast(oo9.getMsg());
                        }
                        break;
                    //抱人下麦
                    case 8971937:
                        isMicLoading = false;
                        closeLoadingDialog();
                        ApiObjResponse<DefAutoUpMicModel> o3 = (ApiObjResponse<DefAutoUpMicModel>) result;
                        if (o3 != null && o3.isSuccessed()) {
                            // The removed user is sent a peer message built from the wowo id
                            // alone. The seat is then cleared locally, synced to the channel and
                            // redrawn, in that order.
                            UserModel beDownUser = new UserModel();
                            beDownUser.setWowo_id(BeDownWowoid);
                            String msgTellDown = BaseJson.toJson(RoomMsgUtil.PushTellYouDownMic(beDownUser, room_id));
                            sendPeerMessage(BeDownWowoid, msgTellDown);
                            LogUtil.e("xxx", "麦位NUM==" + BeDownMicnum);
                            micPlaceModelList.get(BeDownMicnum).setIs_null(1);
                            micPlaceModelList.get(BeDownMicnum).setMic_icon("");
                            micPlaceModelList.get(BeDownMicnum).setGift_icon("");
                            micPlaceModelList.get(BeDownMicnum).setIs_leave(false);
                            micPlaceModelList.get(BeDownMicnum).setMic_token(System.currentTimeMillis());
                            String msgSync = BaseJson.toJson(RoomMsgUtil.PushSyncMicPlaceInfo(micPlaceModelList.get(BeDownMicnum), BeDownMicnum));
                            sendChannelMessage(msgSync);
                            micPlace8Adapter.notifyDataSetChanged();
                            try {
                                // When the reply carries a user, the auto-up-mic push for that
                                // user and the returned micnum goes out after the seat sync.
                                if (o3.getResult().getUserModel() != null) {
                                    String sendMessge = BaseJson.toJson(RoomMsgUtil.PushAutoUpMic(o3.getResult().getUserModel(), o3.getResult().getMicnum()));
                                    sendChannelMessage(sendMessge);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (o3 != null)
                                showToast(o3.getMsg());
                        }
                        break;
                    //退出房间
                    case 8973672:
                        ApiObjResponse<DefAutoUpMicModel> o5 = (ApiObjResponse<DefAutoUpMicModel>) result;
                        if (o5 != null && o5.isSuccessed()) {
                            // On success, ExitRoom gets the user and seat returned by the server.
                            // On failure, both exit overlays are closed: the activity's and this
                            // dialog's.
                            ExitRoom(o5.getResult().getUserModel(), o5.getResult().getMicnum());
                        } else {
                            mContext.closeLoadingExitRoomLoading();
                            closeLoadingExitRoomLoading();
                            if (o5 != null)
                                showToast(o5.getMsg());
                        }

                        break;
                    //排麦
                    case 9879813:
                        isMicLoading = false;
                        closeLoadingDialog();
                        if (System.currentTimeMillis() - CheckTimeOut > mContext.getConfig().getUpmic_timeout() * 1000) {
                            showToast(mContext.getStrRes(R.string.wangluochaoshishangm_9d854564599519c8e50ecfd97515512c));
                            return;
                        }
                        ApiStringResponse l = (ApiStringResponse) result;
                        if (l != null && l.isSuccessed()) {

                            String s = l.getResult();
                            int num = -9999;
                            try {
                                num = Integer.parseInt(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (num != -9999) {
                                // -1 is kept for partial success, so AutoUpMic only receives other
                                // values.
                                if (num == -1) {
                                    //部分成功  -1  需要刷排麦列表
                                    RefreshLineUpUI();

                                } else {
                                    AutoUpMic(num);
                                }
                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuishujuy));
                            }
                        } else {
                            if (l != null)
                                showToast(l.getMsg());
                        }
                        break;
                    //房间黑名单
                    case 10000499:
                        mContext.closeLoadingDialog();
                        ApiStringResponse oo5 = (ApiStringResponse) result;
                        LogUtil.e("test_admin", "设置房间黑名单----result==" + result);
                        if (oo5 != null && oo5.isSuccessed()) {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shezhichenggong_f6088e4ae24e551baa0f7a697b867695));

                            String s = oo5.getResult();
                            // The result carries two values joined by "###". The first two parts
                            // go to GetOutNoWebEvent in that order.
                            String[] split = s.split("###");
                            EventUtil.post(new GetOutNoWebEvent(split[0], split[1]));
                        } else {
                            if (oo5 != null)
                                showToast(oo5.getMsg());
                        }
                        break;
                    case 10202220:
                        ApiStringResponse speakResponse = (ApiStringResponse) result;
                        if (speakResponse != null && speakResponse.isSuccessed()) {
                            sendToMsg(speakResponse.getResult());
                        } else {
                            if (speakResponse != null)
                                showToast(speakResponse.getMsg());
                        }
                        break;
                    //初始化麦位列表
                    case 12386197:
                        ApiObjResponse<LockMicInfoModel> oo1 = (ApiObjResponse<LockMicInfoModel>) result;
                        if (oo1 != null && oo1.isSuccessed()) {
                            try {
                                LogUtil.e("test_room", "麦位锁定状态===" + oo1.getResult());
                                String Split_mic_lock_info_list = oo1.getResult().getMic_lock_info_list();
                                // The lock state arrives as one "###"-separated string with one
                                // integer per seat, in seat order. For example, "0###1###0###..."
                                // sets index 1 to locked and the others to unlocked. Exactly the
                                // first mic_all_num entries are read, so the string and
                                // micPlaceModelList must each hold at least that many. A short
                                // list or a non-number ends the loop in the catch. Seats before it
                                // keep their new state, and RefreshLineUpUI is not reached.
                                String[] lock_list = Split_mic_lock_info_list.split("###");
                                for (int i = 0; i < mic_all_num; i++) {
                                    micPlaceModelList.get(i).setIs_lock(Integer.parseInt(lock_list[i]));
                                    micPlace8Adapter.notifyItemChanged(i);
                                }
                                RefreshLineUpUI();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 17788711:
                        ApiStringResponse o1 = (ApiStringResponse) result;
                        if (o1 != null && o1.isSuccessed()) {

                            String msg3 = BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id));
                            sendChannelMessage(msg3);
                            RefreshLineUpUI();

                        } else {
                            if (o1 != null)
                                showToast(o1.getMsg());
                        }
                        break;
                    case 20000101:
                        ApiStringResponse dissolveResponse = (ApiStringResponse) result;
                        if (dissolveResponse != null && dissolveResponse.isSuccessed()) {
                            // The localized text itself is sent as the channel message, not a JSON
                            // payload from RoomMsgUtil.
                            sendChannelMessage(getStrRes(R.string.guanlijiesanfangjian));
                        }
                        break;
                    case 20000202:
                        // Only closes the loading dialog. The returned user is not used.
                        closeLoadingDialog();
                        break;
                    //抱麦
                    case 89719341:
                        isMicLoading = false;
                        closeLoadingDialog();
                        if (System.currentTimeMillis() - CheckTimeOut > mContext.getConfig().getUpmic_timeout() * 1000) {
                            showToast(mContext.getStrRes(R.string.wangluochaoshishangm_9d854564599519c8e50ecfd97515512c));
                            return;
                        }
                        ApiStringResponse ll = (ApiStringResponse) result;
                        if (ll != null && ll.isSuccessed()) {

                            String s = ll.getResult();
                            int num = -9999;
                            try {
                                num = Integer.parseInt(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (num != -9999) {
                                BaoMic(num);
                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuishujuy));
                            }

                        } else {
                            if (ll != null)
                                showToast(ll.getMsg());
                        }
                        break;
                    //房间机器人
                    case 200876851:
                        try {
                            LogUtil.e("房间测试", "URL_GET_ROOM_ROBOT  is OKKKKKK");
                            ApiObjResponse<GetRoomRobotModel> robotResponse = (ApiObjResponse<GetRoomRobotModel>) result;
                            if (robotResponse != null && robotResponse.isSuccessed()) {
                                GetRoomRobotModel robotModel = robotResponse.getResult();
                                // Only the room master announces robot departures and arrivals.
                                // Other members receiving this reply send nothing.
                                if (mContext.getSafeUser().getWowo_id().equals(master_id)) {
                                    if (robotModel.getRobot_leave_num() > 0) {
                                        String msgRobotLeave = BaseJson.toJson(RoomMsgUtil.GetRobotLeave(robotModel.getRobot_leave_num()));
                                        sendChannelMessage(msgRobotLeave);
                                    }
                                    if (robotModel.getRobot_list() != null && robotModel.getRobot_list().size() > 0) {
                                        //机器人依次延迟随机秒数进入房间
                                        int delay = 0;
                                        for (int i = 0; i < robotModel.getRobot_list().size(); i++) {
                                            // Delays add up, so robots enter one after another
                                            // rather than all at once. Random steps of 3, 5 and 2
                                            // give entries at 3 s, 8 s and 10 s.
                                            delay += UtilsHelper.generateRandomNum(2, 8);
                                            LogUtil.e("房间测试", "random延迟===" + delay + "   机器人ID==" + ((UserModel) robotModel.getRobot_list().get(i)).getWowo_id());
                                            // Effectively final copy of the index for the
                                            // Runnable. robotModel is captured as well, and its
                                            // list is read again when the message fires.
                                            int finalI = i;
                                            // Posting on vTitleBar runs each message on the main
                                            // thread. The delay is in seconds, so it is multiplied
                                            // by 1000 to get milliseconds.
                                            vTitleBar.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Mastership is checked again when each delayed
                                                    // message fires. Nothing is sent if the current user
                                                    // is no longer master_id by then.
                                                    if (mContext.getSafeUser().getWowo_id().equals(master_id)) {
                                                        String msgRobotComing = BaseJson.toJson(RoomMsgUtil.GetRobotMsgBean_Coming((UserModel) robotModel.getRobot_list().get(finalI)));
                                                        sendChannelMessage(msgRobotComing);
                                                    }
                                                }
                                            }, delay * 1000);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //弹幕
                    case 602912720:

                        ApiObjResponse<DanmakuModel> oo8 = (ApiObjResponse<DanmakuModel>) result;
                        // A null result does nothing. A failed response shows its message.
                        if (result == null) {
                        } else {
                            if (oo8.isSuccessed() && oo8.getResult() != null) {

                                DanmakuModel danmakuModel = oo8.getResult();
                                // money_type "1" means diamonds are short, and OK opens the coin
                                // purchase screen. "2" offers to resend the same content through
                                // CheckMsgDanmaku with "1". Anything else is a sent danmaku:
                                // balances are updated first, and then the content and returned
                                // icon go to sendToDanmakuMsg.
                                if ("1".equals(danmakuModel.getMoney_type())) {
                                    //钻石不足
                                    SingleInfoCallBack callBack =
                                            new SingleInfoCallBack() {
                                                @Override
                                                public void infoOk(InfoCallBackModel infoCallBackModel) {
                                                    Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                    mContext.startActivity(intent);
                                                }

                                                @Override
                                                public void infoCancel() {

                                                }

                                                @Override
                                                public void infoRemind() {

                                                }
                                            };
                                    SingleInfoDialog singleInfoDialog = new SingleInfoDialog(mContext);
                                    singleInfoDialog.setShowType(0);
                                    singleInfoDialog.setInfo(mContext.getString(R.string.nidezuanshiyuebuzu7));
                                    singleInfoDialog.setOkStr(mContext.getString(R.string.plate_pay));
                                    singleInfoDialog.setCallBack(callBack);
                                    singleInfoDialog.show();
                                } else if ("2".equals(danmakuModel.getMoney_type())) {
                                    String contentStr = danmakuModel.getContent();
                                    SingleInfoCallBack callBack =
                                            new SingleInfoCallBack() {
                                                @Override
                                                public void infoOk(InfoCallBackModel infoCallBackModel) {
                                                    CheckMsgDanmaku(contentStr, "1");
                                                }

                                                @Override
                                                public void infoCancel() {

                                                }

                                                @Override
                                                public void infoRemind() {

                                                }
                                            };
                                    SingleInfoDialog singleInfoDialog = new SingleInfoDialog(mContext);
                                    singleInfoDialog.setShowType(1);
                                    singleInfoDialog.setInfo(mContext.getString(R.string.gold_diamond_no));
                                    singleInfoDialog.setOkStr(mContext.getString(R.string.single_again));
                                    singleInfoDialog.setCancelStr(mContext.getString(R.string.single_refuse));
                                    singleInfoDialog.setCallBack(callBack);
                                    singleInfoDialog.show();
                                } else {
                                    UserModel danmakuUser = mContext.getSafeUser();
                                    danmakuUser.setDiamond_num(danmakuModel.getDiamond_num());
                                    danmakuUser.setCoin_num(danmakuModel.getCoin_num());
                                    mContext.setUser(danmakuUser);

                                    sendToDanmakuMsg(danmakuModel.getContent(), oo8.getResult().getIcon_url());
                                }

                            } else {
                                showToast(oo8.getMsg());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int type, int errorCode, Exception e) {
                // 20008, 20009, 700002, 110119120 and 200876851 fail silently. Gift sending shows
                // its own failure message. Every other type closes the loading dialog and shows
                // the generic network failure toast.
                switch (type) {
                    case 20008:
                    case 20009:
                    case 700002:
                    case 110119120:
                    case 200876851:
                        break;
                    case 7000010:
                        showToast(getStrRes(R.string.main_fail_send_gift));
                        break;
                    default:
                        closeLoadingDialog();
                        showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));

                        break;
                }
            }
        };
    }
}
